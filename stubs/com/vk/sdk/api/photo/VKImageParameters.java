// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here.
package com.vk.sdk.api.photo;

public class VKImageParameters {
	public final String format;

	private VKImageParameters(String format) {
		this.format = format;
	}

	public static VKImageParameters pngImage() {
		return new VKImageParameters("png");
	}
}
