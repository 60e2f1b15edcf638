/*
 * Hub screen whose buttons open the four subscription screens and the archive menu. Every
 * subscription screen is started with FLAG_ACTIVITY_NO_HISTORY. Because of that flag, once the
 * user moves on from it, for example to a VIP screen, Back does not return to it. The archive
 * button starts Vip_old without the flag, so that screen stays in the back stack.
 */
package com.ixravia.superbet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Vip_Tips extends AppCompatActivity {

    Button fixed;
    Button elit;
    Button htftvip;
    Button correct_score_vip;
    Button old;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip__tips);

        load();

    }




    /**
     * Looks up all five buttons first, then attaches one click listener to each. Each listener
     * builds a fresh Intent on every tap.
     */
    private void load() {

        correct_score_vip = findViewById(R.id.correct_score);
        fixed = findViewById(R.id.fix);
        elit = findViewById(R.id.elit);
        htftvip = findViewById(R.id.vip);
        old = findViewById(R.id.vipold);

        fixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Vip_Tips.this, SubscrieActivity.class);
                // setFlags replaces any flags on the intent, leaving only NO_HISTORY. The
                // subscribe activity is then not kept in history after the user leaves it.
                intent.setFlags(intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

            }
        });

        elit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the elite subscription screen, which checks owned subscriptions before
                // listing the elite products.
                Intent intent = new Intent(Vip_Tips.this, SubscrieActivityElit.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

            }
        });

        htftvip.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View view) {

                // Opens the half-time/full-time subscription screen, with the same no-history
                // behaviour.
                Intent intent = new Intent(Vip_Tips.this, SubscrieActivityHtft.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

            }
        });

        correct_score_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Vip_Tips.this, SubscrieActivityCs.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

            }
        });

        old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the subscription buttons, no flag is set here, so Back from Vip_old
                // returns to this hub.
                Intent oldi = new Intent(getApplicationContext(), Vip_old.class);
                startActivity(oldi);

            }
        });


    }

}
