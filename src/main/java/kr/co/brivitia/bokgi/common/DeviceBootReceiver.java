/*
 * After boot, re-arms the daily repeating alarm that broadcasts to AlarmReceiver, starting from
 * the time stored under nextNotifyTime in the "daily alarm" preferences.
 */
package kr.co.brivitia.bokgi.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

public class DeviceBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            // Set the alarm here.
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            SharedPreferences sp = context.getSharedPreferences("daily alarm", Context.MODE_PRIVATE) ;
            // With nothing stored, the fallback is the time of this call.
            long alarmSetTime = sp.getLong("nextNotifyTime", Calendar.getInstance().getTimeInMillis()) ;

            Calendar nextRemindDate = new GregorianCalendar() ;
            Calendar nowTime = Calendar.getInstance() ;
            nextRemindDate.setTimeInMillis(sp.getLong("nextNotifyTime", alarmSetTime)) ;

            // A stored time that has already passed moves ahead one day: stored 09:00 today and a
            // boot at 10:00 give 09:00 tomorrow.
            if (nowTime.after(nextRemindDate)) {
                nextRemindDate.add(Calendar.DATE,1) ;
            }

            if(alarmManager != null){
                // INTERVAL_DAY repeats at the same clock time each day. A later alarm set with an
                // equal PendingIntent (same AlarmReceiver target, request code 0) replaces this
                // one.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextRemindDate.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }
    }
}
