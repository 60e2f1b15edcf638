/*
 * Menu of archive screens. Each of its four buttons starts one archive activity with a plain
 * intent, so every screen opened from here stays in the back stack. All lookups and listeners are
 * set up in onCreate.
 */
package com.ixravia.superbet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Vip_old extends AppCompatActivity {

    /**
     * Each field is assigned in onCreate just before its click listener is attached. They are only
     * valid after setContentView.
     */
    Button fixedold,old_ft,coreect_ft;
    Button elitold;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_old2);

        fixedold = findViewById(R.id.Fixed_Old);
        elitold = findViewById(R.id.Elit_Old);

        fixedold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens Fixed_Old with no flags, so Back returns to this menu.
                Intent intent = new Intent(getApplicationContext(), Fixed_Old.class);
                startActivity(intent);

            }
        });

        elitold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Elit_Old.class);
                startActivity(intent);

            }
        });

        // Bound after the first two buttons; the order does not matter because each lookup and
        // listener is independent.
        old_ft = findViewById(R.id.oldht_ft);
        old_ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Old_Ht_Ft.class);
                startActivity(intent);

            }
        });

        // Opens Correck_Score_Old, using the layout ID correct_score2.
        coreect_ft = findViewById(R.id.correct_score2);
        coreect_ft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Correck_Score_Old.class);
                startActivity(intent);

            }
        });
    }
}
