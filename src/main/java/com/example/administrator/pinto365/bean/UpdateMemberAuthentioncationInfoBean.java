/*
 * Models the reply to updating real-name details: a description and resultData holding the name
 * and ID card number as the server returned them.
 */
package com.example.administrator.pinto365.bean;

/**
 * 修改实名认证信息（aipinto/member/updateMemberAuthentioncationInfo）的返回：姓名和身份证号
 */
public class UpdateMemberAuthentioncationInfoBean {

    private String resultDesc;
    private ResultDataBean resultData;

    public String getResultDesc() {
        return resultDesc;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    /**
     * Nested record with the two confirmed values; null when the response has no resultData.
     */
    public static class ResultDataBean {

        private String name;
        private String idCard;

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
