// Stand-in for Unity Ads 1.x, an ad service that is not rebuilt here. The fetch is reported at
// once, and a shown video plays through to its end.
package com.unity3d.ads.android;

import android.app.Activity;

public final class UnityAds {

	private static IUnityAdsListener listener;
	private static Activity activity;
	private static boolean fetched;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		UnityAds.activity = activity;
		UnityAds.listener = listener;
		fetched = true;
		listener.onFetchCompleted();
	}

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	public static boolean canShow() {
		return fetched;
	}

	public static boolean canShowAds() {
		return fetched;
	}

	public static boolean show() {
		if (!fetched)
			return false;
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("rewardedVideo", false);
		listener.onHide();
		return true;
	}
}
