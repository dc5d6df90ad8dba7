// Stand-in for Easemob kefu-easeui's customer-service chat screen (com.hyphenate.helpdesk.easeui.ui.ChatActivity,
// the base the app's kf.ChatActivity2 extends): reads IntentBuilder's extras, shows the conversation with the
// service IM number from the shared in-memory message store and sends typed text into it. With show-user-nick on,
// the user's own messages carry the visitor's nickname.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;

import com.hyphenate.easeui.widget.EaseChatPanel;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class ChatActivity extends Activity {
    protected EaseChatPanel chatPanel;
    protected String serviceIMNumber;
    protected VisitorInfo visitorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceIMNumber = getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        visitorInfo = (VisitorInfo) getIntent().getSerializableExtra(IntentBuilder.EXTRA_VISITOR_INFO);
        String title = getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
        boolean showNick = getIntent().getBooleanExtra(IntentBuilder.EXTRA_SHOW_NICK, false);
        String nick = showNick && visitorInfo != null ? visitorInfo.getNickName() : null;
        chatPanel = new EaseChatPanel(this, serviceIMNumber, title != null ? title : serviceIMNumber, nick);
        setContentView(chatPanel);
    }
}
