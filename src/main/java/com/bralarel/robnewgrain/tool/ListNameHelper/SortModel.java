package com.bralarel.robnewgrain.tool.ListNameHelper;

/**
 * One friend in the pinyin-sorted list: name, user id, avatar URL and the index letter
 * ("A"-"Z" or "#") the side bar jumps to.
 */
public class SortModel {

    private String name;
    private String usId;
    private String usImage;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsId() {
        return usId;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }

    public String getUsImage() {
        return usImage;
    }

    public void setUsImage(String usImage) {
        this.usImage = usImage;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
