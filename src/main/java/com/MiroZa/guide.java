/*
 * Shows two grids of guide steps, one for picking up a car and one for inspecting it. Each grid is
 * built from a string-array resource, with a trailing "立即开始" (start now) cell added after the
 * steps. A tap in either grid writes the chosen step index into the static focusSelect field of
 * extract_guide or verify_guide. It then swaps that guide activity into Bottom.guideTab, so the
 * static field is always written before the swap. Page visits are reported to StatService in
 * onResume and onPause.
 */
package com.MiroZa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.MiroZa.data.guide_GrideView_Adapter;
import com.MiroZa.data.guide_GrideView_OV;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class guide extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	//主体——双GridView注册
	GridView extractGridView;
	GridView verifyGridView;
	
	/**
	 * Rows for the two adapters, filled once in init with guide_GrideView_OV items: one per step
	 * plus the start cell.
	 */
	List<Object> extractViewDataList = new ArrayList<Object>();
	List<Object> verifyViewDataList = new ArrayList<Object>();
	guide_GrideView_Adapter extractAdapter;
	guide_GrideView_Adapter verifyAdapter;
	
	/**
	 * Step labels from extract_guide_step and verify_guide_step; their lengths decide how many
	 * disabled cells come before the start cell.
	 */
	String[] extract_step;
	String[] verify_step;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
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
		
		extractGridView = (GridView) findViewById(R.id.guide_extract_gridView);//取车-GridView注册
		verifyGridView = (GridView) findViewById(R.id.guide_verify_gridView);//验车
		extract_step = this.getResources().getStringArray(R.array.extract_guide_step);//提车步骤数据
		verify_step = this.getResources().getStringArray(R.array.verify_guide_step);//验车步骤数据
	
		//注册事件Listener
		extractGridView.setOnItemClickListener(this);//取车
		verifyGridView.setOnItemClickListener(this);//验车	
		
		extractSetData();//-提车网格适配器-数据注册
		verifySetData();//-验车网格适配器-数据注册
	}
	
	private void extractSetData()//提车网格适配器——数据注册
	{
		//提车步骤注册
		for(int i=0;i<extract_step.length;i++)
		{
			// Each step cell is built disabled with the step background; only the start cell added
			// after the loop is enabled, with the yellow button style.
			guide_GrideView_OV messageOV = new guide_GrideView_OV();
			messageOV.setMessage(extract_step[i]);
			messageOV.setBack(R.drawable.guide_step_back_style);
			messageOV.setEnable(false);

			extractViewDataList.add(messageOV);
		}
		// Added after the loop, so the start cell's position equals extract_step.length, e.g. 7
		// steps put it at position 7.
		guide_GrideView_OV messageOV = new guide_GrideView_OV();
		messageOV.setMessage("立即开始");
		messageOV.setBack(R.drawable.yellow_button_style);
		messageOV.setEnable(true);

		extractViewDataList.add(messageOV);
		
		extractAdapter = new guide_GrideView_Adapter(this, extractViewDataList,1);
		extractGridView.setAdapter(extractAdapter);
	}

	private void verifySetData()//验车网格适配器——数据注册
	{
		for(int i=0;i<verify_step.length;i++)
		{
			guide_GrideView_OV messageOV = new guide_GrideView_OV();
			messageOV.setMessage(verify_step[i]);
			messageOV.setBack(R.drawable.guide_step_back_style);
			messageOV.setEnable(false);
			verifyViewDataList.add(messageOV);
		}
		// Same trailing start cell for the inspection grid, at position verify_step.length.
		guide_GrideView_OV messageOV = new guide_GrideView_OV();
		messageOV.setMessage("立即开始");
		messageOV.setBack(R.drawable.yellow_button_style);
		messageOV.setEnable(true);
		verifyViewDataList.add(messageOV);
		
		verifyAdapter = new guide_GrideView_Adapter(this, verifyViewDataList,1);
		verifyGridView.setAdapter(verifyAdapter);
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();		
	}
	
	private void ToExtract()//去提车引导界面
	{
	    //初始化intent并启动
	    Intent intent = new Intent(this,extract_guide.class);
	    // Instead of startActivity, the intent becomes the content of Bottom.guideTab with
	    // indicator "1", and then Bottom.imageclick(0) is called.
	    Bottom.guideTab.setIndicator("1").setContent(intent);
	    Bottom.imageclick(0);
	}
	
	private void ToVerify()//去验车引导界面
	{
	    //初始化intent并启动
	    Intent intent = new Intent(this,verify_guide.class);
	    Bottom.guideTab.setIndicator("1").setContent(intent);
	    Bottom.imageclick(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) //GridView圆角框选控制
	{
		// Both grids share this listener, so the tapped grid is identified by comparing the
		// parent's view id with each grid's id.
		int  gridViewId =  parent.getId();
		if(gridViewId == extractGridView.getId())//提车
		{
			// Positions of 7 or more are logged as the start event and mapped to step 0, so a
			// start tap opens the guide at its first step; step cells pass their own position
			// through unchanged.
			if(position>=7)//点击“立即开始”时
			 {
				 StatService.onEvent(this, "c001", "首页-提车-开始", 1);  
				 position=0;
			 }
			 extract_guide.focusSelect = position;//并给出准确的浮框位置
			 ToExtract();
		}
		else if(gridViewId == verifyGridView.getId())
		{
			 // Same mapping for the inspection grid, logged under its own event id.
			 if(position>=7)
			 {
				 StatService.onEvent(this, "c002", "首页-验车-开始", 1);  
				 position=0;
			 }
			 verify_guide.focusSelect = position;
			 ToVerify();
		}
	}
}
