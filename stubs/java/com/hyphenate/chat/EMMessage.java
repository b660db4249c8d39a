/* Stand-in for the chat service's SDK (see EMClient): a text message from one user to another. */
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;

    private EMMessage(String from, String to, long msgTime, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    /** A text message from the signed-in user to username, stamped now. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username,
                System.currentTimeMillis(), new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
