/*
 * Builds the visitor details passed to the customer-service chat from the static
 * BaseActivity.userInfo.
 */
package com.example.administrator.pinto365.kf;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.Base.UserInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * 客服访客信息：取当前登录用户的昵称、真实姓名和手机号
 */
public class DemoMessageHelper {

    public static VisitorInfo createVisitorInfo() {
        // Requires a logged-in user: if userInfo is null, the getter calls below throw
        // NullPointerException.
        UserInfo user = BaseActivity.userInfo;
        return new VisitorInfo()
                .nickName(user.getNickname())
                .name(user.getName())
                .phone(user.getTruePhone());
    }
}
