/*
 * Checks the background location chain. TestActivity starts ServiceTest, after which a repeating
 * alarm is scheduled and BootUpReceiver is enabled. Each alarm starts the LocationData service,
 * which stores its reading in the static LocationData.latlongDetails. readLocation fires the next
 * alarm by hand and runs the service it started. The second test checks that the boot broadcast is
 * sent on to the alarm receiver, which schedules the alarm again.
 */
package eRFI.Highway.alarmEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import eRFI.Highway.ScreenTest;
import eRFI.Highway.Service.ServiceTest;
import eRFI.Highway.Service.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

public class BackgroundLocationTest extends ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /** Fires the scheduled alarm and runs the LocationData service it starts. */
    private String readLocation(ShadowAlarmManager alarms) {
        // Clearing the static value first means the wait below ends only on this run's reading,
        // not on the value left by the previous alarm.
        LocationData.latlongDetails = null;
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationData.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test builds it from the
        // started intent and calls startCommand.
        Robolectric.buildService(LocationData.class, started).create().startCommand(0, 1);
        waitFor(() -> LocationData.latlongDetails != null);
        return LocationData.latlongDetails;
    }

    @Test
    public void testActivitySchedulesTheLocationAlarm() {
        Robolectric.buildActivity(TestActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ServiceTest.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ServiceTest.class, service).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(10000, alarms.peekNextScheduledAlarm().interval);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootUpReceiver.class)));

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        shadowOf(locationManager).simulateLocation(fix);
        assertEquals("12.5,77.25", readLocation(alarms));

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off, the service stores 0.0,0.0 and sets addressStatus to the prompt text.
        assertEquals("0.0,0.0", readLocation(alarms));
        assertEquals("Select your Address", LocationData.addressStatus);
    }

    @Test
    public void bootRebroadcastsToTheAlarmReceiverWhichSchedulesTheAlarmAgain() {
        new BootUpReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("eRFI.Highway.alarmEvent.SampleAlarmReceiver", sent.getAction());
        // The receiver's log under the onReceive tag shows that the rebroadcast was delivered
        // before the alarm is checked.
        waitFor(() -> !ShadowLog.getLogsForTag("onReceive").isEmpty());
        assertTrue(shadowOf(app).hasReceiverForIntent(sent));
        assertEquals(10000, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().interval);
    }
}
