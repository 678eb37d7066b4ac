package com.MiroZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.weibo.net.Weibo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.replacement_server;

/** Launches the app as its host does: the manifest's launcher activity, an SD card, the replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class app_test {
	ActivityController<? extends Activity> controller;
	Bottom bottom;

	@Before
	public void launch() throws Exception {
		// Must run before the launch, since the app may fetch data as it starts.
		replacement_server.start();
		Weibo.getInstance().setAccessToken(null); // a new process has no Weibo session
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The manifest's launcher activity must be Bottom, or the cast below throws.
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		bottom = (Bottom) controller.get();
	}

	/** The app's downloads end with the test that started them, so none saves its picture into the next test's storage. */
	@After
	public void finishBackgroundWork() throws Exception {
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after
		// every task queued before it. Tasks on other executors are not waited for. The test fails
		// if the wait passes 10 seconds.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	/** The activity the current tab shows. */
	Activity tab() {
		// Idling first lets a pending tab switch land before the current activity is read.
		idle();
		return bottom.getLocalActivityManager().getCurrentActivity();
	}

	void tapBar(int item) {
		bottom.findViewById(item).performClick();
		idle();
	}

	static void tapItem(AdapterView<?> list, int position) {
		// getChildAt needs the item drawn and the list at its top, so that child index and
		// position agree.
		list.performItemClick(list.getChildAt(position), position, 0);
		idle();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The screen the app asked to start, started by the host. */
	static <T extends Activity> T opened(Class<T> screen) {
		// Robolectric only records the start. The screen is built here from the same intent, after
		// checking it names the expected class.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Leaves the app and comes back to it: the current tab is resumed. */
	void comeBack() {
		// Pausing and resuming the host makes it resume its current tab.
		controller.pause().resume();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's background work (AsyncTask on a real thread) to show its result. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 500 checks 20 ms apart, about 10 seconds. Each check idles the main looper, so
		// results posted from background threads get shown.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(20);
			idle();
		}
		// Checked once more, so a timeout fails the test instead of passing silently.
		assertTrue(done.call());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		// Searches the whole window, including views outside the content layout.
		return text(screen.getWindow().getDecorView(), id);
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
