/*
 * A horizontal scroll view that tells its listener, on each scroll change, whether it sits at the
 * left end (true) or has reached the right edge of its first child (false).
 */
package com.MiroZa.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyView extends HorizontalScrollView {
	InLeftRightListener listener;

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInLeftRightListener(InLeftRightListener listener) {
		this.listener = listener;
	}

	//滚动到左端时通知true，到右端时通知false
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (l <= 0) {
			listener.inlr(true);
		} else if (l + getWidth() >= getChildAt(0).getWidth()) {
			listener.inlr(false);
		}
	}
}
