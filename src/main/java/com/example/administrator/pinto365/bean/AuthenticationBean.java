/*
 * Holds a response made of page, result code, result description and a nested ResultDataEntity
 * that carries a ticket id and a token. Each value is exposed through plain getters and setters
 * that store and return it with no checks or conversion.
 */
package com.example.administrator.pinto365.bean;

public class AuthenticationBean {

    private String page;
    private String resultCode;
    private ResultDataEntity resultData;
    private String resultDesc;

    public void setResultData(ResultDataEntity resultData) {
        this.resultData = resultData;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getPage() {
        return page;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * Nested payload of the response. Being a non-static inner class, each instance keeps a
     * reference to an enclosing AuthenticationBean, so one must exist before it can be created.
     */
    public class ResultDataEntity {

        private String ticketId;
        private String token;

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTicketId() {
            return ticketId;
        }

        public String getToken() {
            return token;
        }
    }
}
