/*
 * Robolectric tests of chat. The first test checks that the Chat tab of a newly opened
 * MainActivity lists the logged-in member's conversations, newest first with unread counts, and
 * that another member sees the other side. The second checks that a chat started from a detail
 * page's bridge with a host shows only in that member's tab. The third runs TempChatActivity
 * through registering a chat account, logging in, sending a message and logging out. Each test
 * starts a backend and resets the member state. tearDown waits out a delayed task before closing
 * the screens and stopping the server.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.activity.ChatActivity;
import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.activity.TempChatActivity;
import com.example.administrator.pinto365.frament.ChatFragment;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatPanel;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.next;
import static com.example.administrator.pinto365.Members.open;
import static com.example.administrator.pinto365.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Chat tab lists the logged-in member's conversations, one with a host among them; TempChatActivity's account, log in, chat, log out. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
    }

    @After
    public void tearDown() throws Exception {
        // HomeFragment (the first tab) reads the city 2 s after it starts: let that run while MainActivity lives
        Thread.sleep(2100);
        // Idling after the sleep runs the delayed main-thread task while the activity still lives.
        shadowOf(Looper.getMainLooper()).idle();
        Members.closeAll();
        server.stop();
    }

    /** The conversation list of a newly opened MainActivity's Chat tab. */
    private static EaseConversationList chatTab() {
        // Each call opens a new MainActivity, so the list shows whoever is logged in at that
        // moment.
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tab_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChatFragment chat = (ChatFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatFragment).findFirst().get();
        assertEquals("聊天", ((EaseTitleBar) chat.getView().findViewById(R.id.title_bar))
                .getTitleView().getText().toString());
        // Child 1 of the fragment's view is the conversation list.
        return (EaseConversationList) ((ViewGroup) chat.getView()).getChildAt(1);
    }

    /**
     * In a conversation row, child 0 holds the peer's name followed by the unread count in
     * brackets when there is one, and child 1 holds the last message.
     */
    private static String row(ListView list, int position, int child) {
        ViewGroup view = (ViewGroup) list.getAdapter().getView(position, null, list);
        return ((TextView) view.getChildAt(child)).getText().toString();
    }

    @Test
    public void chatTabListsTheLoggedInAccountsReceivedAndSentMessages() throws Exception {
        EaseConversationList list = chatTab();
        // Logged out, the tab lists no conversations.
        assertEquals(0, list.getAdapter().getCount());

        Members.logIn("13800138000", "abc123");
        waitFor(() -> "m10001".equals(EMClient.getInstance().getCurrentUser()));
        for (String peer : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(peer, true);   // kept from an earlier test
        }
        EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        received.setFrom("landlord1");
        received.addBody(new EMTextMessageBody("欢迎入住"));
        // deliverMessage feeds in a message as if it had arrived. Idling the looper lets the list
        // refresh.
        EMClient.getInstance().chatManager().deliverMessage(received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        // One unread message shows as " (1)" after the sender's name.
        assertEquals("landlord1 (1)", row(list, 0, 0));
        assertEquals("欢迎入住", row(list, 0, 1));
        // An incoming message is also forwarded as a "chatContent" broadcast carrying its text and
        // its sender.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent forwarded = broadcasts.stream().filter(i -> "chatContent".equals(i.getAction())).findFirst().get();
        assertEquals("欢迎入住", forwarded.getStringExtra("text"));
        assertEquals("landlord1", forwarded.getStringExtra("memberCode"));

        // Sending opens a second conversation, which goes to row 0 as the newest. A conversation
        // you sent to has no unread count.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("我想订房", "m10002"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("m10002", row(list, 0, 0));
        assertEquals("我想订房", row(list, 0, 1));

        // the receiver, a member too, finds it unread with the sender
        Members.logInBySms(server, "13900139000");
        EaseConversationList other = chatTab();
        assertEquals("m10001 (1)", row(other, 0, 0));
        assertEquals("我想订房", row(other, 0, 1));
    }

    @Test
    public void aMembersChatWithTheHostShowsInTheirChatTabOnly() throws Exception {
        Members.logIn("13800138000", "abc123");
        H5Activity h5 = DetailTest.detail("20001", "3002");
        // Calls the web page's "Android" bridge the way the page script would, with the host's
        // account and name as JSON. setAccessible lets reflection call the method whatever the
        // access of the bridge's class.
        Object bridge = shadowOf((WebView) h5.findViewById(R.id.wv)).getJavascriptInterface("Android");
        Method chat = bridge.getClass().getMethod("goToImAccount", String.class);
        chat.setAccessible(true);
        chat.invoke(bridge, "{\"imAccount\":\"owner20001\",\"ownerName\":\"沈阿姨\"}");
        // The bridge opens the chat screen with the host, titled with the owner's name.
        com.hyphenate.easeui.ui.ChatActivity host = next(h5, com.hyphenate.easeui.ui.ChatActivity.class);
        EaseChatPanel panel = (EaseChatPanel) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("沈阿姨", panel.getTitleBar().getTitleView().getText().toString());
        panel.getInput().setText("可以带宠物吗");
        // The toast record is cleared so that the null below can only mean the send showed no
        // toast.
        ShadowToast.reset();
        panel.getSendButton().performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        EaseConversationList list = chatTab();
        assertEquals("owner20001", row(list, 0, 0));
        assertEquals("可以带宠物吗", row(list, 0, 1));

        // With the first member logged out, the second member logs in. No row of theirs may begin
        // with the host's account.
        Members.reset();   // logged out
        Members.logInBySms(server, "13900139000");
        EaseConversationList other = chatTab();
        for (int i = 0; i < other.getAdapter().getCount(); i++) {
            assertFalse(row(other, i, 0).startsWith("owner20001"));
        }
    }

    @Test
    public void tempChatCreatesAnAccountLogsInChatsAndLogsOut() throws Exception {
        TempChatActivity temp = open(TempChatActivity.class);
        type(temp, R.id.username_et, "tester");
        type(temp, R.id.password_et, "pw123");
        temp.findViewById(R.id.regster_bt).performClick();
        // The account is registered asynchronously, so each pass clicks login again until the chat
        // client reports "tester" as the current user.
        waitFor(() -> {
            temp.findViewById(R.id.login_bt).performClick();
            return "tester".equals(EMClient.getInstance().getCurrentUser());
        });

        type(temp, R.id.uid_et, "m10002");
        temp.findViewById(R.id.chat_bt).performClick();
        ChatActivity chat = next(temp, ChatActivity.class);
        EaseChatPanel panel = (EaseChatPanel) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        panel.getInput().setText("你好");
        panel.getSendButton().performClick();
        // The sent message is the last one in the conversation with m10002, sent from "tester".
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("m10002");
        assertEquals("tester", conversation.getLastMessage().getFrom());
        assertEquals("你好", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        // The panel's message list also shows it, and its first item's text ends with the message.
        assertTrue(panel.getMessageList().getAdapter().getItem(0).toString().endsWith("你好"));

        temp.findViewById(R.id.logout_bt).performClick();
        // Logging out clears the chat client's current user.
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
