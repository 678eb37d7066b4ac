/*
 * Shows one knowledge article in a WebView loaded from a local asset, and lets the reader step to
 * the next section of the same category. The category, section index and title come from intent
 * extras in getData. That call must run before init, because init and setNext read those values.
 * Each shown section is marked read in publicData, and the share icon passes a message to
 * share_to_weibo.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.MiroZa.data.publicData;
import com.baidu.mobstat.StatService;

public class knowledge_message extends Activity implements View.OnClickListener
{
	/**
	 * Static, yet overwritten from the intent on each onCreate; titleNum then advances with each
	 * next tap.
	 */
	public static int typeNum;
	public static int titleNum;
	public static String title;
	
	String[] listArray;
	
	WebView webView;
	/**
	 * Completed in setNext as url+typeNum+"."+titleNum+".html"; e.g. category 1, section 3 loads
	 * ".../message1.3.html".
	 */
	String url = "file:///android_asset/knowledge_message/message";
	
	TextView titleTextView;
	TextView nextTextView;
	ImageView shareImageView;
	TextView essayTextView;
	Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.knowledge_message);
		getData();
		init();
	}
	
	//百度统计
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
	
	private void init()
	{
		listArray = getResources().getStringArray(R.array.knowledge_list_1+typeNum);//对应类别的list列表
		
		titleTextView = (TextView) findViewById(R.id.title_textView);
		nextTextView = (TextView) findViewById(R.id.next_textView);
		shareImageView = (ImageView) findViewById(R.id.knowledge_share_imageView);
		backButton =(Button) findViewById(R.id.back_button);
		
		webView = (WebView)findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(this.getResources().getColor(R.color.alltransparent));
		
		setNext();
		titleTextView.setText(title);
		
		backButton.setOnClickListener(this);
		nextTextView.setOnClickListener(this);
		shareImageView.setOnClickListener(this);
	}
	
	private void setNext()
	{
		// Three cases. An index past the last section shows no next section and loads nothing. The
		// last section loads but shows no next. Any earlier section loads and names the following
		// one, e.g. with 5 sections, index 2 shows the title at index 3 as next.
		if(titleNum>listArray.length-1)
		{
			nextTextView.setText("下一节：没有了");
		}
		else if(titleNum==listArray.length-1)
		{
			nextTextView.setText("下一节：没有了");
			webView.loadUrl(url+typeNum+"."+titleNum+".html");
			titleTextView.setText(listArray[titleNum]);
		}
		else
		{
			nextTextView.setText("下一节："+listArray[titleNum+1]);
			webView.loadUrl(url+typeNum+"."+titleNum+".html");
			titleTextView.setText(listArray[titleNum]);
		}
		
		// Uses the same typeNum+titleNum key that knowledge_list checks for its read icons, and
		// runs after every branch.
		publicData.setIsRead(this,typeNum+""+titleNum);
	}
	
	private void getData()
	{
		typeNum = getIntent().getExtras().getInt("typeNum");
		titleNum = getIntent().getExtras().getInt("titleNum");
		title = getIntent().getExtras().getString("title");
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		 if(id == backButton.getId())
		 {
			 onBackPressed();
		 }
		 else if(id ==nextTextView.getId())
		 {
			 // Advances before setNext; taps beyond the last section keep incrementing and fall
			 // into the first branch.
			 titleNum++;
			 setNext();
		 }
		 else if(id ==shareImageView.getId())
		 {
			 // formMessage is a static field on share_to_weibo, so it is set before that activity
			 // starts.
			 share_to_weibo.formMessage = "我刚刚阅读了#"+title+"#写的很好，您也来读读";
			 Intent intent = new Intent(this,share_to_weibo.class);
			 startActivity(intent);
			 StatService.onEvent(this, "c017", "知识-分享", 1);  
		 }
	}
	
	@Override
	public void onBackPressed() {
		 super.onBackPressed();
	}
}
