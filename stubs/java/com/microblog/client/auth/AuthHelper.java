/*
 * Stand-in for the microblog SDK's sign-in helper (com.microblog.client.auth), a sign-in service
 * that no registry serves: it reads the code from the callback address and gets its token
 * through the client.
 */
package com.microblog.client.auth;

import com.microblog.client.MicroblogClient;

public final class AuthHelper {
	private final MicroblogClient client;

	public AuthHelper(MicroblogClient client) {
		this.client = client;
	}

	/**
	 * True when url is the callback address that the sign-in page opens.
	 */
	public boolean isCallback(String url) {
		return url != null && client.getCallbackUrl() != null && url.startsWith(client.getCallbackUrl());
	}

	/**
	 * The token for the callback's code, or null when it carries none.
	 */
	public String requestToken(String callbackUrl) {
		int start = callbackUrl.indexOf("code=");
		if (start < 0) {
			return null;
		}
		int end = callbackUrl.indexOf('&', start);
		return client.getAccessToken(callbackUrl.substring(start + 5, end < 0 ? callbackUrl.length() : end));
	}
}
