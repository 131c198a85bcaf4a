/*
 * Checks VKontakte sharing: with com.vkontakte.android installed, sharing first starts that app
 * for an access token and then starts VKShareActivity, whose dialog holds the post text. Without
 * the app a toast asks for it, and following opens a page on the web.
 */
package com.galrovex.happyjumpinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VkTest {

	private ActivityController<UnityPlayerNativeActivity> controller;
	private UnityPlayerNativeActivity activity;

	@Before
	public void start() {
		controller = Game.start();
		activity = controller.get();
	}

	@Test
	public void signInThenShareTellsTheGameOnceAndCancelTellsNothing() {
		Game.install("com.vkontakte.android");
		activity.FreeStuff("SherujVK");
		ShadowActivity.IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.vkontakte.android", auth.intent.getPackage());
		// The VK app answers with the token as the access_token extra; RESULT_OK marks a granted
		// sign-in.
		shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK,
				new Intent().putExtra("access_token", "token"));

		share(AlertDialog.BUTTON_POSITIVE);
		// However many resumes follow the share, the game hears of it once.
		controller.pause().resume();
		controller.pause().resume();
		assertEquals(1, Game.told("Komunikacija.SherovaoNaVK"));

		activity.FreeStuff("SherujVK");
		share(AlertDialog.BUTTON_NEGATIVE);
		controller.pause().resume();
		// A cancelled share leaves the total at 1.
		assertEquals(1, Game.told("Komunikacija.SherovaoNaVK"));
	}

	/** Runs the VKShareActivity that was started and presses a button of its dialog. */
	private void share(int button) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VKShareActivity.class.getName(), intent.getComponent().getClassName());
		VKShareActivity share = Robolectric.buildActivity(VKShareActivity.class, intent).setup().get();
		// Idling lets work the activity posted run before the dialog is read.
		Game.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// The message doubles as the failure text, so a mismatch shows what the dialog said.
		assertTrue(message, message.startsWith("#GalroVex #Peaksel\nPoodle Jump\nhttp://play.google.com/"));
		dialog.getButton(button).performClick();
		Game.idle();
		// Either button closes the share activity.
		assertTrue(share.isFinishing());
	}

	@Test
	public void refusedSignInShowsTheAlert() {
		Game.install("com.vkontakte.android");
		activity.FreeStuff("SherujVK");
		ShadowActivity.IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
		// RESULT_CANCELED with no data is a refused sign-in, answered by an alert whose message
		// begins VKError.
		shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_CANCELED, null);

		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("VKError"));
		// Nothing was started after the sign-in.
		assertSame(auth.intent, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutTheVkAppAsksToDownloadIt() {
		activity.FreeStuff("SherujVK");

		assertEquals("Please download VKontakte App", ShadowToast.getTextOfLatestToast());
		// Without the app no sign-in is started for a result.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void followOpensTheVkPage() {
		activity.FreeStuff("FollowVK");

		assertEquals("http://vkontakte.ru/acmeplay",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
