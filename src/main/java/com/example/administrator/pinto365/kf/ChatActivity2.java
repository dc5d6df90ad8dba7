package com.example.administrator.pinto365.kf;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

/**
 * 在线客服：由 IntentBuilder 打开（客服号、标题、访客信息），与该客服号的会话与发送都由环信客服 ChatActivity 完成
 */
public class ChatActivity2 extends ChatActivity {
}
