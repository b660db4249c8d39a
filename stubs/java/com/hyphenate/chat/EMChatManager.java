/*
 * Stand-in for the chat service's SDK (see EMClient): conversations. A sent message is stored in
 * the sender's conversation with the receiver and, unread, in the receiver's conversation with the
 * sender; each user's conversations are kept in the order of their latest message.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Everything is already in memory. */
    public void loadAllConversations() {
    }

    /** The owner's conversation with the partner, created if new and moved to the latest place. */
    private EMConversation touch(String owner, String partner) {
        Map<String, EMConversation> of = conversations.get(owner);
        if (of == null) conversations.put(owner, of = new LinkedHashMap<>());
        EMConversation conversation = of.remove(partner);
        if (conversation == null) conversation = new EMConversation(partner);
        of.put(partner, conversation);
        return conversation;
    }

    public synchronized void sendMessage(EMMessage message) {
        touch(message.getFrom(), message.getTo()).appendMessage(message, false);
        if (!message.getTo().equals(message.getFrom())) {
            touch(message.getTo(), message.getFrom()).appendMessage(message, true);
        }
    }

    /** The signed-in user's conversation with username, or null when they have none. */
    public synchronized EMConversation getConversation(String username) {
        Map<String, EMConversation> of = conversations.get(client.getCurrentUser());
        return of == null ? null : of.get(username);
    }

    /** The signed-in user's conversations by partner id, the one with the latest message last. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> of = conversations.get(client.getCurrentUser());
        return of == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(of);
    }
}
