// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here. Sign-in is the VK
// app's authorization screen, started for a result; VKUIHelper hands that result back here.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public final class VKSdk {

	private static final String VK_APP_PACKAGE = "com.vkontakte.android";
	static final int REQUEST_CODE = 0x7c0;

	private static VKSdkListener listener;
	private static String appId;
	private static VKAccessToken token;

	/** No token is kept between starts here, so a new start is signed out. */
	public static void initialize(VKSdkListener sdkListener, String vkAppId) {
		listener = sdkListener;
		appId = vkAppId;
		token = null;
	}

	public static boolean isLoggedIn() {
		return token != null;
	}

	public static void authorize(String[] scope, boolean revokeAccess, boolean forceOAuth) {
		Intent intent = new Intent("com.vkontakte.android.action.SDK_AUTH")
				.setPackage(VK_APP_PACKAGE).putExtra("client_id", appId)
				.putExtra("scope", String.join(",", scope)).putExtra("revoke", revokeAccess);
		VKUIHelper.getTopActivity().startActivityForResult(intent, REQUEST_CODE);
	}

	static void processResult(int resultCode, Intent data) {
		String accessToken = data == null ? null : data.getStringExtra("access_token");
		if (resultCode == Activity.RESULT_OK && accessToken != null) {
			token = new VKAccessToken(accessToken);
			listener.onReceiveNewToken(token);
		} else {
			String error = data == null ? null : data.getStringExtra("error");
			listener.onAccessDenied(new VKError(error != null ? error : "authorization canceled"));
		}
	}
}
