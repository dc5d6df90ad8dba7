/*
 * Shows the chat conversation list and keeps it current by reloading it whenever the chat SDK
 * reports new, read, delivered, recalled or changed messages. It also forwards each incoming text
 * or image message as an in-app "chatContent" broadcast carrying the sender's code and the
 * content. A "flush" broadcast with a row position opens a confirmation dialog that clears that
 * conversation's messages. initView registers both the broadcast receiver and the message
 * listener; onDestroyView unregisters both.
 */
package com.example.administrator.pinto365.frament;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.administrator.pinto365.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.List;

/**
 * Builds on the parent's conversationListView, conversationList and loadConversationList(). Every
 * reload below clears and refills the same conversationList object rather than assigning a new
 * list, then calls refresh so the view redraws.
 */
public class ChatFragment extends EaseConversationListFragment {

        private TextView title_tv;

        private ImageButton leftButton;

        Unbinder unbinder1;
        /**
         * Filled by ChatFragment_ViewBinding when a bind is done, and also assigned directly by
         * findViewById in initView.
         */
        @BindView(R.id.title_bar)
        EaseTitleBar titleBar;

        @Override
        protected void initView() {
                // The parent's setup runs first. The title bar lookup below goes through
                // getView(), so it needs the fragment's view to exist already.
                super.initView();

                titleBar = getView().findViewById(R.id.title_bar);

                titleBar.setTitle("聊天");

                titleBar.hideLeftAndRightButton();

                // Listens for the "flush" action. It only acts when the intent carries a
                // "position" extra of 0 or more; a missing extra falls back to -1 and nothing
                // happens.
                receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                                int position = intent.getIntExtra("position",-1);
                                System.out.println("===================================刷新聊天界面 "+position);
                                if(position>-1){
                                        //当前删除的是哪一行的数据
                                        final EMConversation conversation = conversationListView.adapter.getItem(position);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setTitle("是否删除聊天记录");
                                        // Choosing the "是" button empties that conversation's
                                        // stored messages, then reloads the whole list so the
                                        // cleared row shows its new state.
                                        builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                        //删除当前行的所有聊天记录
                                                        if(conversation!=null){
                                                                // Guards against the adapter returning no
                                                                // conversation for the position, so the reload still
                                                                // runs without clearing anything.
                                                                conversation.clearAllMessages();
                                                        }
                                                        conversationList.clear();
                                                        conversationList.addAll(loadConversationList());
                                                        conversationListView.refresh();
                                                }
                                        });
                                        // The "否" button has no listener, so it only dismisses the
                                        // dialog.
                                        builder.setPositiveButton("否",null);
                                        builder.show();

                                }



                        }
                };
                filter = new IntentFilter("flush");
                // The receiver is registered on the context and stays active until onDestroyView
                // unregisters it.
                getContext().registerReceiver(receiver,filter);

                // Every callback ends with the same clear, reload and refresh sequence. Only
                // onMessageReceived does extra work before that.
                msgListener = new EMMessageListener() {

                        @Override
                        public void onMessageReceived(List<EMMessage> messages) {
                                System.out.println("==============================================收到消息");
                                if(messages!=null){
                                        for(int i=0;i<messages.size();i++){
                                                // The type is matched by its enum name. Messages
                                                // that are neither "TXT" nor "IMAGE" are not
                                                // forwarded, but they still trigger the list reload
                                                // after the loop.
                                                String name = messages.get(i).getType().name();
                                                if("TXT".equals(name)){
                                                        EMTextMessageBody body = (EMTextMessageBody) messages.get(i).getBody();
                                                        System.out.println("环信接收的文字在这里 ChatFragment ================================== "+body.getMessage());


                                                        // The receiver of "chatContent" gets sender = 1,
                                                        // type = 1 for text and 0 for images, memberCode =
                                                        // the message's from id, and the content under
                                                        // "text".
                                                        Intent intent = new Intent("chatContent");
                                                        intent.putExtra("sender", 1);
                                                        intent.putExtra("type", 1);//0是图片  1是文字
                                                        intent.putExtra("memberCode", messages.get(i).getFrom());
                                                        intent.putExtra("text", body.getMessage());
                                                        // Limiting the intent to this app's package keeps
                                                        // the message content from reaching receivers in
                                                        // other apps.
                                                        intent.setPackage(getActivity().getPackageName());

                                                        getActivity().sendBroadcast(intent);
                                                }else if("IMAGE".equals(name)){
                                                        EMImageMessageBody body = (EMImageMessageBody) messages.get(i).getBody();
                                                        System.out.println("环信接收的图片/拍照在这里 ChatFragment ================================== "+body.getRemoteUrl());

                                                        Intent intent = new Intent("chatContent");
                                                        intent.putExtra("sender", 1);
                                                        intent.putExtra("type", 0);//0是图片  1是文字
                                                        intent.putExtra("memberCode", messages.get(i).getFrom());
                                                        // For images, the "text" extra holds the remote
                                                        // image URL rather than message text, and type 0
                                                        // tells the receiver to read it that way.
                                                        intent.putExtra("text", body.getRemoteUrl());
                                                        intent.setPackage(getActivity().getPackageName());
                                                        getActivity().sendBroadcast(intent);
                                                }
                                        }
                                }
                                // The reload runs even when messages is null, so the list is still
                                // refreshed on any receive callback.
                                conversationList.clear();
                                conversationList.addAll(loadConversationList());
                                conversationListView.refresh();
                        }

                        @Override
                        public void onCmdMessageReceived(List<EMMessage> messages) {
                                System.out.println("==============================================收到透传消息");
                                conversationList.clear();
                                conversationList.addAll(loadConversationList());
                                conversationListView.refresh();
                        }

                        @Override
                        public void onMessageRead(List<EMMessage> messages) {
                                System.out.println("==============================================收到已读回执");
                                conversationList.clear();
                                conversationList.addAll(loadConversationList());
                                conversationListView.refresh();
                        }

                        @Override
                        public void onMessageDelivered(List<EMMessage> messages) {
                                System.out.println("==============================================收到已送达回执");
                                conversationList.clear();
                                conversationList.addAll(loadConversationList());
                                conversationListView.refresh();
                        }

                        @Override
                        public void onMessageRecalled(List<EMMessage> messages) {
                                System.out.println("==============================================消息被撤回");
                                conversationList.clear();
                                conversationList.addAll(loadConversationList());
                                conversationListView.refresh();
                        }

                        @Override
                        public void onMessageChanged(EMMessage message, Object change) {
                                System.out.println("==============================================消息状态变动");
                                conversationList.clear();
                                conversationList.addAll(loadConversationList());
                                conversationListView.refresh();
                        }
                };

                // Must be paired with removeMessageListener in onDestroyView. Otherwise the
                // listener would keep reloading a list whose view is gone.
                EMClient.getInstance().chatManager().addMessageListener(msgListener);
        }

        EMMessageListener msgListener ;


        @Override
        public void onDestroyView() {
                super.onDestroyView();
                // Removes the same listener instance that initView added.
                EMClient.getInstance().chatManager().removeMessageListener(msgListener);
                if (unbinder1!=null){
                        unbinder1.unbind();
                }
                if (receiver!=null) {
                        // The receiver null check covers the case where initView never ran, so
                        // unregisterReceiver is not called for a receiver that was never
                        // registered.
                        getContext().unregisterReceiver(receiver);
                }
        }


        @Override
        protected void setUpView() {
                super.setUpView();
                // Replaces any item click listener on the list with one that does nothing, so
                // tapping a conversation row takes no action from this fragment.
                conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        }
                });

        }

        /**
         * Set in initView; onDestroyView also uses it to decide whether to unregister.
         */
        private BroadcastReceiver receiver;

        private IntentFilter filter;


}
