// Stand-in for the Facebook SDK 3.x, a sign-in service that is not rebuilt here. The feed
// dialog shows the post with Share and Cancel.
package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends AlertDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private static long lastPostId;

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * The session is ignored in this stub, unlike the Facebook SDK, whose feed dialog posts
		 * through that session; Share here only returns a counter as post_id.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}

	private WebDialog(Context context, Bundle params, final OnCompleteListener listener) {
		super(context);
		setTitle(params.getString("name"));
		setMessage(params.getString("caption") + "\n" + params.getString("description") + "\n"
				+ params.getString("link"));
		setButton(BUTTON_POSITIVE, "Share", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Bundle values = new Bundle();
				values.putString("post_id", String.valueOf(++lastPostId));
				listener.onComplete(values, null);
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onComplete(new Bundle(), new FacebookOperationCanceledException("Canceled"));
			}
		});
	}
}
