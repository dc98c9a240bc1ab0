/*
 * Static helpers shared by the app: the progress dialog held in StaticValues, string storage in
 * one private preference file, logout or exit, and a blocking HTTP POST. WebServiceCall runs that
 * POST from doInBackground, off the main thread.
 */
package eRFI.Highway.commonfiles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import eRFI.Highway.activity.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {

	private static final String PREFERENCES = "eRFIHighway";

	/**
	 * Shows the shared progress dialog, which the reply handlers dismiss.
	 */
	public static void ProgressBar(Context context, String title, String message) {
		// Each call stores a new dialog, so a later dismiss reaches only the latest one.
		StaticValues.progressDialog = new ProgressDialog(context);
		StaticValues.progressDialog.setTitle(title);
		StaticValues.progressDialog.setMessage(message);
		StaticValues.progressDialog.setCancelable(false);
		StaticValues.progressDialog.show();
	}

	public static void storedIntoSharedPreference(Context context, String key, String value) {
		// apply updates memory at once and writes to disk in the background.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/**
	 * A key never stored reads as the text "null".
	 */
	public static String retrieveFromSharedPrefrence(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		return preferences.getString(key, "null");
	}

	/**
	 * 0 closes the app; 1 logs out: the stored login is forgotten and LoginActivity shows.
	 */
	public static void exitPressed(Activity activity, int option) {
		if (option == 1) {
			// With this value Launcher opens LoginActivity on the next start.
			storedIntoSharedPreference(activity.getApplicationContext(), "loginlogout", "logout");
			ProgressBar(activity, "Please wait", "Loading...");
			Intent login = new Intent(activity, LoginActivity.class);
			// CLEAR_TASK with NEW_TASK removes the task's other activities before LoginActivity
			// starts.
			login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(login);
		}
		// Runs for every option, finishing this activity and those below it with the same
		// affinity.
		activity.finishAffinity();
	}

	/**
	 * Posts to the url and returns the reply text.
	 */
	public static String postMethod(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// A status of 400 or more makes getInputStream throw, so error replies reach callers
			// as an IOException.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads up to 4096 bytes per pass until read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
