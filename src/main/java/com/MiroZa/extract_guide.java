/*
 * Shows a seven-step guide where choosing a step tab loads that step's captions, titles and item
 * count, and rebuilds a Gallery whose selection drives the main picture and text. setGuideBack
 * sets focusStep and the string arrays, then gallerySetData refills the shared list. Each
 * selection goes through galleryEvent, which builds the "step.item" key focusNum for setImg.
 * setImg shows a picture cached on external storage, or else starts DownimageThread. That task
 * caches what it fetches and shows it only if focusNum still names the same item, since the user
 * may have moved on meanwhile.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MiroZa.data.extract_gallery_Adapter;
import com.MiroZa.data.extract_gallery_OV;
import com.MiroZa.myview.InLeftRightListener;
import com.MiroZa.myview.MyView;
import com.baidu.mobstat.StatService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class extract_guide extends Activity implements
		android.view.View.OnClickListener {
	/**
	 * This field and horizontalScrollView hold the same view (horizontalScrollView1); the MyView
	 * cast is needed only to attach the left/right listener.
	 */
	HorizontalScrollView scrollView;
	MyView horizontalScrollView;
	ImageView leftImageView, rightImageView;
	/**
	 * Item count per step, indexed by step number; guideNum[s] decides how many gallery entries
	 * step s gets.
	 */
	int guideNum[];
	ImageView imageView, zoomImageView, lastImageView, nextImageView;
	Button backButton;
	Gallery gallery;
	/**
	 * message and title hold the current step's captions and are replaced by setGuideBack;
	 * focusNum is the key of the picture in view, such as "3.5".
	 */
	String message[], title[], focusNum;
	TextView messageTextView, titleTextView, promptTextView;
	LinearLayout promptLayout;
	extract_gallery_Adapter extractAdapter;
	TextView guideTitle[] = new TextView[7], guideTitleNum[] = new TextView[7];
	/**
	 * Step shown when the activity is set up; read once in init and not written anywhere in this
	 * file.
	 */
	public static int focusSelect = 0;
	/**
	 * Backing list shared with extractAdapter; it is cleared and refilled in place, so the adapter
	 * must be notified after each change.
	 */
	List<Object> extractViewDataList = new ArrayList<Object>();
	LinearLayout guideLayout[] = new LinearLayout[7];
	/**
	 * Zero-based index of the current step, set in setGuideBack and used to build focusNum and the
	 * prompt string id.
	 */
	int focusStep = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extract_guide);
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

	/**
	 * Binds views and listeners, then calls setGuideBack last, because that needs the adapter, the
	 * seven step views and the text views to be in place already.
	 */
	private void init() {
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		scrollView.setSmoothScrollingEnabled(true);
		scrollView.setSoundEffectsEnabled(true);
		horizontalScrollView = (MyView) findViewById(R.id.horizontalScrollView1);
		leftImageView = (ImageView) findViewById(R.id.extract_left_imageView);
		rightImageView = (ImageView) findViewById(R.id.extract_right_imageView);

		horizontalScrollView.setInLeftRightListener(new horizonTouch());
		setShowlr(true);

		// These first loads are replaced by setGuideBack at the end of init, which loads the
		// arrays of the selected step.
		guideNum = getResources().getIntArray(R.array.extract_guide_step_num);
		message = getResources().getStringArray(R.array.verify0);
		title = getResources().getStringArray(R.array.verify_small_title0);

		imageView = (ImageView) findViewById(R.id.extract_imageView);
		zoomImageView = (ImageView) findViewById(R.id.zoom_imageView);
		lastImageView = (ImageView) findViewById(R.id.gallery_last_imageView);
		nextImageView = (ImageView) findViewById(R.id.gallery_next_imageView);
		backButton = (Button) findViewById(R.id.back_button);
		gallery = (Gallery) findViewById(R.id.extract_gallery);

		messageTextView = (TextView) findViewById(R.id.message_textView);
		titleTextView = (TextView) findViewById(R.id.title_textView);
		promptLayout = (LinearLayout) findViewById(R.id.prompt_linearLayout);
		promptTextView = (TextView) findViewById(R.id.prompt_message_textView);
		promptLayout.setVisibility(View.GONE);
		guideLayout[0] = (LinearLayout) findViewById(R.id.LinearLayout01);
		guideLayout[1] = (LinearLayout) findViewById(R.id.LinearLayout02);
		guideLayout[2] = (LinearLayout) findViewById(R.id.LinearLayout03);
		guideLayout[3] = (LinearLayout) findViewById(R.id.LinearLayout04);
		guideLayout[4] = (LinearLayout) findViewById(R.id.LinearLayout05);
		guideLayout[5] = (LinearLayout) findViewById(R.id.LinearLayout06);
		guideLayout[6] = (LinearLayout) findViewById(R.id.LinearLayout07);

		guideTitle[0] = (TextView) findViewById(R.id.TextView01);
		guideTitle[1] = (TextView) findViewById(R.id.TextView02);
		guideTitle[2] = (TextView) findViewById(R.id.TextView03);
		guideTitle[3] = (TextView) findViewById(R.id.TextView04);
		guideTitle[4] = (TextView) findViewById(R.id.TextView05);
		guideTitle[5] = (TextView) findViewById(R.id.TextView06);
		guideTitle[6] = (TextView) findViewById(R.id.TextView07);

		guideTitleNum[0] = (TextView) findViewById(R.id.textView2);
		guideTitleNum[1] = (TextView) findViewById(R.id.textView3);
		guideTitleNum[2] = (TextView) findViewById(R.id.textView4);
		guideTitleNum[3] = (TextView) findViewById(R.id.textView5);
		guideTitleNum[4] = (TextView) findViewById(R.id.textView6);
		guideTitleNum[5] = (TextView) findViewById(R.id.textView7);
		guideTitleNum[6] = (TextView) findViewById(R.id.textView8);

		// All seven step tabs share this activity as click handler; onClick tells them apart by
		// view id.
		for (int i = 0; i < guideLayout.length; i++) {
			guideLayout[i].setOnClickListener(this);
		}

		zoomImageView.setOnClickListener(this);
		lastImageView.setOnClickListener(this);
		nextImageView.setOnClickListener(this);
		extractAdapter = new extract_gallery_Adapter(this, extractViewDataList,
				1);
		gallery.setAdapter(extractAdapter);
		gallery.setOnItemSelectedListener(new galleryListener());
		backButton.setOnClickListener(this);
		setGuideBack(focusSelect);
	}

	/**
	 * true hides the left indicator and shows the right one, false does the opposite, so exactly
	 * one of the two is visible after each call.
	 */
	private void setShowlr(boolean left) {
		if (left) {
			leftImageView.setVisibility(View.GONE);
			rightImageView.setVisibility(View.VISIBLE);
		} else {
			leftImageView.setVisibility(View.VISIBLE);
			rightImageView.setVisibility(View.GONE);
		}
	}

	class galleryListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			galleryEvent(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	/**
	 * Updates picture, caption and title for one gallery item; for example focusStep 2 and
	 * position 4 give focusNum "3.5". position must be a valid index into message and title. The
	 * step's prompt is shown only on the final caption and hidden otherwise.
	 */
	private void galleryEvent(int position) {
		focusNum = (focusStep + 1) + "." + (position + 1);
		setImg();
		messageTextView.setText(message[position]);
		titleTextView.setText(title[position]);
		if (position == message.length - 1) {
			// prompt strings of the steps have consecutive resource ids
			promptTextView.setText(getResources().getString(
					R.string.prompt0 + focusStep));
			promptLayout.setVisibility(View.VISIBLE);
		} else {
			promptLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the gallery for one step with guideNum[focus] entries labelled with two digits: i 0
	 * gives "01", i 9 gives "10". Only the final entry is flagged last. guideNum[focus] must not
	 * exceed the lengths of message and title, which galleryEvent indexes by position.
	 */
	private void gallerySetData(int focus) {
		extractViewDataList.clear();
		extractAdapter.notifyDataSetChanged();
		for (int i = 0; i < guideNum[focus]; i++) {
			extract_gallery_OV ov = new extract_gallery_OV();
			if (i < 9) {
				ov.setMessage("0" + (i + 1));
			} else {
				ov.setMessage("" + (i + 1));
			}
			if (i == guideNum[focus] - 1) {
				ov.setLast(true);
			}
			extractViewDataList.add(ov);
		}
		extractAdapter.notifyDataSetChanged();
		// galleryEvent(0) is called directly so caption and picture are set for the first item
		// without depending on the selection listener firing.
		gallery.setSelection(0);
		galleryEvent(0);
	}

	@Override
	public void onClick(View v) {
		// Dispatch by view id; each step tab logs an event through StatService and then switches
		// to its step.
		int id = v.getId();
		if (id == backButton.getId()) {
			onBackPressed();
		} else if (id == guideLayout[0].getId()) {
			StatService.onEvent(this, "c003", "提车-1", 1);
			setGuideBack(0);
		} else if (id == guideLayout[1].getId()) {
			StatService.onEvent(this, "c004", "提车-2", 1);
			setGuideBack(1);
		} else if (id == guideLayout[2].getId()) {
			StatService.onEvent(this, "c005", "提车-3", 1);
			setGuideBack(2);
		} else if (id == guideLayout[3].getId()) {
			StatService.onEvent(this, "c006", "提车-4", 1);
			setGuideBack(3);
		} else if (id == guideLayout[4].getId()) {
			StatService.onEvent(this, "c007", "提车-5", 1);
			setGuideBack(4);
		} else if (id == guideLayout[5].getId()) {
			StatService.onEvent(this, "c008", "提车-6", 1);
			setGuideBack(5);
		} else if (id == guideLayout[6].getId()) {
			StatService.onEvent(this, "c009", "提车-7", 1);
			setGuideBack(6);
		} else if (id == zoomImageView.getId()) {
			// The current drawable is handed over through a static field of zoom before that
			// activity starts.
			zoom.drawable = imageView.getDrawable();
			startActivity(new Intent(this, zoom.class));
		} else if (id == lastImageView.getId()) {
			GalleryTo(false);
		} else if (id == nextImageView.getId()) {
			GalleryTo(true);
		}
	}

	/**
	 * Moves the selection by one item, forward when lr is true and back otherwise. Moves past
	 * either end are ignored: with 4 items and item 3 selected, forward gives 4, which fails
	 * select <= 3. galleryEvent is called directly rather than waiting for the listener, and only
	 * forward moves ask for animation.
	 */
	private void GalleryTo(boolean lr) {
		int select = gallery.getSelectedItemPosition(), all = gallery.getCount();
		Log.e("gallery to ", "select " + select + " all " + all);
		if (lr) {
			select++;
			if (select <= all - 1) {
				gallery.setSelection(select, true);
				galleryEvent(select);
			}
		} else {
			select--;
			if (select >= 0) {
				gallery.setSelection(select, false);
				galleryEvent(select);
			}
		}
	}

	/**
	 * Switches to step position (0 to 6): resets every tab to the unselected look, highlights the
	 * chosen one, then loads that step's arrays. The arrays must be loaded before gallerySetData
	 * runs, because it calls galleryEvent, which reads them.
	 */
	private void setGuideBack(int position) {
		for (int i = 0; i < guideLayout.length; i++) {
			guideLayout[i].setBackgroundResource(R.drawable.guide_step);
			guideTitle[i].setTextColor(getResources().getColor(
					R.color.step_title));
			guideTitleNum[i].setTextColor(getResources().getColor(
					R.color.guid_hui));
		}
		guideLayout[position].setBackgroundResource(R.drawable.guide_setp_press);
		guideTitle[position].setTextColor(getResources()
				.getColor(R.color.white));
		guideTitleNum[position].setTextColor(getResources().getColor(
				R.color.white));
		focusStep = position;
		// message and title arrays of the steps have consecutive resource ids
		message = getResources().getStringArray(R.array.verify0 + position);
		title = getResources().getStringArray(
				R.array.verify_small_title0 + position);
		gallerySetData(position);
	}

	/**
	 * super is not called, so back does not finish this activity here; instead it points Bottom's
	 * guide tab at guide and calls Bottom.imageclick(0).
	 */
	@Override
	public void onBackPressed() {
		Bottom.guideTab.setIndicator("1").setContent(
				new Intent(this, guide.class));
		Bottom.imageclick(0);

	}

	/**
	 * Looks for guideRecord/extract<focusNum>.jpg on external storage. If that cannot be read, it
	 * shows the sx placeholder and starts a download for the same key.
	 */
	private void setImg() {
		File file = Environment.getExternalStorageDirectory();
		String path = file.getPath() + "/guideRecord/" + "extract" + focusNum
				+ ".jpg";
		Log.e("path", path);
		Bitmap bitmap = getLocalBitmap(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.sx);
			new DownimageThread().execute(focusNum);
		}
	}

	/**
	 * Writes the bitmap as guideRecord/<bitName>.jpg, creating the folder first. If external
	 * storage is not mounted, nothing is written and no error is raised.
	 */
	public void saveMyBitmap(String bitName, Bitmap mBitmap)
			throws IOException {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = Environment.getExternalStorageDirectory();
			File path = new File(file.getPath() + "/guideRecord");
			if (!path.exists()) {
				path.mkdirs();
			}
			File saveFile = new File(path, bitName + ".jpg");
			FileOutputStream outStream = new FileOutputStream(saveFile);
			try {
				outStream.write(Bitmap2Bytes(mBitmap));
			} finally {
				outStream.close();
			}
		}
	}

	/**
	 * Encodes the bitmap as PNG in memory, where the quality value 0 is ignored because PNG is
	 * lossless; returns null if compress fails.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (bm.compress(Bitmap.CompressFormat.PNG, 0, baos)) {
			return baos.toByteArray();
		} else {
			return null;
		}
	}

	/**
	 * Returns null when the file is missing or cannot be decoded; a missing file is logged, not
	 * thrown.
	 */
	public static Bitmap getLocalBitmap(String path) {
		FileInputStream fis;
		Bitmap bitmap = null;
		try {
			fis = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
			try {
				fis.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Downloads one picture by its focusNum key on a background thread, caches it on disk, and
	 * shows it only if it is still the picture in view.
	 */
	private class DownimageThread extends
			AsyncTask<String, Object, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			String num = params[0];
			Bitmap bitmap = getImageForbyte("http://img.guide-images.example/app_tcyc/extract/"
					+ num + ".jpg");
			try {
				// sameAs compares size and pixels, so only a real download differs from the noimg
				// fallback that getImageForbyte returns. A failed save is ignored.
				if (!bitmap.sameAs(((BitmapDrawable) getResources().getDrawable(R.drawable.noimg)).getBitmap()))// 下载失败的占位图不缓存
					saveMyBitmap("extract" + num, bitmap);
			} catch (IOException e) {
			}
			// If another item was selected during the download, focusNum no longer equals num and
			// null is returned, so onPostExecute leaves the current picture alone.
			if (!focusNum.equals(num)) {
				bitmap = null;
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {
				imageView.setImageBitmap(result);
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Fetches a URL and decodes the body. On any IOException, including a body that is not an
	 * image, it closes whatever was opened and returns the noimg resource bitmap instead of null.
	 */
	private Bitmap getImageForbyte(String imagePath) {
		Bitmap bmp = null;
		URL imageUrl = null;
		InputStream is = null;
		byte[] b = null;
		BufferedInputStream bis = null;
		HttpURLConnection connection = null;
		try {
			imageUrl = new URL(imagePath);
			connection = (HttpURLConnection) imageUrl.openConnection();
			connection.setDoInput(true);
			connection.connect();
			is = connection.getInputStream();
			bis = new BufferedInputStream(is);
			b = getBytes(bis);// 自己写的读取bitmap为byte[]的方法

			// decodeByteArray returns null for bytes that are not an image; throwing here sends
			// that case into the same fallback as a network failure.
			bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
			if (bmp == null) {
				throw new IOException("不是图片: " + imagePath);
			}

			bis.close();
			is.close();
			connection.disconnect();
		} catch (IOException e) {
			Log.e("下载图片异常", e.toString());
			e.printStackTrace();
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
			BitmapDrawable bmpDraw = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.noimg);
			bmp = bmpDraw.getBitmap();
		}
		return bmp;

	}

	// 读取BitMap为BYTE[]方法
	private byte[] getBytes(InputStream is) throws IOException {
		// Reads the stream to its end in chunks of up to 1024 bytes and returns all of them; the
		// caller closes the stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len = 0;
		while ((len = is.read(b, 0, 1024)) != -1) {
			baos.write(b, 0, len);
			baos.flush();
		}
		return baos.toByteArray();
	}

	/**
	 * Forwards the left/right flag from MyView to setShowlr.
	 */
	class horizonTouch implements InLeftRightListener {

		@Override
		public void inlr(boolean lr) {
			setShowlr(lr);
		}

	}
}
