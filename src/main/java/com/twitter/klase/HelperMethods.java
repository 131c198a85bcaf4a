package com.twitter.klase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

public class HelperMethods {

	public interface TwitterCallback {
		void onFinsihed(Boolean response);
	}

	/**
	 * Posts the text with the picture file as the signed-in player, off the main thread. The
	 * callback runs on the activity's UI thread, with false when Twitter refused the post.
	 */
	public static void postToTwitterWithImage(Context context, final Activity activity,
			final String imagePath, final String text, final TwitterCallback callback) {
		SharedPreferences prefs = LoginActivity.prefs(context);
		final TwitterFactory factory = new TwitterFactory(LoginActivity.configuration()
				.setOAuthAccessToken(prefs.getString(LoginActivity.PREF_TOKEN, null))
				.setOAuthAccessTokenSecret(prefs.getString(LoginActivity.PREF_SECRET, null))
				.build());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean posted;
				try {
					factory.getInstance().updateStatus(new StatusUpdate(text).media(new File(imagePath)));
					posted = true;
				} catch (TwitterException e) {
					Log.w("Twitter", "The tweet was refused: " + e.getMessage());
					posted = false;
				}
				final boolean response = posted;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onFinsihed(response);
					}
				});
			}
		}).start();
	}
}
