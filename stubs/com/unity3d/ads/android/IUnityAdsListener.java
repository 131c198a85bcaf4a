// Stand-in for Unity Ads 1.x, an ad service that is not rebuilt here: what it reports back.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onHide();

	void onShow();

	void onVideoCompleted(String itemId, boolean skipped);

	void onVideoStarted();
}
