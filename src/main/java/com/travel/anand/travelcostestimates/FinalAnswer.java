package com.travel.anand.travelcostestimates;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the "DETAILS" extra: the stations found near the source and the destination.
 */
public class FinalAnswer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_answer);

        TextView details = findViewById(R.id.tvDetails);
        details.setText(getIntent().getStringExtra("DETAILS"));
    }
}
