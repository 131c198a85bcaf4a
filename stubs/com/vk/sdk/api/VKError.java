// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here.
package com.vk.sdk.api;

public class VKError {
	private final String reason;

	public VKError(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return "VKError: " + reason;
	}
}
