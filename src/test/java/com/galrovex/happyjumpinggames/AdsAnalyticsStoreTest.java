/*
 * Drives the activity's ad, analytics and rating calls under Robolectric and checks what reaches
 * the game, the Flurry log tag or the started intents. Game.told counts the Unity player's logged
 * messages since the activity started, so each count is a running total.
 */
package com.galrovex.happyjumpinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsStoreTest {

	@Test
	public void aVideoWatchedToTheEndTellsTheGameAndASkippedOneNothing() {
		UnityPlayerNativeActivity activity = Game.start().get();

		assertTrue(activity.ProveriUnityAds("x"));
		activity.PustiUnityAds("x");
		// Playing the ad already reports a finished video, so the completion callback must not add
		// a second message and the total stays at 1.
		assertEquals(1, Game.told("VideoReklame.OdgledaoUnityAdsVideo(Finished)"));
		activity.onVideoCompleted("rewardedVideo", true);
		assertEquals(1, Game.told("VideoReklame.OdgledaoUnityAdsVideo"));
	}

	@Test
	public void analyticsSessionRunsFromStartToStopWithTheGamesEvents() {
		ActivityController<UnityPlayerNativeActivity> controller = Game.start();
		controller.get().FlurryDogadjaj("x");
		controller.pause().stop();

		// Start opens the session with the API key, the event is logged, and stop ends the
		// session, in that order.
		assertEquals(Arrays.asList("onStartSession YOUR_FLURRY_API_KEY", "logEvent x", "onEndSession"),
				ShadowLog.getLogsForTag("Flurry").stream().map(log -> log.msg).collect(Collectors.toList()));
	}

	@Test
	public void rateOpensTheMarketAppElseTheWebStore() {
		UnityPlayerNativeActivity activity = Game.start().get();
		// With checkActivities on, starting an intent that no app resolves throws, so which URIs
		// resolve decides what Rate can start.
		shadowOf(activity.getApplication()).checkActivities(true);
		String market = "market://details?id=com.galrovex.happyjumpinggames";
		String web = "https://play.google.com/store/apps/details?id=com.galrovex.happyjumpinggames";
		// Only the web store resolves at first; once the market URI also resolves, Rate picks the
		// market.
		handle(activity, web);

		activity.Rate("x");
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
		handle(activity, market);
		activity.Rate("x");
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** An app on the device now opens uri. */
	private static void handle(UnityPlayerNativeActivity activity, String uri) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = "com.example.viewer";
		app.activityInfo.name = "Viewer";
		shadowOf(activity.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), app);
	}
}
