/*
 * Empty class with no fields, methods or supertype beyond Object.
 */
package com.example.administrator.pinto365.bean;

public class QueryBean {
}
