/*
 * Foreground service whose only work is the ongoing notification. Each start command rebuilds it
 * with GesturePerformActivity as its tap target, and destroying the service removes it. Binding is
 * not supported.
 */
package com.daldetor.opener;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.daldetor.opener.util.OpenerUtil;

/**
 * Keeps the notification whose tap opens GesturePerformActivity, where a saved gesture is drawn.
 */
public class GestureService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across repeated start
        // commands.
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(this, GesturePerformActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        startForeground(OpenerUtil.NOTIFICATION_ID, new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.msg_draw))
                .setContentIntent(open)
                .setOngoing(true)
                .build());
        // START_STICKY asks the system to recreate the service after killing it, so the
        // notification returns.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
