// Stand-in for the Unity engine's player view, which hosts the game and is not rebuilt here.
// It only logs what the activity hands it, under tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	private static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
	}

	/** There are no player settings here. */
	public Bundle getSettings() {
		return new Bundle();
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i(TAG, "configurationChanged " + newConfig);
	}

	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}

	/** What the game's object is told: one line naming the object, method and argument. */
	public static void UnitySendMessage(String object, String method, String argument) {
		Log.i(TAG, "UnitySendMessage " + object + "." + method + "(" + argument + ")");
	}
}
