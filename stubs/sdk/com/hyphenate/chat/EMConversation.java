// Stand-in for Easemob IM SDK's com.hyphenate.chat.EMConversation: the messages exchanged with one peer, in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    synchronized void add(EMMessage message, boolean incoming) {
        messages.add(message);
        if (incoming) {
            unread++;
        }
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    /**
     * Only the counter is reset here, since these messages carry no read flag, unlike the SDK,
     * where each message in the conversation is also marked read.
     */
    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    public synchronized void clearAllMessages() {
        messages.clear();
        unread = 0;
    }

    synchronized long lastTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMsgTime();
    }
}
