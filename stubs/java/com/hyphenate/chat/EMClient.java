/*
 * Stand-in for the chat service's SDK (io.hyphenate needs the chat company's servers and native
 * libraries): a small in-process chat service. Sign-in accepts any user id, as the service's own
 * sign-in is not rebuilt; accounts, nicks, contacts, conversations and groups are kept in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    final Map<String, String> accounts = new HashMap<>();
    final Map<String, String> nicks = new HashMap<>();
    private String currentUser;
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) throw new HyphenateException(101, "invalid user name");
        if (accounts.containsKey(username)) throw new HyphenateException(203, "user already exist");
        accounts.put(username, password);
    }

    /**
     * Neither the password nor the accounts from createAccount are checked, and onSuccess runs at
     * once on the caller's thread, whereas the real SDK signs in asynchronously and calls back
     * later.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) return false;
        nicks.put(currentUser, nick);
        return true;
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
