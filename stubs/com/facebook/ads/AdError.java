package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's error: a code and a message.
 */
public class AdError {
	int code;
	String message;

	public AdError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}
