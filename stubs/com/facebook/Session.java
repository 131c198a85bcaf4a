// Stand-in for the Facebook SDK 3.x, a sign-in service that is not rebuilt here. With no
// Facebook to ask, a session opens at once when asked.
package com.facebook;

import android.app.Activity;

import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		/**
		 * The permissions are dropped in this stub, while the SDK's OpenRequest keeps them for the
		 * sign-in it requests.
		 */
		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	private static Session active;
	private SessionState state = SessionState.CREATED;

	public static Session getActiveSession() {
		return active;
	}

	static void setActiveSession(Session session) {
		active = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		active = new Session();
		active.open(callback);
		return active;
	}

	public void openForRead(OpenRequest request) {
		open(request.callback);
	}

	private void open(StatusCallback callback) {
		state = SessionState.OPENED;
		if (callback != null)
			callback.call(this, state, null);
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}
}
