/*
 * Checks that a reminder call schedules one RTC_WAKEUP alarm a week ahead, that firing it posts a
 * notification which reopens the activity, that a second call replaces both alarm and
 * notification, and that CancelAlarm removes the alarm.
 */
package com.galrovex.happyjumpinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	/**
	 * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
	 */
	private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

	@Test
	public void weeklyReminderPostsTheNotificationAndEachCallReplacesTheLast() {
		UnityPlayerNativeActivity activity = Game.start().get();
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		ShadowNotificationManager notifications =
				shadowOf(activity.getSystemService(NotificationManager.class));
		long before = System.currentTimeMillis();

		activity.NotifikacijaCela("Come back and jump!");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The trigger time is bounded by the clock read before and after the call, since the
		// activity reads the clock in between.
		assertTrue(alarm.getTriggerAtMs() >= before + WEEK
				&& alarm.getTriggerAtMs() <= System.currentTimeMillis() + WEEK);
		alarms.fireAlarm(alarm);
		Game.idle();
		Notification notification = notifications.getNotification(101);
		assertEquals("Poodle Jump", shadowOf(notification).getContentTitle());
		assertEquals("Come back and jump!", shadowOf(notification).getContentText());
		assertEquals(UnityPlayerNativeActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		activity.Notifikacija("Your poodle misses you");
		// The second call replaces the alarm rather than adding one.
		assertEquals(1, alarms.getScheduledAlarms().size());
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		Game.idle();
		assertEquals(1, notifications.size());
		assertEquals("Your poodle misses you", shadowOf(notifications.getNotification(101)).getContentText());

		// 100 must match the alarm scheduled above for the list to empty; 101 is the
		// notification's id.
		activity.CancelAlarm(100);
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
