/*
 * Exercises the guide tab's two step screens against the replacement server. It covers texts and
 * sub-step navigation, downloading a step picture and caching it as a jpg under guideRecord, and
 * falling back to noimg when a picture is missing or undecodable. It also covers descriptor counts
 * after repeated cached loads, view recycling in the grid and gallery adapters, the zoom screen,
 * and the step strip's edge arrows. The server's image directory is swapped and then restored in
 * finally, so later tests get real pictures.
 */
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
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

import stubs.replacement_server;

public class GuideTest extends app_test {
	private static Bitmap picture(Activity screen, int id) {
		Drawable drawable = ((ImageView) screen.findViewById(id)).getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/**
	 * The server's pictures are told apart from any fallback by size alone: 16 by 12 pixels.
	 */
	private static boolean fromServer(Bitmap bitmap) {
		return bitmap != null && bitmap.getWidth() == 16 && bitmap.getHeight() == 12;
	}

	private static File cached(String name) {
		// Matches the cache file the app writes; for example, opening grid position 2 expects
		// extract3.1, the third step's first sub-step.
		return new File(Environment.getExternalStorageDirectory(), "guideRecord/" + name + ".jpg");
	}

	/** Image server data that lacks every picture but one, which is no picture (a device decodes none from it). */
	private static File brokenImages(String notAPicture) throws IOException {
		// With invalid data disallowed, Robolectric's BitmapFactory returns null for the HTML
		// bytes, as a device would, instead of making up a bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Only the one named file exists in the fresh directory, so every other image path is
		// missing on the server.
		File images = Files.createTempDirectory("images").toFile(), file = new File(images, notAPicture);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "<html>busy</html>".getBytes());
		return images;
	}

	private static Bitmap noimg(Activity screen) {
		return ((BitmapDrawable) screen.getResources().getDrawable(R.drawable.noimg)).getBitmap();
	}

	/**
	 * Taps a cell in the guide tab's grid and returns the activity the tab switches to.
	 */
	private Activity open(int grid, int position) {
		tapItem((GridView) tab().findViewById(grid), position);
		return tab();
	}

	@Test
	public void pickUpStepOpensAtThatStepAndWalksItsSubSteps() throws Exception {
		// Position 2 of the pick-up grid opens its third step, whose texts come from
		// verify_small_title2 and verify2.
		final Activity extract = open(R.id.guide_extract_gridView, 2);
		assertTrue(extract instanceof extract_guide);
		Resources res = extract.getResources();
		String[] titles = res.getStringArray(R.array.verify_small_title2), texts = res.getStringArray(R.array.verify2);
		assertEquals(titles[0], text(extract, R.id.title_textView));
		assertEquals(texts[0], text(extract, R.id.message_textView));
		assertFalse(shown(extract, R.id.prompt_linearLayout));
		// The picture arrives from a background download, so the test polls for it; the cache file
		// must exist once the picture shows.
		waitFor(() -> fromServer(picture(extract, R.id.extract_imageView)));
		assertTrue(cached("extract3.1").isFile());

		// After two forward taps the second sub-step is expected, together with its prompt.
		tap(extract, R.id.gallery_next_imageView);
		tap(extract, R.id.gallery_next_imageView);
		assertEquals(titles[1], text(extract, R.id.title_textView));
		assertEquals(texts[1], text(extract, R.id.message_textView));
		assertTrue(shown(extract, R.id.prompt_linearLayout));
		assertEquals(res.getString(R.string.prompt2), text(extract, R.id.prompt_message_textView));
		tap(extract, R.id.gallery_last_imageView);
		assertEquals(titles[0], text(extract, R.id.title_textView));
		assertFalse(shown(extract, R.id.prompt_linearLayout));

		// no picture or none at all from the server: noimg, not cached, so the picture comes later
		File images = replacement_server.images;
		// Breaks the first picture of step 1 and removes every other picture; finally puts the
		// real directory back even if an assertion fails.
		replacement_server.images = brokenImages("app_tcyc/extract/1.1.jpg");
		try {
			// LinearLayout01 switches the screen to step 1, whose titles come from
			// verify_small_title0.
			tap(extract, R.id.LinearLayout01);
			assertEquals(res.getStringArray(R.array.verify_small_title0)[0], text(extract, R.id.title_textView));
			waitFor(() -> noimg(extract).sameAs(picture(extract, R.id.extract_imageView)));
			tap(extract, R.id.gallery_next_imageView);
			waitFor(() -> noimg(extract).sameAs(picture(extract, R.id.extract_imageView)));
		} finally {
			replacement_server.images = images;
		}
		// Both names are checked: 1.1 failed on bad data and 1.2 on absence.
		assertFalse(cached("extract1.1").exists() || cached("extract1.2").exists());
		// With the real server back, returning to sub-step 1.1 must now download the real picture.
		tap(extract, R.id.gallery_last_imageView);
		waitFor(() -> fromServer(picture(extract, R.id.extract_imageView)));
		tap(extract, R.id.back_button);
		assertTrue(tab() instanceof guide);
	}

	@Test
	public void inspectionStepShowsItsPictureFromTheServerThenFromTheCache() throws Exception {
		// Position 7 of the inspection grid opens verify_guide at its first item.
		final Activity verify = open(R.id.guide_verify_gridView, 7);
		assertTrue(verify instanceof verify_guide);
		Resources res = verify.getResources();
		assertEquals(res.getStringArray(R.array.verify_guide_title)[0], text(verify, R.id.title_textView));
		assertEquals(res.getStringArray(R.array.verify_guide_message)[0], text(verify, R.id.message_textView));
		waitFor(() -> fromServer(picture(verify, R.id.verify_imageView)));
		assertTrue(cached("verify1").isFile());

		// a picture the server lacks or sends as no picture shows noimg, uncached; a cached one needs no server
		File images = replacement_server.images;
		// Item 2 is now missing and item 3 undecodable, while item 1 is already cached.
		replacement_server.images = brokenImages("app_tcyc/verify/3.jpg");
		try {
			tap(verify, R.id.LinearLayout02);
			waitFor(() -> noimg(verify).sameAs(picture(verify, R.id.verify_imageView)));
			tap(verify, R.id.LinearLayout03);
			waitFor(() -> noimg(verify).sameAs(picture(verify, R.id.verify_imageView)));
			tap(verify, R.id.LinearLayout01);
			// No waitFor here: the cached verify1 must appear as a direct result of the tap.
			assertTrue(fromServer(picture(verify, R.id.verify_imageView)));
		} finally {
			replacement_server.images = images;
		}
		assertFalse(cached("verify2").exists() || cached("verify3").exists());
		tap(verify, R.id.LinearLayout02);
		waitFor(() -> fromServer(picture(verify, R.id.verify_imageView)));
	}

	private static int openFiles() {
		// Counts this process's open descriptors through Linux procfs.
		return new File("/proc/self/fd").list().length;
	}

	@Test
	public void showingACachedPictureLeavesNoFileOpen() throws Exception {
		final Activity verify = open(R.id.guide_verify_gridView, 7);
		waitFor(() -> fromServer(picture(verify, R.id.verify_imageView)));
		// The baseline is taken after the first download, so only the twenty cached reloads are
		// measured. A slack of 10 is far below one descriptor per load.
		int before = openFiles();
		for (int i = 0; i < 20; i++) {
			tap(verify, R.id.LinearLayout01);
		}
		assertTrue(openFiles() < before + 10);
		tap(verify, R.id.back_button);
		final Activity extract = open(R.id.guide_extract_gridView, 0);
		waitFor(() -> fromServer(picture(extract, R.id.extract_imageView)));
		before = openFiles();
		for (int i = 0; i < 20; i++) {
			tap(extract, R.id.LinearLayout01);
		}
		assertTrue(openFiles() < before + 10);
	}

	@Test
	public void aRecycledGridCellOrGalleryRowLooksLikeANewOne() {
		GridView grid = (GridView) tab().findViewById(R.id.guide_extract_gridView);
		Adapter cells = grid.getAdapter();
		TextView fresh = (TextView) cells.getView(0, null, grid).findViewById(R.id.guide_grideview_list_textView);
		// Position 0 is rebuilt from the view first made for position 7 and must match a freshly
		// inflated cell in colour, size, padding and gravity.
		LinearLayout recycled = (LinearLayout) cells.getView(0, cells.getView(7, null, grid), grid);
		TextView text = (TextView) recycled.findViewById(R.id.guide_grideview_list_textView);
		assertEquals(fresh.getCurrentTextColor(), text.getCurrentTextColor());
		assertEquals(fresh.getTextSize(), text.getTextSize(), 0);
		assertEquals(fresh.getPaddingLeft(), text.getPaddingLeft());
		assertEquals(((LinearLayout) fresh.getParent()).getGravity(), recycled.getGravity());

		Gallery gallery = (Gallery) open(R.id.guide_extract_gridView, 0).findViewById(R.id.extract_gallery);
		// The gallery gets the same check: row 0 rebuilt from row 2's view must show its right
		// arrow.
		View row = gallery.getAdapter().getView(0, gallery.getAdapter().getView(2, null, gallery), gallery);
		assertEquals(View.VISIBLE, row.findViewById(R.id.right_imageView).getVisibility());
	}

	@Test
	public void zoomShowsTheTappedPicture() {
		Activity verify = open(R.id.guide_verify_gridView, 0);
		Drawable shown = ((ImageView) verify.findViewById(R.id.verify_imageView)).getDrawable();
		tap(verify, R.id.zoom_imageView);
		zoom screen = opened(zoom.class);
		// assertSame requires the very drawable object shown on the step screen, not a reload of
		// it.
		assertSame(shown, ((ImageView) screen.findViewById(R.id.zoom_imageView)).getDrawable());
		tap(screen, R.id.zoom_imageView);
		// Tapping the zoomed picture closes the zoom screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void scrollingTheStepsToAnEndShowsTheArrowThatLeadsOn() {
		Activity extract = open(R.id.guide_extract_gridView, 0);
		View steps = extract.findViewById(R.id.horizontalScrollView1);
		// 10000 overshoots the strip, and HorizontalScrollView clamps it to the right end.
		steps.scrollTo(10000, 0);
		assertTrue(shown(extract, R.id.extract_left_imageView));
		assertFalse(shown(extract, R.id.extract_right_imageView));
		steps.scrollTo(0, 0);
		assertFalse(shown(extract, R.id.extract_left_imageView));
		assertTrue(shown(extract, R.id.extract_right_imageView));
	}
}
