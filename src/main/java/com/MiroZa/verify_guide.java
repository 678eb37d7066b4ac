/*
 * Walks through a seven-stage vehicle inspection guide, showing the chosen stage's title, text and
 * photo. Titles and texts come from two string-array resources indexed by stage. setGuideBack is
 * where a stage gets highlighted, its text filled in and setImg triggered. Photos are first read
 * from a guideRecord cache on external storage. On a cache miss a placeholder is shown while
 * DownimageThread fetches the image over HTTP, caches it and shows it if that stage is still
 * selected. The side arrows follow scroll callbacks from MyView, and the zoom view passes the
 * current picture to the zoom screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class verify_guide extends Activity implements View.OnClickListener {

	Button backButton;
	TextView	titleTextView,messageTextView;
	/**
	 * The three arrays are parallel: index i holds stage i's row, its title and its number. They
	 * are filled in init and read together in setGuideBack.
	 */
	LinearLayout[] guideLayout=new LinearLayout[7];
	TextView[] verifyguideTitle=new TextView[7];
	TextView[] guideTitleNum=new TextView[7];
	ImageView imageView,zoomImageView;
	MyView horizontalScrollView;
	ImageView leftImageView;
	ImageView rightImageView;

	/**
	 * Static stage index, 0 to 6, used as the starting selection in init. It is not updated when
	 * the user picks another stage.
	 */
	public static int focusSelect=0;
	/**
	 * The stage number counted from 1, as text; for example "3" for index 2. It names both the
	 * cached file and the download, and DownimageThread compares against it to drop stale results.
	 */
	String focusNum = "1";
	
	String[] guideTitle;
	String[] guideMessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_guide);
		
		init();

	}
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
    protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
    public void onBackPressed()
	{
		// Back does not finish this activity. It switches the guide tab's content to the guide
		// activity and asks Bottom to select tab 0.
		Bottom.guideTab.setIndicator("1").setContent(new Intent(this,guide.class));
		Bottom.imageclick(0);
	}

	private void init() {
		// Both arrays need at least seven entries, because setGuideBack indexes them with 0 to 6.
		guideTitle = getResources().getStringArray(R.array.verify_guide_title);
		guideMessage = getResources().getStringArray(R.array.verify_guide_message);
		horizontalScrollView = (MyView) findViewById(R.id.verify_horizontalScrollView);
		leftImageView = (ImageView) findViewById(R.id.verify_left_imageView);
		rightImageView = (ImageView) findViewById(R.id.verifty_right_ImageView);
		
		// The arrows start with only the right one shown. After that, MyView reports changes
		// through horizonTouch.
		horizontalScrollView.setInLeftRightListener(new horizonTouch());		
		setShowlr(true);
		
		backButton = (Button) findViewById(R.id.back_button);
		titleTextView = (TextView) findViewById(R.id.title_textView);
		messageTextView = (TextView) findViewById(R.id.message_textView);
		imageView = (ImageView) findViewById(R.id.verify_imageView);
		zoomImageView = (ImageView) findViewById(R.id.zoom_imageView);
		
		
		guideLayout[0] = (LinearLayout) findViewById(R.id.LinearLayout01);
		guideLayout[1] = (LinearLayout) findViewById(R.id.LinearLayout02);
		guideLayout[2] = (LinearLayout) findViewById(R.id.LinearLayout03);
		guideLayout[3] = (LinearLayout) findViewById(R.id.LinearLayout04);
		guideLayout[4] = (LinearLayout) findViewById(R.id.LinearLayout05);
		guideLayout[5] = (LinearLayout) findViewById(R.id.LinearLayout06);
		guideLayout[6] = (LinearLayout) findViewById(R.id.LinearLayout07);
		verifyguideTitle[0] = (TextView) findViewById(R.id.TextView01);
		verifyguideTitle[1] = (TextView) findViewById(R.id.TextView02);
		verifyguideTitle[2] = (TextView) findViewById(R.id.TextView03);
		verifyguideTitle[3] = (TextView) findViewById(R.id.TextView04);
		verifyguideTitle[4] = (TextView) findViewById(R.id.TextView05);
		verifyguideTitle[5] = (TextView) findViewById(R.id.TextView06);
		verifyguideTitle[6] = (TextView) findViewById(R.id.TextView07);
		guideTitleNum[0] = (TextView) findViewById(R.id.textView2);
		guideTitleNum[1] = (TextView) findViewById(R.id.textView3);
		guideTitleNum[2] = (TextView) findViewById(R.id.textView4);
		guideTitleNum[3] = (TextView) findViewById(R.id.textView5);
		guideTitleNum[4] = (TextView) findViewById(R.id.textView6);
		guideTitleNum[5] = (TextView) findViewById(R.id.textView7);
		guideTitleNum[6] = (TextView) findViewById(R.id.textView8);
		
		for (int i = 0; i < guideLayout.length; i++) {
			guideLayout[i].setOnClickListener(this);
		}
		
		backButton.setOnClickListener(this);
		zoomImageView.setOnClickListener(this);
		// Runs last because it uses the views and arrays assigned above.
		setGuideBack(focusSelect);
	}
	/**
	 * true shows only the right arrow; false shows only the left one.
	 */
	private void setShowlr(boolean l) {
		if (!l) {
			leftImageView.setVisibility(View.VISIBLE);
			rightImageView.setVisibility(View.GONE);
		}else {
			leftImageView.setVisibility(View.GONE);
			rightImageView.setVisibility(View.VISIBLE);
		}
	}

	
	
	/**
	 * Each stage row logs its own statistics event before selecting its stage.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			onBackPressed();
		}else if (id == guideLayout[0].getId()) {
			StatService.onEvent(verify_guide.this, "c010", "验车-1", 1);
			setGuideBack(0);
		}else if (id == guideLayout[1].getId()) {
			StatService.onEvent(verify_guide.this, "c011", "验车-2", 1);
			setGuideBack(1);
		}else if (id == guideLayout[2].getId()) {
			StatService.onEvent(verify_guide.this, "c012", "验车-3", 1);
			setGuideBack(2);
		}else if (id == guideLayout[3].getId()) {
			StatService.onEvent(verify_guide.this, "c013", "验车-4", 1);
			setGuideBack(3);
		}else if (id == guideLayout[4].getId()) {
			StatService.onEvent(verify_guide.this, "c014", "验车-5", 1);
			setGuideBack(4);
		}else if (id == guideLayout[5].getId()) {
			StatService.onEvent(verify_guide.this, "c015", "验车-6", 1);
			setGuideBack(5);
		}else if (id == guideLayout[6].getId()) {
			StatService.onEvent(verify_guide.this, "c016", "验车-7", 1);
			setGuideBack(6);
		}else if (id == zoomImageView.getId()){
			// The current picture, which may be the placeholder, is passed through a static field
			// before zoom starts.
			zoom.drawable = imageView.getDrawable();
			startActivity(new Intent(this,zoom.class));
		}
	}


	/**
	 * Every row is reset to the normal look first, so only row i stays highlighted. i must be in
	 * the range 0 to 6.
	 */
	private void setGuideBack(int i) {	
		for (int j = 0; j < guideLayout.length; j++) {
			guideLayout[j].setBackgroundResource(R.drawable.guide_step);
			verifyguideTitle[j].setTextColor(getResources().getColor(R.color.step_title));
			guideTitleNum[j].setTextColor(getResources().getColor(R.color.guid_hui));
		}
		guideLayout[i].setBackgroundResource(R.drawable.guide_setp_press);	
		verifyguideTitle[i].setTextColor(getResources().getColor(R.color.white));
		guideTitleNum[i].setTextColor(getResources().getColor(R.color.white));
		titleTextView.setText(guideTitle[i]);
		messageTextView.setText(guideMessage[i]);
		focusNum = String.valueOf(i+1);
		
		setImg();
	}
	class horizonTouch implements InLeftRightListener{
		/**
		 * Passes MyView's left/right flag straight to setShowlr.
		 */
		public void inlr(boolean lr) {
			setShowlr(lr);			
		}		
	}
	
	/**
	 * For stage 3 the path ends in /guideRecord/verify3.jpg. A cache hit is shown directly. A miss
	 * shows the sx placeholder and starts a download for the same number.
	 */
	private void setImg() {
		File sdCardDir = Environment.getExternalStorageDirectory();
		String path = sdCardDir.getPath() + "/guideRecord/verify" + focusNum+".jpg";
		Log.e("path", path);
		Bitmap bitmap = getLocalBitmap(path);
		if(bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}else {
			imageView.setImageResource(R.drawable.sx);
			new DownimageThread().execute(focusNum);
		}
	}
	private class DownimageThread extends AsyncTask<String , Object , Bitmap> {
		/**
		 * getImageForbyte returns the noimg bitmap on failure rather than null. The sameAs pixel
		 * comparison is what tells a real download apart from that fallback. A failure to save is
		 * ignored.
		 */
		protected Bitmap doInBackground(String... params) {
			String num =params[0];
			String url ="http://img.guide-images.example/app_tcyc/verify/" + num + ".jpg";
			Bitmap bitmap = getImageForbyte(url);
			try {
				if (!bitmap.sameAs(((BitmapDrawable) getResources().getDrawable(R.drawable.noimg)).getBitmap()))// 下载失败的占位图不缓存
					saveMyBitmap("verify"+num, bitmap);
			} catch (IOException e) {
			}
			// If the user picked another stage while this ran, the result is dropped so it cannot
			// replace the newer image. For example, a download started for "3" is dropped if
			// focusNum is now "5"; it has already been cached above. onPostExecute ignores a null
			// result.
			if (!(focusNum.equals(num))) {
				bitmap = null;
			}
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			if(result != null ) {				
				imageView.setImageBitmap(result);
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Does nothing when external storage is not mounted. Otherwise it creates guideRecord if
	 * needed and writes <bitName>.jpg, closing the stream even if the write fails.
	 */
	public void saveMyBitmap(String bitName,Bitmap mBitmap) throws IOException {
		String status = Environment.getExternalStorageState();
		if(status.equals(Environment.MEDIA_MOUNTED))  
		{
			
	    File sdCardDir = Environment.getExternalStorageDirectory();
	    File imgDir = new File(sdCardDir.getPath() + "/guideRecord");
	    if (!imgDir.exists()) {
    		imgDir.mkdirs();
		}
	    File f = new File(imgDir,bitName+".jpg");
	    FileOutputStream  fOut = new FileOutputStream    (f);
	    byte[] bytes = Bitmap2Bytes(mBitmap);
	    try {
	    	fOut.write(bytes);
	    } finally {
	    	fOut.close();
	    }
		}	    
	  }
	/**
	 * Encodes as PNG, for which the quality argument is ignored. Returns null when compress
	 * reports failure.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {  
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			if (bm.compress(Bitmap.CompressFormat.PNG, 0, baos)) {  
				return baos.toByteArray();  
			}  
			return null;  
			}  
	 /**
	  * Returns null when the file does not exist or cannot be decoded, and setImg treats that as a
	  * cache miss.
	  */
	 public static Bitmap getLocalBitmap(String path) {
		   FileInputStream fis;
		   Bitmap bitmap=null;
		try {
			fis = new FileInputStream(path);
			bitmap  = BitmapFactory.decodeStream(fis);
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
	 * Any IOException closes the stream, buffer and connection that were opened and falls back to
	 * the noimg drawable's bitmap. A failed download therefore returns that placeholder rather
	 * than null.
	 */
	private Bitmap getImageForbyte(String val) {
		byte[] bytes=null;
		Bitmap bitmap=null;
		URL imageUrl = null;
		HttpURLConnection connection =null;
		InputStream is =null;
		BufferedInputStream bis =null;
		try {
			imageUrl = new URL(val);			
			connection = (HttpURLConnection) imageUrl.openConnection();//网络连接
			connection.setDoInput(true);//读取返回数据
			connection.connect();
			is = connection.getInputStream();
			bis = new BufferedInputStream(is);
			bytes = getBytes(bis);			
			// decodeByteArray returns null for data that is not an image. Throwing here sends that
			// case down the same fallback path as a network error.
			bitmap =BitmapFactory.decodeByteArray(bytes, 0, bytes.length);	
			if (bitmap == null) {
				throw new IOException("不是图片: " + val);
			}
			
			bis.close();
			is.close();//关闭数据流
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
			
			BitmapDrawable bmpDraw = (BitmapDrawable) getResources().getDrawable(R.drawable.noimg);
			bitmap = bmpDraw.getBitmap();
		}		
		 	return bitmap;		
	}
	/**
	 * Reads the whole stream in 1024-byte chunks until read returns -1, then returns all the
	 * bytes. An empty stream gives a zero-length array.
	 */
	private byte[] getBytes(InputStream is) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while((len = is.read(buffer,0,1024))!=-1){
			baos.write(buffer,0,len);
			baos.flush();
		}
		return baos.toByteArray();
	}
	
}
