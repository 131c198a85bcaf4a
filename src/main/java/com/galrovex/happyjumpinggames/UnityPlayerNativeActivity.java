/*
 * Hosts the Unity player as the full-screen content of this activity and hands it lifecycle,
 * focus, configuration and input events. Public entry points open store pages, schedule a reminder
 * alarm, share to Facebook, VK and Twitter, press like buttons, log Flurry events and play Unity
 * Ads videos. Results go back to the game through UnityPlayer.UnitySendMessage to the
 * "Komunikacija" or "VideoReklame" object. Several flows span lifecycle callbacks by way of flags.
 * pozvanshareDijalog carries a Facebook share across login to onSessionStateChange.
 * pozvaoTwitterShare restarts a tweet in onResume after LoginActivity. fbStranica tells the like
 * broadcast which page was liked.
 */
package com.galrovex.happyjumpinggames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LikeView;
import com.facebook.widget.WebDialog;
import com.flurry.android.FlurryAgent;
import com.twitter.klase.HelperMethods;
import com.twitter.klase.LoginActivity;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.player.UnityPlayer;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKCaptchaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Implements IUnityAdsListener so that onCreate can pass this activity to UnityAds.init; of the
 * listener methods, only onVideoCompleted acts.
 */
public class UnityPlayerNativeActivity extends NativeActivity implements 
		IUnityAdsListener {

	/**
	 * Created in onCreate and set as the content view; every input override and most lifecycle
	 * methods call it, so it must exist before any of them run.
	 */
	protected UnityPlayer mUnityPlayer;
	private UiLifecycleHelper uiHelper;
	private static final String TAG = "FacebookMika";
    /**
     * ShareToTwitter stores its first argument here.
     */
    public static String adresaSlike = "";
    private Context context;
    /**
     * Holds the most recent loading dialog built by Loader; onResume and the Twitter post callback
     * dismiss it.
     */
    private AlertDialog mAlertBuilder;
	/**
	 * Both receivers are registered in onCreate and unregistered in onDestroy; the calls must stay
	 * paired, as unregistering a receiver that is not registered throws.
	 */
	private BroadcastReceiver receiver_informacija_o_stream_u;
	private BroadcastReceiver receiver_broj_likova;
	private LikeView likeView;
    private LikeView likeView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// A window feature must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

        context = this;
		// Takes the window surface away from NativeActivity's own handling so that the UnityPlayer
		// view can render into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// Reads the player's hide_status_bar setting, and treats an absent setting as true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// The helper ties the Facebook session to this activity; onCreate, onResume, onPause,
		// onStop, onDestroy, onActivityResult and onSaveInstanceState each forward to it.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		// Runs on the "lajk_kljuc" broadcast; nasCallbackZaLike reads fbStranica to pick which
		// like to report.
		receiver_informacija_o_stream_u = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				nasCallbackZaLike();
			}
		};
		receiver_broj_likova = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.i("Unity", "Br likova iz nase aktivnosti je "
						+ intent.getStringExtra("broj_likova"));
			}
		};
		// intentFilter2 and intentFilter3 are field initializers, which run during construction,
		// so both are set before this registration.
		registerReceiver(receiver_broj_likova, intentFilter3);
		registerReceiver(receiver_informacija_o_stream_u, intentFilter2);
		// The like buttons that podigniLikeDijalog presses: the developer's page and the game's.
		likeView = new LikeView(this);
		likeView.setObjectId("100000000000002");
		likeView2 = new LikeView(this);
		likeView2.setObjectId("100000000000001");

		// Passing this activity as the listener routes video completion callbacks to
		// onVideoCompleted.
		UnityAds.init(this, "YOUR_UNITY_ADS_GAME_ID", this);
		// sdkListener is a final field built during construction, so it is ready when it is handed
		// over here.
		VKSdk.initialize(sdkListener, "YOUR_VK_APP_ID");

        // The string resolves through the resource qualifiers, so the device locale picks the
        // language that is sent to the game's PostaviJezik handler.
        String jezikIzResursa = getResources().getString(R.string.jezik);
        UnityPlayer.UnitySendMessage("Komunikacija", "PostaviJezik", jezikIzResursa);
	}

	
	public void Inicijalizuj() {

	}

	@Override
	@SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);

        // Immersive sticky mode exists only from KitKat on, hence both the version check and the
        // NewApi suppression; the flags are set again on each regain of focus.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
	}

	// quit unity when we are done with it
	@Override
	protected void onDestroy() {
		// Stops the Unity player before the activity itself is torn down.
		mUnityPlayer.quit();
		super.onDestroy();

		uiHelper.onDestroy();
		VKUIHelper.onDestroy(this);
		unregisterReceiver(receiver_informacija_o_stream_u);
		unregisterReceiver(receiver_broj_likova);
	}

	// pause Unity as well
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		uiHelper.onPause();
	}

	@Override
	protected void onStart() {
		// The Flurry session opens here and closes in onStop, so each visible period of the
		// activity counts as one session.
		String apiKey = "YOUR_FLURRY_API_KEY";
		FlurryAgent.onStartSession(this, apiKey);
		Log.i("chartB", "Flurry pozvan");
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

		uiHelper.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();

		// Replays the current session state so that a login that finished while another activity
		// was in front still triggers a pending Facebook share.
		Session session = Session.getActiveSession();
		if (session != null
				&& (session.isOpened() || session.isClosed())) {
			onSessionStateChange(session, session.getState(), null);
		}
		uiHelper.onResume();
		// Points the ad SDK at this activity again on each resume.
		UnityAds.changeActivity(this);
		VKUIHelper.onResume(this);
		// One-shot report: the flag is cleared right after the message, so each VK share reaches
		// Unity once.
		if (sherevaoVK) {
			Log.i("Unity", "uspesno shareovao na VK");
			UnityPlayer.UnitySendMessage("Komunikacija", "SherovaoNaVK", "bla");
			sherevaoVK = false;
		}
		// Closes any loading dialog left over from Loader before a new one can be shown below.
		if (mAlertBuilder != null) {
			mAlertBuilder.dismiss();
		}
		// A tweet that was deferred until login resumes here with a fresh loader. The flag is
		// cleared in every case, so a login the user abandoned does not post on a later resume.
		if (LoginActivity.isActive(context)) {
			if (pozvaoTwitterShare) {
				Loader("sdas");
				PokreniTwitter();
			}
		}
		pozvaoTwitterShare = false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to Unity; other key events take normal dispatch,
		// which reaches onKeyDown and onKeyUp, and these inject them as well.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	public void MoreGames(String pom) {
		// Posted to the UI thread so that the method can be called from another thread before it
		// starts an activity.
		runOnUiThread(new Runnable() {
			public void run() {
				Uri uri = Uri
						.parse("market://search?q=pub:Acmeplay");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// Tries the store app's market URI first; if no app handles it,
				// ActivityNotFoundException switches to the web store page.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					Uri u2 = Uri
							.parse("https://play.google.com/store/apps/developer?id=Acmeplay");
					Intent i2 = new Intent(Intent.ACTION_VIEW, u2);
					startActivity(i2);

					Log.w("Mika", "Android Market is not installed");
				}
			}
		});

	}

	public void Rate(String pom) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Same fallback pattern as MoreGames, aimed at this app's store details page.
				Uri uri = Uri
						.parse("market://details?id=com.galrovex.happyjumpinggames");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					Uri u2 = Uri
							.parse("https://play.google.com/store/apps/details?id=com.galrovex.happyjumpinggames");
					Intent i2 = new Intent(Intent.ACTION_VIEW, u2);
					startActivity(i2);

					Log.w("Mika", "Android Market is not installed");
				}
			}
		});

	}

	/**
	 * Rebuilds a PendingIntent that matches the scheduled one: the same request code and target
	 * receiver. Extras take no part in the match, so the reminder carrying subject_key is found.
	 * With flags 0, getBroadcast returns the existing intent or makes a new one, and either one is
	 * cancelled.
	 */
	public void CancelAlarm(int idNotifikacije) {
		Log.i("Unity", "prekida alarm");
		AlarmManager alarmMgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(this, MyReceiver.class);

		PendingIntent alarmIntent = PendingIntent.getBroadcast(this,
				idNotifikacije, intent, 0);
		alarmIntent.cancel();
		alarmMgr.cancel(alarmIntent);
	}

	public void NotifikacijaCela(String pom) {
		// Cancelling first matters: with flags 0, getBroadcast would otherwise hand back the old
		// PendingIntent with its old subject_key, and the new text would be lost.
		CancelAlarm(100);

		Log.i("Unity", pom);

		Intent intent = new Intent(this, MyReceiver.class);
		intent.putExtra("subject_key", pom);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// Both reminder methods use request code 100, so only one reminder is ever pending and
		// each call replaces the last.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 100,
				intent, 0);

		// Each step is in milliseconds. A week still fits in an int (max 2,147,483,647), and it is
		// widened to long when added to currentTimeMillis.
		int minut = 1000 * 60;
		int sat = minut * 60;
		int dan = sat * 24;
		// 7 × 24 × 60 × 60 × 1000 gives nedelja = 604,800,000 ms.
		int nedelja = dan * 7;

		// RTC_WAKEUP fires at wall-clock time and wakes the device; a call made now goes off
		// exactly seven days later.
		alarmMgr.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + nedelja, alarmIntent);
	}

	/**
	 * Same steps as NotifikacijaCela, with the week computed in one product; the two methods
	 * replace each other's pending reminder.
	 */
	public void Notifikacija(String datum) {
		CancelAlarm(100);
		Log.i("Unity", datum);

		Intent intent = new Intent(this, MyReceiver.class);
		intent.putExtra("subject_key", datum);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 100,
				intent, 0);

		// one week in milliseconds
		int nedelja = 1000 * 60 * 60 * 24 * 7;

		alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ nedelja, alarmIntent);
	}

	/**
	 * Dispatches on exact string matches; an unknown message does nothing, and a null message
	 * throws at the first equals.
	 */
	public void FreeStuff(String poruka) {
		Log.i(TAG, "FreeStuff" + poruka);
		if (poruka.equals("SherujFB")) {
			// Set before login is attempted; onSessionStateChange clears it and calls Sheruj once
			// the active session is open.
			pozvanshareDijalog = true;
			Log.i(TAG, "pokrece logovanje");
			if (isOnline()) {
				LogujSeNaFace();
			} else {
				Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (poruka.equals("SherujVK")) {
			SherujNaVK("nebitno");
		} else if (poruka.equals("LikeApp")) {
			FacebookAppPage("nebitno");
		} else if (poruka.equals("LikeDev")) {
			FacebookDevPage("nebitno");
		} else if (poruka.equals("Tweet")) {
            // Offline, ShareToTwitter only toasts, and nothing would close the loader.
            if (IsOnline()) {
                Loader("nebitno");
            }
            // PokreniTwitter later posts this text followed by a newline and "#android".
            ShareToTwitter(
                    "putanja",
                    "Download Poodle Jump https://play.google.com/store/apps/details?id=com.galrovex.happyjumpinggames",
                    "android");
		} else if (poruka.equals("FollowVK")) {
			String url = "http://vkontakte.ru/acmeplay";
            String urlPravi;
			if (isPackageInstalled("com.vkontakte.android",
					getApplicationContext())) {
                urlPravi = url;
			} else {
                urlPravi = url;
			}

			// Opens the chosen address with ACTION_VIEW, so whatever app is registered for it will
			// handle it.
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(urlPravi));
			startActivity(i1);

		}
	}

	public void FacebookAppPage(String pom) {
		Log.i("mika", "face");
		String url, urlPravi;

		url = "https://www.facebook.com/pages/Poodle-Jump/100000000000001";

		String url2 = "fb://page/100000000000001";
		if (isPackageInstalled("com.facebook.katana", getApplicationContext())) {
			urlPravi = url2;
		} else {
			urlPravi = url;
		}

		Intent i1 = new Intent(Intent.ACTION_VIEW);
		i1.setData(Uri.parse(urlPravi));
		startActivity(i1);
	}

	public void FacebookDevPage(String pom) {
		Log.i("mika", "face");
		String url, urlPravi;

		url = "https://www.facebook.com/Acmeplay";

		String url2 = "fb://page/100000000000002";
		// Same choice as FacebookAppPage, for the developer page.
		if (isPackageInstalled("com.facebook.katana", getApplicationContext())) {
			urlPravi = url2;
		} else {
			urlPravi = url;
		}

		Intent i1 = new Intent(Intent.ACTION_VIEW);
		i1.setData(Uri.parse(urlPravi));
		startActivity(i1);

	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * case maps to false; the flag only shapes the returned info, which is thrown away.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to both the VK helper and the Facebook helper.
        VKUIHelper.onActivityResult(requestCode, resultCode, data);

        uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                Log.e("Activity", String.format("Error: %s", error.toString()));
            }

            @Override
            public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                // COMPLETION_GESTURE is "post" only when the user actually posted. Other values,
                // such as a cancel, or none at all send nothing to Unity.
                String pom = String.valueOf(
                        data.get("com.facebook.platform.extra.COMPLETION_GESTURE"));
                Log.i("Activity", "Success!");
                Log.i(TAG, "onComplete:onActivityResult: " + pom);
                if (pom.equals("post")) {
                    Log.i(TAG, "postovao na facebook dijalog");
                    UnityPlayer.UnitySendMessage("Komunikacija", "ShrerovaoNaFacebook",
                            "sadas");
                }
            }
        });
    }

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		uiHelper.onSaveInstanceState(savedState);
	}

	/**
	 * Built during construction, so onCreate can already hand it to UiLifecycleHelper, and
	 * LogujSeNaFace can use it.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Checks the global active session, not the state argument, before sharing; the flag is
	 * cleared ahead of Sheruj so that repeated callbacks share only once.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (state.isOpened()) {
			Log.i(TAG, "Logged in...");
		} else if (state.isClosed()) {
			Log.i(TAG, "Logged out...");
		}
		if (Session.getActiveSession() != null
				&& Session.getActiveSession().isOpened()) {
			if (pozvanshareDijalog) {
				Log.i(TAG, "pokrece sherovanje iz onSessionStateChange");
				pozvanshareDijalog = false;
				Sheruj();
			}
		}
	}

	public void LogujSeNaFace() {

		Session session = Session.getActiveSession();
		// A session that is neither opened nor closed is opened for read with public_profile;
		// otherwise openActiveSession, with login UI allowed, makes a new one. Either path reports
		// through callback.
		if (!session.isOpened() && !session.isClosed()) {
			Log.i(TAG, "logovanje1");
			session.openForRead(new Session.OpenRequest(this).setPermissions(
					Arrays.asList("public_profile")).setCallback(callback));
		} else {
			Log.i(TAG, "logovanje2");
			Session.openActiveSession(this, true, callback);
		}

	}

	public void Sheruj() {
		Log.i(TAG, "pokrece sherovanje");
		// Prefers the native share dialog when the Facebook app supports it; otherwise it falls
		// back to the web feed dialog.
		if (FacebookDialog.canPresentShareDialog(getApplicationContext(),
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			Log.i(TAG, "share dijalog");
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
					this)
					.setLink(
							"https://play.google.com/store/apps/details?id=com.galrovex.happyjumpinggames")
					.build();
			// Tracking the call lets uiHelper.onActivityResult match the returned result and run
			// the FacebookDialog.Callback given there.
			uiHelper.trackPendingDialogCall(shareDialog.present());

		} else {
			Log.i(TAG, "share feed");
			podigniShareDijalog();

		}
	}

	public void podigniShareDijalog() {
		Log.i("Unity", "------> zove podigni share dijalog");
		final UnityPlayerNativeActivity activity = this;
		// The feed dialog is built and shown on the UI thread, as dialogs must be.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Bundle params = new Bundle();
				params.putString("name", "Poodle Jump");
				params.putString("caption",
						"Hooray! I've just started playing Poodle Jump game!");
				params.putString("description", "Downlaod from Google Play");
				params.putString("link",
						"https://play.google.com/store/apps/details?id=com.galrovex.happyjumpinggames");
				params.putString("picture",
						"http://images.example/512x512.png");

				WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(
						activity, Session.getActiveSession(), params))
						.setOnCompleteListener(
								new WebDialog.OnCompleteListener() {
									@Override
									public void onComplete(
											Bundle values,
											FacebookException error) {
										// No error with a post_id tells Unity the post was made;
										// no error without a post_id, or a cancellation, does
										// nothing; any other error shows a toast.
										if (error == null) {
											final String postId = values
													.getString("post_id");
											if (postId != null) {
												if (activity != null) {
													Log.i(TAG,
															"postovao na facebook feed");
													UnityPlayer
															.UnitySendMessage(
																	"Komunikacija",
																	"ShrerovaoNaFacebook",
																	"sadas");
												}

											}
										} else if (error instanceof FacebookOperationCanceledException) {
										} else {
											if (activity != null) {
												Toast.makeText(
														activity,
														"Network error",
														Toast.LENGTH_SHORT)
														.show();
											}

										}
									}

								}).build();
				feedDialog.show();
			}
		});

	}

	/**
	 * Returns true if any WIFI or MOBILE network is both connected and available; other network
	 * types do not count, and a missing ConnectivityManager gives false.
	 */
	public boolean isOnline() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
					if (ni.isConnected() && ni.isAvailable()) {
						haveConnectedWifi = true;
					}
				}
				if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
					if (ni.isConnected() && ni.isAvailable()) {
						haveConnectedMobile = true;
					}
				}
			}
			return haveConnectedWifi || haveConnectedMobile;
		} else
			return false;

	}

	public void SherujNaVK(String nista) {
		// The VK app must be installed. A logged-in user goes straight to the share screen;
		// otherwise authorization runs, and sdkListener.onReceiveNewToken opens the share screen
		// afterward.
		if (isPackageInstalled("com.vkontakte.android", getApplicationContext())) {
			if (VKSdk.isLoggedIn()) {
				PodigniShareVK();
			} else {
				VKSdk.authorize(sMyScope, false, false);
			}
		} else {
			Toastuj("Please download VKontakte App");
		}
	}

	public void Toastuj(String poruka) {
		// The final copy lets the anonymous Runnable capture the message; the toast is posted to
		// the UI thread, so callers may be on any thread.
		final String p = poruka;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), p, Toast.LENGTH_LONG)
						.show();
			}
		});

	}

	/**
	 * Permission scope requested when SherujNaVK starts VK authorization.
	 */
	private static final String[] sMyScope = new String[] { "friends", "wall",
			"photos", "nohttps" };
	/**
	 * Public and static, so it can be set without a reference to this activity; onResume reports
	 * it and clears it.
	 */
	public static boolean sherevaoVK = false;

	/**
	 * A captcha error opens the VK captcha dialog; a denial shows the error text in an alert on
	 * the top activity; a new token opens the share screen; the other two callbacks do nothing.
	 */
	private final VKSdkListener sdkListener = new VKSdkListener() {
		@Override
		public void onCaptchaError(VKError captchaError) {
			new VKCaptchaDialog(captchaError).show();
		}

		@Override
		public void onTokenExpired(VKAccessToken expiredToken) {
		}

		@Override
		public void onAccessDenied(VKError authorizationError) {
			new AlertDialog.Builder(VKUIHelper.getTopActivity())
					.setMessage(authorizationError.toString()).show();
		}

		@Override
		public void onReceiveNewToken(VKAccessToken newToken) {
			Log.i("Unity", "ulogovao se na VK");
			PodigniShareVK();
		}

		@Override
		public void onAcceptUserToken(VKAccessToken token) {
		}
	};

	public void PodigniShareVK() {
		Intent share = new Intent(this, VKShareActivity.class);
		startActivity(share);
	}

	/**
	 * This and the next two methods each send a fixed message to the game's Komunikacija object.
	 */
	public void LajkovaoIgricu() {
		UnityPlayer.UnitySendMessage("Komunikacija", "LajkovaoIgricu", "sadas");
	}

	public void LajkovaoDevelopera() {
		UnityPlayer.UnitySendMessage("Komunikacija", "LajkovaoDevelopera",
				"sadas");
	}

	public void Tvitnuo() {
		UnityPlayer.UnitySendMessage("Komunikacija", "Tvitnuo", "sadas");
	}

	/**
	 * Overwritten on each IsOnline call, so it holds only the latest result.
	 */
	private boolean konektovan = false;

	/**
	 * Gives the same answer as isOnline, using the same WIFI or MOBILE test, but keeps the result
	 * in konektovan.
	 */
	public boolean IsOnline() {
		konektovan = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
					if (ni.isConnected() && ni.isAvailable()) {
						konektovan = true;
					}
				}
				if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
					if (ni.isConnected() && ni.isAvailable()) {
						konektovan = true;
					}
				}
			}

		}
		if (!konektovan) {
			return false;
		} else
			return true;
	}

	/**
	 * Shows a non-cancellable wait dialog with the loading layout, so the back key cannot close
	 * it; onResume or the Twitter callback must dismiss it.
	 */
	public void Loader(String boja) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Each call replaces mAlertBuilder, so only the most recent dialog can be reached
				// for dismissal.
				mAlertBuilder = new AlertDialog.Builder(context).create();
				mAlertBuilder.setCancelable(false);
				mAlertBuilder.setTitle(R.string.please_wait_title);
				LayoutInflater inflater = getLayoutInflater();
				View viewForLoading = inflater.inflate(R.layout.view_loading,
						null);
				TextView textViewForLoading = (TextView) viewForLoading
						.findViewById(R.id.messageTextViewFromLoading);
				textViewForLoading.setText(getString(R.string.posting_image_message));
				mAlertBuilder.setView(viewForLoading);
				mAlertBuilder.show();
			}
		});
	}

    String hashTag = "Proba";
    /**
     * Set when a tweet has to wait for LoginActivity; onResume reads it and then clears it.
     */
    private boolean pozvaoTwitterShare = false;

    public void ShareToTwitter(String Dogadjaj, String naslov, String has) {

		// The arguments are stored in fields because PokreniTwitter reads them later, inside a
		// Runnable on the UI thread.
		if (IsOnline()) {
			Log.i("Unity", Dogadjaj);
			adresaSlike = Dogadjaj;
            TekstZaShare = naslov;
            hashTag = has;
            PokreniTwitter();
		} else {
			Toastuj("No internet connection. Please connect to the internet.");
		}

	}

    public static String TekstZaShare = "Poodle Jump";
    public void PokreniTwitter() {
        runOnUiThread(new Runnable() {

            public void run() {
                // When logged in, the method copies the bundled spam.png asset to external storage
                // and posts it with the text. Otherwise it sets pozvaoTwitterShare and opens
                // LoginActivity, and onResume then finishes the job.
                if (LoginActivity.isActive(context)) {
                    try {
                        AssetManager am = context.getAssets();
                        InputStream input = am.open("spam.png");

                        Bitmap bmp = BitmapFactory.decodeStream(input);
                        input.close();

                        String pictureName = Environment
                                .getExternalStorageDirectory().toString()
                                + File.separator + "GalroVex.png";

                        Log.d("BITMAP", pictureName);

                        FileOutputStream out = new FileOutputStream(pictureName);

                        // PNG is lossless, so the quality value 90 is ignored.
                        bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.close();

                        // The posted text is TekstZaShare, a newline, then "#" and hashTag; for
                        // the FreeStuff tweet that gives the download line and "#android".
                        HelperMethods.postToTwitterWithImage(context,
                                ((Activity) context), pictureName, TekstZaShare +
                                "\n#" + hashTag,
                                new HelperMethods.TwitterCallback() {

                                    @Override
                                    public void onFinsihed(Boolean response) {
                                        // The loader is closed and Unity is told through Tvitnuo
                                        // whatever response comes back.
                                        mAlertBuilder.dismiss();
                                        Log.d("Unity",
                                                "----------------response----------------"
                                                        + response);
                                        Tvitnuo();
                                    }
                                });

                    } catch (Exception e) {

                        Log.i("Unity", e.toString());
                        Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                else {
                    pozvaoTwitterShare = true;
                    startActivity(new Intent(context,
                            LoginActivity.class));
                }
            }
        });
    }

    /**
     * Action strings for the like receivers that onCreate registers.
     */
    IntentFilter intentFilter2 = new IntentFilter("lajk_kljuc");
	IntentFilter intentFilter3 = new IntentFilter("lajk_broj_likova_kljuc");
	private boolean pozvanLikeIzUnityja = false;
	
	boolean pozvanshareDijalog = false;
	
    /**
     * fbStranica 1 reports the developer like; any other value reports the game like. Because the
     * field starts at 1, a broadcast that comes before any podigniLikeDijalog call reports the
     * developer.
     */
    public void nasCallbackZaLike() {
		Log.i("Unity", "Uspesno je likeovao iz callbacka");
		if (fbStranica == 1) {
			UnityPlayer.UnitySendMessage("Komunikacija", "LajkovaoDevelopera",
					"bla");
		} else {
			UnityPlayer.UnitySendMessage("Komunikacija", "LajkovaoIgricu",
					"bla");
		}
	}

	private int fbStranica = 1;

	/**
	 * Passing 1 sets fbStranica to 1 and toggles likeView, so the later "lajk_kljuc" broadcast
	 * sends LajkovaoDevelopera. Any other value, such as 2, toggles likeView2 and leads to
	 * LajkovaoIgricu. likovao is cleared before each toggle.
	 */
	public void podigniLikeDijalog(int stranica) {
		pozvanLikeIzUnityja = true;
		final int pom = stranica;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("Unity", "-------------> Pozvao klik na dugme like eeeeee");
				if (pom == 1) {
					fbStranica = 1;
					likeView.likovao = false;
					likeView.toggleLike();
				} else {
					fbStranica = 2;
					likeView2.likovao = false;
					likeView2.toggleLike();
				}
			}
		});

	}

	/**
	 * Logs the given name as a Flurry event with no parameters.
	 */
	public void FlurryDogadjaj(String dogadjaj) {
		FlurryAgent.logEvent(dogadjaj);
		Log.i("mika", dogadjaj);
	}

	public void SkloniChartboost(String s) {
	}



	/**
	 * Plays only when both SDK checks pass; otherwise the call does nothing. ProveriUnityAds
	 * returns this same condition.
	 */
	public void PustiUnityAds(String pom) {
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			UnityAds.show();
		}

	}

	public boolean ProveriUnityAds(String pom) {
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			return true;
		}
		return false;
	}

	@Override
	public void onFetchCompleted() {

	}

	@Override
	public void onFetchFailed() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onShow() {

	}

	/**
	 * Only an unskipped video sends "Finished" to the game's VideoReklame object; a skipped one
	 * sends nothing.
	 */
	@Override
	public void onVideoCompleted(String itemId, boolean skipped) {
		if (!skipped) {
			Log.i("Unity", "Odgledao unityads video");
			UnityPlayer.UnitySendMessage("VideoReklame", "OdgledaoUnityAdsVideo", "Finished");
		}

	}

	@Override
	public void onVideoStarted() {

	}

	public void PrekiniReklame(String s) {
	}
}
