/*
 * Holds the custom permission names as string constants, all prefixed with the app package, for
 * code that declares, checks or requests them.
 */
package com.bralarel.robnewgrain;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.bralarel.robnewgrain.permission.MIPUSH_RECEIVE";
    public static final String C2D_MESSAGE="com.bralarel.robnewgrain.permission.C2D_MESSAGE";
    public static final String INCOMING_CALL="com.bralarel.robnewgrain.permission.INCOMING_CALL";
    public static final String RECEIVE_MSG="com.bralarel.robnewgrain.permission.RECEIVE_MSG";
  }
}
