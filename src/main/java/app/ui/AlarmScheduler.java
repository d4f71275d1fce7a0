/*
 * Turns a chosen time into a daily broadcast to AlarmReceiver, or cancels it, depending on the
 * "offAlram" preference. getAlarmTime parses the stored "alramTime" text into the next future
 * Calendar for that hour and minute, which callers can hand to scheduleAlarm. scheduleAlarm also
 * enables or disables DeviceBootReceiver so its state follows the alarm setting.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Calendar;

import kr.co.brivitia.bokgi.common.AlarmReceiver;
import kr.co.brivitia.bokgi.common.DeviceBootReceiver;

public class AlarmScheduler {
    public static void scheduleAlarm(Context context, Calendar calendar) {
        Context m_Context = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(m_Context);

        PackageManager pm = context.getPackageManager();
        ComponentName receiverName = new ComponentName(context, DeviceBootReceiver.class);

        // AlarmReceiver Intent 생성
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);

        // Request code 0 and an Intent aimed at AlarmReceiver identify this PendingIntent; the
        // cancel branch builds an equal Intent so it refers to the same alarm.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent,PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Boolean offAlram = prefs.getBoolean("offAlram",false);
        if(!offAlram) {
            if (alarmManager != null) {
                // 매일 반복
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntent);
                //  매일 정해진 시간에 울리는 알람을 설정
                Log.d("" ,"***NotiUtil~~~~1111!!");
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPendingIntent);
            }
            // 부팅시 다시 알람을 설정하도록 컴포넌트 활성화
            pm.setComponentEnabledSetting(receiverName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }else{
            // Android 12 (S) and later require a mutability flag when creating a PendingIntent, so
            // the flags differ by SDK level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (PendingIntent.getBroadcast(context, 0,
                        alarmIntent, 0) != null && alarmManager != null) {
                    alarmManager.cancel(alarmPendingIntent);
                }
            } else {
                if (PendingIntent.getBroadcast(context, 0,
                        alarmIntent, PendingIntent.FLAG_IMMUTABLE) != null && alarmManager != null) {
                    alarmManager.cancel(alarmPendingIntent);
                }
            }
            // 부팅시 다시 알람을 설정하지 않도록 컴포넌트 비활성화
            pm.setComponentEnabledSetting(receiverName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    public static Calendar getAlarmTime(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String alramTime = prefs.getString("alramTime", "");
        // Expects "h:mm AM" or "h:mm PM" with one space. An empty or space-less value makes
        // parts[1] throw ArrayIndexOutOfBoundsException, and a non-numeric hour or minute throws
        // NumberFormatException.
        String[] parts = alramTime.split(" ");
        String format = parts[1]; // am or pm
        int hour = Integer.valueOf(parts[0].split(":")[0]);
        int minute = Integer.valueOf(parts[0].split(":")[1]);


        // Only an uppercase "PM" matches. Example: "7:30 PM" gives hour 7, which becomes 19;
        // "12:15 PM" keeps 12.
        if (format.contains("PM") && hour < 12) {  // 오후 일경우 (오후 12시는 그대로)
            hour += 12;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour );
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        //보정
        if (calendar.before(Calendar.getInstance())) {
            // Example: at 20:00, a stored "7:30 PM" gives 19:30 today, which is before now, so it
            // moves to 19:30 tomorrow.
            calendar.add(Calendar.DATE, 1);
        }
        return  calendar;
    }
}
