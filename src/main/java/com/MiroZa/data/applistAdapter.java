/*
 * Feeds a ListView with app rows built from AppOV objects, plus optional separator entries. Items
 * are appended to viewDataList in display order; separator entries also record their index in
 * viewTypeList, and getItemViewType looks a position up there to choose the row type. getView
 * inflates app_list once per new row and caches its child views in a ViewHolder stored as the
 * view's tag. setInfoToView then fills in the text, the icon and a striped background for the
 * position.
 */
package com.MiroZa.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MiroZa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class applistAdapter extends BaseAdapter {
	
	public static final int VIEW_TYPE_ITEM = 0; 
	public static final int VIEW_TYPE_SEPARATOR = 1; 
	private static final int VIEW_TYPE_COUNT = 2; 
	public static final int CHECKBOX_CLOSE = 0; 
	public static final int CHECKBOX_OPEN = 1; 

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Rows in display order; body entries must be AppOV, since setInfoToView casts them.
	 */
	private List<Object> viewDataList;
	/**
	 * Indices into viewDataList that hold separators, not type codes.
	 */
	private List<Integer> viewTypeList;
	private int flag;//标记类型
	private HashSet<AppOV> sendPeopleVOs;
	boolean back=true;
	public applistAdapter(Context context){
		this(context,null,0);
	}
	
	public applistAdapter(Context c, List<Object> viewDataList, int flag){
		context = c;
		inflater = LayoutInflater.from(context);
		viewTypeList = new ArrayList<Integer>();
		this.flag=flag;
		sendPeopleVOs=new HashSet<AppOV>();
		if(viewDataList != null){
			// A supplied list is kept by reference, so items added through this adapter land in
			// the caller's list too.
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
		// Records the index the separator just took: after two body items it is stored at index 2,
		// so getItemViewType(2) returns VIEW_TYPE_SEPARATOR.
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
		// Linear search over the separator indices on each call.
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
				convertView = inflater.inflate(R.layout.app_list, null);
				holder = new ViewHolder();
				holder.iconImageView = (ImageView)convertView.findViewById(R.id.app_list_icon_imageView);
				holder.nameTextView = (TextView)convertView.findViewById(R.id.app_list_name_textView);
				holder.despTextView = (TextView)convertView.findViewById(R.id.app_list_desp_textView);
				holder.backLayout=(RelativeLayout)convertView.findViewById(R.id.app_back_relativeLayout);
				break;
			case VIEW_TYPE_SEPARATOR: //如果为分隔线
				break;
			}
			convertView.setTag(holder);
			
		}else{
			// A recycled view already carries its holder, so the findViewById lookups are not
			// repeated.
			holder = (ViewHolder)convertView.getTag();
		}
		setInfoToView(holder, position, type);
		return convertView;
	}
	
	// 缓存当前窗口的实例，方便直接读取。
	class ViewHolder{
		TextView  nameTextView,despTextView;//名称 描述
		ImageView iconImageView;//显示图片
		RelativeLayout backLayout;
	}
	
	//设置表格信息
	private void setInfoToView(ViewHolder holder, int position, int viewType){
		AppOV vo;
		switch (viewType) {
		case VIEW_TYPE_ITEM:
			vo = (AppOV)viewDataList.get(position);
			holder.nameTextView.setText(vo.getName());
			holder.despTextView.setText(vo.getFullname());
			
			// The placeholder is set explicitly so a reused row does not keep the icon of an
			// earlier position.
			if (vo.getIconBitmap() != null) {
				holder.iconImageView.setImageBitmap(vo.getIconBitmap());
			}else {
				holder.iconImageView.setImageResource(R.drawable.app_no_icon);
			}
			
			// 交替设置背景
			back = position % 2 == 0;
			// Background is set on every bind because recycled rows keep their last one: position
			// 0 gets list_hui_style, 1 list_white_style, 2 list_hui_style again.
			if (back) {
				holder.backLayout.setBackgroundResource(R.drawable.list_hui_style);
			}else {
				holder.backLayout.setBackgroundResource(R.drawable.list_white_style);
			}
			break;
		case VIEW_TYPE_SEPARATOR:
			
			holder.nameTextView.setText((String)viewDataList.get(position));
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
		// Replaces only the row list; the separator indices in viewTypeList are kept and apply to
		// the new list's positions.
		this.viewDataList = viewDataList;
	}
	
	public void clearViewDataType() {
		// Both lists are cleared together so stale separator indices do not mark positions of new
		// rows.
		viewDataList.clear();
		viewTypeList.clear();
	}
	
	public HashSet<AppOV> getSendPeopleVOs() {
		return sendPeopleVOs;
	}
}
