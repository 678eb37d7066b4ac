/*
 * Covers the settings tab's rows against the replacement server. It binds and unbinds a Weibo
 * account, including a sign-in whose token the API then rejects. It posts a status with text and
 * picture, refuses to share without an account, and lists recommended apps with icons, alternating
 * backgrounds and tap actions. It also sends and validates feedback and checks the about screen's
 * version. Server lists are counted before acting, so only this test's additions are checked.
 */
package com.MiroZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.MiroZa.data.publicData;

import java.util.Map;
import java.util.function.IntUnaryOperator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.replacement_server;

public class SettingsTest extends app_test {
	/**
	 * Compares against the latest toast only. Calling equals on the expected text makes a missing
	 * toast give false rather than fail.
	 */
	private static boolean toasted(String message) {
		return message.equals(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the settings tab afresh, taps the given row and returns the screen it starts.
	 */
	private <T extends Activity> T row(int id, Class<T> screen) {
		tapBar(R.id.buttom_tab_linearLayout_4);
		tap(tab(), id);
		return opened(screen);
	}

	/**
	 * Expecting 绑定 first means no account is bound when each test begins.
	 */
	private share_set bind() {
		share_set screen = row(R.id.relativeLayout1, share_set.class);
		assertEquals("绑定", text(screen, R.id.share_set_button));
		tap(screen, R.id.share_set_button);
		return screen;
	}

	private share_to_weibo share(String message) {
		share_to_weibo screen = row(R.id.relativeLayout2, share_to_weibo.class);
		((EditText) screen.findViewById(R.id.share_weibo_editText)).setText(message);
		tap(screen, R.id.share_weibo_button);
		return screen;
	}

	@Test
	public void bindingWeiboKeepsTheTokenAndShowsTheAccountUnbindingClearsIt() {
		share_set screen = bind();
		assertTrue(publicData.getToken(screen).length() > 0);
		assertEquals("提车小助手", text(screen, R.id.name_textView));
		assertEquals("注销", text(screen, R.id.share_set_button));
		tap(screen, R.id.share_set_button);
		assertEquals("", publicData.getToken(screen));
		assertEquals("", text(screen, R.id.name_textView));
		assertEquals("绑定", text(screen, R.id.share_set_button));

		// the sign-in's token is one the Weibo API then refuses: the account can't be shown, and that is said
		Bundle signedIn = new Bundle();
		signedIn.putString("access_token", "revoked");
		signedIn.putString("expires_in", "86400");
		signedIn.putString("uid", "2310001");
		// Calls the sign-in listener directly with the bundle the auth dialog would deliver,
		// skipping the dialog.
		screen.new AuthDialogListener().onComplete(signedIn);
		assertEquals("", text(screen, R.id.name_textView));
		assertTrue(toasted("获取用户信息失败"));
	}

	@Test
	public void sharingPostsTheTextAndPictureWithTheBoundAccount() throws Exception {
		bind();
		int before = replacement_server.statuses.size();
		share_to_weibo screen = share("提车验车，好用！");
		// The counter shows how many of 140 characters remain: the message has 8, so it reads 132.
		assertEquals(String.valueOf(140 - "提车验车，好用！".length()), text(screen, R.id.share_to_weibo_inputnum_textView));
		waitFor(() -> toasted("分享成功"));
		assertEquals(before + 1, replacement_server.statuses.size());
		Map<String, String> status = replacement_server.statuses.get(before);
		assertEquals("提车验车，好用！", status.get("text"));
		// The picture field must parse as a positive number.
		assertTrue(Integer.parseInt(status.get("pic")) > 0);
	}

	@Test
	public void sharingWithNoBoundAccountSendsNothing() {
		int before = replacement_server.statuses.size();
		share("提车验车，好用！");
		assertTrue(toasted("请先在设置中绑定新浪微博"));
		assertEquals(before, replacement_server.statuses.size());
	}

	@Test
	public void recommendedAppsComeFromTheServer() throws Exception {
		final recommend screen = row(R.id.relativeLayout3, recommend.class);
		final ListView apps = (ListView) screen.findViewById(R.id.recommend_listView);
		// Waits until both rows exist and every entry's icon bitmap has been fetched; viewDataList
		// is the activity's static list.
		waitFor(() -> apps.getCount() == 2 && recommend.viewDataList.stream().allMatch(app -> ((com.MiroZa.data.AppOV) app).getIconBitmap() != null));
		assertEquals("提车验车", ((TextView) apps.getAdapter().getView(0, null, apps).findViewById(R.id.app_list_name_textView)).getText());
		ImageView icon = (ImageView) apps.getAdapter().getView(1, null, apps).findViewById(R.id.app_list_icon_imageView);
		// Width 8 identifies the second app's icon as the one the server sent.
		assertEquals(8, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		IntUnaryOperator back = position -> resId(apps.getAdapter().getView(position, null, apps).findViewById(R.id.app_back_relativeLayout).getBackground());
		assertEquals(R.drawable.list_hui_style, back.applyAsInt(0));
		assertEquals(R.drawable.list_hui_style, back.applyAsInt(0)); // the rows alternate by place, however often they are drawn
		assertEquals(R.drawable.list_white_style, back.applyAsInt(1));

		tapItem(apps, 0);
		// Tapping row 0 starts a VIEW intent for that app's address, while row 1 only shows a
		// toast.
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://m.app-vendor.example/app/10/", view.getDataString());
		tapItem(apps, 1);
		assertTrue(toasted("敬请期待"));
	}

	@Test
	public void feedbackReachesTheServerAndItsAnswerIsShown() throws Exception {
		int before = replacement_server.feedbacks.size();
		feedback screen = row(R.id.relativeLayout4, feedback.class);
		((EditText) screen.findViewById(R.id.feedback_message_editText)).setText("希望增加保养提醒");
		((EditText) screen.findViewById(R.id.feedback_mail_editText)).setText("car@example.com");
		tap(screen, R.id.feedback_submit_button);
		waitFor(() -> toasted("感谢您的反馈！")); // the feedback server answers only over HTTPS
		Map<String, String> sent = replacement_server.feedbacks.get(before);
		assertEquals("希望增加保养提醒", sent.get("message"));
		assertEquals("car@example.com", sent.get("contact"));
		// The v field carries the app version, matching V1.2 on the about screen.
		assertEquals("1.2", sent.get("v"));
		// A successful send closes the feedback screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anEmptyFeedbackIsRefused() {
		int before = replacement_server.feedbacks.size();
		feedback screen = row(R.id.relativeLayout4, feedback.class);
		// Submitting with both fields blank is refused before anything reaches the server.
		tap(screen, R.id.feedback_submit_button);
		assertTrue(toasted("请输入反馈内容！"));
		assertEquals(before, replacement_server.feedbacks.size());
	}

	@Test
	public void aboutShowsTheVersion() {
		about screen = row(R.id.relativeLayout5, about.class);
		assertEquals("V1.2", text(screen, R.id.about_v_textView));
		tap(screen, R.id.about_back_button);
		// The about screen's back button finishes it.
		assertTrue(screen.isFinishing());
	}
}
