/*
 * A fluent builder collects a url, a media type and a body, and build turns them into one okhttp
 * POST wrapped in RequestCall. execute enqueues that POST on a single shared client, so the answer
 * arrives on okhttp's dispatcher threads.
 */
package com.quanotor.author.core;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST of a string body and sends it in the background, answering on an okhttp Callback.
 */
public class HttpRequestBuilder {
	/**
	 * Shared by every builder, with 15-second connect and read timeouts.
	 */
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
	private String url;
	private MediaType mediaType;
	private String content;

	public static HttpRequestBuilder postString() {
		return new HttpRequestBuilder();
	}

	public HttpRequestBuilder url(String url) {
		this.url = url;
		return this;
	}

	public HttpRequestBuilder mediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	public HttpRequestBuilder content(String content) {
		this.content = content;
		return this;
	}

	/**
	 * Call this after url, mediaType and content are set. The request is built here, so a
	 * malformed url fails at build, not at execute.
	 */
	public RequestCall build() {
		return new RequestCall(new Request.Builder().url(url).post(RequestBody.create(mediaType, content)).build());
	}

	public static class RequestCall {
		private final Request request;

		RequestCall(Request request) {
			this.request = request;
		}

		/**
		 * Returns at once; the callback gets onResponse or onFailure later.
		 */
		public void execute(Callback callback) {
			client.newCall(request).enqueue(callback);
		}
	}
}
