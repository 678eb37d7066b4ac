/*
 * Lists knowledge categories from the knowledge_type string array, each row with an icon and an
 * alternating background. Tapping a row writes its label and position into the static typeName and
 * typeNum of knowledge_list. It then swaps knowledge_list into Bottom.knowledgeTab, so those
 * fields are set before that activity is created. StatService is notified on resume and pause.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.MiroZa.data.knowledge_type_Adapter;
import com.MiroZa.data.knowledge_type_OV;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class knowledge extends Activity implements AdapterView.OnItemClickListener{
	
	//主体
	ListView listView;
	/**
	 * Backs the adapter, which is created over this list before it is filled, so later additions
	 * only need a notify call.
	 */
	List<Object> viewDataList = new ArrayList<Object>();
	knowledge_type_Adapter adapter;
	
	String[] type;
	int[] logo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge);
		init();
	}
	
	//百度统计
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
	
	private void init()
	{
		type = getResources().getStringArray(R.array.knowledge_type);//知识种类数据
		listView = (ListView) findViewById(R.id.knowledge_listView);
		adapter = new knowledge_type_Adapter(this, viewDataList,1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		listViewSetData();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) //去列表二界面
	{
		 // The row position indexes viewDataList directly because rows and list items are added
		 // one to one.
		 knowledge_type_OV typeOV = (knowledge_type_OV) viewDataList.get(position);  //携带数据点击的事项内容
		 knowledge_list.typeName=typeOV.getMessage();
		 // The position doubles as the category number, which knowledge_list adds to
		 // R.array.knowledge_list_1 to pick its item array.
		 knowledge_list.typeNum=position;
		 ToKnowledgeList();
	}
	
	private void ToKnowledgeList()
	{		
		//初始化intent并启动
	    Intent intent = new Intent(this,knowledge_list.class);
	    // Swaps the content of Bottom.knowledgeTab, with indicator "2", rather than starting the
	    // activity, then calls Bottom.imageclick(1).
	    Bottom.knowledgeTab.setIndicator("2").setContent(intent);
	    Bottom.imageclick(1);
	}
	
	private void listViewSetData()//知识种类列表——数据注册
	{
		// Icons are matched to categories by index, so knowledge_type must have at most ten
		// entries or logo[i] throws ArrayIndexOutOfBoundsException.
		logo = new int[]{R.drawable.tcxj,R.drawable.xcbx,R.drawable.xcmh,R.drawable.ycjq,R.drawable.xcby,
				R.drawable.ycnj,R.drawable.cxlp,R.drawable.ycsp,R.drawable.wzcl,R.drawable.aqxc};//知识种类对应图片
		
		// Flipped after each row, so rows alternate white and grey, starting with white at row 0.
		boolean back = false;
		for(int i=0;i<type.length;i++)
		{
			knowledge_type_OV messageOV = new knowledge_type_OV();
			if(back)messageOV.setBack(R.drawable.list_hui_style);
			else messageOV.setBack(R.drawable.list_white_style);
			if(back)back=false;
			else back=true;
			messageOV.setEnable(true);
			messageOV.setLogo(this.logo[i]);
			messageOV.setMessage(type[i]+"相关知识");
			viewDataList.add(messageOV);
			adapter.notifyDataSetInvalidated();
		}
	}

}
