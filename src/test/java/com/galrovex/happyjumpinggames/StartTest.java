/*
 * Checks the state after launch: a full-screen window, the Unity player as the content view's
 * first child, and one language message matching the device locale.
 */
package com.galrovex.happyjumpinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsFullScreenWithTheUnityPlayerAndTellsTheLanguage() {
		UnityPlayerNativeActivity activity = Game.start().get();

		// FLAG_FULLSCREEN is a single bit, so a non-zero AND means it is set.
		assertNotEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertEquals(1, Game.told("Komunikacija.PostaviJezik(English)"));
	}

	@Test
	@Config(qualifiers = "ru")
	public void tellsRussianOnARussianDevice() {
		Game.start();

		assertEquals(1, Game.told("Komunikacija.PostaviJezik(Russian)"));
	}
}
