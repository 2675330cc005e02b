/*
 * Defines this package's C2D_MESSAGE permission name as a string constant.
 */
package com.travel.anand.travelcostestimates;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.travel.anand.travelcostestimates.permission.C2D_MESSAGE";
    }
}
