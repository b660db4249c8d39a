/*
 * Declares an empty public class with no fields or methods.
 */
package com.bralarel.robnewgrain.controller.net;

public class FriendHelper {

}
