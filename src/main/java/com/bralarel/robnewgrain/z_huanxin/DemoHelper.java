/*
 * Keeps one lazily created helper that stores an application context and answers chat questions
 * through the Hyphenate client: whether a session already exists, and which contacts the server
 * lists. getContactList builds a new map on each call, keyed by contact name with one EaseUser per
 * name.
 */
package com.bralarel.robnewgrain.z_huanxin;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信聊天的帮助类
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;

    /**
     * Synchronized so that two threads calling this together the first time still end up sharing
     * one instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 好友列表
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> contacts = new HashMap<>();
        try {
            // If the server call throws, the loop never starts, so callers get an empty map rather
            // than an error. A name listed twice collapses into one key.
            for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                contacts.put(name, new EaseUser(name));
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return contacts;
    }
}
