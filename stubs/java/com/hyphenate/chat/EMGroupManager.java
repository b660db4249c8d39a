/* Stand-in for the chat service's SDK (see EMClient): groups. */
package com.hyphenate.chat;

public class EMGroupManager {
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void loadAllGroups() {
    }
}
