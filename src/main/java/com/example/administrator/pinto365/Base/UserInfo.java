/*
 * Mutable holder for the logged-in member's profile and credentials. A single instance lives in
 * BaseActivity.userInfo; LoginActivity2 fills it from the login response and writes the same
 * values into the "config" preferences. Every field starts null (or 0 for isAuthentication) until
 * then, and the getters and setters do no checking or conversion.
 */
package com.example.administrator.pinto365.Base;

/**
 * 当前登录用户，与 "config" 中保存的登录信息一致
 */
public class UserInfo {

    private String memberCode;      //会员编码
    private int isAuthentication;   //是否已经实名;1已经实名 0未实名
    private String type;            //客户K10001，商家K10002,志愿者K10003
    private String nickname;        //昵称
    private String headPhoto;       //头像
    private String phone;           //用户名（手机号码）
    private String password;        //密码（MD5加密过的）
    private String vaildCode;       //验证码
    private String loginType;       //登录类型
    /**
     * Copied from the login response and saved under the "token" key; BillsActivity reads the
     * token from "config" rather than from this field.
     */
    private String token;
    /**
     * Set from the phone number the user typed at login, not from the response.
     */
    private String truePhone;       //真实手机号
    /**
     * imUserName and imPassword are the credentials LoginActivity2 passes to both the chat client
     * login and the customer-service client login.
     */
    private String imUserName;
    private String imPassword;
    /**
     * Saved in "config" under the key "userinfoname" rather than "name", and idCard under
     * "userinfosfz", so lookups must use those keys.
     */
    private String name;            //真实姓名
    private String idCard;          //身份证号

    public String getMemberCode() { return memberCode; }
    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }
    public int getIsAuthentication() { return isAuthentication; }
    public void setIsAuthentication(int isAuthentication) { this.isAuthentication = isAuthentication; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadPhoto() { return headPhoto; }
    public void setHeadPhoto(String headPhoto) { this.headPhoto = headPhoto; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getVaildCode() { return vaildCode; }
    public void setVaildCode(String vaildCode) { this.vaildCode = vaildCode; }
    public String getLoginType() { return loginType; }
    public void setLoginType(String loginType) { this.loginType = loginType; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getTruePhone() { return truePhone; }
    public void setTruePhone(String truePhone) { this.truePhone = truePhone; }
    public String getImUserName() { return imUserName; }
    public void setImUserName(String imUserName) { this.imUserName = imUserName; }
    public String getImPassword() { return imPassword; }
    public void setImPassword(String imPassword) { this.imPassword = imPassword; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIdCard() { return idCard; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
}
