/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.bralarel.robnewgrain.imageShow.as;

public class MainActivity {
}
