/*
 * Lists the matches whose location code is 3, read live from the "Matchs" node of the Firebase
 * Realtime Database. onCreate builds an empty list and adapter before attaching a value listener,
 * so the list exists when the first snapshot arrives. Each snapshot rebuilds the list and the
 * adapter, and onDestroy removes the listener.
 */
package com.ixravia.superbet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class five_odds extends AppCompatActivity {

    FirebaseDatabase database;
    public DatabaseReference databaseReferenceMatch;


    private RecyclerView recyclerView;
    private MatchRecyclerAdapter matchRecyclerAdapter;
    private ArrayList<Matchs> matcs;
    /**
     * Held so onDestroy can remove this exact listener; addValueEventListener returns the listener
     * it was given.
     */
    private ValueEventListener matchListener;

    public five_odds() {
        database = FirebaseDatabase.getInstance();
        databaseReferenceMatch = database.getReference().child("Matchs");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_odds);
        recyclerView = findViewById(R.id.recyclefreeef);
        viewSettings();

        readValue();

    }


    private void viewSettings() {
        recyclerView = findViewById(R.id.recyclefreeef);
        matcs = new ArrayList<>();

        matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
        recyclerView.setAdapter(matchRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void readValue() {

        matchListener = databaseReferenceMatch.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared on each delivery because the snapshot holds every match, not just the
                // changes.
                matcs.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Matchs mtc = ds.getValue(Matchs.class);
                    // Matches with any other location code are skipped, yet their result code is
                    // still turned into an icon id below.
                    if (mtc.getLocation() == 3) {
                        matcs.add(mtc);


                    }
                    // Replace the result code with its status icon
                    if (mtc.getLogo() == 0) {
                        mtc.setLogo(R.drawable.waiting);
                    }
                    // Example: code 0 becomes the id of R.drawable.waiting, which is never 1 or 2,
                    // so the later checks leave it alone.
                    if (mtc.getLogo() == 1) {
                        mtc.setLogo(R.drawable.tik);
                    }
                    if (mtc.getLogo() == 2) {
                        mtc.setLogo(R.drawable.x);
                    }

                }
                recyclerView.setHasFixedSize(true);

                matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
                recyclerView.setAdapter(matchRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(five_odds.this));


            }

            // Read failures are ignored, and the list keeps the rows from the last successful
            // snapshot.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReferenceMatch.removeEventListener(matchListener);
    }
}
