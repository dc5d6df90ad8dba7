package com.example.administrator.pinto365.activity;

/**
 * 类的用途：测试聊天（TempChatActivity 打开），即 EaseUI 的单聊页面：extra userId 为对方用户名
 */
public class ChatActivity extends com.hyphenate.easeui.ui.ChatActivity {
}
