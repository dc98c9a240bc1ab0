/*
 * Activity that, on creation, only logs a message and starts ServiceTest; it sets no layout of its
 * own.
 */
package eRFI.Highway.Service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Log.i("Service Stops", "Ohhhhhhh");
        startService(new Intent(TestActivity.this, ServiceTest.class));

    }
}
