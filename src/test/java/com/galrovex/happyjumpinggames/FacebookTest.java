/*
 * Checks Facebook sharing and liking against the stub SDK: without com.facebook.katana installed,
 * sharing shows a feed dialog, and with it the app's share screen is started for a result. Each
 * test gets a fresh activity, and Game.told counts game messages since it started.
 */
package com.galrovex.happyjumpinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private UnityPlayerNativeActivity activity;

	@Before
	public void start() {
		activity = Game.start().get();
	}

	@Test
	public void feedDialogShareTellsTheGameAndCancelTellsNothing() {
		activity.FreeStuff("SherujFB");
		AlertDialog feed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Poodle Jump", shadowOf(feed).getTitle());
		// The main looper is idled before counting so that work posted by the click has run.
		feed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertEquals(1, Game.told("Komunikacija.ShrerovaoNaFacebook"));

		activity.FreeStuff("SherujFB");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Game.idle();
		// Cancelling leaves the total at the 1 from the share above.
		assertEquals(1, Game.told("Komunikacija.ShrerovaoNaFacebook"));
	}

	@Test
	public void nativeShareDialogTellsTheGameWhenPosted() {
		Game.install("com.facebook.katana");
		activity.FreeStuff("SherujFB");

		ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.facebook.katana", share.intent.getPackage());
		// The result comes back through onActivityResult; the completion gesture post marks a
		// share that went through.
		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent()
				.putExtra("com.facebook.platform.extra.COMPLETION_GESTURE", "post"));
		assertEquals(1, Game.told("Komunikacija.ShrerovaoNaFacebook"));
	}

	@Test
	public void offlineShowsAToastAndDoesNotLogIn() {
		Game.network(false);
		activity.FreeStuff("SherujFB");

		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		// Offline, neither the feed dialog nor the app's share screen is started.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void likesTellTheGameWhichPageWasLiked() {
		// 1 reports a like of the developer page and 2 a like of the game page, each counted
		// apart.
		activity.podigniLikeDijalog(1);
		Game.idle();
		assertEquals(1, Game.told("Komunikacija.LajkovaoDevelopera"));
		assertEquals(0, Game.told("Komunikacija.LajkovaoIgricu"));

		activity.podigniLikeDijalog(2);
		Game.idle();
		assertEquals(1, Game.told("Komunikacija.LajkovaoIgricu"));
		// The activity also logs its own like count under the Unity tag, and this exact line must
		// be among them.
		assertTrue(ShadowLog.getLogsForTag("Unity").stream()
				.anyMatch(log -> log.msg.equals("Br likova iz nase aktivnosti je 1")));
	}

	@Test
	public void pagesOpenInTheFacebookAppWhenInstalledElseOnTheWeb() {
		activity.FreeStuff("LikeApp");
		assertEquals("https://www.facebook.com/pages/Poodle-Jump/100000000000001",
				shadowOf(activity).getNextStartedActivity().getDataString());

		Game.install("com.facebook.katana");
		activity.FreeStuff("LikeDev");
		assertEquals("fb://page/100000000000002",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
