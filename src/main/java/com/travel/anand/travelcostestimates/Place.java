/*
 * Models a named location with an id, a side of the trip (SRC or DEST) and a mode (ROAD, AIR or
 * RAIL), and builds a map from other places' ids to straight-line distances in metres from
 * Location.distanceTo. For AIR and RAIL places, some distances in that map are replaced with
 * Double.MAX_VALUE, so those hops can never win a minimum taken over the values.
 */
package com.travel.anand.travelcostestimates;

import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;

public class Place {

    private String name, id;
    /**
     * -1 matches none of the mode constants, so a place left untyped keeps every raw distance.
     */
    private int type = -1;
    private int direction = -1;
    private Location location;
    private HashMap<String, Double> distanceMap = null;

    public final static int SRC = 0, DEST = 1;
    public final static int ROAD = 0, AIR = 1, RAIL = 2;

    public Place(int direction, double latitude, double longitude, String name, String id, int type) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.direction = direction;
        // The passive provider name only tags the Location; the coordinates are set by hand just
        // below.
        location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDistanceMap(HashMap<String, Double> distanceMap) {
        this.distanceMap = distanceMap;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public HashMap<String, Double> getDistanceMap() {
        return distanceMap;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each place in the list needs a non-null location. Entries are keyed by id, so a later place
     * with the same id overwrites an earlier one, and calling this again adds to the existing map.
     */
    public void generateDistanceMap(ArrayList<Place> places) {
        if (distanceMap == null)
            distanceMap = new HashMap<>();

        for (Place p : places) {
            double distance = location.distanceTo(p.getLocation());
            // Any direction other than SRC, including the default -1, takes the DEST branch below.
            if(direction == SRC){
                switch (type){
                    case AIR:
                        // For the place itself this check fails, so its own entry stays at
                        // distance 0.
                        if (this.id != p.id && p.type == AIR)
                            distance = Double.MAX_VALUE;
                        // Taken together, a source-side airport keeps distances only to itself and
                        // to source-side road and rail places.
                        if (p.direction == DEST && p.type == ROAD )
                            distance = Double.MAX_VALUE;
                        if (p.direction == DEST && p.type == RAIL )
                            distance = Double.MAX_VALUE;
                        break;
                    case RAIL:
                        // Likewise, a source-side station keeps distances only to itself and to
                        // source-side road and air places.
                        if (this.id != p.id && p.type == RAIL)
                            distance = Double.MAX_VALUE;
                        if (p.direction == DEST && p.type == ROAD )
                            distance = Double.MAX_VALUE;
                        if (p.direction == DEST && p.type == AIR )
                            distance = Double.MAX_VALUE;
                        break;
                    default:
                }
            }
            else{
                switch (type){
                    case AIR:
                        if (this.id != p.id && p.type == AIR)
                            distance = Double.MAX_VALUE;
                        // This mirrors the source case: a destination-side airport keeps distances
                        // only to itself and to destination-side road or rail places.
                        if (p.direction == SRC && p.type == ROAD )
                            distance = Double.MAX_VALUE;
                        if (p.direction == SRC && p.type == RAIL )
                            distance = Double.MAX_VALUE;
                        break;
                    case RAIL:
                        if (this.id != p.id && p.type == RAIL)
                            distance = Double.MAX_VALUE;
                        if (p.direction == SRC && p.type == ROAD )
                            distance = Double.MAX_VALUE;
                        if (p.direction == SRC && p.type == AIR )
                            distance = Double.MAX_VALUE;
                        break;
                }
            }
            distanceMap.put(p.getId(), distance);
        }
    }
}
