/*
 * Profile page that fills its header with the signed-in user's nickname, phone and avatar, and
 * routes each menu row or order shortcut to its screen. Profile data comes from the static
 * BaseActivity.userInfo. initView reads it once, and the receiver it registers reads it again
 * whenever a "flushUserInfo" broadcast arrives. The receiver is registered in initView and
 * unregistered in onDestroyView, so those two calls bracket its lifetime. Every clickable view
 * shares this fragment as its listener, and onClick tells them apart by view id.
 */
package com.example.administrator.pinto365.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.Base.BaseFragment;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.activity.CardActivity;
import com.example.administrator.pinto365.activity.FranchiseCooperation;
import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.activity.OrderActivity;
import com.example.administrator.pinto365.activity.SetupActivity;
import com.example.administrator.pinto365.activity.UserInfoActivity;
import com.example.administrator.pinto365.activity.WalletActivity;
import com.example.administrator.pinto365.kf.ChatActivity2;
import com.example.administrator.pinto365.kf.DemoMessageHelper;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the ButterKnife binding made in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_item_btn1)
    RelativeLayout rlItemBtn1;
    @BindView(R.id.rl_item_btn2)
    RelativeLayout rlItemBtn2;
    @BindView(R.id.rl_item_btn3)
    RelativeLayout rlItemBtn3;
    @BindView(R.id.rl_item_btn4)
    RelativeLayout rlItemBtn4;
    @BindView(R.id.rl_item_btn5)
    RelativeLayout rlItemBtn5;
    @BindView(R.id.rl_item_btn6)
    RelativeLayout rlItemBtn6;
    @BindView(R.id.rl_item_btn7)
    RelativeLayout rlItemBtn7;
    @BindView(R.id.ll_setup_btn)
    LinearLayout llSetupBtn;
    @BindView(R.id.into_userinfo_iv)
    ImageView intoUserinfoIv;
    @BindView(R.id.ll_order_btn1)
    LinearLayout llOrderBtn1;
    @BindView(R.id.ll_order_btn2)
    LinearLayout llOrderBtn2;
    @BindView(R.id.ll_order_btn3)
    LinearLayout llOrderBtn3;
    @BindView(R.id.ll_order_btn4)
    LinearLayout llOrderBtn4;
    @BindView(R.id.ll_order_btn5)
    LinearLayout llOrderBtn5;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.iv_right_arrow02)
    ImageView ivRightArrow02;
    @BindView(R.id.circleImageview)
    CircleImageView circleImageview;
    private TextView title_tv;
    private ImageButton leftButton;
    /**
     * Matches only the "flushUserInfo" action.
     */
    private IntentFilter filter;
    /**
     * Refreshes the header views from BaseActivity.userInfo each time a matching broadcast
     * arrives.
     */
    private BroadcastReceiver receiver;

    /**
     * Uses the bound header views, so it depends on the ButterKnife binding from onCreateView
     * being in place.
     */
    @Override
    protected void initView() {
        super.initView();


        //------我的信息
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each value is applied only when non-null, so a missing value keeps whatever the
                // view already showed.
                if (BaseActivity.userInfo != null) {
                    if (BaseActivity.userInfo.getNickname() != null) {
                        nicknameTv.setText(BaseActivity.userInfo.getNickname());
                    }
                    if (BaseActivity.userInfo.getPhone() != null) {
                        phoneTv.setText(BaseActivity.userInfo.getPhone());
                    }
                    if (BaseActivity.userInfo.getHeadPhoto() != null) {
                        // Glide shows the ttxx drawable while the photo loads, then center-crops
                        // the result into the round image view.
                        Glide.with(getContext()).load(BaseActivity.userInfo.getHeadPhoto()).placeholder(R.mipmap.ttxx)
                                .centerCrop().into(circleImageview);
                    }
                }
            }
        };
        filter = new IntentFilter("flushUserInfo");
        // Registered on the fragment's context; onDestroyView unregisters this same receiver
        // object.
        getContext().registerReceiver(receiver, filter);
        // The same fill as the receiver runs once up front, so the header is populated before any
        // broadcast arrives.
        if (BaseActivity.userInfo != null) {
            if (BaseActivity.userInfo.getNickname() != null) {
                nicknameTv.setText(BaseActivity.userInfo.getNickname());
            }
            if (BaseActivity.userInfo.getPhone() != null) {
                phoneTv.setText(BaseActivity.userInfo.getPhone());
            }
            if (BaseActivity.userInfo.getHeadPhoto() != null) {
                Glide.with(getContext()).load(BaseActivity.userInfo.getHeadPhoto()).placeholder(R.mipmap.ttxx)
                        .centerCrop().into(circleImageview);
            }
            // A base64 avatar stored in preferences takes precedence: when present it is decoded
            // and loaded, superseding the head-photo load just above, because a later Glide load
            // into the same view replaces the earlier one.
            String base64 = Utils.spGet(getActivity()).getString("base64", "");
            if (!"".equals(base64)) {
                Glide.with(getActivity()).load(base64ToBitmap(base64)).placeholder
                        (R.mipmap.ttxx)
                        .centerCrop().into(circleImageview);
            } else {
                // With no stored base64 image, the head-photo URL is loaded again.
                if (BaseActivity.userInfo.getHeadPhoto() != null) {
                    Glide.with(getActivity()).load(BaseActivity.userInfo.getHeadPhoto()).placeholder
                            (R.mipmap.ttxx)
                            .centerCrop().into(circleImageview);
                }
            }
        }
        //------监听点击事件
        llSetupBtn.setOnClickListener(this);
        // Each row and order shortcut registers this fragment, so a new clickable view also needs
        // its own branch in onClick.
        intoUserinfoIv.setOnClickListener(this);

        llOrderBtn1.setOnClickListener(this);
        llOrderBtn2.setOnClickListener(this);
        llOrderBtn3.setOnClickListener(this);
        llOrderBtn4.setOnClickListener(this);
        llOrderBtn5.setOnClickListener(this);

        rlItemBtn1.setOnClickListener(this);
        rlItemBtn2.setOnClickListener(this);
        rlItemBtn3.setOnClickListener(this);
        rlItemBtn4.setOnClickListener(this);
        rlItemBtn5.setOnClickListener(this);
        rlItemBtn6.setOnClickListener(this);
        rlItemBtn7.setOnClickListener(this);

    }

    /**
     * base64转为bitmap
     */

    public static Bitmap base64ToBitmap(String base64Data) {
        // Uses the default Base64 flags; Base64.decode throws IllegalArgumentException on
        // malformed text, and BitmapFactory returns null when the bytes are not a readable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    protected int getLayId() {
        return R.layout.fragment_mine_page;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are null-checked, so teardown skips anything that was never set up.
        if (receiver != null)
            getContext().unregisterReceiver(receiver);

        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; a view whose id has no branch does nothing when clicked.
        if (v.getId() == R.id.ll_setup_btn) {//设置
            startActivity(new Intent(getContext(), SetupActivity.class));
        } else if (v.getId() == R.id.into_userinfo_iv) {//用户信息
            startActivity(new Intent(getContext(), UserInfoActivity.class));

        } else if (v.getId() == R.id.rl_item_btn1) {//钱包
            startActivity(new Intent(getContext(), WalletActivity.class));

        } else if (v.getId() == R.id.rl_item_btn2) {//我的卡券
            startActivity(new Intent(getContext(), CardActivity.class));

        } else if (v.getId() == R.id.rl_item_btn3) {
            // H5Activity serves several rows, told apart only by the integer "type" extra: 1, 2
            // and 3 for rows 3, 4 and 6.
            Intent intent = new Intent(getContext(), H5Activity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else if (v.getId() == R.id.rl_item_btn4) {
            Intent intent = new Intent(getContext(), H5Activity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_item_btn5) {//在线客服
            // Opens ChatActivity2 through the helpdesk IntentBuilder with visitor info from
            // DemoMessageHelper, service IM number "w", a title, and the user's nickname shown.
            startActivity(new IntentBuilder(getContext())
                    .setTargetClass(ChatActivity2.class)
                    .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                    .setServiceIMNumber("w")
                    .setTitleName("示例客服")
                    .setShowUserNick(true)
                    .build());
        } else if (v.getId() == R.id.rl_item_btn6) {
            Intent intent = new Intent(getContext(), H5Activity.class);
            intent.putExtra("type", 3);
            startActivity(intent);

        } else if (v.getId() == R.id.rl_item_btn7) {//加盟合作
            startActivity(new Intent(getContext(), FranchiseCooperation.class));

        } else if (v.getId() == R.id.ll_order_btn1) {
            // The five order shortcuts all open OrderActivity and differ only in the "type" extra,
            // 0 through 4 in button order.
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_order_btn2) {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_order_btn3) {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_order_btn4) {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_order_btn5) {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("type", 4);
            startActivity(intent);

        }
    }

    /**
     * Takes no action on events; profile refreshes reach this page through the broadcast receiver
     * instead.
     */
    @Override
    public void Reponse(EventMsg msg) {

    }
}
