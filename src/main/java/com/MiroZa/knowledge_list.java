/*
 * Shows the articles of one knowledge category, chosen through the static typeName and typeNum
 * that knowledge sets before switching tabs. Each row carries a read or unread icon looked up in
 * publicData. The list is rebuilt on every onResume, so markers updated by knowledge_message
 * appear on return. Tapping a row starts knowledge_message with the category number, row position
 * and title as extras. Back, from either the key or the back button, puts knowledge into
 * Bottom.knowledgeTab again.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.MiroZa.data.knowledge_type_Adapter;
import com.MiroZa.data.knowledge_type_OV;
import com.MiroZa.data.publicData;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class knowledge_list extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	/**
	 * Static, so they keep the last category chosen; init reads them once in onCreate.
	 */
	public static String typeName;//前界面传递的类名和类号
	public static int typeNum;
	
	//标题
	TextView titleTextView;
	Button backButton;
	
	//主体
	ListView listView;
	String[] listArray;
	
	List<Object> viewDataList = new ArrayList<Object>();
	knowledge_type_Adapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_list);
		init();
	}
	
	//百度统计
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	private void init()
	{
		// The array id is R.array.knowledge_list_1 plus typeNum, so category 2 reads the id two
		// past knowledge_list_1; category arrays must therefore have consecutive ids in category
		// order.
		listArray = getResources().getStringArray(R.array.knowledge_list_1+typeNum);//对应类别的list列表
		
		titleTextView = (TextView) findViewById(R.id.title_textView);
		backButton =(Button) findViewById(R.id.back_button);
		listView = (ListView) findViewById(R.id.knowledge_list_listView);
		
		titleTextView.setText(typeName);
		backButton.setOnClickListener(this);
		
		//注册
		adapter = new knowledge_type_Adapter(this, viewDataList,1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onResume() {
		// Rebuilt here rather than in init, so read state changed in knowledge_message shows after
		// returning.
		listViewSetData();
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onClick(View v) {
		 int id = v.getId();
		 if(id == backButton.getId())
		 {
			 onBackPressed();
		 }	 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) //去消息界面
	{
		 Intent intent = new Intent(this,knowledge_message.class);
		 knowledge_type_OV typeOV = (knowledge_type_OV) viewDataList.get(position);
		 
		 intent.putExtra("typeNum", typeNum);
		 intent.putExtra("titleNum", position);
		 intent.putExtra("title", typeOV.getMessage());
		 startActivity(intent);
	}
	
	private void listViewSetData()//知识条目列表——数据注册
	{
		// Cleared first so that repeated resumes do not append duplicate rows.
		viewDataList.clear();
		adapter.notifyDataSetChanged();
		
		boolean back = false;
		for(int i=0;i<listArray.length;i++)
		{
			knowledge_type_OV messageOV = new knowledge_type_OV();
			if(back)messageOV.setBack(R.drawable.list_hui_style);
			else messageOV.setBack(R.drawable.list_white_style);
			if(back)back=false;
			else back=true;
			messageOV.setEnable(true);
			// The read key is the category number followed by the row index as text, e.g. typeNum
			// 3 and row 12 give "312"; knowledge_message writes the same format.
			if(publicData.getIsRead(this, typeNum+""+i))
				messageOV.setLogo(R.drawable.read);
			else
				messageOV.setLogo(R.drawable.no_read);
			messageOV.setMessage(listArray[i]);
			viewDataList.add(messageOV);
			adapter.notifyDataSetInvalidated();
		}
	}
	
	@Override
	public void onBackPressed() {
		// There is no super call: instead of finishing, the category list is put back into the
		// knowledge tab.
		Intent intent = new Intent(this,knowledge.class);

	    Bottom.knowledgeTab.setIndicator("2").setContent(intent);
	    Bottom.imageclick(1);
	}
}
