/*
 * Feeds a ListView with text rows built from extract_gallery_OV objects, with the same separator
 * bookkeeping as the other adapters here: appended entries go to viewDataList and separator
 * indices to viewTypeList. getView inflates extract_gallery_list once per new row and keeps its
 * text and right-hand image in a ViewHolder tag. setInfoToView shows the entry's message and hides
 * the image on the entry flagged as last.
 */
package com.MiroZa.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MiroZa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class extract_gallery_Adapter extends BaseAdapter {
	
	public static final int VIEW_TYPE_ITEM = 0; 
	public static final int VIEW_TYPE_SEPARATOR = 1; 
	private static final int VIEW_TYPE_COUNT = 2; 
	public static final int CHECKBOX_CLOSE = 0; 
	public static final int CHECKBOX_OPEN = 1; 

	private Context context;
	private LayoutInflater inflater;
	private List<Object> viewDataList;
	private List<Integer> viewTypeList;
	private int flag;//标记类型
	private HashSet<extract_gallery_OV> sendPeopleVOs;
	
	public extract_gallery_Adapter(Context context){
		this(context,null,0);
	}
	
	public extract_gallery_Adapter(Context c, List<Object> viewDataList, int flag){
		context = c;
		inflater = LayoutInflater.from(context);
		viewTypeList = new ArrayList<Integer>();
		this.flag=flag;
		sendPeopleVOs=new HashSet<extract_gallery_OV>();
		if(viewDataList != null){
			// Kept by reference; adds made through this adapter also change the caller's list.
			this.viewDataList = viewDataList;
		}else{
			this.viewDataList = new ArrayList<Object>();
		}
	}
	
	public void addBodyItem(Object body){
		viewDataList.add(body);
	}
	
	public void addSeparatorItem(Object separator){
		viewDataList.add(separator);
		// Stores the new separator's index, size minus one; with three entries already present it
		// records 3.
		viewTypeList.add(viewDataList.size() - 1);
	}
	
	public void addItemForViewType(Object data, boolean isSeparatorType){
		viewDataList.add(data);
		if(isSeparatorType){
			viewTypeList.add(viewDataList.size() - 1);
		}
	}
	
	// 获取表格单元格，类型为分隔样式或内容样式
	@Override
	public int getItemViewType(int position) {
		// Any position not recorded as a separator counts as a body row.
		return viewTypeList.contains(position) ? VIEW_TYPE_SEPARATOR: VIEW_TYPE_ITEM;
	}
	
	// 重写该方法，false：分隔单元格不可用，true：分隔单元格可用
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	// 单元格类型数量
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getCount() {
		return viewDataList == null ? 0 : viewDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 获取表格单元格视图
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			switch (type) {
			case VIEW_TYPE_ITEM: //如果为主体内容
				// Inflated only for a new row; the two child lookups below are then reused through
				// the tag.
				convertView = inflater.inflate(R.layout.extract_gallery_list, null);
				holder = new ViewHolder();
				holder.messageTextView = (TextView)convertView.findViewById(R.id.message_textView);
				holder.rightImageView = (ImageView)convertView.findViewById(R.id.right_imageView);
				break;
			case VIEW_TYPE_SEPARATOR: //如果为分隔线
				break;
			}
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		setInfoToView(holder, position, type);
		return convertView;
	}
	
	// 缓存当前窗口的实例，方便直接读取。
	class ViewHolder{
		TextView messageTextView;
		ImageView rightImageView;
	}
	
	//设置表格信息
	private void setInfoToView(ViewHolder holder, int position, int viewType){
		extract_gallery_OV vo;
		switch (viewType) {
		case VIEW_TYPE_ITEM:
			// Body entries must be extract_gallery_OV, otherwise the cast throws
			// ClassCastException.
			vo = (extract_gallery_OV)viewDataList.get(position);
			holder.messageTextView.setText(vo.getMessage());
			// INVISIBLE rather than GONE keeps the image's space, so the last row's text lines up
			// with the others; both branches set visibility because a recycled row may carry the
			// other state.
			if(vo.getLast()){
				holder.rightImageView.setVisibility(View.INVISIBLE);
			}else{
				holder.rightImageView.setVisibility(View.VISIBLE);
			}
			break;
		case VIEW_TYPE_SEPARATOR:
			break;
		}
	}
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<Object> getViewDataList() {
		return viewDataList;
	}
	
	public void setViewDataList(List<Object> viewDataList) {
		// Swaps the row list only; recorded separator indices stay in viewTypeList.
		this.viewDataList = viewDataList;
	}
	
	public void clearViewDataType() {
		// Clears rows and separator indices together so the two stay in step.
		viewDataList.clear();
		viewTypeList.clear();
	}
	
	public HashSet<extract_gallery_OV> getSendPeopleVOs() {
		return sendPeopleVOs;
	}
}
