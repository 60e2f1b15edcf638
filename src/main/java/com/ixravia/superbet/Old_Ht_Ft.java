/*
 * Keeps a match list and one heading text live from the Firebase Matchs and Announcement nodes,
 * showing only entries whose location is 12. viewSettings attaches an empty list first. readValue
 * then registers two value listeners, each called with the whole node once at registration and
 * again on every change. onDestroy removes both listeners, so no callback reaches a destroyed
 * screen.
 */
package com.ixravia.superbet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class Old_Ht_Ft extends AppCompatActivity {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    public DatabaseReference databaseReferenceMatch = database.getReference().child("Matchs");
    public DatabaseReference databaseReferenceAnc = database.getReference().child("Announcement");


    private RecyclerView recyclerView;
    private MatchRecyclerAdapter matchRecyclerAdapter;
    private ArrayList<Matchs> matcs;
    /**
     * addValueEventListener returns the listener it was given, so these fields hold the exact
     * objects that onDestroy removes.
     */
    private ValueEventListener matchListener;
    private ValueEventListener ancListener;
    TextView text;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_old__ht__ft);

        text = findViewById(R.id.textView);

        viewSettings();
        readValue();
    }
    private void viewSettings(){
        recyclerView = findViewById(R.id.old_ht_ft);
        matcs = new ArrayList<Matchs>();
        matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);

        recyclerView.setAdapter(matchRecyclerAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void readValue(){
        matchListener = databaseReferenceMatch.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared first because each callback carries the whole node; without it, every
                // change would append all the matches again.
                matcs.clear();

                for (DataSnapshot ds : snapshot.getChildren()) {
                    Matchs match = ds.getValue(Matchs.class);

                    // Only location 12 is listed, yet the icon conversion below runs on every
                    // child. The object added here is the same one that gets converted, so the
                    // list still shows the icon.
                    if (match.getLocation() == 12) {
                        matcs.add(match);
                    }

                    // Each if reads logo again after any replacement. A drawable id is never 0, 1
                    // or 2, so code 1 becomes tik and then fails the check for 2; any other value
                    // passes through unchanged.
                    if (match.getLogo() == 0) {
                        match.setLogo(R.drawable.waiting);
                    }
                    if (match.getLogo() == 1) {
                        match.setLogo(R.drawable.tik);

                    }
                    if (match.getLogo() == 2) {
                        match.setLogo(R.drawable.x);
                    }
                }

                recyclerView.setHasFixedSize(true);

                // Reversing puts the last child read from the node at the top of the list.
                Collections.reverse(matcs);

                matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
                recyclerView.setAdapter(matchRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(Old_Ht_Ft.this));
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
        ancListener = databaseReferenceAnc.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {
                    Announcement announcement = ds.getValue(Announcement.class);

                    // Each matching entry overwrites the text, so when several have location 12
                    // the last one read wins; with none, the layout's own text stays.
                    if (announcement.getLocation() == 12) {
                        text.setText(announcement.getAnnouncement());
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReferenceMatch.removeEventListener(matchListener);
        databaseReferenceAnc.removeEventListener(ancListener);
    }
}
