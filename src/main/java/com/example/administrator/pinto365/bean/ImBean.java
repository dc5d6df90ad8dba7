/*
 * Holds two Strings, imAccount and ownerName, with getters and setters that store and return them
 * unchanged; both stay null until set.
 */
package com.example.administrator.pinto365.bean;

public class ImBean {

    private String imAccount;
    private String ownerName;

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
