/*
 * Builds a URL-encoded form body for one RPC request from an int id, an optional extra value and
 * the inherited fields a and b, and turns any failure while building it into an RpcException with
 * code 9.
 */
package com.alipay.android.phone.mrpc.core.a;

import com.alipay.a.a.f;
import com.alipay.android.phone.mrpc.core.RpcException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class e extends b {
	private int id;
	private Object extParam;

	public e(int id, String operationType, Object requestData) {
		super(operationType, requestData);
		this.id = id;
	}

	@Override
	public final void a(Object ext) {
		this.extParam = ext;
	}

	@Override
	public final byte[] a() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The extParam pair is sent only after a(Object) has set a non-null value; otherwise
			// the key is left out.
			if (null != extParam) {
				params.add(new BasicNameValuePair("extParam", f.a(extParam)));
			}
			
			params.add(new BasicNameValuePair("operationType", a));
			params.add(new BasicNameValuePair("id", this.id + ""));
			// A null b is sent as the literal "[]" instead of being passed to f.a.
			params.add(new BasicNameValuePair("requestData", null == b ? "[]" : f.a(b)));
			return URLEncodedUtils.format(params, "utf-8").getBytes();
		} catch (Exception e) {
			throw new RpcException(Integer.valueOf(9), "request  =" + b + ":" + (e == null ? "" : e.getMessage()), e);
		}
	}
}
