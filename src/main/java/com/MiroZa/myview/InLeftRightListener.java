/*
 * Declares a single-method callback interface whose implementers receive one boolean argument.
 */
package com.MiroZa.myview;

public interface InLeftRightListener {
	void inlr(boolean isleft);
}
