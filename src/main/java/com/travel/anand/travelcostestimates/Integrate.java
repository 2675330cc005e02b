/*
 * Finds airports, bus stations and train stations near the destination and source coordinates
 * stored in MainActivity, ranks routes between them and hands the results to OutputActivity.
 * onCreate builds six nearby-search requests and chains them in a fixed order: destination air,
 * bus and train, then source air, bus and train. Each listener enqueues the next request on the
 * shared MainActivity queue, so only one is in flight at a time, and the all list and the details
 * text grow in that fixed order. Each listener turns every result into a Place tagged with its
 * side and mode. The last listener builds a distance matrix, runs a shortest-path pass from
 * several start nodes, sorts the paths and starts OutputActivity.
 */
package com.travel.anand.travelcostestimates;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Integrate extends AppCompatActivity {
    /**
     * Listing of the stations found. Each listener prepends its section except destination
     * airports, which appends, so the final text reads source train, source bus, source airports,
     * then destination train, bus and airports.
     */
    String details = "";
    /**
     * Places from all six responses in chain order; the row and column indices of graph follow
     * this order.
     */
    public ArrayList<Place> all;
    List<List<Double>> result;
    /**
     * One entry per start node: element 0 is the route length in km as a string, and the rest are
     * place names collected while walking back from the last node.
     */
    List<List<String>> path = new ArrayList<List<String>>();
    /**
     * Scratch holder used while swapping rows of graph.
     */
    List<Double> tempRow = new ArrayList<>();

    /**
     * Square matrix of distances by place index; a zero distance is stored as Double.MAX_VALUE, so
     * it reads as no edge.
     */
    List<List<Double>> graph = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrate);
        all = new ArrayList<>();
        // These must already be set by EnterLocation's geocode listeners before this activity
        // starts.
        final double sourceLatitude = MainActivity.srcLat;
        final double sourceLongitude = MainActivity.srcLng;
        final double destLatitude = MainActivity.destLat;
        final double destLongitude = MainActivity.destLng;
        Log.e("latlng", "lat:" + sourceLatitude + ",lng:" + sourceLongitude);
        //generate google places nearby search url
        String srcPlacesAirways = MainActivity.mapsApi + "/maps/api/place/nearbysearch/json?location=" + sourceLatitude + "," + sourceLongitude + "&radius=30000&types=airport&name=station&key=YOUR_GOOGLE_API_KEY";
        final String srcPlacesRailways = MainActivity.mapsApi + "/maps/api/place/nearbysearch/json?location=" + sourceLatitude + "," + sourceLongitude + "&radius=5000&types=train_station&name=station&key=YOUR_GOOGLE_API_KEY";
        String srcPlacesRoadways = MainActivity.mapsApi + "/maps/api/place/nearbysearch/json?location=" + sourceLatitude + "," + sourceLongitude + "&radius=5000&types=bus_station&name=station&key=YOUR_GOOGLE_API_KEY";
        String destPlacesAirways = MainActivity.mapsApi + "/maps/api/place/nearbysearch/json?location=" + destLatitude + "," + destLongitude + "&radius=30000&types=airport&name=station&key=YOUR_GOOGLE_API_KEY";
        String destPlacesRailways = MainActivity.mapsApi + "/maps/api/place/nearbysearch/json?location=" + destLatitude + "," + destLongitude + "&radius=5000&types=train_station&name=station&key=YOUR_GOOGLE_API_KEY";
        String destPlacesRoadways = MainActivity.mapsApi + "/maps/api/place/nearbysearch/json?location=" + destLatitude + "," + destLongitude + "&radius=5000&types=bus_station&name=station&key=YOUR_GOOGLE_API_KEY";
        // Last request of the chain; its listener does all the route ranking, so the ranking runs
        // only after the other five responses have added their places.
        final JsonObjectRequest srcStationsTrain = new JsonObjectRequest(srcPlacesRailways, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("TRAIN", response.toString());
                try {
                    //Get places from result array and add them to all array list
                    String sttns = "";
                    JSONArray results = response.getJSONArray("results");
                    // Every result becomes a node, so the matrix size is the sum over all six
                    // searches; for example, 3+4+5+2+6+8 results give a 28 by 28 graph.
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject obj = results.getJSONObject(i);
                        JSONObject geometry = obj.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        double latitude = location.getDouble("lat");
                        double longitude = location.getDouble("lng");
                        Place place = new Place(Place.SRC, latitude, longitude, obj.getString("name"), obj.getString("id"), Place.RAIL);
                        all.add(place);
                        sttns += "=>" + obj.getString("name") + "\n";
                    }
                    details = "Train Stations Available near Source :-\n\n" + sttns + "\n\n\n" + details;
                    AlertDialog.Builder alert = new AlertDialog.Builder(Integrate.this);
                    AlertDialog dialog = alert.create();
                    //generate distance map for each JSON Element
                    for (Place p : all) {
                        p.generateDistanceMap(all);
                    }
                    for (int i = 0; i < all.size(); i++) {
                        Place p = all.get(i);
                        HashMap<String, Double> distanceMap = p.getDistanceMap();
                        String ans = "";
                        List<Double> tr = new ArrayList<Double>();
                        // A place whose map is null adds no row.
                        if (distanceMap != null) {
                            for (int j = 0; j < all.size(); j++) {
                                // Column j is looked up by the id of all.get(j), so the column
                                // order follows all.
                                double dist = distanceMap.get(all.get(j).getId());
                                // The comparison is exact, so only a distance of exactly zero is
                                // turned into no edge.
                                if (dist == 0) {
                                    dist = Double.MAX_VALUE;
                                }
                                tr.add(dist);
                                ans += dist + " | ";
                            }
                            graph.add(tr);
                            Log.e("place " + i, ans);
                        }
                    }
                    // Start nodes are indices 0 to size/2: with 5 places, j runs 0, 1, 2; with 1
                    // place, only j = 0; with none, the loop is skipped.
                    for (int j = 0; j <= graph.size() / 2 && j < graph.size(); j++) {
                        //Do Swapping for source
                        tempRow = graph.get(0);
                        graph.set(0, graph.get(j));
                        graph.set(j, tempRow);
                        for (int m = 0; m < graph.size(); m++) {
                            double tempCell = graph.get(m).get(0);
                            graph.get(m).set(0, graph.get(m).get(j));
                            graph.get(m).set(j, tempCell);
                        }
                        //Traversal starts Now
                        //indication of visited nodes. Visited - 1; unVisited -0
                        List<Integer> visited = new ArrayList<>();
                        //Parent Elements of a particular Node
                        List<Integer> preD = new ArrayList<>();
                        List<Double> distance = new ArrayList<>(graph.size());
                        //First I will set all the array elements to zero
                        for (int i = 0; i < graph.size(); i++) {
                            visited.add(0);
                            // preD defaults to 0, so any node that is never relaxed traces
                            // straight back to the start.
                            preD.add(0);
                        }

                        //lst holds the distances from the source to all other nodes, in a copy of row 0.
                        List<Double> lst = new ArrayList<Double>();
                        // lst is a copy, so setting lst[0] below leaves graph untouched.
                        lst.addAll(graph.get(0));
                        //Index 0 is the source location and set distance to source as 0.
                        visited.set(0, 1);
                        lst.set(0, 0.);

                        // Dijkstra-style traversal; edges are relaxed only from non-source nodes, with a 5000 m tolerance
                        int nextNode = 0;
                        double min;
                        // Each round picks the unvisited node with the smallest lst value; if none
                        // is left, min stays Double.MAX_VALUE and nextNode keeps its previous
                        // value.
                        for (int counter = 0; counter < graph.size(); counter++) {
                            min = Double.MAX_VALUE;
                            for (int i = 0; i < graph.size(); i++) {
                                if (min > lst.get(i) && visited.get(i) != 1) {
                                    min = lst.get(i);
                                    nextNode = i;
                                }
                            }
                            visited.set(nextNode, 1);
                            for (int i = 0; i < graph.size(); i++) {
                                // Relaxation is skipped while nextNode is 0 and accepts a route up
                                // to 5000 m longer than the current one: with lst[i] = 10000, min
                                // = 3000 and an edge of 8000, 11000 < 15000, so lst[i] becomes
                                // 11000.
                                if (visited.get(i) != 1 && min + graph.get(nextNode).get(i) < lst.get(i) + 5000.0 && nextNode > 0) {
                                    lst.set(i, graph.get(nextNode).get(i) + min);
                                    preD.set(i, nextNode);
                                }
                            }
                        }

                        String e = "";
                        for (int i = 0; i < graph.size(); i++) {
                            e += String.valueOf(lst.get(i)) + " | ";
                        }
                        // The route length is the value for the last index, converted to km: 12500
                        // m gives 12.5.
                        double metres = lst.get(lst.size() - 1);
                        double km = metres / 1000;
                        int node = graph.size() - 1;
                        ArrayList<String> st = new ArrayList<String>();
                        st.add(String.valueOf(km));
                        // Walk the predecessors back to node 0
                        do {
                            node = preD.get(node);
                            // Indices are mapped back through the swap: node j stands for all[0]
                            // and node 0 for all[j]. The walk ends after adding the name of node
                            // 0, the start node; the last node's own name is never added.
                            st.add(all.get(node == j ? 0 : node == 0 ? j : node).getName());
                        } while (node != 0);

                        path.add(st);

                        //Undo swapping for source
                        tempRow = graph.get(0);
                        graph.set(0, graph.get(j));
                        graph.set(j, tempRow);
                        for (int m = 0; m < graph.size(); m++) {
                            double tempCell = graph.get(m).get(0);
                            graph.get(m).set(0, graph.get(m).get(j));
                            graph.get(m).set(j, tempCell);
                        }
                    }


                    List<Double> order = new ArrayList<Double>();
                    //Sort the paths by their distance, largest first
                    for (int j = 0; j < path.size(); j++) {
                        for (int k = j + 1; k < path.size(); k++) {
                            double right, left;
                            left = Double.parseDouble(path.get(j).get(0));
                            right = Double.parseDouble(path.get(k).get(0));
                            if (left < right) {
                                List<String> temporary = path.get(j);
                                path.set(j, path.get(k));
                                path.set(k, temporary);
                            }
                        }
                    }

                    // At most five paths are passed on; with three paths, top is 3.
                    int top = Math.min(5, path.size());
                    String[] strings = new String[top];
                    // Walking k down from top-1 puts path[top-1] first with rank 1 and path[0]
                    // last with rank top: with top 3, k=2 goes to strings[0] as rank 1 and k=0
                    // goes to strings[2] as rank 3.
                    for (int k = top - 1; k >= 0; k--) {

                        Log.e("Top 5", path.get(k).toString());

                        //replace the last path entry with the rank
                        path.get(k).remove(path.get(k).size() - 1);
                        path.get(k).add(String.valueOf(top - k));
                        strings[(top - 1 - k)] = path.get(k).toString();
                    }

                    // OutputActivity receives the ranked path strings under DATA and the station
                    // listing under DETAILS.
                    Intent i = new Intent(Integrate.this, OutputActivity.class);
                    i.putExtra("DATA", strings);
                    i.putExtra("DETAILS", details);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Log.e("URL", srcStationsTrain.getUrl());
        // Requests are declared in the reverse of their run order, because each listener captures
        // the next request as a local variable, which must already be assigned.
        final JsonObjectRequest srcStationsBus = new JsonObjectRequest(srcPlacesRoadways, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String sttns = "";
                try {
                    //Get places from result array and add them to all array list
                    JSONArray results = response.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject obj = results.getJSONObject(i);
                        JSONObject geometry = obj.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        double latitude = location.getDouble("lat");
                        double longitude = location.getDouble("lng");
                        // Each place records its side, its travel mode and the result's name and
                        // id; the id later keys the distance lookups.
                        Place place = new Place(Place.SRC, latitude, longitude, obj.getString("name"), obj.getString("id"), Place.ROAD);
                        all.add(place);
                        sttns += "=>" + obj.getString("name") + "\n";
                    }
                    details = "Bus Stations Available near Source :-\n\n" + sttns + "\n\n\n" + details;
                    //continue searching places with source railway stations
                    MainActivity.requestQueue.add(srcStationsTrain);

                } catch (JSONException e) {
                    // A malformed response stops the chain here: the next request is never
                    // enqueued, and OutputActivity is never started.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        //Source Air Ways
        JsonObjectRequest srcRequestAir = new JsonObjectRequest(srcPlacesAirways, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String sttns = "";
                try {
                    //Get places from result array and add them to all array list
                    JSONArray results = response.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject obj = results.getJSONObject(i);
                        JSONObject geometry = obj.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        double latitude = location.getDouble("lat");
                        double longitude = location.getDouble("lng");
                        Place place = new Place(Place.SRC, latitude, longitude, obj.getString("name"), obj.getString("id"), Place.AIR);
                        all.add(place);
                        sttns += "=>" + obj.getString("name") + "\n";
                    }
                    details = "AirPorts Available near Source :-\n\n" + sttns + "\n\n\n" + details;
                    //continue searching places with source bus stations
                    MainActivity.requestQueue.add(srcStationsBus);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // An error response does nothing, so the chain stops without navigating.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        //Destination near train stations
        JsonObjectRequest destRequestTrain = new JsonObjectRequest(destPlacesRailways, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("TRAIN", response.toString());
                String sttns = "";
                try {
                    //Get places from result array and add them to all array list
                    JSONArray results = response.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject obj = results.getJSONObject(i);
                        JSONObject geometry = obj.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        double latitude = location.getDouble("lat");
                        double longitude = location.getDouble("lng");
                        Place place = new Place(Place.DEST, latitude, longitude, obj.getString("name"), obj.getString("id"), Place.RAIL);
                        all.add(place);
                        sttns += "=>" + obj.getString("name") + "\n";
                    }
                    details = "Train Stations Available near Destination :-\n\n" + sttns + "\n\n\n" + details;
                    //continue searching places with source airports
                    MainActivity.requestQueue.add(srcRequestAir);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Log.e("URL", destRequestTrain.getUrl());
        //Destination near bus stations
        JsonObjectRequest destRequestBus = new JsonObjectRequest(destPlacesRoadways, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String sttns = "";
                try {
                    //Get places from result array and add them to all array list
                    JSONArray results = response.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject obj = results.getJSONObject(i);
                        JSONObject geometry = obj.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        double latitude = location.getDouble("lat");
                        double longitude = location.getDouble("lng");
                        Place place = new Place(Place.DEST, latitude, longitude, obj.getString("name"), obj.getString("id"), Place.ROAD);
                        all.add(place);
                        sttns += "=>" + obj.getString("name") + "\n";
                    }
                    details = "Bus Stations Available near Destination :-\n\n" + sttns + "\n\n\n" + details;
                    //continue searching places with destination railway station
                    MainActivity.requestQueue.add(destRequestTrain);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        //Destination near Airport
        JsonObjectRequest destRequestAir = new JsonObjectRequest(destPlacesAirways, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String sttns = "";

                try {
                    //Get places from result array and add them to all array list
                    JSONArray results = response.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject obj = results.getJSONObject(i);
                        JSONObject geometry = obj.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        double latitude = location.getDouble("lat");
                        double longitude = location.getDouble("lng");
                        Place place = new Place(Place.DEST, latitude, longitude, obj.getString("name"), obj.getString("id"), Place.AIR);
                        all.add(place);
                        sttns += "=>" + obj.getString("name") + "\n";
                    }
                    // This is the first response in the chain, so details is still empty here, and
                    // every later section ends up ahead of this one.
                    details += "AirPorts Available near Destination :-\n\n" + sttns + "\n\n\n";
                    //continue searching places with destination bus stations
                    MainActivity.requestQueue.add(destRequestBus);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Only destination airports is enqueued directly; every other request is started from the
        // listener of the request before it.
        MainActivity.requestQueue.add(destRequestAir);
    }
}
