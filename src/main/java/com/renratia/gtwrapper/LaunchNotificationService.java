package com.renratia.gtwrapper;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Started by the alarm that GTWrapper.scheduleNotification sets: shows a notification with the
 * app name and the message, which opens the game when tapped.
 */
public class LaunchNotificationService extends IntentService {

	public LaunchNotificationService() {
		super("LaunchNotificationService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
		// to the same launch intent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(this)
				.setContentTitle(intent.getStringExtra("className"))
				.setContentText(intent.getStringExtra("msg"))
				.setSmallIcon(getApplicationInfo().icon)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is the current time cut to an int, so each alarm adds a notification and does not
		// replace the last one.
		manager.notify((int) System.currentTimeMillis(), notification);
	}
}
