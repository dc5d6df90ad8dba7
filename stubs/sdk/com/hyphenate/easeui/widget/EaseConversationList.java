// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseConversationList (the locally modified one with a public
// adapter): a ListView of conversations, one row per peer with the last message and the unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public class EaseConversationList extends ListView {
    public EaseConversationAdapter adapter;

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversationList) {
        adapter = new EaseConversationAdapter(getContext(), conversationList);
        setAdapter(adapter);
    }

    /** Redraws the rows from the list given to init; safe to call off the main thread. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adapter.notifyDataSetChanged();
        } else {
            post(adapter::notifyDataSetChanged);
        }
    }
}
