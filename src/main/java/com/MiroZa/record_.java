/*
 * Lists the saved records from record_database and lets the user open, delete or add one. onResume
 * calls showData on every return to the screen, including the first, and showData rebuilds the
 * list. While rebuilding, it reformats each stored timestamp and alternates row backgrounds. A tap
 * copies the record's fields into show_record's static fields and switches the record tab. A long
 * press asks for confirmation, deletes the row and reloads the list.
 */
package com.MiroZa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.MiroZa.data.record_OV;
import com.MiroZa.data.record_list_Adapter;
import com.MiroZa.database.record_database;
import com.baidu.mobstat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class record_ extends Activity implements OnClickListener,OnItemClickListener,OnItemLongClickListener{
	
	Button addButton;
	ListView listView;
	record_list_Adapter adapter;
	/**
	 * Handed to the adapter once in init; showData clears and refills this same object so the
	 * adapter stays bound to it.
	 */
	List<Object> viewDataList=new ArrayList<Object>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);
		
		init();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void init(){
		addButton=(Button) findViewById(R.id.add_record_button);
		listView=(ListView) findViewById(R.id.record_listView);
		
		adapter=new record_list_Adapter(this, viewDataList, 1);
		listView.setAdapter(adapter);   
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Declared final so the confirm button's listener can still read it after this method
		// returns.
		final record_OV ov=(record_OV) viewDataList.get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除此条记录？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
        	   
        	   record_database db=new record_database(record_.this);
        	   db.delete(ov.getId());
        	   db.close();
        	   
        	   // Reloading from the database right after the delete keeps list positions in step
        	   // with the stored rows.
        	   showData();
        	   
        	   dialog.dismiss();
           }
       });
		
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
           }
       });
		builder.create().show();
		// Returning true consumes the long press, so onItemClick does not fire for the same touch.
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		record_OV ov=(record_OV) viewDataList.get(position);
		
		// These static fields must be set before show_record is opened, because that screen
		// receives the record only through them.
		show_record.message=ov.getMessage();
		show_record.haveImg=ov.getHaveImg();
		show_record.imgName=ov.getImgName();
		
		show_record.record_ID=ov.getId();
		
		show_record();
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==addButton.getId()){
			startActivity(new Intent(record_.this,add_record.class));
		}
	}

	@Override
	protected void onResume() {
		// Runs before anything is visible and on every return, so a record saved in add_record
		// appears without extra wiring; init itself loads nothing.
		showData();
		super.onResume();
		StatService.onResume(this);
	}
	
	public static final String HHMMSS = "HH:mm:ss"; 
	public static final String YYYYMMDD = "yyyy-MM-dd"; 
	public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss"; 
	private void showData(){
		record_database db=new record_database(record_.this);
		Cursor cursor=db.select();
		
		// Toggled after each row, so rows alternate white, grey, white, starting with white.
		boolean back=false;
		viewDataList.clear();
		adapter.notifyDataSetChanged();
		for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
			
			int id_int = cursor.getColumnIndex("Record_ID");
			String id=cursor.getString(id_int);
			
			int data_int=cursor.getColumnIndex("record_Data");
			String data=cursor.getString(data_int);
			
			SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDDHHMMSS);
			 try {
					Date date;
					date = sdf.parse(data);
					// The deprecated Date getters count years from 1900 and months from 0, hence
					// the offsets. The output is year.MM.dd followed by two CRLF line breaks, then
					// the time.
					int year=date.getYear()+1900;
					int month=date.getMonth()+1;
					int day=date.getDate();
					int hour=date.getHours();
					int minutes=date.getMinutes();
					
					data=String.valueOf(year)+".";
					if(month<10)
						data+="0"+month+".";
					else
						data+=month+".";
					if(day<10)
						data+="0"+day;
					else
						data+=day;
					data+="\r\n\r\n";
					
					// Converts to a 12-hour clock with a period marker. Hour 14 becomes the
					// afternoon marker and 02, hour 12 stays 12 with the afternoon marker, and
					// hour 0 becomes 12 with the morning marker.
					if (hour < 24 & hour >= 12) {  
						data+="下午";
						hour = hour - 12;  
						if (hour == 0) {
							hour = 12;
						}
	                }  
					else if (hour == 0) {  
						hour = 12;  
						data+="上午";
		            }else{
		            	data+="上午";
		            }
					
					if(hour<10)
						data+="0"+hour+":";
					else
						data+=hour+":";
					if(minutes<10)
						data+="0"+minutes;
					else
						data+=minutes;
					
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			
			int name_int=cursor.getColumnIndex("record_Name");
			String name=cursor.getString(name_int);
			boolean haveImg;
			// A stored name of "0" means the record has no image; any other value is kept as the
			// image name.
			if(name.equals("0"))
				haveImg=false;
			else
				haveImg=true;
			
			int message_int=cursor.getColumnIndex("record_Message");
			String message=cursor.getString(message_int);
			final record_OV ov=new record_OV();
			ov.setData(data);
			ov.setHaveImg(haveImg);
			ov.setId(id);
			ov.setImgName(name);
			ov.setMessage(message);
			if(back){
				ov.setBack(R.drawable.list_hui_style);
			}else{
				ov.setBack(R.drawable.list_white_style);
			}
			if(back)
				back=false;
			else
				back=true;
			
			
			viewDataList.add(ov);
			adapter.notifyDataSetChanged();
			Log.e("记录:", message);
		}
		db.close();
		cursor.close();
	}
	
	/**
	 * Replaces the record tab's content with show_record and then calls Bottom.imageclick(2).
	 */
	private void show_record(){
		Bottom.recordTab.setIndicator("1").setContent(new Intent(this, show_record.class));
		Bottom.imageclick(2);
	}
}
