/*
 * Runs a four-tab bottom bar. onCreate builds four tab specs, each hosting another activity in the
 * TabHost, and gives four clickable layouts handlers that swap icons, move the background
 * highlight and switch tabs. The handlers keep their state in static fields (mCurTab, the view
 * arrays, tabHost and the specs), which lets the static imageclick rebuild the tabs and switch
 * between them from outside. onCreate must run before imageclick, because those fields are filled
 * there.
 */
package com.MiroZa;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

public class Bottom extends TabActivity {
	/**
	 * Index of the highlighted tab. Click handlers read it to reset the old tab before marking the
	 * new one.
	 */
	private static int mCurTab = 0;
	private static ImageView[] imageViews = new ImageView[4];
	static LinearLayout[] linearLayout = new LinearLayout[4];
	public static TabHost tabHost;
	public static TabHost.TabSpec guideTab;
	public static TabHost.TabSpec knowledgeTab;
	public static TabHost.TabSpec recordTab;
	public static TabHost.TabSpec settingsTab;
	/**
	 * Normal icons, indexed like imageViews; imagePressBack holds the selected icons in the same
	 * order.
	 */
	int[] imageBack;
	int[] imagePressBack;
	public static boolean openList = false;


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bottom);
		imageBack = new int[] { R.drawable.button_icon1, R.drawable.button_icon2, R.drawable.button_icon3, R.drawable.button_icon4 };
		imagePressBack = new int[] { R.drawable.button_icon1_press, R.drawable.button_icon2_press, R.drawable.button_icon3_press, R.drawable.button_icon4_press };
		tabHost = (TabHost) this.findViewById(android.R.id.tabhost);

		guideTab = tabHost.newTabSpec("tab1");
		knowledgeTab = tabHost.newTabSpec("tab2");
		recordTab = tabHost.newTabSpec("tab3");
		settingsTab = tabHost.newTabSpec("tab4");
		
		//设置底栏显示的文字
		guideTab.setIndicator("1").setContent(new Intent(this, guide.class));
		knowledgeTab.setIndicator("2").setContent(new Intent(this, knowledge.class));
		recordTab.setIndicator("3").setContent(new Intent(this, record_.class));
		settingsTab.setIndicator("4").setContent(new Intent(this, set.class));

		tabHost.addTab(guideTab);
		tabHost.addTab(knowledgeTab);
		tabHost.addTab(recordTab);
		tabHost.addTab(settingsTab);

		imageViews[0] = (ImageView) findViewById(R.id.bottom_tab_image_1);
		imageViews[1] = (ImageView) findViewById(R.id.bottom_tab_image_2);
		imageViews[2] = (ImageView) findViewById(R.id.bottom_tab_image_3);
		imageViews[3] = (ImageView) findViewById(R.id.bottom_tab_image_4);

		linearLayout[0] = (LinearLayout) findViewById(R.id.buttom_tab_linearLayout_1);
		linearLayout[1] = (LinearLayout) findViewById(R.id.buttom_tab_linearLayout_2);
		linearLayout[2] = (LinearLayout) findViewById(R.id.buttom_tab_linearLayout_3);
		linearLayout[3] = (LinearLayout) findViewById(R.id.buttom_tab_linearLayout_4);

		for (int i = 0; i < linearLayout.length; i++) {
			final int tabIndex = i;
			linearLayout[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The old highlight is cleared first. If tabIndex equals mCurTab, the next two
					// lines re-apply it, so a repeat click leaves the tab selected.
					linearLayout[mCurTab].setBackgroundDrawable(null);
					imageViews[mCurTab].setImageResource(imageBack[mCurTab]);
					linearLayout[tabIndex].setBackgroundResource(R.drawable.bottom_bar_select);
					imageViews[tabIndex].setImageResource(imagePressBack[tabIndex]);
					tabHost.setCurrentTab(tabIndex);
					mCurTab = tabIndex;
				}
			});
		}
		// Selects the first tab on startup. Because mCurTab starts at 0, this sets its highlight
		// and pressed icon.
		linearLayout[0].performClick();
	}

	
	/**
	 * imageNum must be 0 to 3, or the array access throws. Clicking tab 0 first puts the host on
	 * the first tab before all tabs are cleared and re-added. Then it clicks the requested tab, so
	 * imageclick(2) ends on the third tab with mCurTab set to 2.
	 */
	public static void imageclick(int imageNum)//切屏
	{
		Bottom.linearLayout[0].performClick();
		tabHost.clearAllTabs();
		tabHost.addTab(guideTab);
		tabHost.addTab(knowledgeTab);
		tabHost.addTab(recordTab);
		tabHost.addTab(settingsTab);
		linearLayout[imageNum].performClick();

	}

}
