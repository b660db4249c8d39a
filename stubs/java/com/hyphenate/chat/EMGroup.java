/* Stand-in for the chat service's SDK (see EMClient): a group. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String owner;
    private final boolean isPublic;
    private final Set<String> members = new LinkedHashSet<>();

    EMGroup(String groupId, String groupName, String owner, boolean isPublic) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.isPublic = isPublic;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /** The owner first, then the others in the order they came in. */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized void addMember(String username) {
        members.add(username);
    }

    synchronized boolean isMember(String username) {
        return members.contains(username);
    }
}
