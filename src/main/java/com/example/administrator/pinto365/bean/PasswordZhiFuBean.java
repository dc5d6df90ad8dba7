/*
 * Holds the result code and description returned by the password-setting and
 * payment-password-change calls, read through getters only.
 */
package com.example.administrator.pinto365.bean;

/**
 * 设置登录密码（aipinto/settingPassword）、修改支付密码（aipinto/changeTransactionPassword）的返回
 */
public class PasswordZhiFuBean {

    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
