/*
 * Stand-in for the microblog SDK's client (com.microblog.client), a sign-in service that no
 * registry serves. It works in memory only: it hands out a sign-in address, a token for the
 * code that the sign-in page sends to the callback address, and keeps the posts made with a
 * token it gave out.
 */
package com.microblog.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MicroblogClient {

	/**
	 * The posts made so far: text, then the picture's path or null.
	 */
	public static final List<String[]> posts = new ArrayList<String[]>();

	private static final Set<String> tokens = new HashSet<String>();

	private final ApiVersion version;
	private String callbackUrl;
	private String accessToken;

	public MicroblogClient(ApiVersion version) {
		this.version = version;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	/**
	 * The sign-in page; after sign-in it opens the callback address with ?code=...
	 */
	public String getAuthorizeUrl() {
		return "http://api.microblog.example/" + version.name().toLowerCase() + "/oauth2/authorize?redirect_uri="
				+ callbackUrl;
	}

	/**
	 * A token for the code of a callback, or null for an empty code.
	 */
	public synchronized String getAccessToken(String code) {
		if (code == null || code.length() == 0) {
			return null;
		}
		String token = "token-" + code;
		tokens.add(token);
		return token;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Posts the text with the picture (or none); false when the token was not given out here.
	 */
	public boolean update(String text, String picPath) {
		synchronized (MicroblogClient.class) {
			if (!tokens.contains(accessToken)) {
				return false;
			}
			posts.add(new String[] { text, picPath });
			return true;
		}
	}
}
