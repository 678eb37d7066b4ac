/*
 * Stand-in for the Sina Weibo SDK (com.weibo.net), which no registry serves: what the sign-in
 * dialog tells the app.
 */
package com.weibo.net;

import android.os.Bundle;

public interface WeiboDialogListener {
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onError(DialogError e);

	void onCancel();
}
