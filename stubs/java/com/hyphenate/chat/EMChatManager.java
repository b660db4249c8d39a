/* Stand-in for the chat service's SDK (see EMClient): conversations. */
package com.hyphenate.chat;

public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void loadAllConversations() {
    }
}
