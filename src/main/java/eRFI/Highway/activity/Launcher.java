package eRFI.Highway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eRFI.Highway.commonfiles.Util;

/**
 * Opens Default when a login is stored, else LoginActivity (which dismisses the progress dialog).
 */
public class Launcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A login never stored reads as "null" rather than null, so a first start opens
        // LoginActivity.
        if ("login".equals(Util.retrieveFromSharedPrefrence(getApplicationContext(), "loginlogout"))) {
            startActivity(new Intent(this, Default.class));
        } else {
            Util.ProgressBar(this, "Please wait", "Loading...");
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing keeps Launcher off the back stack, so back from either screen does not return
        // here.
        finish();
    }
}
