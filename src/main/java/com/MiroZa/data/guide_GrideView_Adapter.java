/*
 * Supplies guide cells built from guide_GrideView_OV objects, using viewDataList for entries and
 * viewTypeList for separator indices. When getView inflates guide_grideview_list, it also saves
 * the cell's original text color, size, left padding, background and gravity in the ViewHolder.
 * setInfoToView then styles each cell from its entry's enable flag and background id. Where a flag
 * or id is not set, it falls back to those saved values, so a recycled cell does not keep styling
 * from an earlier position.
 */
package com.MiroZa.data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MiroZa.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class guide_GrideView_Adapter extends BaseAdapter {
	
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
	private HashSet<guide_GrideView_OV> sendPeopleVOs;
	
	public guide_GrideView_Adapter(Context context){
		this(context,null,0);
	}
	
	public guide_GrideView_Adapter(Context c, List<Object> viewDataList, int flag){
		context = c;
		inflater = LayoutInflater.from(context);
		viewTypeList = new ArrayList<Integer>();
		this.flag=flag;
		sendPeopleVOs=new HashSet<guide_GrideView_OV>();
		if(viewDataList != null){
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
				convertView = inflater.inflate(R.layout.guide_grideview_list, null);
				holder = new ViewHolder();
				holder.messageTextView = (TextView)convertView.findViewById(R.id.guide_grideview_list_textView);
				holder.backLinearLayout = (LinearLayout)convertView.findViewById(R.id.guide_grideview_list_back_linearLayout);
				// The defaults are read right after inflation, before setInfoToView changes
				// anything; read from a reused cell they would capture another position's styling.
				holder.textColors = holder.messageTextView.getTextColors();
				// getTextSize returns pixels, which is why the restore below passes
				// COMPLEX_UNIT_PX.
				holder.textSize = holder.messageTextView.getTextSize();
				holder.paddingLeft = holder.messageTextView.getPaddingLeft();
				// The layout's own Drawable is kept and set back on the cell when an entry has no
				// background id.
				holder.background = holder.backLinearLayout.getBackground();
				holder.gravity = holder.backLinearLayout.getGravity();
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
		 LinearLayout backLinearLayout;
		// 布局原本的样式：复用的单元格先恢复它
		ColorStateList textColors;
		float textSize;
		int paddingLeft, gravity;
		Drawable background;
	}
	
	//设置表格信息
	private void setInfoToView(ViewHolder holder, int position, int viewType){
		guide_GrideView_OV vo;
		switch (viewType) {
		case VIEW_TYPE_ITEM:
			vo = (guide_GrideView_OV)viewDataList.get(position);
			holder.messageTextView.setText(vo.getMessage());
			if (vo.getEnable()) {
				// Enabled cells get white text at size 17; the one-argument setTextSize takes
				// scaled sp units.
				holder.messageTextView.setTextColor(context.getResources().getColor(R.color.white));
				holder.messageTextView.setTextSize(17);
				
			} else {
				// Disabled cells get back the layout's own color list and pixel size.
				holder.messageTextView.setTextColor(holder.textColors);
				holder.messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.textSize);
			}
			// 0 is the guide_GrideView_OV default and means no custom background, so the saved
			// layout background is restored.
			if (vo.getBack()!=0) {
				holder.backLinearLayout.setBackgroundResource(vo.getBack());
			} else {
				holder.backLinearLayout.setBackground(holder.background);
			}
			// Compared against one drawable id: with yellow_button_style the content is centered
			// both ways and the text's left padding is set to 0; any other id, 0 included,
			// restores the saved gravity and left padding.
			if (vo.getBack()==R.drawable.yellow_button_style) {
				
				holder.backLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);//yellow_button_style
				// Only the left padding changes; top, right and bottom are read back from the view
				// so they stay as they are.
				holder.messageTextView.setPadding(0, holder.messageTextView.getPaddingTop(), holder.messageTextView.getPaddingRight(), holder.messageTextView.getPaddingBottom());
			} else {
				holder.backLinearLayout.setGravity(holder.gravity);
				holder.messageTextView.setPadding(holder.paddingLeft, holder.messageTextView.getPaddingTop(), holder.messageTextView.getPaddingRight(), holder.messageTextView.getPaddingBottom());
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
		// Replaces only the entries; separator indices stay in viewTypeList.
		this.viewDataList = viewDataList;
	}
	
	public void clearViewDataType() {
		// Empties rows and separator indices together.
		viewDataList.clear();
		viewTypeList.clear();
	}
	
	public HashSet<guide_GrideView_OV> getSendPeopleVOs() {
		return sendPeopleVOs;
	}
}
