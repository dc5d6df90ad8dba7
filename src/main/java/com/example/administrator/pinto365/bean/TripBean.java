/*
 * Public-field holder with no methods; imgRes is an int, while amount, star and distance are
 * Strings.
 */
package com.example.administrator.pinto365.bean;

public class TripBean {
    public String name;
    public String addr;
    public String amount;
    public int imgRes;
    public String star;
    public String distance;
    public String commentNum;
}
