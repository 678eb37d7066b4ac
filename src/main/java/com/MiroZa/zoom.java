/*
 * Shows whatever drawable was placed in the static field, full-screen with no title bar, and
 * closes when the image is tapped. StatService is told when the screen pauses and resumes.
 */
package com.MiroZa;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;

public class zoom extends Activity implements View.OnClickListener {
	/**
	 * Read once in init and never cleared, so this field keeps its reference to the last image
	 * shown.
	 */
	public static Drawable drawable;//要放大显示的图片
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zoom);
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
		imageView = (ImageView) findViewById(R.id.zoom_imageView);
		imageView.setImageDrawable(drawable);
		imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
