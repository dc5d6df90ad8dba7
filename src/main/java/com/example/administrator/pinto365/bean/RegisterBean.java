/*
 * Models the registration response as a result code, a description and a nested resultData record
 * describing the new member. Nothing in these classes assigns a field, and there are getters only.
 * The data therefore comes from the parsed response alone, and callers read it field by field.
 * Both resultData and any of its fields can be null when the response leaves them out.
 */
package com.example.administrator.pinto365.bean;

/**
 * 注册（aipinto/register）的返回
 */
public class RegisterBean {

    private String resultCode;
    private String resultDesc;
    private ResultDataBean resultData;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    /**
     * Member record inside the registration response: member code, profile, login and token
     * values, and the imUserName/imPassword pair. Each is exposed unchanged through its getter.
     */
    public static class ResultDataBean {

        private String memberCode;
        /**
         * isAuthentication is the only int here; every other value, even code-like ones, stays a
         * String.
         */
        private int isAuthentication;
        private String type;
        private String nickname;
        private String headPhoto;
        private String phone;
        private String password;
        private String vaildCode;
        private String loginType;
        private String token;
        private String imUserName;
        private String imPassword;

        public String getMemberCode() {
            return memberCode;
        }

        public int getIsAuthentication() {
            return isAuthentication;
        }

        public String getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getPhone() {
            return phone;
        }

        public String getPassword() {
            return password;
        }

        public String getVaildCode() {
            return vaildCode;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getToken() {
            return token;
        }

        public String getImUserName() {
            return imUserName;
        }

        public String getImPassword() {
            return imPassword;
        }
    }
}
