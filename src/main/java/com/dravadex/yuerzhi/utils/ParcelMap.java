/*
 * A result map from the server; getString gives a value's toString, or null for an absent key or a
 * null value.
 */
package com.dravadex.yuerzhi.utils;

import java.util.HashMap;

/**
 * 服务端返回的结果表，按名字取值
 */
public final class ParcelMap extends HashMap<String, Object> {

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}
}
