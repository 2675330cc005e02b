/*
 * Shows each route string from the launching intent's "DATA" array as a list row priced at a
 * per-kilometre rate picked with a radio group, and forwards the "DETAILS" extra to FinalAnswer
 * when the button is pressed. The rate is a field that starts at 1.55 and is rewritten by the
 * radio listener, which then installs a fresh OutputAdapter so every row is bound again at the new
 * price.
 */
package com.travel.anand.travelcostestimates;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

public class OutputActivity extends AppCompatActivity {

    OutputAdapter adapter;
    /**
     * Starts at the Ola value so the first adapter can price rows before any radio button is
     * touched.
     */
    double rate = 1.55;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);

        RecyclerView outputList = findViewById(R.id.rvOutputList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new OutputAdapter(getIntent().getStringArrayExtra("DATA"), rate);

        outputList.setLayoutManager(layoutManager);
        outputList.setAdapter(adapter);

        Button details = findViewById(R.id.bDetails);
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(OutputActivity.this, FinalAnswer.class);
                // The details text is passed on unchanged; this screen never reads it itself.
                i.putExtra("DETAILS", getIntent().getStringExtra("DETAILS"));
                startActivity(i);
            }
        });

        RadioGroup group = findViewById(R.id.rgRadioGroup);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbOla:
                        rate = 1.55;
                        break;
                    case R.id.rbUber:
                        rate = 1.70;
                        break;
                }
                // A new adapter is built even when the checked id matches neither case, and it
                // then keeps the previous rate.
                adapter = new OutputAdapter(getIntent().getStringArrayExtra("DATA"), rate);
                outputList.setAdapter(adapter);
            }
        });
    }

}
