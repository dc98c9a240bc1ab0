/*
 * Lists projects for the flow named by the "pagename" extra that Default sends. onCreate reads the
 * user values from shared preferences, shows a progress dialog and requests the customer list.
 * result() takes the "data" array from the reply and uses Gson to turn it into the item type for
 * one of four adapters chosen by pagename. An unrecognised pagename leaves the list without an
 * adapter.
 */
package eRFI.Highway.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.quadeZo.Highway.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.Util;
import eRFI.Highway.commonfiles.WebServiceCall;
import eRFI.Highway.commonfiles.WebServiceConnect;
import eRFI.Highway.locationServices.GPSTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetails extends AppCompatActivity implements WebServiceConnect {

    GPSTracker gpsTracker;
    private int REQUEST_LOCATION = 199;
    private GoogleApiClient googleApiClient;
    private ActionBar actionBar;
    private RecyclerView recyclerView;
    private WebServiceConnect webServiceConnect;
    /**
     * Static fields, overwritten each time this screen is created.
     */
    public static String userid, Username, pagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recyclersamp);
        Log.d("Before", "onCreate: ");
        // Must be present: result() calls equalsIgnoreCase on it when a reply arrives.
        pagename = getIntent().getStringExtra("pagename");
        Username = Util.retrieveFromSharedPrefrence(getApplicationContext(), "UserName");
        userid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "userId");
        webServiceConnect = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyle);
        // Dismissed at the start of result().
        Util.ProgressBar(this, "Please wait", "Loading...");
        // The customer constant tags the request so result() can recognise the reply.
        new WebServiceCall(webServiceConnect,"1542015065869", "1", "0","10", "" + userid, StaticValues.customer).execute();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_logout:
                StaticValues.updateList = false;
// Log out on menu item click
                Util.exitPressed(this, 1);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menugeek = getMenuInflater();
        menugeek.inflate(R.menu.mainscreenmenu, menu);
        return true;

    }

    @Override
    public void result(String methodName, String result) {
        // Dismissed for every reply, including the failure branch below.
        StaticValues.progressDialog.dismiss();

            // A reply with a different method name, or a null result, shows the retry toast.
            if (methodName.equalsIgnoreCase(StaticValues.customer) && result != null) {
                StaticValues.progressDialog.dismiss();
                Log.d("Print value:", "" + result);
                try {
                    // Expects a top-level object with a "data" array. If it is missing, a
                    // JSONException is thrown and logged, no adapter is set and no toast is shown.
                    JSONArray jsonarray = new JSONObject(result).getJSONArray("data");
                    // A vertical, non-reversed list.
                    LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(llm);
                    if (pagename.equalsIgnoreCase("evaluation")) {
                        // The anonymous TypeToken subclass keeps the element type, so Gson builds
                        // Response objects instead of generic maps; the three branches below do
                        // the same with their own types.
                        ArrayList<Response> data = new GsonBuilder().
                                create().
                                fromJson(jsonarray.toString(), new TypeToken<ArrayList<Response>>() {
                                }.getType());
                        CustomAdapter adapter = new CustomAdapter(this, data);
                        recyclerView.setAdapter(adapter);
                    }else if (pagename.equalsIgnoreCase("review")) {
                        ArrayList<ReviewResponse> data = new GsonBuilder().
                                create().
                                fromJson(jsonarray.toString(), new TypeToken<ArrayList<ReviewResponse>>() {
                                }.getType());
                        ReviewAdapter adapter = new ReviewAdapter(this, data);
                        recyclerView.setAdapter(adapter);
                    }else if (pagename.equalsIgnoreCase("submission")) {
                        ArrayList<SubmissionResponse> data = new GsonBuilder().
                                create().
                                fromJson(jsonarray.toString(), new TypeToken<ArrayList<SubmissionResponse>>() {
                                }.getType());
                        SubmissionAdapter adapter = new SubmissionAdapter(this, data);
                        recyclerView.setAdapter(adapter);
                    }else if (pagename.equalsIgnoreCase("creation")) {
                        ArrayList<CreationResponse> data = new GsonBuilder().
                                create().
                                fromJson(jsonarray.toString(), new TypeToken<ArrayList<CreationResponse>>() {
                                }.getType());
                        CreationAdapter adapter = new CreationAdapter(this, data);
                        recyclerView.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    // Uses the class and method of the first stack frame as the log tag and
                    // message.
                    Log.e(e.getStackTrace()[0].getClassName(), e.getStackTrace()[0].getMethodName(), e);
                }

            } else {
                Toast.makeText(ProjectDetails.this, "Please try again later....", Toast.LENGTH_SHORT).show();
            }
        }

    @Override
    public void onBackPressed() {
        // A plain back navigation, unlike Default, which routes back presses through
        // Util.exitPressed.
        super.onBackPressed();
    }
}
