package com.dravadex.yuerzhi.base.net;

import java.util.HashMap;

/**
 * 不加密的请求：地址、查询参数、表单字段和原始数据
 */
public final class UnEncryptionRequestParcelable {
	final String url;
	HashMap params;
	HashMap<String, String> formFields;
	byte[] data;

	public UnEncryptionRequestParcelable(String url) {
		this.url = url;
	}

	/**
	 * Sent in the query string, each value URL-encoded.
	 */
	public void setParams(HashMap params) {
		this.params = params;
	}

	/**
	 * Sent as a form body, each value as given.
	 */
	public void setFormFields(HashMap<String, String> formFields) {
		this.formFields = formFields;
	}

	/**
	 * Sent as the raw request body.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}
}
