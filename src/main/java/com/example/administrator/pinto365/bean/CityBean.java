/*
 * Plain public-field holder with no methods; type is the only int.
 */
package com.example.administrator.pinto365.bean;

public class CityBean {
    public String name;
    public String province;
    public String code;
    public String baiduCode;
    public int type;
}
