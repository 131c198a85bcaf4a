// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here.
package com.vk.sdk.api.model;

public class VKApiPhoto {
	public final String attachment;

	public VKApiPhoto(String attachment) {
		this.attachment = attachment;
	}
}
