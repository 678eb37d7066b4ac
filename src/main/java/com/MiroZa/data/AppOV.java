/*
 * Carries one app entry: string fields for id, name, full name, icon, dt and edition, a decoded
 * icon Bitmap, a sort value and a publish flag, each with a plain getter and setter and no checks.
 */
package com.MiroZa.data;

import android.graphics.Bitmap;
import android.util.Log;

public class AppOV {
	String id;
	String name;
	String fullname;
	String icon;
	String dt;
	String edition;//标记版本号
	/**
	 * Drawn by applistAdapter when non-null; a null value makes the row show the app_no_icon
	 * placeholder instead.
	 */
	Bitmap iconBitmap;
	int sort;
	boolean ispublish;//是否审核通过
	
	/**
	 * Logs every string field and the publish flag at error level under tag AppOV; sort and the
	 * bitmap are left out, and unset strings print as null.
	 */
	public void logmessage(){
		 Log.e("AppOV", "ID" + getId() + "name " + getName() + "desp " + getFullname() + "icon " + getIcon() + "dt " + getDt()
				 + "ispublish " + getIspublish()+"edition "+getEdition());
	}
	public void setEdition(String edition) {
		this.edition = edition;
	}
	public String getEdition() {
		return edition;
	}
	public void setFullname(String fullname) {
		this.fullname = fullname;
	}
	public String getFullname() {
		return fullname;
	}
	public void setDt(String dt) {
		this.dt = dt;
	}
	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIspublish(boolean ispublish) {
		this.ispublish = ispublish;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getDt() {
		return dt;
	}
	public String getIcon() {
		return icon;
	}
	public Bitmap getIconBitmap() {
		return iconBitmap;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getSort() {
		return sort;
	}
	public boolean getIspublish() {
		return ispublish;
	}
}
