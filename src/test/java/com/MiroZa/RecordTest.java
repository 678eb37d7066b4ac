/*
 * Drives the record tab end to end. Records are added with no photo, a camera photo or an album
 * photo, then shown, shared, edited and deleted by long press. It also covers the failure path
 * when external storage is unmounted, refusal of empty text, and the twelve-hour date format for
 * rows written straight into the database. Photos are supplied by picking a chooser item and
 * answering the resulting started-for-result intent with a made-up reply. Each bitmap's width
 * marks its source, so the shown photo can be traced back.
 */
package com.MiroZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.MiroZa.database.record_database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RecordTest extends app_test {
	private ListView records() {
		return (ListView) tab().findViewById(R.id.record_listView);
	}

	private static Bitmap photo(Activity show) {
		return ((BitmapDrawable) ((ImageView) show.findViewById(R.id.photo_imageView)).getDrawable()).getBitmap();
	}

	/**
	 * Builds a fresh row from the adapter each time, so assertions see data as it is bound now,
	 * not an old child view.
	 */
	private View row(int position) {
		return records().getAdapter().getView(position, null, records());
	}

	/** A finger held on a row of the list until it counts as a long press, then lifted. */
	private static void longPress(ListView list, int position) {
		// getChildAt counts from the first visible child, so the list must be laid out with the
		// row on screen.
		View row = list.getChildAt(position);
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the main looper past twice the long-press timeout fires the pending long click
		// before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Picks a record's photo as the camera (a "data" extra) or the album (the photo's address) answers. */
	private static void photo(Activity screen, Intent answer) {
		tap(screen, R.id.camera_button);
		// Chooser item 0 is the camera and item 1 the album, chosen by whether the answer carries
		// an address.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(answer.getData() == null ? 0 : 1);
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(answer.getData() == null ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, asked.getAction());
		// Delivers the answer as if the started screen had returned RESULT_OK.
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
	}

	private static Intent camera(int width, int height) {
		return new Intent().putExtra("data", Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	private static Intent album(int width, int height) {
		// The width doubles as the media id, so each album picture gets its own address; album(40,
		// 30) is served at id 40.
		Uri address = Uri.parse("content://media/external/images/media/" + width);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality argument, so 0 still keeps every pixel.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(address, new ByteArrayInputStream(png.toByteArray()));
		return new Intent().setData(address);
	}

	/**
	 * Opens the add screen, types the message, attaches the optional photo and taps done. It then
	 * resumes the host so the list reloads, and returns the screen for finishing checks.
	 */
	private add_record add(String message, Intent photo) {
		tap(tab(), R.id.add_record_button);
		add_record screen = opened(add_record.class);
		((EditText) screen.findViewById(R.id.record_editText)).setText(message);
		if (photo != null) {
			photo(screen, photo);
		}
		tap(screen, R.id.over_button);
		comeBack();
		return screen;
	}

	@Test
	public void addShowEditAndDeleteRecords() {
		tapBar(R.id.buttom_tab_linearLayout_3);
		assertTrue(add("车钥匙两把", null).isFinishing());
		add("外观无划痕", camera(20, 10));
		add("行驶证已核对", album(40, 30));
		assertEquals(3, records().getCount());
		String date = "\\d{4}\\.\\d{2}\\.\\d{2}\r\n\r\n(上午|下午)\\d{2}:\\d{2}";
		// Rows follow insertion order, so the first record added is row 0.
		assertTrue(text(row(0), R.id.data_textView).matches(date));
		assertEquals("车钥匙两把", text(row(0), R.id.message_textView));
		assertEquals(View.GONE, row(0).findViewById(R.id.pic_imageView).getVisibility());
		assertEquals("外观无划痕", text(row(1), R.id.message_textView));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.pic_imageView).getVisibility());
		assertEquals(View.VISIBLE, row(2).findViewById(R.id.pic_imageView).getVisibility());

		tapItem(records(), 1);
		Activity show = tab();
		assertTrue(show instanceof show_record);
		assertEquals("外观无划痕", text(show, R.id.message_textView));
		// Width 20 shows that the camera bitmap itself is displayed.
		assertEquals(20, photo(show).getWidth());

		tap(show, R.id.share_button);
		share_to_weibo share = opened(share_to_weibo.class);
		assertTrue(text(share, R.id.share_weibo_editText).startsWith("晒晒我的#提车验车作业#"));
		assertTrue(shown(share, R.id.share_weibo_imageView));

		tap(show, R.id.edit_button);
		edit_record edit = opened(edit_record.class);
		EditText message = (EditText) edit.findViewById(R.id.record_editText);
		assertEquals("外观无划痕", message.getText().toString());
		message.setText("外观无划痕，轮胎新");
		// The 30-wide album picture replaces the photo and must reach the show screen once the
		// host resumes.
		photo(edit, album(30, 20));
		tap(edit, R.id.over_button);
		assertTrue(edit.isFinishing());
		comeBack();
		assertEquals("外观无划痕，轮胎新", text(show, R.id.message_textView));
		assertEquals(30, photo(show).getWidth());
		tap(show, R.id.back_button);
		assertEquals("外观无划痕，轮胎新", text(row(1), R.id.message_textView));
		tapItem(records(), 2);
		// Record 2 keeps its own 40-wide album photo, untouched by the edit.
		assertEquals(40, photo(tab()).getWidth());
		tap(tab(), R.id.back_button);

		// The long press keeps the record tab and raises a confirmation dialog, whose positive
		// button deletes the row.
		longPress(records(), 0);
		assertTrue(tab() instanceof record_);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(2, records().getCount());
		assertEquals("外观无划痕，轮胎新", text(row(0), R.id.message_textView));
	}

	@Test
	public void aPhotoThatCannotBeSavedIsReportedAndTheRecordKeptAsItWas() {
		tapBar(R.id.buttom_tab_linearLayout_3);
		add("外观无划痕", camera(20, 10));
		tapItem(records(), 0);
		Activity show = tab();
		tap(show, R.id.edit_button);
		edit_record edit = opened(edit_record.class);
		// Storage is unmounted only once the edit screen is open, so the done tap reports the
		// failure and the screen stays open.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		((EditText) edit.findViewById(R.id.record_editText)).setText("外观无划痕，轮胎新");
		tap(edit, R.id.over_button);
		assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		tap(show, R.id.back_button);
		// A new record with a photo is refused the same way and never added.
		assertFalse(add("行驶证已核对", camera(20, 10)).isFinishing());
		assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// After remounting, the one record remains, with its text and its 20-wide photo unchanged.
		assertEquals(1, records().getCount());
		tapItem(records(), 0);
		assertEquals("外观无划痕", text(tab(), R.id.message_textView));
		assertEquals(20, photo(tab()).getWidth());
	}

	@Test
	public void anEmptyRecordIsRefused() {
		tapBar(R.id.buttom_tab_linearLayout_3);
		add_record screen = add("", null);
		assertEquals("记录不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(0, records().getCount());
	}

	@Test
	public void datesShowMorningAndAfternoonOnATwelveHourClock() {
		// Rows are written straight through the database before the tab first opens, so the list
		// reads them when it loads.
		record_database db = new record_database(bottom);
		for (String time : new String[] { "00:30", "09:05", "12:05", "15:07" }) {
			db.insert(time, "2012-10-05 " + time + ":00", "0");
		}
		db.close();
		tapBar(R.id.buttom_tab_linearLayout_3);
		// Midnight and noon both print hour 12: 00:30 shows as 上午12:30, 12:05 as 下午12:05, and
		// 15:07 as 下午03:07.
		String[] shown = { "上午12:30", "上午09:05", "下午12:05", "下午03:07" };
		for (int i = 0; i < shown.length; i++) {
			assertEquals("2012.10.05\r\n\r\n" + shown[i], text(row(i), R.id.data_textView));
		}
	}
}
