package com.MiroZa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.replacement_server;

/**
 * The start: the replacement server of stubs/, then the app as its host launches it (the
 * manifest's launcher activity, with an SD card), and what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class start {
	public static void main(String[] args) throws Exception {
		replacement_server.start();
		Result result = new JUnitCore().run(start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity first = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		StringBuilder bar = new StringBuilder("底栏：");
		for (int id : new int[] { R.id.buttom_tab_linearLayout_1, R.id.buttom_tab_linearLayout_2, R.id.buttom_tab_linearLayout_3, R.id.buttom_tab_linearLayout_4 }) {
			ViewGroup item = (ViewGroup) first.findViewById(id);
			CharSequence label = item.getChildAt(0).getContentDescription();
			bar.append(item.getBackground() != null ? " [" + label + "]" : " " + label);
		}
		System.out.println(bar);
		View screen = ((TabHost) first.findViewById(android.R.id.tabhost)).getCurrentView();
		grid("提车引导：", (GridView) screen.findViewById(R.id.guide_extract_gridView));
		grid("验车引导：", (GridView) screen.findViewById(R.id.guide_verify_gridView));
	}

	private static void grid(String title, GridView grid) {
		StringBuilder line = new StringBuilder(title);
		for (int i = 0; i < grid.getChildCount(); i++) {
			line.append(i == 0 ? " " : " | ").append(((TextView) grid.getChildAt(i).findViewById(R.id.guide_grideview_list_textView)).getText());
		}
		System.out.println(line);
	}
}
