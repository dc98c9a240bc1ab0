/*
 * An IntentService that, for each start intent, reads a GPS fix on its worker thread and publishes
 * it as a "latitude,longitude" string in static fields other classes can read.
 * SampleAlarmReceiver's repeating alarm starts it. When the service is destroyed or its task is
 * removed it calls setAlarm again, and onStartCommand returns START_STICKY, so the cycle keeps
 * running.
 */
package eRFI.Highway.alarmEvent;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import eRFI.Highway.locationServices.GPSTracker;

import java.util.List;

public class LocationData extends IntentService {




    private static final String TAG = "RegIntentService";

    /**
     * These belong to the class, not the instance, so their values outlive each service instance;
     * addressStatus and pinCode are written only on the GPS-off branch.
     */
    public static String latlongDetails, addressStatus, pinCode;
    /**
     * These start at 0.0 for each new instance; getLocat keeps the previous values when the
     * tracker returns no fix.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    GPSTracker gpsTracker;
    SampleAlarmReceiver alarm = new SampleAlarmReceiver();

    public LocationData() {
        super(TAG);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("Task Destroyed", "Called");
        // Reschedule the alarm so the service keeps being restarted
        alarm.setAlarm(this.getApplicationContext());
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ALarm Receiver", "Service");

        super.onStartCommand(intent, flags, startId);
        // The super call queues the intent for onHandleIntent on the worker thread; START_STICKY
        // asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("Task Removed", "Called");
        alarm.setAlarm(this.getApplicationContext());
        super.onTaskRemoved(rootIntent);
    }

    private void getLocat() {
        LocationManager
                service = (LocationManager) getSystemService(LOCATION_SERVICE);
        Log.d("Intent", "Call1");
        if (service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d("Intent", "Call2");
            gpsTracker = new GPSTracker(this);
            Log.d("Intent", "Call3");
            Location location = gpsTracker.getLocation();
            Log.d("Intent", "Call4" + location);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                Log.d("latitude", "" + longitude);
                Log.d("longitude", "" + latitude);
            }
        } else {

            // With GPS off the stored fix is reset, so latlongDetails becomes "0.0,0.0".
            latitude = 0.0;
            longitude = 0.0;
            addressStatus = "Select your Address";
            pinCode = "";
        }
        // This is rebuilt on every call from the current values, so 12.5 and 77.25 give
        // "12.5,77.25".
        latlongDetails = latitude + "," + longitude;
    }

    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getLocat();
    }

    private String imei() {
        TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imeiCode = mngr.getDeviceId();
        return imeiCode;
    }
}
