/*
 * Builds and creates CastRemoteDisplayLocalService under Robolectric, runs a
 * NotificationSettingsTask with new settings directly, and checks that the service's field holds
 * that very object.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTaskTest {

    @Test
    public void handsTheSettingsToTheService() {
        CastRemoteDisplayLocalService service = Robolectric.buildService(CastRemoteDisplayLocalService.class).create().get();
        CastRemoteDisplayLocalService.NotificationSettings settings = new CastRemoteDisplayLocalService.NotificationSettings();
        new NotificationSettingsTask(service, settings).run();
        // assertSame compares identity, so a stored copy would fail.
        assertSame(settings, service.notificationSettings);
    }
}
