/*
 * Login screen that sends the entered email and password to the login web service and handles the
 * JSON reply. Before logging in, the sign-in button checks whether the GPS provider is off on a
 * device that has GPS. If so, it asks Google Play services to prompt the user to turn location on,
 * and this path does not log in. The outcome of that prompt arrives in onActivityResult, which
 * disconnects the API client after a delay. On a successful reply, result() stores the user fields
 * in shared preferences, opens Default and finishes this screen.
 */
package eRFI.Highway.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadeZo.Highway.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.Util;
import eRFI.Highway.commonfiles.WebServiceCall;
import eRFI.Highway.commonfiles.WebServiceConnect;
import eRFI.Highway.locationServices.GPSTracker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends AppCompatActivity implements WebServiceConnect {

    WebServiceConnect webServiceConnect;
    public static String roleName;
    public static String userId;
    private EditText mEmailView;
    private EditText mPasswordView;
    /**
     * Holds the password exactly as typed, untrimmed; it is passed to WebServiceCall as the first
     * argument.
     */
    public static String Encpass;
    /**
     * Request code for the location resolution dialog, matched again in onActivityResult.
     */
    private int REQUEST_LOCATION = 199;
    private GoogleApiClient googleApiClient;
    private ActionBar actionBar;
    GPSTracker gpsTracker;
    private double longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Closes any progress dialog still open from an earlier screen, such as one left during
        // logout.
        StaticValues.progressDialog.dismiss();
        // Set up the login form.
        mEmailView = (EditText) findViewById(R.id.email);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mPasswordView = (EditText) findViewById(R.id.password);
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Both the keyboard action with id R.id.login and IME_NULL, the plain Enter key,
                // submit the form.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        webServiceConnect = this;
        Button mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // A device without GPS hardware skips the prompt and logs in directly. When the
                // prompt is shown, the user has to tap sign-in again after turning location on.
                if (!statusOfGPS && hasGPSDevice(LoginActivity.this)) {
                    Log.e("GPS", "Gps not already enabled");
                    enableLoc();
                } else {
                    attemptLogin();
                }
            }
        });
    }

    private void attemptLogin() {

        Log.d("attemptLogin", "1");

        // Both fields must be non-blank after trimming. Otherwise only one error is set, checking
        // the email field first.
        if (!mPasswordView.getText().toString().trim().equalsIgnoreCase("") && !mEmailView.getText().toString().trim().equalsIgnoreCase("")) {

            try {
                Encpass = mPasswordView.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog opened here is dismissed at the start of result().
            Util.ProgressBar(this, "Please wait", "Loading...");
            // The loginReq constant tags the request; result() receives it as methodName.
            new WebServiceCall(Encpass, mEmailView.getText().toString(), StaticValues.loginReq, this).execute();

        } else {
            if (mEmailView.getText().toString().trim().equalsIgnoreCase("")) {
                mEmailView.setError("Email is empty");

            } else if (mPasswordView.getText().toString().trim().equalsIgnoreCase("")) {
                mPasswordView.setError("Password is empty");
            }
        }
    }

    /**
     * Returns false when there is no location manager or provider list, which lets the caller log
     * in without prompting.
     */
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

    private void enableLoc() {

        // The client is built only once; while it is non-null, further calls do nothing until
        // onActivityResult clears it.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {
                            Log.d("isProviderEnabled", "LocationON");
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects right away when the connection is suspended.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("isProviderEnabled", "LocationOFF");
                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            LocationRequest locationRequext = LocationRequest.create();
            locationRequext.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 10 * 60 * 1000 = 600000 ms (10 minutes), with a fastest interval of 300000 ms (5
            // minutes). This request is only used to build the settings check.
            locationRequext.setInterval(10 * 60 * 1000);
            locationRequext.setFastestInterval(5 * 60 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequext);

            // Asks for the enable-location dialog to be shown as part of the settings check.
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED is acted on; any other status, including success,
                    // does nothing here.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Opens the system dialog; the user's choice comes back to
                                // onActivityResult with REQUEST_LOCATION.
                                status.startResolutionForResult(LoginActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == RESULT_OK) {
                // After 2500 ms the client is disconnected and set to null, so a later enableLoc
                // builds a fresh one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        googleApiClient.disconnect();
                        googleApiClient = null;
                        gpsTracker = null;
                    }
                }, 2500);
            } else {
                // When location is declined, a dialog that cannot be dismissed by tapping outside
                // explains why. Its OK button also disconnects the client after 2500 ms.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("To proceed further, Please turn On your Location");

                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                googleApiClient.disconnect();
                                googleApiClient = null;
                            }
                        }, 2500);
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    @Override
    public void result(String methodName, String result) {
        // Dismissed first so the dialog closes whatever the outcome.
        StaticValues.progressDialog.dismiss();
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                // getString throws JSONException when a key is missing; that is caught below and
                // shows the retry toast. A value other than true or false shows nothing.
                String success = object.getString("success");
                if (success.equalsIgnoreCase("false"))
                    Toast.makeText(LoginActivity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                else if (success.equalsIgnoreCase("true")) {
                    String userid = object.getString("userId");
                    // The value is unused, but the key must exist; if it is missing, the reply
                    // ends in the retry toast.
                    object.getString("statusMsg");
                    String UserName = object.getString("UserName");
                    String roleName = object.getString("roleName");
                    String DisplayName = object.getString("DisplayName");


                    // These keys are the ones Default and ProjectDetails read back: UserName,
                    // userId, roleName and DisplayName.
                    Util.storedIntoSharedPreference(getApplicationContext(), "loginlogout", "login");
                    Util.storedIntoSharedPreference(getApplicationContext(), "email", mEmailView.getText().toString());
                    Util.storedIntoSharedPreference(getApplicationContext(), "UserName", UserName);
                    Util.storedIntoSharedPreference(getApplicationContext(), "userId", userid);
                    Util.storedIntoSharedPreference(getApplicationContext(), "roleName", roleName);
                    Util.storedIntoSharedPreference(getApplicationContext(), "DisplayName", DisplayName);


                    Intent loggedIn = new Intent(getApplicationContext(), Default.class);
                    startActivity(loggedIn);
                    // Finishing removes the login screen from the back stack, so back from Default
                    // does not return here.
                    finish();

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(LoginActivity.this, "Please try again later....", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LoginActivity.this, "Please try again later....", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        Util.exitPressed(this, 0);
    }

}
