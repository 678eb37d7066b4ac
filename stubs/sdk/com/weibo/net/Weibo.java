/*
 * Stand-in for the Sina Weibo SDK (com.weibo.net), which no registry serves. Only the members the
 * app calls. authorize is a plain stand-in for Weibo's sign-in dialog: it asks the Weibo API at
 * SERVER for a token for the configured consumer key. request does the real HTTP request.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Weibo {
	public static String SERVER = "http://api.weibo.example/2/";
	private static final String PICTURE = "pic";
	private static final String BOUNDARY = "7cd4a6d158c";
	private static Weibo mWeiboInstance;

	private String mAppKey;
	private String mAppSecret;
	private String mRedirectUrl;
	private AccessToken mAccessToken;

	public synchronized static Weibo getInstance() {
		if (mWeiboInstance == null) {
			mWeiboInstance = new Weibo();
		}
		return mWeiboInstance;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		mAppKey = appKey;
		mAppSecret = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		mRedirectUrl = redirectUrl;
	}

	public void setAccessToken(AccessToken token) {
		mAccessToken = token;
	}

	public AccessToken getAccessToken() {
		return mAccessToken;
	}

	public boolean isSessionValid() {
		return mAccessToken != null && mAccessToken.getToken() != null && mAccessToken.getToken().length() > 0;
	}

	public void authorize(Activity activity, WeiboDialogListener listener) {
		WeiboParameters params = new WeiboParameters();
		params.add("client_id", mAppKey);
		params.add("client_secret", mAppSecret);
		params.add("redirect_uri", mRedirectUrl);
		String url = SERVER + "oauth2/access_token";
		try {
			JSONObject answer = new JSONObject(request(activity, url, params, "POST", null));
			Bundle values = new Bundle();
			values.putString("access_token", answer.getString("access_token"));
			values.putString("expires_in", answer.getString("expires_in"));
			values.putString("uid", answer.getString("uid"));
			listener.onComplete(values);
		} catch (WeiboException e) {
			listener.onWeiboException(e);
		} catch (JSONException e) {
			listener.onError(new DialogError(e.getMessage(), -1, url));
		}
	}

	public String request(Context context, String url, WeiboParameters params, String httpMethod, AccessToken token)
			throws WeiboException {
		WeiboParameters all = new WeiboParameters();
		all.mParams.putAll(params.mParams);
		if (token != null) {
			all.add("access_token", token.getToken());
		}
		try {
			HttpURLConnection connection;
			if (httpMethod.equals("GET")) {
				connection = (HttpURLConnection) new URL(url + "?" + encode(all)).openConnection();
			} else {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod(httpMethod);
				connection.setDoOutput(true);
				byte[] body;
				if (all.mParams.containsKey(PICTURE)) {
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					body = multipart(all);
				} else {
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					body = encode(all).getBytes("UTF-8");
				}
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = connection.getResponseCode();
			String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
			if (status != HttpURLConnection.HTTP_OK) {
				throw new WeiboException(answer, status);
			}
			return answer;
		} catch (IOException e) {
			throw new WeiboException(e.toString(), -1);
		}
	}

	private static String encode(WeiboParameters params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.mParams.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		return sb.toString();
	}

	// the picture parameter names a file: its bytes are sent as a file part
	private static byte[] multipart(WeiboParameters params) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		for (Map.Entry<String, String> e : params.mParams.entrySet()) {
			out.writeBytes("--" + BOUNDARY + "\r\n");
			if (e.getKey().equals(PICTURE)) {
				out.writeBytes("Content-Disposition: form-data; name=\"" + PICTURE + "\"; filename=\"" + Paths.get(e.getValue()).getFileName() + "\"\r\n");
				out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
				out.write(Files.readAllBytes(Paths.get(e.getValue())));
			} else {
				out.writeBytes("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
				out.write(e.getValue().getBytes("UTF-8"));
			}
			out.writeBytes("\r\n");
		}
		out.writeBytes("--" + BOUNDARY + "--\r\n");
		return bos.toByteArray();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
