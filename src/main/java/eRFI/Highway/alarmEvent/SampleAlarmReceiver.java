package eRFI.Highway.alarmEvent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.util.Calendar;

/**
 * Schedules a repeating alarm that starts {@link LocationData}, and schedules it again
 * when it receives a broadcast (BootUpReceiver's after a reboot).
 */
public class SampleAlarmReceiver extends WakefulBroadcastReceiver {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("onReceive", "Context1");

        Log.d("Start Wakefull", ": Alarm");
        setAlarm(context);
    }

    /**
     * Sets an inexact repeating alarm, roughly every 10 seconds, that starts
     * {@link LocationData}, and enables {@link BootUpReceiver}.
     *
     * @param context
     */
    public void setAlarm(Context context) {
        Intent i = new Intent(context, LocationData.class);    // create intent to LocationData.class

        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Request code 0 and flags 0 make the same PendingIntent get reused on each call, so
        // calling setAlarm again replaces the earlier alarm and does not add another.
        alarmIntent = PendingIntent.getService(context, 0, i, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // RTC alarms do not wake the device, and the system may batch inexact repeats, so the 10
        // 000 ms interval is only a hint.
        alarmMgr.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1000 * 10, alarmIntent );


        // Enable BootUpReceiver so the alarm is restarted when the device is rebooted.
        ComponentName receiver = new ComponentName(context, BootUpReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the process alive while the component state changes. Enabling an
        // already enabled receiver has no further effect.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Log.d("Time", "Schedule" + this.getClass());
    }

}
