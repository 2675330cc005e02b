/*
 * Reads a source and a destination typed by the user, geocodes both through the Maps geocode
 * endpoint, stores the first match's coordinates in MainActivity's static fields and then opens
 * Integrate. The destination request runs first, and its listener enqueues the source request; the
 * source listener starts Integrate. This order guarantees that all four coordinates are set before
 * Integrate reads them.
 */
package com.travel.anand.travelcostestimates;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterLocation extends AppCompatActivity {
    EditText editDestination, editSource;
    /**
     * Hold the trimmed, unencoded text of the last lookup; they are set on every click, even if
     * geocoding later fails.
     */
    static public String destinationName, sourceName;
    Button getEstimate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterlocation);
        editDestination = findViewById(R.id.editDestination);
        editSource = findViewById(R.id.editSource);
        getEstimate = findViewById(R.id.getEstimate);
        getEstimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Source
                String Source = editSource.getText().toString().trim();
                sourceName = Source;
                // Encoding makes the text usable as a query value, so "New Delhi" becomes
                // "New%20Delhi".
                Source = Uri.encode(Source);
                //Destination

                String Destination = editDestination.getText().toString().trim();
                destinationName = Destination;
                Destination = Uri.encode(Destination);


                //get latitude & longitude of both source & Destination

                //generate url
                String sourceUrl = MainActivity.mapsApi + "/maps/api/geocode/json?address=" + Source + "&key=YOUR_GOOGLE_API_KEY";
                String destinationUrl = MainActivity.mapsApi + "/maps/api/geocode/json?address=" + Destination + "&key=YOUR_GOOGLE_API_KEY";

                // Declared final so the destination listener can enqueue it; it is built here but
                // only submitted after the destination lookup has been parsed.
                final JsonObjectRequest geocodeSrc = new JsonObjectRequest(sourceUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("SRC", response.toString());
                        //get latitude and longitude of the source
                        try {
                            // Only the first geocoding match is used; an empty results array makes
                            // getJSONObject(0) throw JSONException, and the catch returns without
                            // starting Integrate.
                            JSONObject results = response.getJSONArray("results").getJSONObject(0);
                            JSONObject geometry = results.getJSONObject("geometry");
                            JSONObject location = geometry.getJSONObject("location");
                            double latitude = location.getDouble("lat");
                            double longitude = location.getDouble("lng");
                            MainActivity.srcLat = latitude;
                            MainActivity.srcLng = longitude;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Reached only after both lookups parsed, so Integrate sees both
                        // coordinate pairs.
                        startActivity(new Intent(EnterLocation.this, Integrate.class));
                    }
                }, new Response.ErrorListener() {
                    // A network error leaves the stored coordinates unchanged and opens nothing.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                JsonObjectRequest geocodeDest = new JsonObjectRequest(destinationUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("DEST", response.toString());
                        //get latitude and longitude of the destination
                        try {
                            JSONObject results = response.getJSONArray("results").getJSONObject(0);
                            JSONObject geometry = results.getJSONObject("geometry");
                            JSONObject location = geometry.getJSONObject("location");
                            double latitude = location.getDouble("lat");
                            double longitude = location.getDouble("lng");
                            MainActivity.destLat = latitude;
                            MainActivity.destLng = longitude;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The source lookup starts only after the destination coordinates are
                        // stored; if parsing the destination fails, the chain stops before this
                        // line.
                        MainActivity.requestQueue.add(geocodeSrc);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                // Relies on MainActivity.requestQueue, which MainActivity.onCreate creates.
                MainActivity.requestQueue.add(geocodeDest);
            }

        });
    }
}
