/*
 * Holds a response of page, result code, result description and a token, plus a nested
 * ResultDataEntity with head photo, member code, nickname, type and an int flag. All members are
 * plain getters and setters that store and return values as given.
 */
package com.example.administrator.pinto365.bean;

public class ForgetPasswordBean {

    private String page;
    private String resultCode;
    private ResultDataEntity resultData;
    private String resultDesc;
    /**
     * Kept at the top level beside resultData rather than inside the nested entity.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
     * Nested payload; as a non-static inner class each instance is tied to an enclosing
     * ForgetPasswordBean.
     */
    public class ResultDataEntity {

        private String headPhoto;
        /**
         * An int, unlike the String fields beside it, so it reads as 0 when never set, and
         * getIsAuthentication returns it as stored.
         */
        private int isAuthentication;
        private String memberCode;
        private String nickname;
        private String type;

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public void setIsAuthentication(int isAuthentication) {
            this.isAuthentication = isAuthentication;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public int getIsAuthentication() {
            return isAuthentication;
        }

        public String getNickname() {
            return nickname;
        }

        public String getType() {
            return type;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }
    }
}
