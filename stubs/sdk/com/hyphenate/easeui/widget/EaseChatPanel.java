// Part of the EaseUI stand-in (no counterpart of its own): the chat view both chat screens show - a title bar,
// the messages of the conversation with one peer from the in-memory store, and a text box with a send button
// that sends the typed text to that peer through EMClient's chat manager.
package com.hyphenate.easeui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class EaseChatPanel extends LinearLayout {
    private final String toChatUsername;
    private final String ownNick;
    private final EaseTitleBar titleBar;
    private final ListView messageList;
    private final ArrayAdapter<String> adapter;
    private final EditText input;
    private final Button send;

    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            post(EaseChatPanel.this::refresh);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            post(EaseChatPanel.this::refresh);
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            post(EaseChatPanel.this::refresh);
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            post(EaseChatPanel.this::refresh);
        }
    };

    /** ownNick: shown for the user's own messages instead of the IM name (null = IM name). */
    public EaseChatPanel(final Activity activity, String toChatUsername, String title, String ownNick) {
        super(activity);
        this.toChatUsername = toChatUsername;
        this.ownNick = ownNick;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f5f5f5"));
        titleBar = new EaseTitleBar(activity);
        titleBar.setTitle(title);
        titleBar.setLeftLayoutClickListener(v -> activity.finish());
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageList = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        messageList.setAdapter(adapter);
        addView(messageList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.WHITE);
        input = new EditText(activity);
        input.setHint("请输入消息");
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> sendText(activity));
        bar.addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private void sendText(Activity activity) {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (message.status() == EMMessage.Status.FAIL) {
            Toast.makeText(activity, "发送失败，请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        input.setText("");
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(listener);
        super.onDetachedFromWindow();
    }

    /** Reloads the rows from the conversation with the peer and marks them read. */
    public void refresh() {
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            for (EMMessage message : conversation.getAllMessages()) {
                boolean own = !toChatUsername.equals(message.getFrom());
                String sender = own && ownNick != null ? ownNick : message.getFrom();
                adapter.add(sender + "：" + EaseConversationAdapter.messageText(message));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public EaseTitleBar getTitleBar() {
        return titleBar;
    }

    public ListView getMessageList() {
        return messageList;
    }

    public EditText getInput() {
        return input;
    }

    public Button getSendButton() {
        return send;
    }
}
