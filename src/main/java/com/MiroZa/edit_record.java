/*
 * Edits an existing record on the add_record layout. It reads its input from static fields that
 * callers set before starting it: record_ID, message and an optional cameraBitmap. It shows them,
 * lets the user change text and photo as add_record does, and on save writes a new photo file if a
 * bitmap is present. It then calls editUpdate, and on success copies the new values into
 * show_record's static fields before going back.
 */
package com.MiroZa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.MiroZa.database.record_database;
import com.baidu.mobstat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class edit_record extends Activity implements View.OnClickListener {
	Button backButton;
	Button cameraButton;
	Button overButton;
	ImageView photoImageView;

	TextView dataTextView;
	EditText messageEditText;

	ProgressDialog pd;
	/**
	 * Static, so it keeps its value across activity instances. A bitmap left here by other code is
	 * shown by setData and saved again on edit.
	 */
	public static Bitmap cameraBitmap = null;

	public static final String YYYYMMDD = "yyyy-MM-dd";
	public static final String HHMMSS = "HH:mm:ss";
	public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Inputs that must be filled before this activity starts: record_ID picks the row to update
	 * and message pre-fills the text box.
	 */
	public static String record_ID;
	public static String message;

	boolean haveImg;
	String name;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Shares the add_record layout, so the same view ids are looked up in init.
		setContentView(R.layout.add_record);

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

	@Override
	public void onBackPressed() {
		// Only defers to the default behavior, which finishes the activity.
		super.onBackPressed();
	}

	private void init() {
		backButton = (Button) findViewById(R.id.add_record_back_button);
		cameraButton = (Button) findViewById(R.id.camera_button);
		overButton = (Button) findViewById(R.id.over_button);
		photoImageView = (ImageView) findViewById(R.id.photo_imageView);
		dataTextView = (TextView) findViewById(R.id.data_textView);
		messageEditText = (EditText) findViewById(R.id.record_editText);
		pd = new ProgressDialog(this);

		dataTextView.setText(getDate(YYYYMMDD));

		setData();

		backButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		overButton.setOnClickListener(this);
	}

	/**
	 * 导入数据
	 */
	private void setData() {
		// The static message is emptied once read, so a later open without new input starts blank.
		messageEditText.setText(message);
		message = "";
		if (cameraBitmap != null) {
			photoImageView.setImageBitmap(cameraBitmap);
		}

	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == backButton.getId()) {
			this.onBackPressed();
		} else if (id == cameraButton.getId()) {// 拍照按钮
			selectCamera();
		} else if (id == overButton.getId()) {
			editRecord();
		}
	}

	/**
	 * 修改一条记录
	 */
	private void editRecord() {
		String message = messageEditText.getText().toString();
		if (message.length() <= 0) {
			// An empty note is refused before any image is written or the database is touched.
			Toast.makeText(this, "记录不能为空", 3000).show();
			return;
		}
		String date = getDate(YYYYMMDDHHMMSS);
		String name = "0";
		// A new timestamped file is written whenever cameraBitmap is set, including a bitmap that
		// was preloaded and not changed.
		if (cameraBitmap != null) {
			Date dt = new Date();
			name = dt.getTime() + "";// 保存图片的名称
			try {
				pd.dismiss();
				saveMyBitmap(name);
			} catch (IOException e) {
				pd.dismiss();
				e.printStackTrace();
				Toast.makeText(this, "保存图片失败", Toast.LENGTH_LONG).show();
				return;
			}
		}
		record_database db = new record_database(this);
		// Updates the row with this record_ID in place and returns whether it succeeded.
		boolean edit = db.editUpdate(record_ID, message, date, name);
		db.close();

		// 数据修改成功后

		if (edit) {

			Toast.makeText(this, "修改成功", 3000).show();
			// The saved values are pushed into show_record's static fields so that screen shows
			// them on return. haveImg follows the name: "0" means no picture, and any other name
			// means one was saved.
			show_record.record_ID = record_ID;
			show_record.message = message;
			show_record.imgName = name;
			if (name.equals("0")) {
				show_record.haveImg = false;
			} else {
				show_record.haveImg = true;
			}
			this.onBackPressed();
		} else {
			Toast.makeText(this, "修改失败", 3000).show();
		}
	}

	/**
	 * 保存图片
	 * 
	 * @param bitName
	 * @throws IOException
	 */
	public void saveMyBitmap(String bitName) throws IOException {
		// Needs mounted external storage. Otherwise it shows a toast and throws IOException, so
		// editRecord returns before updating.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			pd.setMessage("正在保存图片");
			pd.show();
			// 获取SDCard根目录
			File sdCardDir = Environment.getExternalStorageDirectory();
			// Writes into the same guideRecord folder as add_record, named by the millisecond
			// value passed in.
			File file = new File(sdCardDir.getPath() + "/guideRecord");
			// 如果指定文件夹不存在，创建
			if (!file.exists()) {
				file.mkdirs();
			}
			// 在指定路径下创建文件
			File saveFile = new File(file, bitName + ".jpg");

			FileOutputStream outStream = new FileOutputStream(saveFile);

			// 将位图输出到指定文件
			try {
				// PNG bytes from Bitmap2Bytes are written, and the finally block closes the stream
				// even if the write throws.
				outStream.write(Bitmap2Bytes(cameraBitmap));
			} finally {
				outStream.close();
			}
			pd.dismiss();
			
		} else {
			pd.dismiss();
			
			Toast.makeText(this, "没有SD卡", 2000).show();
			throw new IOException("没有SD卡");
		}

	}

	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so quality 0 is ignored; returns null when compression fails.
		if (bm.compress(Bitmap.CompressFormat.PNG, 0, baos)) {
			return baos.toByteArray();
		}
		return null;
	}

	/**
	 * 弹出选择照片来源的对话框
	 */
	private void selectCamera() {
		String[] items = null;
		// Clearing is offered only when a bitmap is present, matching the which == 2 branch.
		if (cameraBitmap == null) {
			items = new String[] { "相机拍摄", "手机相册" };
		} else {
			items = new String[] { "相机拍摄", "手机相册", "清除照片" };
		}
		new AlertDialog.Builder(this)
				.setTitle("设置")
				.setItems(
						items,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									openCamera();
								} else if (which == 1) {
									selectAlbumImg();
								} else if (which == 2) {
									cameraBitmap = null;
									photoImageView.setImageBitmap(null);
								}
							}
						}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// override相应activity结果
		try {

			// Reuses add_record's decoder. Request codes are ignored, and a failed or empty result
			// leaves the current photo unchanged.
			cameraBitmap = add_record.getPhoto(this, data);
			photoImageView.setImageBitmap(cameraBitmap);

		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 从相册中选择照片
	 */
	private void selectAlbumImg() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("return-data", true);

		// Request code 1 marks a gallery pick, and openCamera uses 2.
		startActivityForResult(intent, 1);
	}

	/**
	 * 拍照
	 */
	private void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		intent.putExtra("aspectX", 33);// 输出图像的宽高比
		intent.putExtra("aspectY", 33);// 输出图像的宽高比
		// Asks the camera for a 500 by 500 result, larger than the 300 used in add_record.
		intent.putExtra("outputX", 500);// 输出的图像的宽高
		intent.putExtra("outputY", 500);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 2);
	}

	// 获取当前的日期和时间
	private String getDate(String style) {
		// Formats the current time with a formatter created per call, in the default locale and
		// time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(style);
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;

	}

}
