/*
 * execute() builds the URL, sends one request and stores the body and headers, which the getters
 * return. The getters are null before execute(), and each pair of them returns the same value. A
 * body makes the request a POST; otherwise it is a GET.
 */
package com.dravadex.yuerzhi.base.net;

import com.dravadex.yuerzhi.config.AppConfig;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.utils.file.FileReader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 一次 http 请求：响应头放入结果表（小写的名字，值已解码），响应体为内容
 */
public final class NetRequest {
	private final UnEncryptionRequestParcelable request;
	private String content;
	private ParcelMap resultMap;

	public NetRequest(UnEncryptionRequestParcelable request) {
		this.request = request;
	}

	public void execute() throws IOException {
		StringBuilder url = new StringBuilder(request.url);
		if (request.params != null && !request.params.isEmpty()) {
			// Query values are URL-encoded in the map's order, so {a=1, b=null} becomes ?a=1&b=.
			url.append('?').append(join(request.params, true));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		// 15 s to connect, 30 s to read.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		// DeviceRegisterApi keeps the session id here
		if (AppConfig.sessionId != null && !"".equals(AppConfig.sessionId)) {
			conn.setRequestProperty("Cookie", "PHPSESSID=" + AppConfig.sessionId);
		}
		byte[] body = null;
		// Raw data wins over form fields; form values are joined without URL encoding.
		if (request.data != null) {
			body = request.data;
			conn.setRequestProperty("Content-Type", "application/octet-stream");
		} else if (request.formFields != null) {
			body = join(request.formFields, false).getBytes("utf-8");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		}
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
		}
		// getInputStream throws IOException for error status codes, so execute() fails instead of
		// keeping an error body.
		content = new String(FileReader.readBytes(conn.getInputStream()), "utf-8");
		resultMap = new ParcelMap();
		for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
			// The null key is the status line. Only each header's first value is kept, under a
			// lower-case name such as set-cookie.
			if (header.getKey() != null && !header.getValue().isEmpty()) {
				resultMap.put(header.getKey().toLowerCase(), URLDecoder.decode(header.getValue().get(0), "utf-8"));
			}
		}
	}

	private static String join(Map<?, ?> values, boolean encode) throws IOException {
		StringBuilder joined = new StringBuilder();
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			if (joined.length() > 0) {
				joined.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue().toString();
			joined.append(entry.getKey()).append('=').append(encode ? URLEncoder.encode(value, "utf-8") : value);
		}
		return joined.toString();
	}

	public String getContent() {
		return content;
	}

	public String getResultString() {
		return content;
	}

	public ParcelMap getResultMap() {
		return resultMap;
	}

	public ParcelMap getResult() {
		return resultMap;
	}
}
