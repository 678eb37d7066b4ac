/*
 * Holds one message string and a last flag, read and written through plain accessors with no
 * checks.
 */
package com.MiroZa.data;

public class extract_gallery_OV {
	String message;
	boolean last;
	public void setMessage(String message) {
		this.message = message;
	}
	public void setLast(boolean last) {
		this.last = last;
	}
	public String getMessage() {
		return message;
	}
	public boolean getLast() {
		return last;
	}
}
