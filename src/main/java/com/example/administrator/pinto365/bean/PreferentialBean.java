/*
 * Public-field holder with no methods; bgRes is an int, amount a String.
 */
package com.example.administrator.pinto365.bean;

public class PreferentialBean {
    public String name;
    public String amount;
    public int bgRes;
    public String content;
    public String validity;
}
