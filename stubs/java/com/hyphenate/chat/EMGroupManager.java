/*
 * Stand-in for the chat service's SDK (see EMClient): groups, shared by every user of the process.
 * Anyone may join a public group; a private one has only the members it was created with.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePublicOpenJoin
    }

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private int lastGroupId;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Everything is already in memory. */
    public void loadAllGroups() {
    }

    /** A new group owned by the signed-in user, with allMembers in it too; desc and reason are not kept. */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(201, "not logged in");
        if (groupName == null || groupName.isEmpty()) throw new HyphenateException(600, "invalid group name");
        EMGroup group = new EMGroup(String.valueOf(++lastGroupId), groupName, me,
                option.style == EMGroupStyle.EMGroupStylePublicOpenJoin);
        group.addMember(me);
        for (String member : allMembers) {
            group.addMember(member);
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    /** Every public group, oldest first. */
    public synchronized List<EMGroup> getPublicGroupsFromServer() throws HyphenateException {
        if (client.getCurrentUser() == null) throw new HyphenateException(201, "not logged in");
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.isPublic()) list.add(group);
        }
        return list;
    }

    /** Joins a public group; joining one again changes nothing. */
    public synchronized void joinGroup(String groupId) throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(201, "not logged in");
        EMGroup group = groups.get(groupId);
        if (group == null) throw new HyphenateException(600, "group not found");
        if (!group.isPublic()) throw new HyphenateException(603, "group is not public");
        group.addMember(me);
    }

    /** The groups the signed-in user is in, oldest first. */
    public synchronized List<EMGroup> getAllGroups() {
        String me = client.getCurrentUser();
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.isMember(me)) list.add(group);
        }
        return list;
    }
}
