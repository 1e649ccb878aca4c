package com.quanotor.author.core;

/**
 * A failed request: its code ("1000" I/O, "1001" no connection, "1002" socket, "1009" offline)
 * and a message for the player.
 */
public class ErrorResult {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
