/*
 * Immutable key and content pair: both values are fixed by the constructor, there are no setters,
 * and null is stored as given.
 */
package com.bralarel.robnewgrain.Model;

/**
 * 返回上一页时携带的一对 key 和内容
 */
public class BackActivityParam {
    private String key;
    private String content;

    public BackActivityParam(String key, String content) {
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
