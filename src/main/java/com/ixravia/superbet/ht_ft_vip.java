/*
 * Displays matches with location code 8 and the announcement for the same code, both taken live
 * from the Firebase Realtime Database. Database references are created in the constructor, the
 * list and adapter in viewSettings, and the two value listeners in readValue, which onCreate calls
 * in that order. Each match update rebuilds the visible list from scratch. onDestroy removes both
 * listeners so no further callbacks reach the finished activity.
 */
package com.ixravia.superbet;

import android.os.Bundle;
import android.widget.TextView;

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

public class ht_ft_vip extends AppCompatActivity {

    FirebaseDatabase database;
    public DatabaseReference databaseReferenceAnc;
    public DatabaseReference databaseReferenceMatch;

    TextView text;
    private RecyclerView recyclerView;
    private MatchRecyclerAdapter matchRecyclerAdapter;
    private ArrayList<Matchs> matcs;
    /**
     * Stored so the same listener instances can be detached in onDestroy.
     */
    private ValueEventListener matchListener;
    private ValueEventListener ancListener;

    public ht_ft_vip() {
        database = FirebaseDatabase.getInstance();
        databaseReferenceMatch = database.getReference().child("Matchs");
        databaseReferenceAnc = database.getReference().child("Announcement");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ht_ft_vip);
        viewSettings();
        readValue();
        text = findViewById(R.id.textView);

    }

    private void viewSettings() {
        recyclerView = findViewById(R.id.recyclefreeehtft);

        recyclerView.setHasFixedSize(true);
        matcs = new ArrayList<>();
        matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
        recyclerView.setAdapter(matchRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void readValue() {

        matchListener = databaseReferenceMatch.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared first because a value event delivers the full "Matchs" node each time,
                // not a delta.
                matcs.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Matchs mtc = ds.getValue(Matchs.class);
                    // Only location 8 rows are kept, but the icon mapping below runs on every
                    // match in the snapshot.
                    if (mtc.getLocation() == 8) {
                        matcs.add(mtc);
                    }
                    // Replace the result code with its status icon
                    if (mtc.getLogo() == 0) {
                        mtc.setLogo(R.drawable.waiting);
                    }
                    // A value already replaced by a drawable id no longer equals 1 or 2, so these
                    // checks act only on raw codes.
                    if (mtc.getLogo() == 1) {
                        mtc.setLogo(R.drawable.tik);
                    }
                    if (mtc.getLogo() == 2) {
                        mtc.setLogo(R.drawable.x);
                    }


                }
                recyclerView.setHasFixedSize(true);
                // Setting a new adapter with the refilled list redraws every row, and the layout
                // manager is replaced alongside it.
                matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
                recyclerView.setAdapter(matchRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(ht_ft_vip.this));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        ancListener = databaseReferenceAnc.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Announcement anc = ds.getValue(Announcement.class);
                    // With more than one location 8 announcement, the last in iteration order is
                    // shown; if none match, the text keeps its earlier content.
                    if (anc.getLocation() == 8) {
                        text.setText(anc.getAnnouncement());
                    }

                }

            }

            // A cancelled read is silently dropped, leaving the list and text as they were.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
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
