/*
 * Holds one username and password in static fields shared across the process; both start null, and
 * Authenticate compares its input against them.
 */
package com.travel.anand.travelcostestimates;

import android.app.Application;

public class DBShow extends Application {

    private static String username = null;

    public static String getUsername() {

        return username;
    }

    public static void setUsername(String username) {
        DBShow.username = username;
    }

    private static String password = null;

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        DBShow.password = password;
    }
}
