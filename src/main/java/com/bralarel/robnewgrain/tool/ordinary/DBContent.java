/*
 * Holds constant strings naming a database table and a data path.
 */
package com.bralarel.robnewgrain.tool.ordinary;

public class DBContent {

    /** no_use  表*/
    public static final String NO_USE_TABLE_NAMW    = "no_use";

    /** 没用的文件位置*/
    public static final String NO_USE_DATA_PATH = "/robnewgrain1/";
}
