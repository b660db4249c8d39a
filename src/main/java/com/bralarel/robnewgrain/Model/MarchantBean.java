/*
 * Plain data holder for one merchant. The name, level, issue, address and image are strings, and
 * the latitude and longitude are boxed Doubles. Every field is public and also has a matching
 * getter and setter that stores or returns the value with no checking.
 */
package com.bralarel.robnewgrain.Model;

public class MarchantBean {
    public String marchantName;
    public String marchantLevel;
    public String marchantIssue;
    public String marchantAddress;
    public String marchantImage;
    /**
     * Boxed Double, so latitude and longitude are null until set; unboxing them into double
     * arithmetic while unset throws NullPointerException.
     */
    public Double marchantLatitude;
    public Double marchantLongitude;

    public String getMarchantName() {
        return marchantName;
    }

    public void setMarchantName(String marchantName) {
        this.marchantName = marchantName;
    }

    public String getMarchantLevel() {
        return marchantLevel;
    }

    public void setMarchantLevel(String marchantLevel) {
        this.marchantLevel = marchantLevel;
    }

    public String getMarchantIssue() {
        return marchantIssue;
    }

    public void setMarchantIssue(String marchantIssue) {
        this.marchantIssue = marchantIssue;
    }

    public String getMarchantAddress() {
        return marchantAddress;
    }

    public void setMarchantAddress(String marchantAddress) {
        this.marchantAddress = marchantAddress;
    }

    public String getMarchantImage() {
        return marchantImage;
    }

    public void setMarchantImage(String marchantImage) {
        this.marchantImage = marchantImage;
    }

    public Double getMarchantLatitude() {
        return marchantLatitude;
    }

    public void setMarchantLatitude(Double marchantLatitude) {
        this.marchantLatitude = marchantLatitude;
    }

    public Double getMarchantLongitude() {
        return marchantLongitude;
    }

    public void setMarchantLongitude(Double marchantLongitude) {
        this.marchantLongitude = marchantLongitude;
    }
}
