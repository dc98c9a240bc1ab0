package eRFI.Highway.alarmEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * When the device boots up, this receiver re-broadcasts the intent with the
 * {@link SampleAlarmReceiver} action.
 */
public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("Intent", "BootUpReceiver : " + action);

        // The incoming intent object is reused and only its action is changed, so any extras it
        // carried are forwarded with the new broadcast.
        if(action.equals("android.intent.action.BOOT_COMPLETED")){
            Log.d("Intent", "BootUpReceiver : " + action);
            intent.setAction("eRFI.Highway.alarmEvent.SampleAlarmReceiver");
        context.sendBroadcast(intent);
        }
    }
}
