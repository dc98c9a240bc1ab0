/*
 * A started service that never binds: each start command sets the alarm again through the
 * application context.
 */
package eRFI.Highway.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import eRFI.Highway.alarmEvent.SampleAlarmReceiver;

/**
 * Schedules SampleAlarmReceiver's repeating alarm, which starts LocationData.
 */
public class ServiceTest extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new SampleAlarmReceiver().setAlarm(getApplicationContext());
		// START_STICKY has the system recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
