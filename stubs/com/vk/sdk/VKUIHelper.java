// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public final class VKUIHelper {

	private static Activity topActivity;

	public static void onResume(Activity activity) {
		topActivity = activity;
	}

	public static void onDestroy(Activity activity) {
		if (topActivity == activity)
			topActivity = null;
	}

	public static Activity getTopActivity() {
		return topActivity;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == VKSdk.REQUEST_CODE)
			VKSdk.processResult(resultCode, data);
	}
}
