// Stand-in for the app's EaseUI module's com.hyphenate.easeui.ui.ChatActivity: one-to-one chat opened with the extras
// "userId" (peer), "userNickname" (title; the peer's id when absent) and "chatType" (only one-to-one chat is
// rebuilt); shows the conversation with the peer from the in-memory store and sends typed text to it.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;

import com.hyphenate.easeui.widget.EaseChatPanel;

public class ChatActivity extends Activity {
    protected EaseChatPanel chatPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("userId");
        String nickname = getIntent().getStringExtra("userNickname");
        chatPanel = new EaseChatPanel(this, userId, nickname != null ? nickname : userId, null);
        setContentView(chatPanel);
    }
}
