// Stand-in for EaseUI's conversation row adapter: peer name, last message (text or "[图片]") and unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class EaseConversationAdapter extends ArrayAdapter<EMConversation> {

    public EaseConversationAdapter(Context context, List<EMConversation> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(32, 24, 32, 24);
            TextView name = new TextView(getContext());
            name.setTextSize(16);
            name.setTextColor(Color.parseColor("#202020"));
            row.addView(name);
            TextView message = new TextView(getContext());
            message.setTextSize(14);
            message.setTextColor(Color.parseColor("#909090"));
            row.addView(message);
        }
        EMConversation conversation = getItem(position);
        int unread = conversation.getUnreadMsgCount();
        ((TextView) row.getChildAt(0)).setText(conversation.conversationId() + (unread > 0 ? " (" + unread + ")" : ""));
        ((TextView) row.getChildAt(1)).setText(messageText(conversation.getLastMessage()));
        return row;
    }

    /** What a row shows for a message: its text, "[图片]" for an image, nothing for none. */
    public static String messageText(EMMessage message) {
        if (message == null) {
            return "";
        }
        if (message.getType() == EMMessage.Type.TXT) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[图片]";
    }
}
