/*
 * Shows one saved record, with its text and an optional photo, taken from static fields the caller
 * fills before starting the activity. onResume copies those fields into the views each time, so
 * changes made on another screen appear when this one returns. The photo is read from the
 * guideRecord folder on external storage and decoded. The bitmap is then passed to the edit screen
 * or the share screen through their static fields.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class show_record extends Activity implements View.OnClickListener {
	TextView messageTextView;
	ImageView photoImageView;
	Button backButton,editButton,shareButton;
	/**
	 * message, imgName, haveImg and record_ID are inputs set before launch. Because they are
	 * static, they keep the values of the last record shown.
	 */
	public static	String	message;
	public static	String	imgName;
	Bitmap cameraBitmap;
	public static boolean haveImg;
	public static String record_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_record);
        init();
    }
    protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
    private void init() {
    	messageTextView = (TextView) findViewById(R.id.message_textView);
    	photoImageView = (ImageView) findViewById(R.id.photo_imageView);
    	backButton = (Button) findViewById(R.id.back_button);
    	editButton = (Button) findViewById(R.id.edit_button);
    	shareButton = (Button) findViewById(R.id.share_button);
    	
    	backButton.setOnClickListener(this);
    	editButton.setOnClickListener(this);
    	shareButton.setOnClickListener(this);
	}
    
    protected void onResume()
	{
		// Loading the data here rather than in onCreate lets edits made on another screen show
		// when the user returns.
		setData();
		super.onResume();
		StatService.onResume(this);
	}
    private void setData() {
    	messageTextView.setText(message);
    	// The photo is loaded only when a name other than "0" is given and haveImg is set.
    	// Otherwise cameraBitmap is reset to null so that edit and share do not receive an earlier
    	// record's image.
    	if ((!imgName.equals("0")) & haveImg) {
    		try {
    			cameraBitmap = getImg(imgName);
    			if (cameraBitmap != null) {
    				photoImageView.setImageBitmap(cameraBitmap);
    				photoImageView.setVisibility(View.VISIBLE);
				}
			} catch (IOException e) {
				Toast.makeText(this,"读取图片出错",Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}else {
			cameraBitmap = null;
			photoImageView.setVisibility(View.GONE);
		}    	
	}
    /**
     * Returns null with a toast when external storage is not mounted. A missing file raises
     * FileNotFoundException, which setData reports as a read error.
     */
    private Bitmap getImg(String name) throws IOException {
		Bitmap bit = null;
		FileInputStream input;
		ByteArrayOutputStream baos;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  
		{	
			File sdCardDir = Environment.getExternalStorageDirectory();
	    	File imgDir = new File(sdCardDir.getPath() + "/guideRecord");
	    	if (!imgDir.exists()) {
	    		imgDir.mkdirs();
			}
	    	// For imgName "12" this reads guideRecord/12.jpg on external storage.
	    	File f = new File(imgDir,name + ".jpg");		    	
	    	input = new FileInputStream(f);
    	    byte[] b = new byte[1024];
    	    int len;
    	    baos = new ByteArrayOutputStream();  
    	    while ((len = input.read(b)) != -1) {  
    	        baos.write(b, 0, len); 
    	    }  
    	    input.close();
    	    bit = Bytes2Bitmap(baos.toByteArray());
		}else {
			Toast.makeText(this, "没有SD卡", 2000).show();
		}		
    	return bit;
	}
    private Bitmap Bytes2Bitmap(byte[] b) {  
    	 
        // An empty file yields null, and decodeByteArray also returns null for bytes that are not
        // an image, so callers must check for null either way.
        if (b.length != 0) {  
            return BitmapFactory.decodeByteArray(b, 0, b.length);  
        }  
        else {  
            return null;  
        }  
    } 
	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			onBackPressed();
		}else if (id == editButton.getId()) {
			Intent editIntent = new Intent(show_record.this,edit_record.class);
			edit_record.message = message;
			edit_record.cameraBitmap = cameraBitmap;
			edit_record.record_ID = record_ID;
			startActivity(editIntent);
		}else if (id == shareButton.getId()) {
			share_to_weibo.formMessage = "晒晒我的#提车验车作业#，和亲爱的车友们一起分享我的提车记录。";
			// When no photo is loaded, formBitmap is left as it was and only the message is
			// replaced.
			if (cameraBitmap != null) {
				share_to_weibo.formBitmap = cameraBitmap;
			}
			Intent shareIntent = new Intent(show_record.this,share_to_weibo.class);
			startActivity(shareIntent);
			StatService.onEvent(show_record.this, "c018", "记录-分享", 1);
		}
		
	}
	@Override
	public void onBackPressed() {
		// Back does not finish this activity. It switches the record tab's content back to record_
		// and asks Bottom to select tab 2.
		Bottom.recordTab.setIndicator("1").setContent(new Intent(this,record_.class));//设置绑定Tab的内容
		Bottom.imageclick(2);
	}
}
