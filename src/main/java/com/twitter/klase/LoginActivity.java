/*
 * Every twitter4j network call runs on a new thread, and the WebView is touched only on the UI
 * thread. The twitter and requestToken fields carry state from onCreate's thread to
 * getAccessToken's, so the verifier is exchanged with the same client and request token that
 * opened the page. prefs and configuration are shared with HelperMethods, which builds its client
 * from these consumer settings plus the stored token.
 */
package com.twitter.klase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Signs the player in with Twitter's OAuth: Twitter's sign-in page shows in a WebView, and the
 * callback URL it ends on carries the oauth_verifier that the access token is got with. The
 * token is stored for HelperMethods, and the activity finishes either way.
 */
public class LoginActivity extends Activity {

	static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	/**
	 * Matched by prefix in shouldOverrideUrlLoading, so any query string may follow it.
	 */
	static final String CALLBACK_URL = "happyjumpinggames-twitter://callback";
	static final String PREFS = "twitter";
	static final String PREF_TOKEN = "access_token";
	static final String PREF_SECRET = "access_token_secret";
	private static final String TAG = "Twitter";

	private Twitter twitter;
	private RequestToken requestToken;
	private WebView webView;

	public static boolean isActive(Context context) {
		// Only the token is checked; the secret is not.
		return prefs(context).getString(PREF_TOKEN, null) != null;
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** A ConfigurationBuilder reads twitter4j's settings anew, such as the server's address. */
	static ConfigurationBuilder configuration() {
		return new ConfigurationBuilder().setOAuthConsumerKey(CONSUMER_KEY)
				.setOAuthConsumerSecret(CONSUMER_SECRET);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any other URL, such as Twitter's own sign-in pages, loads in the WebView as
				// usual.
				if (!url.startsWith(CALLBACK_URL))
					return false;
				// A refused sign-in reaches the callback without oauth_verifier, for example with
				// denied=token, so the activity closes and stores nothing.
				String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
				if (verifier == null)
					finish();
				else
					getAccessToken(verifier);
				// Returning true keeps the WebView from trying to load the custom scheme itself.
				return true;
			}
		});
		twitter = new TwitterFactory(configuration().build()).getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A network call, which Android refuses on the main thread; the token is kept
					// in the field for getAccessToken.
					requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
				} catch (TwitterException e) {
					fail(e);
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl(requestToken.getAuthenticationURL());
					}
				});
			}
		}).start();
	}

	private void getAccessToken(final String verifier) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					AccessToken token = twitter.getOAuthAccessToken(requestToken, verifier);
					// commit writes synchronously on this thread, so the token is stored before
					// finish runs.
					prefs(LoginActivity.this).edit().putString(PREF_TOKEN, token.getToken())
							.putString(PREF_SECRET, token.getTokenSecret()).commit();
					finish();
				} catch (TwitterException e) {
					fail(e);
				}
			}
		}).start();
	}

	private void fail(TwitterException e) {
		Log.w(TAG, "Twitter sign-in failed: " + e.getMessage());
		finish();
	}
}
