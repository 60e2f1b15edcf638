/*
 * Shows a list of Matchs in rows, one row per match, with its text, tip, odds and logo. The
 * adapter holds the caller's list rather than a copy. The owning screen clears and refills that
 * same list and then hands the view a new adapter; that is how the rows get updated.
 */
package com.ixravia.superbet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A row per match: teams, tip, odds and the result icon that the screen put in logo.
 */
public class MatchRecyclerAdapter extends RecyclerView.Adapter<MatchRecyclerAdapter.MatchViewHolder> {

    private ArrayList<Matchs> matchs;

    public MatchRecyclerAdapter(ArrayList<Matchs> matchs) {
        this.matchs = matchs;
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        Matchs mtc = matchs.get(position);
        holder.match.setText(mtc.getMatch());
        holder.tip.setText(mtc.getTip());
        holder.odds.setText(mtc.getOdds());
        // logo must already hold a drawable id, not the 0/1/2 result code, because it goes
        // straight to setImageResource; the list screens convert it before they set the adapter.
        holder.logo.setImageResource(mtc.getLogo());
    }

    @Override
    public int getItemCount() {
        return matchs.size();
    }

    static class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView match;
        TextView tip;
        TextView odds;
        ImageView logo;

        MatchViewHolder(View itemView) {
            super(itemView);
            match = itemView.findViewById(R.id.match);
            tip = itemView.findViewById(R.id.tip);
            odds = itemView.findViewById(R.id.odds);
            logo = itemView.findViewById(R.id.logo);
        }
    }
}
