/*
 * Shows one list row per entry of the supplied list. getView inflates the record_list layout only
 * when no recycled row is offered. Otherwise it reuses the ViewHolder kept in the row's tag, so
 * recycled rows skip the view lookups. Either way, setInfoToView then binds the row to the entry
 * at that position. getCount reads the same list object the caller passed in, so the row count
 * follows that list's current size.
 */
package com.MiroZa.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MiroZa.R;

import java.util.List;

public class record_list_Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Every entry must be a record_OV, because setInfoToView casts each one without checking.
	 */
	private List<Object> viewDataList;

	public record_list_Adapter(Context c, List<Object> viewDataList, int flag){
		inflater = LayoutInflater.from(c);
		this.viewDataList = viewDataList;
	}

	@Override
	public int getCount() {
		return viewDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 获取列表单元格视图
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.record_list, null);
			holder = new ViewHolder();
			holder.backLinearLayout = (LinearLayout)convertView.findViewById(R.id.backlinearLayout);
			holder.dataTextView = (TextView)convertView.findViewById(R.id.data_textView);
			holder.messageTextView = (TextView)convertView.findViewById(R.id.message_textView);
			holder.picImageView = (ImageView)convertView.findViewById(R.id.pic_imageView);
			// The holder is kept in the view's tag, so a recycled row skips all four findViewById
			// calls.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		setInfoToView(holder, position);
		return convertView;
	}

	// 缓存当前窗口的实例，方便直接读取。
	class ViewHolder{
		LinearLayout backLinearLayout;
		TextView dataTextView;
		TextView messageTextView;
		ImageView picImageView;
	}

	//设置列表信息：背景、日期、内容、有无照片
	private void setInfoToView(ViewHolder holder, int position){
		record_OV vo = (record_OV)viewDataList.get(position);
		// A background of 0 is no resource id, so it is left unapplied.
		if (vo.getBack()!=0) {
			holder.backLinearLayout.setBackgroundResource(vo.getBack());
		}
		holder.dataTextView.setText(vo.getData());
		holder.messageTextView.setText(vo.getMessage());
		// GONE rather than INVISIBLE gives the picture's space back to the row when the record has
		// no photo.
		holder.picImageView.setVisibility(vo.getHaveImg() ? View.VISIBLE : View.GONE);
	}
}
