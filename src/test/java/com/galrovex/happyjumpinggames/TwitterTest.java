/*
 * Runs the Twitter share end to end against TwitterApiServer, a local server that twitter4j is
 * pointed at through system properties. Sign-in goes through LoginActivity's WebView flow, with
 * the test handing the callback URL to the WebViewClient; posting runs on background threads, so
 * the helpers poll the main looper. The server is shared by all tests, and only the first test
 * posts, so its tweets sit at index 0 and 1 while the offline test compares counts.
 */
package com.galrovex.happyjumpinggames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.twitter.api.TwitterApiServer;
import com.twitter.klase.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

	private static final String TWEET = "Download Poodle Jump "
			+ "https://play.google.com/store/apps/details?id=com.galrovex.happyjumpinggames\n#android";
	private static TwitterApiServer server;

	/** twitter4j's settings point it at the stand-in server. */
	@BeforeClass
	public static void startServer() throws IOException {
		server = new TwitterApiServer();
		// twitter4j reads these properties when a configuration is built, so they are set before
		// any client is made.
		System.setProperty("twitter4j.restBaseURL", server.baseUrl() + "1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", server.baseUrl() + "oauth/request_token");
		System.setProperty("twitter4j.oauth.accessTokenURL", server.baseUrl() + "oauth/access_token");
		System.setProperty("twitter4j.oauth.authorizationURL", server.baseUrl() + "oauth/authorize");
		System.setProperty("twitter4j.oauth.authenticationURL", server.baseUrl() + "oauth/authenticate");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void signInThenTheNextResumeTweetsAndASignedInTweetPostsAtOnce() throws Exception {
		ActivityController<UnityPlayerNativeActivity> controller = Game.start();
		UnityPlayerNativeActivity activity = controller.get();
		activity.FreeStuff("Tweet");
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		signIn(login, "&oauth_verifier=verifier");
		assertTrue(LoginActivity.isActive(activity));

		// After sign-in the tweet goes out on the activity's next resume, so pausing and resuming
		// posts the first one.
		controller.pause().resume();
		tweeted(activity, 1);

		activity.FreeStuff("Tweet");
		// Once signed in, no LoginActivity is started and the tweet posts at once.
		assertNull(shadowOf(activity).getNextStartedActivity());
		tweeted(activity, 2);
	}

	@Test
	public void refusedSignInStoresNothing() throws Exception {
		UnityPlayerNativeActivity activity = Game.start().get();
		activity.FreeStuff("Tweet");
		// denied in place of oauth_verifier makes LoginActivity finish without getting an access
		// token.
		signIn(shadowOf(activity).getNextStartedActivity(), "&denied=token");

		assertFalse(LoginActivity.isActive(activity));
	}

	@Test
	public void offlineShowsAToastAndNoLoaderAndPostsNothing() {
		UnityPlayerNativeActivity activity = Game.start().get();
		int tweets = server.tweets().size();
		assertTrue(activity.IsOnline());
		Game.network(false);
		activity.FreeStuff("Tweet");

		assertEquals("No internet connection. Please connect to the internet.",
				ShadowToast.getTextOfLatestToast());
		AlertDialog loader = ShadowAlertDialog.getLatestAlertDialog();
		// A loader that was made but dismissed passes too; only a showing one fails.
		assertTrue(loader == null || !loader.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(tweets, server.tweets().size());
	}

	/** Runs the sign-in: Twitter's page loads, and its callback URL carries answer. */
	private static void signIn(Intent intent, String answer) throws InterruptedException {
		// setup runs onCreate, whose background thread fetches the request token from the server.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		WebView web = (WebView) shadowOf(login).getContentView();
		// The page loads only once that thread has the token, so the looper is polled until a URL
		// appears.
		Game.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
		assertEquals(server.baseUrl() + "oauth/authenticate", page.buildUpon().clearQuery().toString());
		// The test plays Twitter's part, passing the callback URL with the request token and then
		// answer; true means the client handled it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"happyjumpinggames-twitter://callback?oauth_token=" + page.getQueryParameter("oauth_token")
						+ answer));
		// Finishing ends both outcomes: a stored token or a refusal.
		Game.idleUntil(login::isFinishing);
	}

	/** The loader shows until the tweet with spam.png is posted and the game is told. */
	private static void tweeted(UnityPlayerNativeActivity activity, int count) throws InterruptedException {
		AlertDialog loader = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.please_wait_title), shadowOf(loader).getTitle());
		TextView message = loader.findViewById(R.id.messageTextViewFromLoading);
		assertEquals(activity.getString(R.string.posting_image_message), message.getText().toString());

		// The post runs on another thread, so the looper is polled until the game has been told
		// count times.
		Game.idleUntil(() -> Game.told("Komunikacija.Tvitnuo") == count);
		assertFalse(loader.isShowing());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "GalroVex.png").isFile());
		TwitterApiServer.Tweet tweet = server.tweets().get(count - 1);
		assertEquals(TWEET, tweet.text);
		// The uploaded media must begin with the PNG signature.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(tweet.media, 4));
	}
}
