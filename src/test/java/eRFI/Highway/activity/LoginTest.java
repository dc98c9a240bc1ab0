/*
 * Checks the login screen against the test server. It covers which screen starts with and without
 * a stored login, and what a good, wrong or empty sign-in leaves in the fields, the shared
 * preferences and the next screen. It also covers the paths where GPS is off, the back key is
 * pressed or the server is down. signIn fills both fields, taps the button and returns the same
 * activity, so results can be read from it.
 */
package eRFI.Highway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.quadeZo.Highway.R;

import eRFI.Highway.ScreenTest;
import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends ScreenTest {

    /**
     * Runs before every test so that sign-in gets past the location check;
     * gpsOffAsksToTurnLocationOnFirst turns the provider off again after it.
     */
    @Before
    public void gpsOn() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static Activity signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return login;
    }

    @Test
    public void startShowsLoginWithNoStoredLogin() {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.email).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.email_sign_in_button).getVisibility());
    }

    @Test
    public void startShowsLandingPageWithStoredLogin() {
        Activity landing = launchLoggedIn("101", "EPC");
        assertTrue(landing instanceof Default);
        assertEquals(View.VISIBLE, landing.findViewById(R.id.layer_1).getVisibility());
    }

    @Test
    public void goodLoginStoresItWithoutThePasswordAndOpensLandingPage() {
        Activity login = signIn(launch(), "epc@erfi.test", "epc123");
        Activity landing = awaitNext(login);
        assertTrue(landing instanceof Default);
        assertTrue(login.isFinishing());
        assertEquals("login", Util.retrieveFromSharedPrefrence(login, "loginlogout"));
        assertEquals("EPC", Util.retrieveFromSharedPrefrence(login, "roleName"));
        // The assertions expect the text "null" for a key that holds no value, as
        // wrongPasswordIsRefused also expects for loginlogout. So this checks that the password
        // was never saved.
        assertEquals("null", Util.retrieveFromSharedPrefrence(login, "password"));
        assertTrue(text(landing.findViewById(R.id.hello_name)).contains("Ravi Kumar"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity login = signIn(launch(), "epc@erfi.test", "wrong");
        waitFor(() -> "Invalid Credentials".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertEquals("null", Util.retrieveFromSharedPrefrence(login, "loginlogout"));
    }

    @Test
    public void emptyFieldsAreMarked() {
        Activity login = signIn(launch(), "", "epc123");
        assertEquals("Email is empty", ((EditText) login.findViewById(R.id.email)).getError());
        // With the email now filled, the sign-in reaches the password check, and a password of one
        // space must still be reported as empty.
        signIn(login, "epc@erfi.test", " ");
        assertEquals("Password is empty", ((EditText) login.findViewById(R.id.password)).getError());
    }

    @Test
    public void gpsOffAsksToTurnLocationOnFirst() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LoginActivity login = (LoginActivity) signIn(launch(), "epc@erfi.test", "epc123");
        // The screen logs "LocationOFF" under the isProviderEnabled tag when GPS is off. Waiting
        // for that log marks that the check has run; after it, no progress dialog may be showing
        // and no next activity may have started.
        waitFor(() -> ShadowLog.getLogsForTag("isProviderEnabled").stream().anyMatch(log -> "LocationOFF".equals(log.msg)));
        assertFalse(StaticValues.progressDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A cancelled result for the location request must leave an alert showing that asks the
        // user to turn location on.
        login.onActivityResult(199, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("To proceed further, Please turn On your Location", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void backClosesTheApp() {
        Activity login = launch();
        login.onBackPressed();
        assertTrue(login.isFinishing());
        Activity landing = launchLoggedIn("101", "EPC");
        landing.onBackPressed();
        assertTrue(landing.isFinishing());
    }

    @Test
    public void noServerAsksToTryLater() {
        // With the server stopped before sign-in, the login call cannot get a reply, and the
        // screen must show the try-again toast rather than Invalid Credentials.
        server.stop();
        signIn(launch(), "epc@erfi.test", "epc123");
        waitFor(() -> "Please try again later....".equals(latestToast()));
    }
}
