/*
 * Lists the matches whose location code is 6 and shows the announcement sharing that code, each
 * kept current by a Firebase Realtime Database value listener. References to "Matchs" and
 * "Announcement" are made when the activity is constructed. onCreate then sets up the list and
 * adapter, attaches both listeners and looks up the text view. The match listener refills the
 * shared list on every change, the announcement listener overwrites the text, and onDestroy
 * detaches both.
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

public class fixed_vip extends AppCompatActivity {
    FirebaseDatabase database;
    public DatabaseReference databaseReferenceAnc;
    public DatabaseReference databaseReferenceMatch;
    TextView text;

    private RecyclerView recyclerView;
    private MatchRecyclerAdapter matchRecyclerAdapter;
    /**
     * A single list instance is passed to every adapter, and the match listener empties and
     * refills it in place.
     */
    private ArrayList<Matchs> matcs;
    private ValueEventListener matchListener;
    private ValueEventListener ancListener;

    public fixed_vip() {
        database = FirebaseDatabase.getInstance();
        databaseReferenceMatch = database.getReference().child("Matchs");
        databaseReferenceAnc = database.getReference().child("Announcement");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_vip);
        viewSettings();
        readValue();
        text = findViewById(R.id.textView);

    }

    private void viewSettings() {
        recyclerView = findViewById(R.id.recyclefreeefx);

        matcs = new ArrayList<>();
        matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
        recyclerView.setAdapter(matchRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void readValue() {

        matchListener = databaseReferenceMatch.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The snapshot covers all matches, so stale rows from the previous delivery are
                // dropped before refilling.
                matcs.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Matchs mtc = ds.getValue(Matchs.class);
                    // Filtering happens in the app: the whole node is downloaded and only location
                    // 6 is kept.
                    if (mtc.getLocation() == 6) {
                        matcs.add(mtc);
                    }
                    // Replace the result code with its status icon
                    if (mtc.getLogo() == 0) {
                        mtc.setLogo(R.drawable.waiting);
                    }
                    if (mtc.getLogo() == 1) {
                        mtc.setLogo(R.drawable.tik);
                    }
                    // Example: a stored code 2 becomes the id of R.drawable.x. Any code outside 0
                    // to 2 is left as is and reaches the adapter unchanged.
                    if (mtc.getLogo() == 2) {
                        mtc.setLogo(R.drawable.x);
                    }


                }
                recyclerView.setHasFixedSize(true);
                // Replacing the adapter on every update forces a full rebind of the refilled list.
                matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
                recyclerView.setAdapter(matchRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(fixed_vip.this));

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
                    // Several announcements at location 6 overwrite one another in child order, so
                    // the last one shows; if none match, the text is untouched.
                    if (anc.getLocation() == 6) {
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
