/*
 * Entry screen: creates the Volley request queue that EnterLocation and Integrate submit to, and
 * sends the user to SignUp or Authenticate. Its static coordinates carry the geocoding results
 * from EnterLocation to Integrate, and mapsApi prefixes every Maps URL built in those two screens.
 */
package com.travel.anand.travelcostestimates;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MainActivity extends AppCompatActivity {

    Button btn_signIn, btn_getStarted;
    EditText edt_email, edt_pass;
    private ProgressDialog pDialog;
    static final String URL = "https://backend.example/user_control.php";
    /**
     * Written by EnterLocation's geocode listeners and read once in Integrate.onCreate; they hold
     * 0.0 until they are set.
     */
    public static double srcLat, srcLng, destLat, destLng;
    // Scheme and host of the Maps web APIs; the system property maps.api points them elsewhere.
    static String mapsApi = System.getProperty("maps.api", "https://maps.googleapis.com");

    static RequestQueue requestQueue;
    public SharedPreferences spf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btn_signIn = findViewById(R.id.btn_signIn);
        btn_getStarted = findViewById(R.id.btn_getStarted);
        Log.d("devlog", "as");
        // Later screens use this static queue, so this onCreate must have run first; each
        // recreation of this activity replaces the queue.
        requestQueue = Volley.newRequestQueue(this);
        Log.d("devlog", "asd");

        btn_getStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("devlog", "working till signup");
                // Starts SignUp without closing this screen, so back navigation returns here.
                startActivity(new Intent(MainActivity.this, SignUp.class));
            }
        });

        btn_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("devlog", "working till signin");
                startActivity(new Intent(MainActivity.this, Authenticate.class));
            }
        });
    }
}
