/*
 * Lets the user bind or unbind a Sina Weibo account for sharing. Whether an account is bound is
 * read from the token and token secret that publicData stores, and showCheck turns that into the
 * button's label and style. Binding opens the Weibo OAuth dialog through sinaAuth.
 * AuthDialogListener then stores the returned token, installs it on the shared Weibo singleton,
 * and fetches and saves the screen name through showUser. Unbinding clears the singleton's token
 * and the stored values.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.MiroZa.data.publicData;
import com.baidu.mobstat.StatService;
import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class share_set extends Activity implements View.OnClickListener {
	Button backButton,setButton;
	Weibo weibo;
	TextView nameTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_set);
        
        init();
    }
    /**
     * Sets the button from the stored binding. A bound account shows 注销 (unbind); an unbound one
     * shows 绑定 (bind) and also clears the name. It must run after every change to the stored
     * token.
     */
    private void showCheck(){
    	
    	if (haveSetSinaUser()) {
    		setButton.setBackgroundResource(R.drawable.button_style);
    		setButton.setText("注销");
		}else {
			setButton.setBackgroundResource(R.drawable.yellow_ok_button_style);
			setButton.setText("绑定");
			nameTextView.setText("");
		}
    }
    protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
    protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
    /**
     * The views and the Weibo singleton are looked up first because haveSetSinaUser, sinaAuth and
     * showCheck below all use them. When an account is already bound, the cached screen name is
     * shown at once and sinaAuth is called in case the singleton holds no valid session.
     */
    private void init() {
    	backButton = (Button) findViewById(R.id.share_set_back_button);
    	setButton = (Button) findViewById(R.id.share_set_button);
    	nameTextView = (TextView) findViewById(R.id.name_textView);
    	weibo = Weibo.getInstance();
    	if (haveSetSinaUser()) {
    		nameTextView.setText(new publicData().getScreenName(share_set.this));
    		sinaAuth();
    	}
    	showCheck();
    	
    	backButton.setOnClickListener(this);
    	setButton.setOnClickListener(this);
	}


	/**
	 * Any view other than the back button is treated as the bind button. What it does depends on
	 * the stored binding, not on the button's label.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			onBackPressed();
		}else {
			if (haveSetSinaUser()) {
				// Both the in-memory token and the stored values are cleared before the button is
				// refreshed to the unbound state.
				weibo.setAccessToken(null);
				new publicData().clearTokenAndTokensecret(share_set.this);
		        showCheck();
			}else {
				sinaAuth();
			
			}
		}
		
	}
	/**
	 * An account counts as bound only when both stored strings are non-null and non-empty. For
	 * example, a token of "abc" with an empty secret still counts as unbound.
	 */
	private boolean haveSetSinaUser() {   
    	//判断是否绑定新浪微博用户
		
		String token = publicData.getToken(share_set.this);
		String tokensecret = publicData.getTokensecret(share_set.this);
		if (token == null || tokensecret == null || token.equals("") || tokensecret.equals("")) {
			return false;
		}
		return true;
	}
    /**
     * Does nothing when the singleton already has a valid session. Otherwise it sets the app
     * credentials and redirect URL and opens the authorize dialog, whose outcome arrives in
     * AuthDialogListener.
     */
    private void sinaAuth() {
		if (!weibo.isSessionValid()) {
			weibo.setupConsumerConfig(publicData.CONSUMER_KEY, publicData.CONSUMER_SECRET);
			weibo.setRedirectUrl("http://m.app-vendor.example/app/10/");
			weibo.authorize(share_set.this, new AuthDialogListener());
		}
		
	}
    /**
  	 * 用于获取用户的基本信息
  	 * @param context
  	 * @param id
  	 * @return
  	 */
  	public String showUser(Context context,String id) throws MalformedURLException, IOException, WeiboException {
  		
  		// Starts empty and is returned unchanged when the request throws, because every exception
  		// is caught below. Callers see a failure as an empty string, not as an exception.
  		String rlt = "";
  		try 
  		{    		
  			Weibo mWeibo = Weibo.getInstance();
  			String url = Weibo.SERVER + "users/show.json";
  			Log.i("Weibo", "Weibo.showUser().url " + url);
  			WeiboParameters bundle = new WeiboParameters();
  			bundle.add("uid", id);
  			
  			// Uses the access token currently installed on the singleton, so onComplete must
  			// install the new token before calling this.
  			rlt = mWeibo.request(context, url, bundle, "GET", mWeibo.getAccessToken()) ;
  			Log.i("Weibo", "Weibo.showUser().rlt " + rlt);
  			
  		} catch (Exception e) {
  			e.printStackTrace();
  		}

  		return rlt;
  	}
    
    class AuthDialogListener  implements WeiboDialogListener{
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			String user_id = values.getString("uid");
			
			publicData.setToken(share_set.this, token);
			// The expires_in value is what gets saved through setTokensecret, so haveSetSinaUser
			// treats the account as bound once both the token and expires_in are non-empty.
			publicData.setTokensecret(share_set.this, expires_in);
			AccessToken accessToken = new AccessToken(token, publicData.CONSUMER_SECRET);
            accessToken.setExpiresIn(expires_in);
            Weibo.getInstance().setAccessToken(accessToken);
			Log.e("onComplete", "...........");
			// The button is refreshed before the user lookup, so the binding shows as done even if
			// fetching the name fails.
			showCheck();
			
			try {
				String usermessage = showUser(share_set.this, user_id);
				// An empty result from showUser makes this constructor throw, and getString throws
				// when id or screen_name is missing. Each of these cases ends in the failure toast
				// without saving a name.
				JSONObject userObject = new JSONObject(usermessage);
				userObject.getString("id");
				String name = userObject.getString("screen_name");
				publicData.setScreenName(share_set.this, name);
				Log.e("name", name);
				nameTextView.setText(name);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(share_set.this.getApplicationContext(), "获取用户信息失败", Toast.LENGTH_LONG).show();
			}
			
		}
		/**
		 * Each failure callback toasts the reason and refreshes the button, leaving the stored
		 * binding as it was.
		 */
		public void onError(DialogError e) {
			Toast.makeText(share_set.this.getApplicationContext(), "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
			showCheck();
		}

		public void onCancel() {
			Toast.makeText(share_set.this.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
			showCheck();
		}

		public void onWeiboException(WeiboException e) {
			Toast.makeText(share_set.this.getApplicationContext(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
			showCheck();
		}

	}
}
