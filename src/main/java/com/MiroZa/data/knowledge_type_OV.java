/*
 * Plain holder for a message, two integers and a flag, each with an unchecked getter and setter.
 */
package com.MiroZa.data;

public class knowledge_type_OV {
	String message;
	/**
	 * Until set, back and logo read 0, message null and enable false.
	 */
	int back=0;
	int logo=0;
	boolean enable;
	public void setLogo(int logo) {
		this.logo = logo;
	}
	public int getLogo() {
		return logo;
	}
	public void setBack(int back) {
		this.back = back;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public int getBack() {
		return back;
	}
	public String getMessage() {
		return message;
	}
	public boolean getEnable() {
		return enable;
	}
}
