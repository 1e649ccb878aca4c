package com.alipay.android.phone.mrpc.core.a;

/**
 * An RPC request: its operation type (a) and request data (b), written out as a body by a().
 */
public abstract class b {
	protected String a;
	protected Object b;

	public b(String operationType, Object requestData) {
		this.a = operationType;
		this.b = requestData;
	}

	public abstract void a(Object ext);

	public abstract byte[] a();
}
