package com.lorrevel.mybase.http;

import java.util.LinkedHashMap;

/**
 * 请求参数：键原样保留，值可以为空
 */
public class Params extends LinkedHashMap<String, String> {
}
