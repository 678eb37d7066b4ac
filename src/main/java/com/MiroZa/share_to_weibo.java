/*
 * Lets the user edit and post a Weibo status, optionally with a picture. Callers hand over the
 * text and image through the static fields before this screen starts, and init takes them once. A
 * TextWatcher counts down the remaining characters. The send button runs sendThread off the main
 * thread, which posts with the stored token and closes the screen on success.
 */
package com.MiroZa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.MiroZa.data.publicData;
import com.baidu.mobstat.StatService;
import com.weibo.net.AccessToken;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboParameters;

import java.io.File;
import java.io.FileOutputStream;

public class share_to_weibo extends Activity implements View.OnClickListener {
	/**
	 * Must be set before the activity starts, because init reads it once and then sets it back to
	 * null.
	 */
	public static String formMessage;//要分享的文字
	public static Bitmap formBitmap;//要分享的图片
	static final int MAX_WORDS = 140;//微博字数上限

	Button backButton, sendButton;
	EditText messageEditText;
	ImageView imageView;
	TextView numTextView;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_to_weibo);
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

	private void init() {
		backButton = (Button) findViewById(R.id.share_back_button);
		sendButton = (Button) findViewById(R.id.share_weibo_button);
		messageEditText = (EditText) findViewById(R.id.share_weibo_editText);
		imageView = (ImageView) findViewById(R.id.share_weibo_imageView);
		numTextView = (TextView) findViewById(R.id.share_to_weibo_inputnum_textView);

		messageEditText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Shows 140 minus the current length, so 150 characters shows -10; nothing here
				// blocks sending over the limit.
				numTextView.setText(String.valueOf(MAX_WORDS - s.length()));
			}
		});
		// Runs after the watcher is attached, so the counter already reflects the handed-over
		// text.
		messageEditText.setText(formMessage);
		//每次分享只用一次传入的内容
		bitmap = formBitmap;
		// Clearing the statics stops a later share screen from reusing stale content.
		formMessage = null;
		formBitmap = null;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			onBackPressed();
		} else if (id == sendButton.getId()) {
			// An empty stored token means there is no binding yet.
			if (publicData.getToken(this).equals("")) {
				Toast.makeText(this, R.string.please_login, 3000).show();
			} else {
				new sendThread().execute(messageEditText.getText().toString());
			}
		}
	}

	private class sendThread extends AsyncTask<String, Object, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				WeiboParameters bundle = new WeiboParameters();
				bundle.add("status", params[0]);
				// Plain text goes to update.json; when a bitmap exists, the endpoint becomes
				// upload.json and the picture is passed as a file path.
				String url = Weibo.SERVER + "statuses/update.json";
				if (bitmap != null) {
					// The image goes to a fixed cache file as JPEG at quality 90 and is
					// overwritten on each send.
					File file = new File(getCacheDir(), "share.jpg");
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					bundle.add("pic", file.getPath());
					url = Weibo.SERVER + "statuses/upload.json";
				}
				AccessToken token = new AccessToken(publicData.getToken(share_to_weibo.this), publicData.CONSUMER_SECRET);
				Weibo.getInstance().request(share_to_weibo.this, url, bundle, "POST", token);
				return true;
			} catch (Exception e) {
				Log.e("分享到微博异常", e.toString());
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean sent) {
			Toast.makeText(share_to_weibo.this, sent ? R.string.send_sucess : R.string.send_failed, 3000).show();
			if (sent) {
				// On failure the screen stays open with the text intact, so the user can retry.
				finish();
			}
			super.onPostExecute(sent);
		}
	}
}
