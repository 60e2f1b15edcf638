/*
 * Lists the matches whose location code is 7 and shows the announcement with the same code, both
 * read live from the Firebase Realtime Database. The constructor binds references to the root
 * children "Matchs" and "Announcement". onCreate inflates the layout, prepares an empty list and
 * adapter, then attaches one value listener to each reference. Every match snapshot clears and
 * refills the shared list, and onDestroy detaches both listeners.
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

public class elit_vip extends AppCompatActivity {

    public DatabaseReference databaseReferenceAnc;
    public DatabaseReference databaseReferenceMatch;
    FirebaseDatabase database;
    TextView text;
    private RecyclerView recyclerView;
    private MatchRecyclerAdapter matchRecyclerAdapter;
    /**
     * Shared by every adapter created here, and holds only the rows that passed the location
     * filter in the latest snapshot.
     */
    private ArrayList<Matchs> matcs;
    private ValueEventListener matchListener;
    private ValueEventListener ancListener;

    public elit_vip() {
        database = FirebaseDatabase.getInstance();
        databaseReferenceMatch = database.getReference().child("Matchs");
        databaseReferenceAnc = database.getReference().child("Announcement");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elit_vip);
        text = findViewById(R.id.textView);
        viewSettings();
        readValue();
    }

    private void viewSettings() {
        recyclerView = findViewById(R.id.recyclefreeelt);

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
                // Each snapshot carries the whole "Matchs" node, so the list is emptied first;
                // without this, every update would append the previous rows again.
                matcs.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Matchs mtc = ds.getValue(Matchs.class);
                    if (mtc.getLocation() == 7) {
                        matcs.add(mtc);
                    }
                    // Replace the result code with its status icon
                    if (mtc.getLogo() == 0) {
                        mtc.setLogo(R.drawable.waiting);
                    }
                    // Each check reads what the previous one may have written, and drawable ids
                    // are far above 2, so an icon id set for code 0 is not rewritten. Other codes
                    // pass through unchanged.
                    if (mtc.getLogo() == 1) {
                        mtc.setLogo(R.drawable.tik);
                    }
                    if (mtc.getLogo() == 2) {
                        mtc.setLogo(R.drawable.x);
                    }


                }
                recyclerView.setHasFixedSize(true);
                // A fresh adapter over the same list makes the RecyclerView rebind every row after
                // each update.
                matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
                recyclerView.setAdapter(matchRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(elit_vip.this));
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
                    // When several announcements carry location 7, the last one in the snapshot's
                    // child order wins; with none, the text is left as it was.
                    if (anc.getLocation() == 7) {
                        text.setText(anc.getAnnouncement());
                    }

                }

            }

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
