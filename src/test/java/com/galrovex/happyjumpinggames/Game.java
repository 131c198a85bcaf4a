package com.galrovex.happyjumpinggames;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Starts the game's activity and reads what the stand-in Unity player was told. */
final class Game {

	static ActivityController<UnityPlayerNativeActivity> start() {
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
	}

	/** How often the game was sent a message that begins with call, e.g. "Komunikacija.Tvitnuo". */
	static long told(String call) {
		return ShadowLog.getLogsForTag("Unity").stream()
				.filter(log -> log.msg.startsWith("UnitySendMessage " + call)).count();
	}

	/** Runs the main looper until done holds, while background threads do their part. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
