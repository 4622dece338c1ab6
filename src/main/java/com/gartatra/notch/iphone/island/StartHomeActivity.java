/*
 * Inflates the start layout and gives its start button a listener that starts HomeActivity on top
 * of this one. This activity is never finished, so it stays in the back stack.
 */
package com.gartatra.notch.iphone.island;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartatra.notch.iphone.island.Activities.HomeActivity;

/**
 * The launcher screen: its Start button opens HomeActivity, and HomeActivity's back returns here.
 */
public class StartHomeActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start_home_activity);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartHomeActivity.this, HomeActivity.class));
            }
        });
    }
}
