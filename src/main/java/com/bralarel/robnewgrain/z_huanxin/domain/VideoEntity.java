/*
 * Plain holder for a video's id, title, duration, size and path.
 */
package com.bralarel.robnewgrain.z_huanxin.domain;

public class VideoEntity {

    public int ID;
    public String title;
    public int duration;
    public int size;
    public String filePath;

}
