/*
 * Carries one record's id, data, message, image name, an image flag and an int back through plain
 * getters and setters with no checks.
 */
package com.MiroZa.data;

public class record_OV {
	String id;
	String data;
	String message;
	String imgName;
	boolean haveImg;
	/**
	 * This is the only field with an explicit default; the others start as null or false.
	 */
	int back=0;
	public void setId(String id) {
		this.id = id;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	public void setHaveImg(boolean haveImg) {
		this.haveImg = haveImg;
	}
	public void setBack(int back) {
		this.back = back;
	}
	public String getId() {
		return id;
	}
	public String getData() {
		return data;
	}
	public String getMessage() {
		return message;
	}
	public String getImgName() {
		return imgName;
	}
	public boolean getHaveImg() {
		return haveImg;
	}
	public int getBack() {
		return back;
	}
}
