/*
 * Collects a feedback message and an optional contact text and sends them from a background task.
 * submitThread builds a URL whose query string carries the device id, model, OS release, app
 * version and both texts, posts it with basic credentials, and passes the reply to onPostExecute.
 * The reply counts as a success only when it is JSON and its code parses to a positive number;
 * then its message is shown and the screen closes. Any other reply shows a failure toast. The
 * ProgressDialog pd is shown before the task starts and dismissed when it ends.
 */
package com.MiroZa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.MiroZa.data.publicData;
import com.baidu.mobstat.StatService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class feedback extends Activity implements android.view.View.OnClickListener{
	Button backButton,submitButton;
	EditText messageEditText,mailEditText;
	ProgressDialog pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		init();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	/**
	 * Gives the message box focus and then asks the input method to hide the keyboard for its
	 * window.
	 */
	private void init(){
		backButton=(Button) findViewById(R.id.feedback_back_button);
		submitButton=(Button) findViewById(R.id.feedback_submit_button);
		messageEditText=(EditText) findViewById(R.id.feedback_message_editText);
		mailEditText=(EditText) findViewById(R.id.feedback_mail_editText);
		messageEditText.setFocusable(true);
		messageEditText.setFocusableInTouchMode(true);
		messageEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
		pd=new ProgressDialog(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	@Override
	protected void onStart() {
		messageEditText.setFocusableInTouchMode(true);
		super.onStart();
	}
	@Override
	public void onClick(View v) {
		int id =v.getId();
		if(id==backButton.getId()){
			super.onBackPressed();
		}else if(id==submitButton.getId()){
			// An empty message is refused with a toast and nothing is sent; the contact field may
			// be empty.
			if(messageEditText.getText().toString().length()>0){
				pd.setMessage("发送反馈信息");
				pd.show();
				new submitThread().execute("");
			}else{
				Toast.makeText(this, "请输入反馈内容！", 3000).show();
			}
		}
	}
	/**
	 * Returns -1 for any text that is not an integer, including null, so a non-numeric code counts
	 * as failure.
	 */
	private int String2Int(String num) {
		int id = -1;
		try {
			id = Integer.parseInt(num);
		} catch (Exception e) {

		}
		return id;
	}
	private class submitThread extends
	AsyncTask<String, Object, String> {

		/**
		 * Returns the raw reply body, or "" if building or sending the request throws;
		 * onPostExecute cannot parse "" as JSON and shows the failure toast.
		 */
		@Override
		protected String doInBackground(String... params) {
			String backString = "";
			try {
				publicData pdata = new publicData();
				String id = pdata.getIMEI(feedback.this);
				String type = pdata.getDevicemodel();
				String os = pdata.getVersion_release();
				String appName = "ticheyanche";
				// Only the message and the contact are URL-encoded; the device fields are inserted
				// as they are, which is why spaces in them are replaced with %20 below.
				String message = URLEncoder.encode(messageEditText.getText().toString(), "UTF-8");
				String v = publicData.getAppVersionName(feedback.this);
				String url = "https://api.feedback-service.example/" + appName
						+ "/interface.php?act=suggest_v12&mac_id=" + id
						+ "&mac_type=" + type + "&mac_os=" + os + "&app="
						+ appName + "&message=" + message + "&v=" + v
						+ "&contact="+URLEncoder.encode(mailEditText.getText().toString(), "UTF-8")+"&type=Android";
				url = url.replaceAll(" ", "%20");
				Log.e("反馈发送地址", url);
				String uname="<username>";
				String pwd="<password>";
				backString = commHTTPPostBlock(url, uname, pwd, null);
			} catch (Exception e) {
				Log.e("反馈异常", "........................................");
				pd.dismiss();
				e.printStackTrace();
			}
			return backString;
		}

		/**
		 * Sends a POST to url, offering the credentials for any host and port. Form fields are
		 * added only when params is non-null; the caller passes null, so all data travels in the
		 * URL query. The reply body is read before the connection manager is shut down in finally.
		 */
		private String commHTTPPostBlock(String url, String uname, String pwd,
				Hashtable<String, String> params) throws Exception {
			Credentials loginCredentials = new UsernamePasswordCredentials(
					uname, pwd);
			CredentialsProvider credsProvider = new BasicCredentialsProvider();
			// 设定绑定的host
			AuthScope authScope = new AuthScope(
					AuthScope.ANY_HOST, AuthScope.ANY_PORT);
			credsProvider.setCredentials(authScope, loginCredentials);
			AbstractHttpClient httpClient = new DefaultHttpClient();
			// 把绑定的身份验证信息加入到HttpClient中
			httpClient.setCredentialsProvider(credsProvider);
			HttpPost postMethod = new HttpPost(url);
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			if (params != null) {
				Enumeration<String> keys = params.keys();
				while (keys.hasMoreElements()) {
					String k = keys.nextElement();
					String v = params.get(k);
					formparams.add(new BasicNameValuePair(k, v));
				}
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						formparams, "UTF-8");
				postMethod.setEntity(entity);
			}
			try {
				HttpResponse response = httpClient.execute(postMethod);
				return EntityUtils.toString(response.getEntity());
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		/**
		 * Runs on the UI thread: dismisses the dialog, then parses result as JSON with a string
		 * field code. A missing field or a result that is not JSON lands in the catch and shows
		 * the failure toast.
		 */
		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			try {
				Log.e("发送用户反馈返回结果", result);
				JSONObject jb = new JSONObject(result);
				String code = jb.getString("code");
				if (String2Int(code) > 0) {
					String message=jb.getString("message");
					Toast.makeText(feedback.this, message, 3000).show();
					// This activity does not override onBackPressed, so the default one runs and
					// finishes the screen after a successful send.
					onBackPressed();
				} else {
					Toast.makeText(feedback.this, "反馈发送失败！", 3000)
							.show();
					Log.e("message", jb.getString("message"));
				}
			} catch (Exception e) {
				pd.dismiss();
				Toast.makeText(feedback.this, "反馈发送失败！", 3000).show();
				e.printStackTrace();
				Log.e("exception", "_______________________");
			}
			super.onPostExecute(result);
		}
	}
}
