// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKSdkListener {
	void onCaptchaError(VKError captchaError);

	void onTokenExpired(VKAccessToken expiredToken);

	void onAccessDenied(VKError authorizationError);

	void onReceiveNewToken(VKAccessToken newToken);

	void onAcceptUserToken(VKAccessToken token);
}
