/*
 * Shows a title-less screen with the app's version name and a back button that returns to the
 * previous screen. onCreate builds the layout and wires the views through init, while onPause and
 * onResume report the screen to StatService.
 */
package com.MiroZa;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.MiroZa.data.publicData;
import com.baidu.mobstat.StatService;

public class about extends Activity implements View.OnClickListener {
	Button backButton;
	TextView versionTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run before setContentView, because window features must be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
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
		backButton = (Button) findViewById(R.id.about_back_button);
		versionTextView = (TextView) findViewById(R.id.about_v_textView);
		// When the package lookup fails, getAppVersionName returns an empty string, so the label
		// reads just "V".
		versionTextView.setText("V" + publicData.getAppVersionName(this));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == backButton.getId()) {
			onBackPressed();
		}
	}
}
