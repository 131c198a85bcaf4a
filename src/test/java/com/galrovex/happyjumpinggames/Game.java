package com.galrovex.happyjumpinggames;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Starts the game's activity and reads what the stand-in Unity player was told. */
final class Game {

	/** Starts online: Robolectric's mobile network is connected. */
	static ActivityController<UnityPlayerNativeActivity> start() {
		network(true);
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
	}

	/** How often the game was sent a message that begins with call, e.g. "Komunikacija.Tvitnuo". */
	static long told(String call) {
		return ShadowLog.getLogsForTag("Unity").stream()
				.filter(log -> log.msg.startsWith("UnitySendMessage " + call)).count();
	}

	/** Names the networks as a device does, which Robolectric leaves out, and takes them down. */
	static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
			ReflectionHelpers.setField(info, "mTypeName", wifi ? "WIFI" : "MOBILE");
			if (!connected)
				shadowOf(info).setConnectionStatus(false);
		}
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, while background threads do their part. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
