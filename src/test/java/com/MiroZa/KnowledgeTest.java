/*
 * Walks the knowledge tab. It checks the ten-type list and a type's logo, then opens type 2's
 * article list. It reads the first article in a WebView loaded from bundled assets, steps to the
 * next article until the end text shows, and shares. On coming back, both articles visited must
 * show the read logo instead of no_read.
 */
package com.MiroZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

public class KnowledgeTest extends app_test {
	/**
	 * Builds a fresh row for the position and returns the resource id its logo was created from.
	 */
	private static int logo(ListView list, int position) {
		return resId(((ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.logo_imageView)).getDrawable());
	}

	@Test
	public void typeListArticleReadMarksAndNext() throws Exception {
		tapBar(R.id.buttom_tab_linearLayout_2);
		ListView types = (ListView) tab().findViewById(R.id.knowledge_listView);
		assertEquals(10, types.getCount());
		assertEquals(R.drawable.xcmh, logo(types, 2));
		tapItem(types, 2);
		Activity list = tab();
		assertTrue(list instanceof knowledge_list);
		assertEquals("新车磨合相关知识", text(list, R.id.title_textView));
		ListView articles = (ListView) list.findViewById(R.id.knowledge_list_listView);
		String[] titles = list.getResources().getStringArray(R.array.knowledge_list_3);
		assertEquals(titles.length, articles.getCount());
		assertEquals(R.drawable.no_read, logo(articles, 0));

		tapItem(articles, 0);
		knowledge_message article = opened(knowledge_message.class);
		WebView page = (WebView) article.findViewById(R.id.webView1);
		// Type position 2 and article 0 map to message2.0.html; opening that asset proves it
		// exists, not just that the URL was built.
		assertEquals("file:///android_asset/knowledge_message/message2.0.html", shadowOf(page).getLastLoadedUrl());
		article.getAssets().open("knowledge_message/message2.0.html").close();
		assertEquals(titles[0], text(article, R.id.title_textView));
		assertEquals("下一节：" + titles[1], text(article, R.id.next_textView));
		tap(article, R.id.next_textView);
		assertEquals("file:///android_asset/knowledge_message/message2.1.html", shadowOf(page).getLastLoadedUrl());
		assertEquals("下一节：没有了", text(article, R.id.next_textView));
		tap(article, R.id.knowledge_share_imageView);
		// The share text quotes titles[0], the article first opened, even though the second
		// article is now shown.
		assertEquals("我刚刚阅读了#" + titles[0] + "#写的很好，您也来读读", text(opened(share_to_weibo.class), R.id.share_weibo_editText));

		comeBack();
		// After the host resumes, both articles count as read, including the one reached through
		// the next link.
		assertEquals(R.drawable.read, logo(articles, 0));
		assertEquals(R.drawable.read, logo(articles, 1));
		tap(list, R.id.back_button);
		assertTrue(tab() instanceof knowledge);
	}
}
