package com.google.android.gms.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Google Cast's remote display service (play-services-cast, which no registry here
 * serves): a plain service that keeps the notification settings handed to it, so that
 * NotificationSettingsTask runs. It drives no Cast device.
 */
public class CastRemoteDisplayLocalService extends Service {
    NotificationSettings notificationSettings;

    /** The settings of the service's notification. */
    public static final class NotificationSettings {
    }

    static void access$7800(CastRemoteDisplayLocalService service, NotificationSettings settings) {
        service.notificationSettings = settings;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
