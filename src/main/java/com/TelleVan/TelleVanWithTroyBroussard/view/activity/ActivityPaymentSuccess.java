/*
 * onCreate only shows the layout and wires its one button to close the screen.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.TelleVan.TelleVanWithTroyBroussard.R;

/**
 * Confirms a completed in-app purchase that has no page of its own to open. Its button closes it.
 */
public class ActivityPaymentSuccess extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        Button btn_done = findViewById(R.id.btn_done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whatever screen is under it on the back stack.
                finish();
            }
        });
    }
}
