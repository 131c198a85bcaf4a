// Stand-in for the VK SDK 1.x, a sign-in service that is not rebuilt here. The dialog shows the
// text and the link with Send and Cancel; Send stands for the post on the wall.
package com.vk.sdk.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKUploadImage;

public class VKShareDialog extends DialogFragment {

	public interface VKShareDialogListener {
		void onVkShareComplete(int postId);

		void onVkShareCancel();
	}

	private static int lastPostId;

	private CharSequence text;
	private VKPhotoArray photos;
	private VKUploadImage[] images;
	private String linkTitle;
	private String link;
	private VKShareDialogListener listener;

	public VKShareDialog setText(CharSequence text) {
		this.text = text;
		return this;
	}

	public VKShareDialog setUploadedPhotos(VKPhotoArray photos) {
		this.photos = photos;
		return this;
	}

	public VKShareDialog setAttachmentImages(VKUploadImage[] images) {
		this.images = images;
		return this;
	}

	public VKShareDialog setAttachmentLink(String linkTitle, String link) {
		this.linkTitle = linkTitle;
		this.link = link;
		return this;
	}

	public VKShareDialog setShareDialogListener(VKShareDialogListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(text + "\n" + linkTitle + "\n" + link)
				.setPositiveButton("Send", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Nothing is uploaded or posted in this stub, and the photos and images
						// are ignored, unlike the VK SDK, which posts to the wall; the post id is
						// a local counter.
						listener.onVkShareComplete(++lastPostId);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onVkShareCancel();
					}
				}).create();
	}
}
