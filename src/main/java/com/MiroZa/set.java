/*
 * Settings screen that binds five row layouts to one click handler and opens a different activity
 * for each row, reporting pause, resume and one share event to Baidu Mobile Statistics. init must
 * run after setContentView, because it looks the rows up in that layout.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;

public class set extends Activity implements OnClickListener{
	
	/**
	 * Slot order matches the branch order in onClick.
	 */
	RelativeLayout[] layout=new RelativeLayout[5];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		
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
		layout[0]=(RelativeLayout) findViewById(R.id.relativeLayout1);
		layout[1]=(RelativeLayout) findViewById(R.id.relativeLayout2);
		layout[2]=(RelativeLayout) findViewById(R.id.relativeLayout3);
		layout[3]=(RelativeLayout) findViewById(R.id.relativeLayout4);
		layout[4]=(RelativeLayout) findViewById(R.id.relativeLayout5);
		
		// All rows share this activity as listener, so onClick tells them apart by view id.
		for(int i=0;i<layout.length;i++)
			layout[i].setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// A click whose id matches no row falls through every branch and does nothing.
		if(id==layout[0].getId()){
			StatService.onEvent(this, "c019", "设置-分享", 1);
			startActivity(new Intent(this,share_set.class));
		}else if(id==layout[1].getId()){
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.share_logo);
			// The logo reaches share_to_weibo through a static field, not the Intent, so it is set
			// before startActivity.
			share_to_weibo.formBitmap=bitmap;
			startActivity(new Intent(this,share_to_weibo.class));
		}else if(id==layout[2].getId()){
			startActivity(new Intent(this,recommend.class));
		}else if(id==layout[3].getId()){
			startActivity(new Intent(this,feedback.class));
		}else if(id==layout[4].getId()){
			startActivity(new Intent(this,about.class));
		}
	}

}
