// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here: a dialog showing the
// error.
package com.vk.sdk.dialogs;

import android.app.AlertDialog;

import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {
	private final VKError error;

	public VKCaptchaDialog(VKError error) {
		this.error = error;
	}

	public void show() {
		new AlertDialog.Builder(VKUIHelper.getTopActivity()).setMessage(error.toString()).show();
	}
}
