/*
 * Posts a status-bar notification whenever this broadcast arrives. It first cancels any earlier
 * notification with the same fixed id, then builds a new one with the app name as title, the
 * intent's subject extra as text and a bundled sound, and a tap on it opens
 * UnityPlayerNativeActivity.
 */
package com.galrovex.happyjumpinggames;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {
	public static final String TITLE_KEY = "TITLE_KEY";
	public static final String SUBJECT_KEY = "subject_key";
	public static final String BODY_KEY = "body_key";
	/**
	 * Assigned in onReceive before izbrisiNotifikaciju is called, because that method cancels
	 * through it and would fail if it were still null.
	 */
	NotificationManager NM;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("Unity","zakazuje notifikaciju pocetak");
		
		NM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		final int NOTIF_ID = 101;
		// Cancelling id 101 before notifying with the same id makes each broadcast replace the
		// previous notification rather than add a second one.
		izbrisiNotifikaciju(NOTIF_ID);

		String tick_title = intent.getStringExtra(TITLE_KEY);
		String subject = intent.getStringExtra(SUBJECT_KEY);
		String body =intent.getStringExtra(BODY_KEY);
		
		Intent i=new Intent(context,UnityPlayerNativeActivity.class);
		
		PendingIntent pendingIntent=PendingIntent.getActivity(context,0,i,0);

		NotificationCompat.Builder mBuilder= new NotificationCompat.Builder(context)
			.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(context.getResources().getString(R.string.app_name))
			.setContentText(subject)
			.setContentIntent(pendingIntent)
			.setWhen(System.currentTimeMillis())
			.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notifkacija));
		
		NM.notify(NOTIF_ID, mBuilder.build());
		Log.i("Unity","zakazuje notifikaciju final");
	}
	
	public void izbrisiNotifikaciju(int idNotifikacije) {
		if (Context.NOTIFICATION_SERVICE != null) 
			NM.cancel(idNotifikacije);
	}
}
