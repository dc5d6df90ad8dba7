// Stand-in for Easemob IM SDK's com.hyphenate.chat.EMChatManager: conversations and messages kept in memory, per
// account; the logged-in account's are the ones shown (none while nobody is logged in). sendMessage stores the
// message in the conversation with its receiver and, when the receiver is an account of this service, unread in the
// receiver's conversation with the sender; deliverMessage stands in for the server pushing a message to this client.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();   // account -> peer -> conversation
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Sends as the logged-in user: stored with the receiver and reported delivered; nobody logged in = FAIL, not stored. */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setFrom(user);
        message.setStatus(EMMessage.Status.SUCCESS);
        conversation(user, message.getTo(), true).add(message, false);
        if (!user.equals(message.getTo()) && client.hasAccount(message.getTo())) {
            conversation(message.getTo(), user, true).add(message, true);
        }
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageDelivered(list);
        }
    }

    /** A message from another user reaches the logged-in account: stored unread with its sender, onMessageReceived. */
    public void deliverMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.getFrom(), true);
        if (conversation == null) {
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        conversation.add(message, true);
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(list);
        }
    }

    public EMConversation getConversation(String username) {
        return getConversation(username, false);
    }

    /** The logged-in account's conversation with this user; null while nobody is logged in. */
    public EMConversation getConversation(String username, boolean createIfNotExists) {
        return conversation(client.getCurrentUser(), username, createIfNotExists);
    }

    private synchronized EMConversation conversation(String account, String peer, boolean create) {
        if (account == null) {
            return null;
        }
        Map<String, EMConversation> own = conversations.computeIfAbsent(account, a -> new LinkedHashMap<>());
        EMConversation conversation = own.get(peer);
        if (conversation == null && create) {
            conversation = new EMConversation(peer);
            own.put(peer, conversation);
        }
        return conversation;
    }

    /** The logged-in account's conversations (empty while nobody is logged in). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> own = conversations.get(client.getCurrentUser());
        return own == null ? new LinkedHashMap<>() : new LinkedHashMap<>(own);
    }

    /**
     * deleteMessages is ignored: the conversation and its messages are dropped either way.
     */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        Map<String, EMConversation> own = conversations.get(client.getCurrentUser());
        return own != null && own.remove(username) != null;
    }

    /** The logged-in account's conversations, newest last message first. */
    public synchronized List<EMConversation> getConversationsByTime() {
        List<EMConversation> list = new ArrayList<>(getAllConversations().values());
        Collections.sort(list, (a, b) -> Long.compare(b.lastTime(), a.lastTime()));
        return list;
    }
}
