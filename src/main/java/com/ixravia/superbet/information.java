/*
 * Shows only the activity_information layout; it reads no intent extras and keeps no state.
 */
package com.ixravia.superbet;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How the VIP subscriptions work, opened by the subscription screens' info button.
 */
public class information extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
    }
}
