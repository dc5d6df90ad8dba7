/*
 * Plain public-field holder with no methods; bgRes is the only int.
 */
package com.example.administrator.pinto365.bean;

public class BankBean {
    public String name;
    public String card;
    public int bgRes;
    public String type;
}
