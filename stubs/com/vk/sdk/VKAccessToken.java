// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here.
package com.vk.sdk;

public class VKAccessToken {
	public final String accessToken;

	VKAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
