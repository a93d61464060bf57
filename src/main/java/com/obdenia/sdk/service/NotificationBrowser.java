/*
 * Posts a status-bar notification that opens url through an ACTION_VIEW intent when tapped and
 * then clears itself. It uses DWNetPlatform.sActivity as its context, so that must be set first.
 * From Android 8 on, the "dwsdk" channel is created before building; creating it again with the
 * same id adds no second channel.
 */
package com.obdenia.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.obdenia.sdk.DWNetPlatform;

/*
 * 通知栏消息, 点击打开链接
 */
public class NotificationBrowser {

	private static final String CHANNEL_ID = "dwsdk";
	private static int notificationId = 0;

	public static void sendNotification(String title, String text, String url) {
		Context context = DWNetPlatform.sActivity;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		builder.setContentTitle(title).setContentText(text)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentIntent(pendingIntent).setAutoCancel(true);
		// Pre-incremented, so ids start at 1 and each call posts a new notification rather than
		// replacing the previous one.
		manager.notify(++notificationId, builder.build());
	}
}
