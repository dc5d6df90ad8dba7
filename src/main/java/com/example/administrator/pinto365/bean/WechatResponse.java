/*
 * Extends BaseRequest's four String fields with one data field of type WechatDetailResponse.
 */
package com.example.administrator.pinto365.bean;

public class WechatResponse extends BaseRequest{
	
	private WechatDetailResponse data;

	public WechatDetailResponse getData() {
		return data;
	}

	public void setData(WechatDetailResponse data) {
		this.data = data;
	}
}
