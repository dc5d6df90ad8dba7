/*
 * Holds the identity verification reply: resultCode plus a nested token and ticketId. Both nested
 * values are null when resultData is absent.
 */
package com.example.administrator.pinto365.bean;

/**
 * 实名认证（aipinto/member/memberAuthentioncation）的返回：认证 token 和 ticketId
 */
public class MemberAuthentioncationBean {

    private String resultCode;
    private ResultDataBean resultData;

    public String getResultCode() {
        return resultCode;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {

        private String token;
        private String ticketId;

        public String getToken() {
            return token;
        }

        public String getTicketId() {
            return ticketId;
        }
    }
}
