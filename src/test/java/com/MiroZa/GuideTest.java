package com.MiroZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;

import stubs.replacement_server;

public class GuideTest extends app_test {
	private static Bitmap picture(Activity screen, int id) {
		Drawable drawable = ((ImageView) screen.findViewById(id)).getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	private static boolean fromServer(Bitmap bitmap) {
		return bitmap != null && bitmap.getWidth() == 16 && bitmap.getHeight() == 12;
	}

	private static File cached(String name) {
		return new File(Environment.getExternalStorageDirectory(), "guideRecord/" + name + ".jpg");
	}

	private Activity open(int grid, int position) {
		tapItem((GridView) tab().findViewById(grid), position);
		return tab();
	}

	@Test
	public void pickUpStepOpensAtThatStepAndWalksItsSubSteps() throws Exception {
		final Activity extract = open(R.id.guide_extract_gridView, 2);
		assertTrue(extract instanceof extract_guide);
		Resources res = extract.getResources();
		String[] titles = res.getStringArray(R.array.verify_small_title2), texts = res.getStringArray(R.array.verify2);
		assertEquals(titles[0], text(extract, R.id.title_textView));
		assertEquals(texts[0], text(extract, R.id.message_textView));
		assertFalse(shown(extract, R.id.prompt_linearLayout));
		waitFor(() -> fromServer(picture(extract, R.id.extract_imageView)));
		assertTrue(cached("extract3.1").isFile());

		tap(extract, R.id.gallery_next_imageView);
		tap(extract, R.id.gallery_next_imageView);
		assertEquals(titles[1], text(extract, R.id.title_textView));
		assertEquals(texts[1], text(extract, R.id.message_textView));
		assertTrue(shown(extract, R.id.prompt_linearLayout));
		assertEquals(res.getString(R.string.prompt2), text(extract, R.id.prompt_message_textView));
		tap(extract, R.id.gallery_last_imageView);
		assertEquals(titles[0], text(extract, R.id.title_textView));
		assertFalse(shown(extract, R.id.prompt_linearLayout));

		tap(extract, R.id.LinearLayout01);
		assertEquals(res.getStringArray(R.array.verify_small_title0)[0], text(extract, R.id.title_textView));
		tap(extract, R.id.back_button);
		assertTrue(tab() instanceof guide);
	}

	@Test
	public void inspectionStepShowsItsPictureFromTheServerThenFromTheCache() throws Exception {
		final Activity verify = open(R.id.guide_verify_gridView, 7);
		assertTrue(verify instanceof verify_guide);
		Resources res = verify.getResources();
		assertEquals(res.getStringArray(R.array.verify_guide_title)[0], text(verify, R.id.title_textView));
		assertEquals(res.getStringArray(R.array.verify_guide_message)[0], text(verify, R.id.message_textView));
		waitFor(() -> fromServer(picture(verify, R.id.verify_imageView)));
		assertTrue(cached("verify1").isFile());

		// a picture the server lacks shows noimg; a cached one needs no server
		File images = replacement_server.images;
		replacement_server.images = new File("no-images");
		try {
			final Bitmap noimg = ((BitmapDrawable) res.getDrawable(R.drawable.noimg)).getBitmap();
			tap(verify, R.id.LinearLayout02);
			waitFor(() -> noimg.sameAs(picture(verify, R.id.verify_imageView)));
			tap(verify, R.id.LinearLayout01);
			assertTrue(fromServer(picture(verify, R.id.verify_imageView)));
		} finally {
			replacement_server.images = images;
		}
	}

	@Test
	public void zoomShowsTheTappedPicture() {
		Activity verify = open(R.id.guide_verify_gridView, 0);
		Drawable shown = ((ImageView) verify.findViewById(R.id.verify_imageView)).getDrawable();
		tap(verify, R.id.zoom_imageView);
		zoom screen = opened(zoom.class);
		assertSame(shown, ((ImageView) screen.findViewById(R.id.zoom_imageView)).getDrawable());
		tap(screen, R.id.zoom_imageView);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void scrollingTheStepsToAnEndShowsTheArrowThatLeadsOn() {
		Activity extract = open(R.id.guide_extract_gridView, 0);
		View steps = extract.findViewById(R.id.horizontalScrollView1);
		steps.scrollTo(10000, 0);
		assertTrue(shown(extract, R.id.extract_left_imageView));
		assertFalse(shown(extract, R.id.extract_right_imageView));
		steps.scrollTo(0, 0);
		assertFalse(shown(extract, R.id.extract_left_imageView));
		assertTrue(shown(extract, R.id.extract_right_imageView));
	}
}
