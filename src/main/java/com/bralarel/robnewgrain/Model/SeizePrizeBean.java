/*
 * Declares an empty model class with no fields or methods.
 */
package com.bralarel.robnewgrain.Model;

public class SeizePrizeBean {
}
