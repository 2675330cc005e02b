/*
 * Declares an empty class with no fields or methods.
 */
package com.travel.anand.travelcostestimates;

public class OlaClass {
}
