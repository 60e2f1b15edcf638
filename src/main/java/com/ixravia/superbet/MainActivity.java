/*
 * Launcher screen whose three buttons each open one screen with an explicit intent. Home is never
 * finished, so it stays on the back stack beneath whatever it opens. onCreate sets the layout
 * before calling load, because load looks its buttons up in that layout.
 */
package com.ixravia.superbet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen: free tips, VIP tips and the daily coupon.
 */
public class MainActivity extends AppCompatActivity {

    Button freeTips;
    Button vipTips;
    Button dailyCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        load();

    }

    private void load() {

        // findViewById returns null for an id that is not in activity_main, so each of these ids
        // must exist in that layout or the setOnClickListener calls below fail.
        freeTips = findViewById(R.id.free_tips);
        vipTips = findViewById(R.id.vip_tips);
        dailyCoupon = findViewById(R.id.daily_coupon);

        freeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, second_free_tips.class);
                startActivity(intent);

            }
        });

        vipTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, Vip_Tips.class);
                startActivity(intent);

            }
        });

        dailyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, Daily_Coupon.class);
                startActivity(intent);

            }
        });

    }

}
