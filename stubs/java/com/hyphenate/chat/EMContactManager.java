/* Stand-in for the chat service's SDK (see EMClient): contacts, added both ways at once. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final EMClient client;
    private final Map<String, Set<String>> contacts = new HashMap<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    private Set<String> of(String user) {
        Set<String> s = contacts.get(user);
        if (s == null) contacts.put(user, s = new LinkedHashSet<>());
        return s;
    }

    /**
     * The reason is ignored and no invitation is sent, unlike the real SDK, where the other user
     * must accept first.
     */
    public synchronized void addContact(String username, String reason) throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(201, "not logged in");
        if (username == null || username.isEmpty() || username.equals(me)) throw new HyphenateException(101, "invalid user name");
        of(me).add(username);
        of(username).add(me);
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(201, "not logged in");
        return new ArrayList<>(of(me));
    }
}
