// Stand-in for Easemob IM SDK's com.hyphenate.chat.EMMessage: a one-to-one text or image message held in memory.
package com.hyphenate.chat;

public class EMMessage {
    public enum Type { TXT, IMAGE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { CREATE, SUCCESS, FAIL }

    private final Type type;
    private EMMessageBody body;
    private String from;
    private String to;
    private Status status = Status.CREATE;
    private final long msgTime;
    private static long lastTime;

    private EMMessage(Type type) {
        this.type = type;
        synchronized (EMMessage.class) {
            // strictly increasing, so messages of one instant still sort in order
            lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
            msgTime = lastTime;
        }
    }

    /**
     * from stays null until sendMessage, while the Easemob SDK sets it to the logged-in user here.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = username;
        return message;
    }

    /** An incoming message; its sender and body are set by the caller. */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
