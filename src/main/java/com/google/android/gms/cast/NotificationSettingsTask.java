/*
 * Runnable that keeps a CastRemoteDisplayLocalService and a NotificationSettings from construction
 * and, when run, passes both to the service's static access$7800 method.
 */
package com.google.android.gms.cast;

final class NotificationSettingsTask implements Runnable {
    private CastRemoteDisplayLocalService service;
    private CastRemoteDisplayLocalService.NotificationSettings settings;

    NotificationSettingsTask(CastRemoteDisplayLocalService service, CastRemoteDisplayLocalService.NotificationSettings settings) {
        this.service = service;
        this.settings = settings;
    }

    public final void run() {
        CastRemoteDisplayLocalService.access$7800(this.service, this.settings);
    }
}
