package kr.co.brivitia.bokgi.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import app.ui.AlarmScheduler;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;

/**
 * Posts the daily reminder, records a time one day ahead that the boot receiver uses to
 * re-arm the alarm, and arms the next day's reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager manager;
        NotificationCompat.Builder builder; // 아래에서 생성한 빌더 클래스.

        String CHANNEL_ID = "default";
        String CHANNEL_NAME = "Bokgi Daily Channel";

        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingI;
        // From Android 12 a mutability flag is mandatory; earlier versions get no flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pendingI = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        } else {
            pendingI = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        }

        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.small_icon);

        // Runs on every alarm; creating a channel whose id already exists is harmless.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME
                , NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Bokgi Daily Alram");
        if(manager != null) {
            manager.createNotificationChannel(channel);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        builder.setAutoCancel(true);

        // DEFAULT_ALL includes the lights, so the builder also sets FLAG_SHOW_LIGHTS.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis());

        builder.setSmallIcon(R.mipmap.small_icon);
        // Unset keys yield empty strings; the title key feeds two builder calls.
        builder.setTicker(prefs.getString("alramTitle",""));
        builder.setContentTitle(prefs.getString("alramTitle",""));
        builder.setContentText(prefs.getString("alramMsg",""));
        builder.setContentInfo("");
        builder.setContentIntent(pendingI);

        if (manager != null) {
            // The fixed id 1234 makes each new reminder replace the previous one.
            manager.notify(1234, builder.build());

            // Written only when the manager exists; the "daily alarm" file and "nextNotifyTime"
            // key must match what DeviceBootReceiver reads.
            Calendar nextNotifyCalendar = Calendar.getInstance();
            nextNotifyCalendar.add(Calendar.DATE,1);

            SharedPreferences sp = context.getSharedPreferences("daily alarm", Context.MODE_PRIVATE) ;
            SharedPreferences.Editor editor = sp.edit() ;
            editor.putLong("nextNotifyTime", nextNotifyCalendar.getTimeInMillis()) ;
            editor.apply() ;
        }
        // The exact alarm that rang replaced the repeating one, so the next day's reminder is armed here;
        // in the first second after it rang, getAlarmTime still gives today's time, so a day is added.
        Calendar nextAlarmCalendar = AlarmScheduler.getAlarmTime(context);
        if (!nextAlarmCalendar.after(Calendar.getInstance())) {
            nextAlarmCalendar.add(Calendar.DATE,1);
        }
        AlarmScheduler.scheduleAlarm(context, nextAlarmCalendar);

    }
}
