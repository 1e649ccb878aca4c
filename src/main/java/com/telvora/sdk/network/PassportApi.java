package com.telvora.sdk.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls to the passport and pay server: the request object as JSON, with the app id added, POSTed
 * to the server's address plus the path, with the token of the account logged in when the call is
 * asked for as "sessionToken"; the answer read into the given type. Lazy: the call is
 * made when subscribed, on the subscriber's thread.
 */
public class PassportApi {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
	private static final Gson gson = new Gson();

	public static <T> Observable<T> post(String path, Object request, Class<T> type) {
		return post(KingSoftConfig.getPassportUrl() + path, request, type, KingSoftConfig.getAppId());
	}

	public static <T> Observable<T> post(final String url, final Object request, final Class<T> type, final String appId) {
		final String session = KingSoftAccountData.getInstance().getToken();
		return Observable.fromCallable(new Callable<T>() {
			@Override
			public T call() throws Exception {
				JsonElement tree = request == null ? new JsonObject() : gson.toJsonTree(request);
				JsonObject body = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
				body.addProperty("appId", appId);
				if (session != null) {
					body.addProperty("sessionToken", session);
				}
				Request httpRequest = new Request.Builder().url(url)
						.post(RequestBody.create(JSON, body.toString())).build();
				try (Response response = client.newCall(httpRequest).execute()) {
					if (!response.isSuccessful() || response.body() == null) {
						throw new IOException("http " + response.code());
					}
					T answer = gson.fromJson(response.body().string(), type);
					if (answer == null) {
						throw new IOException("empty answer");
					}
					return answer;
				}
			}
		});
	}
}
