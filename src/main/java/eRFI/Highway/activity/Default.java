/*
 * Landing screen shown after login. It copies the user name, id, role and display name from shared
 * preferences into static fields. It shows layer_1 for the role EPC and layer_2 for any other
 * role, then greets the user. Each of the four image buttons opens ProjectDetails with a
 * "pagename" extra naming the chosen flow. The logout menu item and the back key both go through
 * Util.exitPressed, with flag 1 and flag 0 respectively.
 */
package eRFI.Highway.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadeZo.Highway.R;
import com.google.android.gms.common.api.GoogleApiClient;

import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.Util;
import eRFI.Highway.commonfiles.WebServiceConnect;
import eRFI.Highway.locationServices.GPSTracker;

public class Default extends AppCompatActivity {

    GPSTracker gpsTracker;
    private int REQUEST_LOCATION = 199;
    private GoogleApiClient googleApiClient;
    private ActionBar actionBar;
    private TextView hello;
    private ImageView rfi_review, rfi_evaluation, rfi_submission, rfi_creation;
    private RecyclerView recyclerView;
    private WebServiceConnect webServiceConnect;
    /**
     * Public static, so other classes can read the values loaded in onCreate; pagename keeps the
     * last flow tapped.
     */
    public static String roleName, userid, Username, pagename, displayname;
    private LinearLayout layer_1, layer_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landing_page);
        Log.d("Before", "onCreate: ");

        hello = (TextView) findViewById(R.id.hello_name);
        rfi_creation = (ImageView) findViewById(R.id.rfi_creation);
        rfi_evaluation = (ImageView) findViewById(R.id.rfi_evaluation);
        rfi_submission = (ImageView) findViewById(R.id.rfi_submission);
        rfi_review = (ImageView) findViewById(R.id.rfi_review);


        layer_1 = (LinearLayout) findViewById(R.id.layer_1);
        layer_2 = (LinearLayout) findViewById(R.id.layer_2);

        Username=Util.retrieveFromSharedPrefrence(getApplicationContext(), "UserName");
        userid=Util.retrieveFromSharedPrefrence(getApplicationContext(), "userId");
        roleName=Util.retrieveFromSharedPrefrence(getApplicationContext(), "roleName");
        displayname=Util.retrieveFromSharedPrefrence(getApplicationContext(), "DisplayName");

        // The match ignores case, so "epc" also shows layer_1; every other role shows layer_2.
        if (roleName.equalsIgnoreCase("EPC")) {
            layer_1.setVisibility(View.VISIBLE);
        } else {
            layer_2.setVisibility(View.VISIBLE);
        }
        // Compares against the literal text "null", not a null reference. On a match it greets
        // with the "name" preference instead, which CustomAdapter stores as the tapped project
        // name.
        if (!"null".equals(Username)) {
            // Html.fromHtml renders the greeting and the display name as two differently coloured
            // spans.
            hello.setText(Html.fromHtml("<font color=#ffcc35>Hello</font> <font color=#FF4081>" + displayname + "</font>"));
        } else {
            hello.setText("Hello " + Util.retrieveFromSharedPrefrence(getApplicationContext(), "name"));
        }


        rfi_evaluation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // ProjectDetails matches this exact word, ignoring case, to choose which list
                // adapter to build; the other buttons send creation, review and submission.
                pagename="evaluation";
                Intent rfi_evaluation = new Intent(getApplicationContext(),ProjectDetails.class);

                rfi_evaluation.putExtra("pagename",pagename);
                startActivity(rfi_evaluation);
            }
        });

        rfi_creation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pagename="creation";
                Intent rfi_creation = new Intent(getApplicationContext(),ProjectDetails.class);

                rfi_creation.putExtra("pagename",pagename);
                startActivity(rfi_creation);
            }
        });

        rfi_review.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pagename="review";
                Intent rfi_review = new Intent(getApplicationContext(),ProjectDetails.class);

                rfi_review.putExtra("pagename",pagename);
                startActivity(rfi_review);
            }
        });

        rfi_submission.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pagename="submission";
                Intent rfi_submission = new Intent(getApplicationContext(),ProjectDetails.class);

                rfi_submission.putExtra("pagename",pagename);
                startActivity(rfi_submission);
            }
        });






    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_logout:
                // Cleared before logging out so the flag does not carry over to the next session.
                StaticValues.updateList=false;
// Log out on menu item click
                Util.exitPressed(this,1);
                break;
            default:
                // Any other item falls through to the default handling, and that result is
                // returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menugeek = getMenuInflater();
        // Inflates the menu that holds action_logout; returning true makes it visible.
        menugeek.inflate(R.menu.mainscreenmenu, menu);
        return true;

    }

    @Override
    public void onBackPressed() {
        // Flag 0 here, against flag 1 for the logout item, lets exitPressed tell leaving apart
        // from logging out.
        Util.exitPressed(this, 0);

    }
}
