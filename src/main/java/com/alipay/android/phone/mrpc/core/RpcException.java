package com.alipay.android.phone.mrpc.core;

/**
 * An RPC call that could not be made, with its error code.
 */
public class RpcException extends RuntimeException {
	private final int code;

	public RpcException(Integer code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
