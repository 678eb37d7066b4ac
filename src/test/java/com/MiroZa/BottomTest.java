/*
 * Checks the bottom tab bar. Starting on the guide tab, it taps the second, third, fourth and then
 * the first item. After each tap it expects the tab host's index and screen type, the selected
 * background and pressed icon on the tapped item, and no background left on the item selected
 * before.
 */
package com.MiroZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

public class BottomTest extends app_test {
	private static final int[] ITEMS = { R.id.buttom_tab_linearLayout_1, R.id.buttom_tab_linearLayout_2, R.id.buttom_tab_linearLayout_3, R.id.buttom_tab_linearLayout_4 };
	private static final int[] IMAGES = { R.id.bottom_tab_image_1, R.id.bottom_tab_image_2, R.id.bottom_tab_image_3, R.id.bottom_tab_image_4 };
	private static final int[] PRESSED = { R.drawable.button_icon1_press, R.drawable.button_icon2_press, R.drawable.button_icon3_press, R.drawable.button_icon4_press };
	private static final Class<?>[] SCREENS = { guide.class, knowledge.class, record_.class, set.class };

	@Test
	public void tappingTheBottomBarSwitchesTabAndHighlightsIt() {
		assertTrue(tab() instanceof guide);
		// Ending on index 0 also checks that the tab selected at launch can be selected again,
		// which clears the fourth item.
		for (int i : new int[] { 1, 2, 3, 0 }) {
			int before = Bottom.tabHost.getCurrentTab();
			tapBar(ITEMS[i]);
			assertEquals(i, Bottom.tabHost.getCurrentTab());
			assertTrue(SCREENS[i].isInstance(tab()));
			assertEquals(R.drawable.bottom_bar_select, resId(bottom.findViewById(ITEMS[i]).getBackground()));
			assertEquals(PRESSED[i], resId(((ImageView) bottom.findViewById(IMAGES[i])).getDrawable()));
			assertNull(bottom.findViewById(ITEMS[before]).getBackground());
		}
	}
}
