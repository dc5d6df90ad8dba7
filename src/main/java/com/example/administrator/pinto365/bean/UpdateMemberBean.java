/*
 * Models the nickname and avatar update reply, where resultData is a plain String rather than a
 * nested object.
 */
package com.example.administrator.pinto365.bean;

/**
 * 修改昵称头像（aipinto/member/updateMember）的返回，resultData 为新头像地址
 */
public class UpdateMemberBean {

    private String resultDesc;
    private String resultData;

    public String getResultDesc() {
        return resultDesc;
    }

    public String getResultData() {
        return resultData;
    }
}
