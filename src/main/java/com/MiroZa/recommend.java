/*
 * Shows a list of apps fetched from a server, loads each app's icon separately, and opens an app's
 * link when its row is tapped. onCreate calls init, which binds an adapter to the static
 * viewDataList, shows a progress dialog and starts getAppThread. That task POSTs to the list URL
 * with basic-auth credentials. On the UI thread it parses the JSON reply, appends one AppOV per
 * entry and starts a getAppIconThread for each one. Each icon task downloads a bitmap, or uses a
 * bundled placeholder when the download fails, and writes it into the list entry with the same id.
 * Row taps record a StatService event for the first five positions, then open the entry's edition
 * string when it is published.
 */
package com.MiroZa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.MiroZa.data.AppOV;
import com.MiroZa.data.applistAdapter;
import com.baidu.mobstat.StatService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class recommend extends Activity implements OnClickListener,OnItemClickListener{
	
	Button backButton;
	ListView listView;
	ProgressDialog pd;
	applistAdapter adapter;
	/**
	 * Static, but init assigns a new list on every creation, so entries from an earlier visit are
	 * not shown again.
	 */
	public static List<Object> viewDataList =new ArrayList<Object>(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.recommend);
		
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
	
	private void init(){
		backButton=(Button) findViewById(R.id.recommend_back_button);
		listView=(ListView) findViewById(R.id.recommend_listView);
		pd = new ProgressDialog(this);
		
		// The adapter must receive this same list object, since the tasks later only add to or set
		// entries in viewDataList and then call notifyDataSetChanged.
		viewDataList =new ArrayList<Object>();
		adapter=new applistAdapter(this, viewDataList,1);
		listView.setAdapter(adapter);
		
		pd.setMessage("加载中");
		pd.show();
		// The argument is ignored; doInBackground builds its own URL.
		new getAppThread().execute("");
		
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==backButton.getId()){
			onBackPressed();
		}
	}
	/**
	 * One instance per list entry. The appOV field keeps the entry so onPostExecute knows which
	 * row to update.
	 */
	private class getAppIconThread extends AsyncTask<AppOV, Object, Bitmap>{
		AppOV appOV;
		@Override
		protected Bitmap doInBackground(AppOV... params) {
			Bitmap image = null;
			try {	
				appOV=params[0];
				// Only spaces are escaped; any other character is passed to URL unchanged.
				String url =params[0].getIcon().replaceAll(" ", "%20");
				Log.e("获取应用ICON地址:", url);
				image=getImage(url);
				
			} catch (Exception e) {
				Log.e("反馈异常", e.toString());
				pd.dismiss();
			}
			return image;
		}
		/**
		 * Decodes the HTTP body with BitmapFactory. On an IOException it disconnects and returns
		 * the bundled app_no_icon bitmap. If the body is not an image, decodeStream returns null,
		 * and that null is what the row receives.
		 */
		private Bitmap getImage(String picurl){
			URL imageUrl=null;
			Bitmap bitmap=null;
			HttpURLConnection huc=null;
			try {
				imageUrl = new URL(picurl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			try {
				huc=(HttpURLConnection) imageUrl.openConnection();
				huc.setDoInput(true);
				huc.connect();
				InputStream is=huc.getInputStream();
				BufferedInputStream bis=new BufferedInputStream(is);
				bitmap = BitmapFactory.decodeStream(bis);
				bis.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				if (huc != null) {
					huc.disconnect();
				}
				BitmapDrawable bmpDraw = (BitmapDrawable) recommend.this.getResources().getDrawable(R.drawable.app_no_icon);  
				bitmap = bmpDraw.getBitmap();  
			}
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			
			pd.dismiss();
			try {
				appOV.setIconBitmap(result);
				// Linear search by id. The loop keeps going after a match, so if two entries share
				// an id, both are replaced and the adapter refreshes once per match.
				for(int i=0;i<viewDataList.size();i++){
					AppOV ov=(AppOV) viewDataList.get(i);
					if(ov.getId().equals(appOV.getId())){
						viewDataList.set(i, appOV);
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				pd.dismiss();
				Toast.makeText(recommend.this, "获取应用icon失败！", 3000).show();
				e.printStackTrace();
				Log.e("exception", "_______________________");
			}
			super.onPostExecute(result);
		}	
	}
	
	/**
	 * Fetches the app list. The network call runs in doInBackground, and all parsing and list
	 * changes happen in onPostExecute on the UI thread.
	 */
	private class getAppThread extends AsyncTask<String, Object, String>{

		@Override
		protected String doInBackground(String... params) {
			String result = "";
			try {
				
				String url = "http://api.guide.example/ticheyanche/interface.php?act=get_apply_list&type=Android".replaceAll(" ", "%20");
				Log.e("获取应用列表地址:", url);
				String uname = "YOUR_USERNAME";
				String pwd = "YOUR_PASSWORD";
				// A null params table means no form entity is set, so the POST is sent with an
				// empty body.
				result =   commHTTPPostBlock(url, uname, pwd, null);
			 
			} catch (Exception e) {
				Log.e("反馈异常", "........................................");
				pd.dismiss();
				e.printStackTrace();
			}
			return result;
		}
		/**
		 * Registers the credentials for any host and port, so the client answers an auth challenge
		 * from whichever server replies. Form pairs are taken in the Hashtable's own enumeration
		 * order and URL-encoded as UTF-8. The call blocks until the whole response body has been
		 * read into a String.
		 */
		private String commHTTPPostBlock(String url, String uname, String pwd, Hashtable<String,String> params) throws Exception {
			Credentials loginCredentials = new UsernamePasswordCredentials(uname, pwd);
			CredentialsProvider credsProvider = new BasicCredentialsProvider();
			AuthScope authScope = new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT);
			credsProvider.setCredentials(authScope, loginCredentials);
			AbstractHttpClient httpClient = new DefaultHttpClient(); 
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
		        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,HTTP.UTF_8);
		        postMethod.setEntity(entity);
			}
			try {
				HttpResponse response = httpClient.execute(postMethod);// 执行POST方法
				return EntityUtils.toString(response.getEntity());
			} finally {
				// The body is read by EntityUtils.toString before this finally block runs, so
				// shutting the connection manager down here only releases this one-off client.
				httpClient.getConnectionManager().shutdown();
			}
		}
		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			try {
				Log.e("获取应用列表结果", result);
				
				JSONObject jb=new JSONObject(result);
				String code= jb.getString("code");
				// String2Int turns a non-numeric code into -1, so such replies take the failure
				// branch just as "0" does. For example, "1" parses to 1 and succeeds.
				if(String2Int(code)>0){
					
					JSONArray message=jb.getJSONArray("message");
					for(int i=0;i<message.length();i++){
						JSONObject app=message.getJSONObject(i);
						AppOV appOV=new AppOV();
						appOV.setId(app.getString("id"));
						appOV.setName(app.getString("name"));
						appOV.setFullname(app.getString("fullname"));
						appOV.setEdition(app.getString("edition"));
						appOV.setIcon(app.getString("icon"));
						appOV.setDt(app.getString("dt"));
						
						// Only an integer 1 counts as published; any other number marks the app as
						// not yet available.
						if(app.getInt("ispublish")==1)
							appOV.setIspublish(true);
						else
							appOV.setIspublish(false);
						
						appOV.setSort(app.getInt("sort"));
						appOV.logmessage();
						
						viewDataList.add(appOV);
						adapter.notifyDataSetChanged();
						
						// Each row is added and shown first, and its icon is filled in later when
						// this task finishes.
						new getAppIconThread().execute(appOV);
					}
				}else{
					Toast.makeText(recommend.this, "获取应用列表失败！", Toast.LENGTH_LONG).show();
					Log.e("message", jb.getString("message"));
				}
			} catch (Exception e) {
				// Malformed JSON, a missing key, or a wrong value type in any entry lands here.
				// Entries added before the failure stay in the list.
				pd.dismiss();
				Toast.makeText(recommend.this, "获取应用列表失败！", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				Log.e("exception", "_______________________");
			}
			super.onPostExecute(result);
		}	
	}

	/**
	 * Returns -1 when the text cannot be parsed, including null. For example, "3" gives 3 and
	 * "abc" gives -1.
	 */
	private int String2Int(String num){
		int i=-1;
		try{
			i=Integer.parseInt(num);
		}catch(Exception e){
		}
		return i;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only positions 0 to 4 have event ids. Later rows skip the event but still go through the
		// code below.
		switch(position){
		case 0:
			StatService.onEvent(this, "c020", "设置-应用1", 1);
			break;
		case 1:
			StatService.onEvent(this, "c021", "设置-应用2", 1);
			break;
		case 2:
			StatService.onEvent(this, "c022", "设置-应用3", 1);
			break;
		case 3:
			StatService.onEvent(this, "c023", "设置-应用4", 1);
			break;
		case 4:
			StatService.onEvent(this, "c024", "设置-应用5", 1);
			break;
		}
		
		AppOV ov=(AppOV) viewDataList.get(position);
		Log.e(ov.getName(), ov.getEdition());
		// A published entry's edition string is treated as a URI and opened with a VIEW intent. If
		// no app can handle it, startActivity throws and the catch shows a toast. Unpublished
		// entries only show a toast.
		if(ov.getIspublish()){
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(ov.getEdition());
				intent.setData(content_url);
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "下载失败", 3000).show();
			}
		}else{
			Toast.makeText(this, "敬请期待", 3000).show();
		}
		
	}

}
