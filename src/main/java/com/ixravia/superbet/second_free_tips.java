/*
 * Shows an interstitial ad as soon as it loads, then lists the matches with location code 1 and
 * the announcement for that code, read live from the Firebase Realtime Database. onCreate starts
 * the ad request first, then finds the views and builds an empty list and adapter. It then
 * attaches value listeners to the "Matchs" and "Announcement" references created in the
 * constructor. Every match snapshot rebuilds the list, and onDestroy removes both listeners.
 */
package com.ixravia.superbet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class second_free_tips extends AppCompatActivity {

    public DatabaseReference databaseReferenceAnc;
    TextView text;
    /**
     * Kept as a field so the load callback can call show on the same instance the ad was loaded
     * into.
     */
    private InterstitialAd mInterstitialAd;
    private RecyclerView recyclerView;
    private MatchRecyclerAdapter matchRecyclerAdapter;
    /**
     * The one list every adapter wraps, holding only location 1 matches from the latest snapshot.
     */
    private ArrayList<Matchs> matcs;
    private ValueEventListener matchListener;
    private ValueEventListener ancListener;
    FirebaseDatabase database;
    public DatabaseReference databaseReferenceMatch;

    public second_free_tips() {
        database = FirebaseDatabase.getInstance();
        databaseReferenceMatch = database.getReference().child("Matchs");
        databaseReferenceAnc = database.getReference().child("Announcement");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_free_tips);

        showadd();
        recyclerView = findViewById(R.id.recyclefreee);
        text = findViewById(R.id.textView);

        viewSettings();
        readValue();
    }

    /**
     * Loads the ad asynchronously and shows it from onAdLoaded, so it appears over the list
     * whenever loading completes, without any user action; a load that never completes shows
     * nothing.
     */
    private void showadd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
    }
    private void viewSettings() {
        recyclerView = findViewById(R.id.recyclefreee);

        matcs = new ArrayList<>();
        matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
        recyclerView.setAdapter(matchRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void readValue() {

        matchListener = databaseReferenceMatch.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The listener receives the full match node each time, so old rows are removed
                // before refilling.
                matcs.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Matchs mtc = ds.getValue(Matchs.class);
                    // Only location 1 is listed; other matches are read and have their codes
                    // mapped, but are then dropped.
                    if (mtc.getLocation() == 1) {
                        matcs.add(mtc);


                    }
                    // Replace the result code with its status icon
                    if (mtc.getLogo() == 0) {
                        mtc.setLogo(R.drawable.waiting);
                    }
                    // Example: a raw code 1 becomes the id of R.drawable.tik, and since that id is
                    // far above 2, the final check does not touch it.
                    if (mtc.getLogo() == 1) {
                        mtc.setLogo(R.drawable.tik);
                    }
                    if (mtc.getLogo() == 2) {
                        mtc.setLogo(R.drawable.x);
                    }

                }
                recyclerView.setHasFixedSize(true);

                // A new adapter on the same list rebinds all rows after each update.
                matchRecyclerAdapter = new MatchRecyclerAdapter(matcs);
                recyclerView.setAdapter(matchRecyclerAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(second_free_tips.this));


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
                    // If several announcements use location 1, each overwrites the text and the
                    // last in child order remains.
                    if (anc.getLocation() == 1) {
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
        // Removing the listeners stops further snapshots from updating views of the destroyed
        // activity.
        databaseReferenceMatch.removeEventListener(matchListener);
        databaseReferenceAnc.removeEventListener(ancListener);
    }
}
