/* Stand-in for the chat service's SDK (see EMClient): one user's conversation with another user. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadMsgCount;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The partner's user id. */
    public String conversationId() {
        return conversationId;
    }

    synchronized void appendMessage(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread) unreadMsgCount++;
    }

    /** Oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        // Returns every message ever appended; the real conversation returns only those loaded
        // into memory.
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }
}
