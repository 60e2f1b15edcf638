/*
 * Shows a live list of matches and an announcement line read from the Realtime Database, filtered
 * to location 2. viewSettings installs an empty list and adapter. readValue then attaches two
 * persistent listeners: one rebuilds the match list on every change under "Matchs", the other
 * writes the matching entry under "Announcement" into the text view. onDestroy removes both
 * listeners so updates stop once the screen is gone.
 */
package com.ixravia.superbet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class case_folding extends AppCompatActivity {
    /**
     * Both references below are built from this instance in field initialisers, so they exist
     * before onCreate runs.
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    private RecyclerView recyclerView;
    private MatchRecyclerAdapter matchRecyclerAdapter;
    /**
     * The list is shared with each adapter created. It is cleared and refilled on every change
     * under "Matchs".
     */
    private ArrayList<Matchs> matcs;
    /**
     * Kept so onDestroy can pass the same listener objects back to removeEventListener.
     */
    private ValueEventListener matchListener;
    private ValueEventListener ancListener;
    TextView text;
    BillingClient billingClient;
    ConsumeResponseListener listener;
    RecyclerView recyclerViewv;

    public DatabaseReference databaseReferenceMatch=database.getReference().child("Matchs");
    public DatabaseReference databaseReferenceAnc=database.getReference().child("Announcement");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_folding);

        text = findViewById(R.id.textView);

        viewSettings();
        readValue();



    }

    /**
     * Gives the RecyclerView an empty adapter straight away, so it has one before the first
     * database snapshot arrives.
     */
    private void viewSettings() {
        recyclerView = findViewById(R.id.recyclefreee);
        matcs = new ArrayList<>();
        matchRecyclerAdapter= new MatchRecyclerAdapter(matcs);
        recyclerView.setAdapter(matchRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



    private void readValue() {
        // A value listener receives the whole "Matchs" node again on every change, which is why
        // the list is cleared and rebuilt rather than patched.
        matchListener = databaseReferenceMatch.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                matcs.clear();

                for(DataSnapshot ds : snapshot.getChildren()){
                    Matchs match=ds.getValue(Matchs.class);
                    // Only children with location 2 are listed. All others are still read and
                    // mapped below, but not shown.
                    if(match.getLocation()==2) {
                        matcs.add(match);
                    }


                    // Replaces the stored status code 0, 1 or 2 with a drawable resource ID.
                    // Setting it after add still affects the listed item, since the list holds the
                    // same object. Other codes are left as stored.
                    if(match.getLogo()==0){
                        match.setLogo(R.drawable.waiting);
                    }


                    if(match.getLogo()==1){
                        match.setLogo(R.drawable.tik);
                    }


                    if(match.getLogo()==2){
                        match.setLogo(R.drawable.x);
                    }
                }


                recyclerView.setHasFixedSize(true);
                // A new adapter and layout manager are installed on every change instead of
                // notifying the existing adapter.
                matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
                recyclerView.setAdapter(matchRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(case_folding.this));


            }

            // Read errors are ignored; the list simply keeps its last contents.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        ancListener = databaseReferenceAnc.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every child with location 2 overwrites the text in turn. Example: if two such
                // children exist, the later one in snapshot order is what stays on screen.
                for(DataSnapshot ds : snapshot.getChildren()){
                    Announcement announcement=ds.getValue(Announcement.class);

                    if(announcement.getLocation()==2) {
                        text.setText(announcement.getAnnouncement());
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops the callbacks from touching this activity's views after it is
        // destroyed.
        databaseReferenceMatch.removeEventListener(matchListener);
        databaseReferenceAnc.removeEventListener(ancListener);
    }



}
