/*
 * No location updates are requested, so a fix can be old, and null comes back when neither
 * provider has one.
 */
package eRFI.Highway.locationServices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the last position the GPS, else the network, provider knows.
 */
public class GPSTracker {
	private final LocationManager locationManager;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * The permission check is suppressed; without location permission the call throws
	 * SecurityException.
	 */
	@SuppressLint("MissingPermission")
	public Location getLocation() {
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
