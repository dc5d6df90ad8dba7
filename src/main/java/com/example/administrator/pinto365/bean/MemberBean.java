/*
 * Public-field holder with no methods; only bgRes is an int, the others are Strings.
 */
package com.example.administrator.pinto365.bean;

public class MemberBean {
    public String name;
    public String addr;
    public int bgRes;
    public String validity;
}
