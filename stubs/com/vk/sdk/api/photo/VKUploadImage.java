// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here.
package com.vk.sdk.api.photo;

import android.graphics.Bitmap;

public class VKUploadImage {
	public final Bitmap image;
	public final VKImageParameters parameters;

	public VKUploadImage(Bitmap image, VKImageParameters parameters) {
		this.image = image;
		this.parameters = parameters;
	}
}
