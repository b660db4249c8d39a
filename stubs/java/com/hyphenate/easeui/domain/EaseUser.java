/* Stand-in for the chat UI kit: a user as the chat screens list it. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick == null ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
