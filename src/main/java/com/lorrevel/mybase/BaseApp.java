/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.lorrevel.mybase;

public class BaseApp  {

}
