/*
 * Lets a user pick a section and an RFI For option, load the matching entries from a web service
 * into a list, then submit an entry or view its details. Section choices come from the JSON passed
 * in the launching intent. Picking a section requests the RFI For options, and the load button
 * requests the entries. Every request goes through WebServiceCall with this activity as the
 * callback, and result() routes each reply by the method-name constant it carries. Position 0 of a
 * spinner is usually a "Select" placeholder, so listeners map position p back to JSON element p -
 * 1, and the chosen ids and names live in fields shared with result().
 */
package eRFI.Highway.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadeZo.Highway.R;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import eRFI.Highway.adapter.SpinnerAdapter;
import eRFI.Highway.beans.NavDrawerItem;
import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.Util;
import eRFI.Highway.commonfiles.WebServiceCall;
import eRFI.Highway.commonfiles.WebServiceConnect;
import eRFI.Highway.locationServices.GPSTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebServiceConnect so it can pass itself to each WebServiceCall and receive every
 * reply in result().
 */
public class Submission extends AppCompatActivity implements WebServiceConnect {
    private ArrayList<NavDrawerItem> ResultItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> SettingItems = new ArrayList<>();
    /**
     * Section entries: index 0 is the "Select" placeholder and index i holds element i - 1 of the
     * intent's "data" array.
     */
    private ArrayList<NavDrawerItem> eRFSectiontems = new ArrayList<>();
    private Spinner Setting, Result;
    private SpinnerAdapter  spinnerAdapterResult, spinnerAdapterSetting, spinnerAdapterSeverity;
    private String prjectname;
    private String rfiFor;
    private TextView rfinumber;
    private EditText eText, comments, popupChainageFrom, popupchainageTo;
    private Button save, cancel, btnok;
    private CheckBox ieselect;
    private ActionBar actionBar;
    /**
     * Holds this activity as the callback, because inside the anonymous listeners below, this
     * would refer to the listener instead.
     */
    WebServiceConnect webServiceConnect;
    /**
     * Parsed replies are kept so the spinner listeners can look up ids by position after the
     * adapters are built: sections come from the intent, RFI For options from the dropdown
     * request.
     */
    private JSONObject datajsonsection, datajsonrfifor;
    /**
     * Most of these hold the clicked row's values, copied from its on-screen TextViews in
     * onPositionClicked. sectionid, rfiid and rfiname also hold the current spinner choices and
     * feed every later request.
     */
    private String sectionid, rfiid, rfiname, Projectid, userid, erfi_id, highwayItemName, rfi_chainagefrom, rfi_chaiangeto, rfi_inspectiontime, rfiactivitiesName, rfi_date, side, roadTypeName, rfi_no, finalOffset, rfiTypeId, rfi_inspectiondate, final_lift, description;
    DatePickerDialog picker;
    private AlertDialog dialogue;
    GPSTracker gpsTracker;
    private Spinner eRFIFor, Section;
    /**
     * subrfifor is the number of RFI For options in the latest dropdown reply. It decides whether
     * that spinner has a "Select" placeholder, and so which checks the load button runs. It stays
     * 0 until the first reply.
     */
    private int rfiarray,sectionarray,subrfifor;
    /**
     * Refers to the same list view as the local copy in onCreate; result() uses this field to
     * show, hide and fill it.
     */
    RecyclerView recyclerView;
    private ArrayList<Response> responses;

    /**
     * Reads the stored user and project values, fills the Section spinner from the intent's
     * "response" JSON, and installs the spinner and load-button listeners that drive the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.erfi_submission);
        eRFIFor = (Spinner) findViewById(R.id.spinner_rfi);
        Section = (Spinner) findViewById(R.id.spinner_section);
        recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        TextView projectname = (TextView) findViewById(R.id.project_name);
        ImageView loadmore = (ImageView) findViewById(R.id.load_more);
        // Closes the shared progress dialog, which result() also dismisses on every reply.
        StaticValues.progressDialog.dismiss();
        webServiceConnect = this;
        // The user id and project id read here are sent with each request; the name is only
        // displayed.
        userid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "userId");
        Projectid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "proj_id");
        prjectname = Util.retrieveFromSharedPrefrence(getApplicationContext(), "name");

        // Expected to be JSON with a "data" array of sections, each with "id" and "sectionName". A
        // null or malformed value ends parsing in the catch below.
        final String Data = getIntent().getStringExtra("response");

        projectname.setText(prjectname);

        Log.d("Rotation", Data + "");
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list stays hidden until a load reply succeeds.
        recyclerView.setVisibility(View.GONE);
        JSONArray array;

        try {
            datajsonsection = new JSONObject(Data);
            array = datajsonsection.getJSONArray("data");
            // The placeholder goes first, so section element i lands at spinner position i + 1;
            // for example, three sections give four entries.
            eRFSectiontems.add(new NavDrawerItem("Select", "Select"));
            for (int i = 0; i < array.length(); i++) {
                String sectionname;
                Log.d("Rotation", i + "");
                final JSONObject obj = array.getJSONObject(i);
                final String sectionid = obj.getString("id");
                sectionname = obj.getString("sectionName");
                Log.d("Rotation value", sectionid + "");
                Log.d("Rotation value", sectionname + "");
                eRFSectiontems.add(new NavDrawerItem(sectionname, sectionid));
            }
        } catch (JSONException e) {
            // If parsing fails part way, the sections read so far are still shown after the
            // placeholder.
            e.printStackTrace();
        }
        spinnerAdapterMethod(spinnerAdapterSection, eRFSectiontems, Section);

        // Choosing a real section stores its id and asks for that section's RFI For options. Going
        // back to the placeholder resets the RFI For spinner to a lone "Select".
        Section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any change hides the list, since its rows belong to the earlier choice.
                recyclerView.setVisibility(View.GONE);
                if (position > 0) {
                    Util.ProgressBar(Submission.this, "Please wait", "Loading...");
                    JSONArray array1;
                    try {

                        Log.d("onItemSelected", position + "");
                        array1 = datajsonsection.getJSONArray("data");
                        // Spinner position 0 is the "Select" entry, so data is offset by one
                        final JSONObject obje = array1.getJSONObject(position - 1);
                        // Kept for the dropdown, load and save requests that follow.
                        sectionid = obje.getString("id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply arrives in result() under submissionrfifordropdown, which rebuilds
                    // the RFI For spinner and closes the progress bar shown above.
                    new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", "28", "1", "0", "1000", StaticValues.submissionrfifordropdown).execute();

                } else if (position == 0) {
                    // A fresh list is built instead of clearing the old one, which the previous
                    // adapter still holds.
                    eRFIForItems = new ArrayList<>();
                    eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                    spinnerAdapterMethod(spinnerAdaptereRFIFor, eRFIForItems, eRFIFor);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With several RFI For options, position p > 0 picks data element p - 1; for example,
        // position 2 reads element 1. With one option there is no placeholder, so position 0 is
        // that option and nothing runs here. In that case rfiid and rfiname keep the values
        // result() set while building the list.
        eRFIFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                recyclerView.setVisibility(View.GONE);
                if (position > 0) {
                    JSONArray array1;
                    try {
                        array1 = datajsonrfifor.getJSONArray("data");
                        final JSONObject obj = array1.getJSONObject(position - 1);
                        rfiid = obj.getString("rfiForId");
                        rfiname = obj.getString("rfiForName");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Checks the selections, then requests the entries for the chosen project, user, section
        // and RFI For.
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 of the Section spinner is always its placeholder.
                if (Section.getSelectedItemPosition() == 0) {
                    Toast.makeText(Submission.this, "Please Select your respective Section", Toast.LENGTH_SHORT).show();
                } else {
                    // A "Select" entry is only present when there is more than one RFI For option
                    if (subrfifor != 1) {
                        // An empty spinner reports an invalid position of -1, so this check also
                        // stops the request when the dropdown reply held no options and subrfifor
                        // is 0.
                        if (eRFIFor.getSelectedItemPosition() <= 0) {
                            Toast.makeText(Submission.this, "Please Select your respective RFI For", Toast.LENGTH_SHORT).show();
                        } else {
                            Util.ProgressBar(Submission.this, "Please wait", "Loading...");
                            // rfiname has all whitespace removed before sending, so a name like
                            // "Road Work" goes as "RoadWork". The reply is handled under
                            // submissionload.
                            new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", userid + "", sectionid + "", rfiname.replaceAll("\\s", "") + "", rfiid + "", "1000", "1", "0", StaticValues.submissionload).execute();
                        }
                    } else {
                        // With a single option there is no placeholder to check, and rfiid and
                        // rfiname already hold that option.
                        Util.ProgressBar(Submission.this, "Please wait", "Loading...");
                        new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", userid + "", sectionid + "", rfiname.replaceAll("\\s", "") + "", rfiid + "", "1000", "1", "0", StaticValues.submissionload).execute();
                    }
                }
            }
        });

    }

    private ArrayList<NavDrawerItem> eRFIForItems = new ArrayList<>();

    /**
     * Builds a new adapter over the given items and sets it on the spinner, which then shows the
     * new list and starts from its first entry.
     */
    public void spinnerAdapterMethod(SpinnerAdapter spinnerAdap, ArrayList<NavDrawerItem> navDrawerItems, Spinner spinner) {
        spinnerAdap = new SpinnerAdapter(getApplicationContext(), navDrawerItems, R.layout.spinner_list_item);
        spinner.setAdapter(spinnerAdap);
        spinnerAdap.notifyDataSetChanged();

    }

    private SpinnerAdapter spinnerAdaptereRFIFor, spinnerAdapterSection;

    private int REQUEST_LOCATION = 199;

    /**
     * Logout clears StaticValues.updateList before handing off to Util.exitPressed; any other item
     * goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            case R.id.action_logout:
                StaticValues.updateList = false;
                Util.exitPressed(this, 1);
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * Inflates the menu that holds the logout action handled above.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainscreenmenu, menu);
        return true;
    }

    /**
     * Callback for every WebServiceCall started here. methodName is compared, ignoring case, with
     * the StaticValues constants to pick the handler. The shared progress dialog is closed first,
     * whatever the reply.
     */
    @Override
    public void result(String methodName, String result) {
        StaticValues.progressDialog.dismiss();

        if (methodName.equalsIgnoreCase(StaticValues.submissionrfifordropdown)) {
            JSONArray array;
            // Rebuilt on each reply so options from an earlier section never linger.
            eRFIForItems = new ArrayList<>();

            StaticValues.progressDialog.dismiss();
            try {
                // Kept so the RFI For listener can map positions back to ids.
                datajsonrfifor = new JSONObject(result);
                array = datajsonrfifor.getJSONArray("data");
                // Saved for the load button: exactly one option means no placeholder is added.
                subrfifor = array.length();

                // A placeholder is only needed when there is a choice. With exactly one option,
                // that option is shown selected at position 0.
                if (array.length() > 1) {
                    eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                }
                StaticValues.progressDialog.dismiss();
                for (int i = 0; i < array.length(); i++) {
                    Log.d("Rotation", i + "");
                    final JSONObject obj = array.getJSONObject(i);
                    // Overwritten on each pass, so after the loop these hold the last option; that
                    // is the option in use when there is only one.
                    rfiid = obj.getString("rfiForId");
                    rfiname = obj.getString("rfiForName");
                    Log.d("Rotation", rfiid + "");
                    Log.d("Rotation", rfiname + "");
                    eRFIForItems.add(new NavDrawerItem(rfiname, rfiid));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Setting the new adapter also resets the RFI For selection to its first entry.
            spinnerAdapterMethod(spinnerAdaptereRFIFor, eRFIForItems, eRFIFor);
        } else if (methodName.equalsIgnoreCase(StaticValues.submissionload)) {
            StaticValues.progressDialog.dismiss();
            Log.d("Print value:", result + "");

            try {

                // Shown first, then hidden again if the reply reports no data.
                recyclerView.setVisibility(View.VISIBLE);
                JSONObject datastring = new JSONObject(result);
                String Status = datastring.getString("success");
                // The "success" field is read as a string. "false" in any case means no entries,
                // and a missing field goes to the catch below.
                if (Status.equalsIgnoreCase("false")) {
                    recyclerView.setVisibility(View.GONE);
                    String Message = datastring.getString("statusMsg");

                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    // builder.show() already displays the dialog; the later show() call acts on
                    // the same dialog object.
                    dialogue = builder.show();
                    final TextView content = dialoglayout.findViewById(R.id.content);
                    Button openSettings = dialoglayout.findViewById(R.id.open_settings);
                    final TextView view1 = dialoglayout.findViewById(R.id.title);

                    content.setText("No Data Found");
                    openSettings.setText("OK");


                    // Taps outside the dialog do not close it, but the back key does.
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                        }
                    });
                    dialogue.show();

                } else {
                    // Gson maps each element of "data" onto SubmissionResponse by field name.
                    final JSONArray jsonArray = datastring.getJSONArray("data");
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // The anonymous TypeToken subclass keeps the generic list type at runtime, so
                    // Gson builds SubmissionResponse objects rather than plain maps.
                    ArrayList<SubmissionResponse> data = new GsonBuilder().create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<SubmissionResponse>>() {
                    }.getType());
                    // The adapter reports row clicks with a value naming the action. Both actions
                    // first copy every field from that row's displayed views.
                    SubmissionCustomAdapter customAdapter = new SubmissionCustomAdapter(this, data, new SubmissionCustomAdapter.ClickListener() {
                        @Override
                        public void onPositionClicked(int position, String value) {
                            // Values are read from the row's on-screen TextViews, not from the
                            // parsed list, so the row must be laid out when it is clicked.
                            highwayItemName = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.highwayItemName)).getText().toString();
                            rfi_chainagefrom = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_chainagefrom)).getText().toString();
                            rfi_chaiangeto = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_chaiangeto)).getText().toString();
                            rfi_inspectiontime = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_inspectiontime)).getText().toString();
                            rfiactivitiesName = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfiactivitiesName)).getText().toString();
                            rfi_date = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_date)).getText().toString();
                            side = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.side)).getText().toString();
                            roadTypeName = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.roadTypeName)).getText().toString();
                            rfi_no = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_no)).getText().toString();
                            finalOffset = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.finalOffset)).getText().toString();
                            rfiTypeId = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfiTypeId)).getText().toString();
                            rfi_inspectiondate = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_inspectiondate)).getText().toString();
                            final_lift = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.final_lift)).getText().toString();
                            erfi_id = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.erfi_id)).getText().toString();
                            description = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.description)).getText().toString();
                            // "Save" sends the row's type and entry ids with the current project,
                            // section and whitespace-free RFI For name. The reply is handled under
                            // submissionSave.
                            if (value == "Save") {
                                Util.ProgressBar(Submission.this, "Please wait", "Loading...");
                                new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", sectionid + "", rfiTypeId + "", erfi_id + "", rfiname.replaceAll("\\s", "") + "", StaticValues.submissionSave).execute();
                            } else if (value == "Read") {
                                Log.d("more", "onClick: ");

                                LayoutInflater inflater = getLayoutInflater();
                                View dialoglayout = inflater.inflate(R.layout.evaluation_view_more, null);
                                final AlertDialog.Builder builder = new AlertDialog.Builder(Submission.this);
                                builder.setView(dialoglayout);
                                dialogue = builder.show();

                                TextView ProInsDate = dialoglayout.findViewById(R.id.ProIns);
                                TextView highWayItems = dialoglayout.findViewById(R.id.highWayItems);
                                TextView sidedata = dialoglayout.findViewById(R.id.side);
                                TextView roadTypedata = dialoglayout.findViewById(R.id.roadType);
                                TextView highwayWBSdata = dialoglayout.findViewById(R.id.highwayWBS);
                                TextView rfiStatusdata = dialoglayout.findViewById(R.id.rfiStatus);
                                TextView proInsTimedata = dialoglayout.findViewById(R.id.proInsTime);
                                TextView finalOffsetdata = dialoglayout.findViewById(R.id.finalOffset);
                                TextView finalliftsetdata = dialoglayout.findViewById(R.id.finalLift);
                                btnok = dialoglayout.findViewById(R.id.ok);
                                final TextView view1 = dialoglayout.findViewById(R.id.title);
                                String color = "#FF4081";
                                // Labels are placed by slot, so a TextView's id need not match the
                                // label it shows; for example, highWayItems shows Side. RFI For
                                // values other than "General" fill all nine slots. "General" fills
                                // six slots and hides the last three.
                                if (!rfiname.equalsIgnoreCase("General")) {
                                    // Html.fromHtml renders the label in the colour held in color,
                                    // with the value as plain text after it.
                                    ProInsDate.setText(Html.fromHtml("<font color=" + color + ">RFI Date :</font> " + rfi_date));
                                    highWayItems.setText(Html.fromHtml("<font color=" + color + ">Side :</font> " + side));
                                    sidedata.setText(Html.fromHtml("<font color=" + color + ">Road Type :</font> " + roadTypeName));
                                    roadTypedata.setText(Html.fromHtml("<font color=" + color + ">RFI No :</font> " + rfi_no));
                                    highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">Final Offset :</font> " + finalOffset));
                                    rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">Rfi Type :</font> " + rfiTypeId));
                                    finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">RFI Inspection Time :</font> " + rfi_inspectiontime));
                                    proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">Final Lift :</font> " + final_lift));
                                    finalliftsetdata.setText(Html.fromHtml("<font color=" + color + ">Description :</font> " + description));
                                } else {
                                    ProInsDate.setText(Html.fromHtml("<font color=" + color + ">RFI Date :</font> " + rfi_date));
                                    highWayItems.setText(Html.fromHtml("<font color=" + color + ">Side :</font> " + side));
                                    sidedata.setText(Html.fromHtml("<font color=" + color + ">RFI No :</font> " + rfi_no));
                                    roadTypedata.setText(Html.fromHtml("<font color=" + color + ">Rfi Type :</font> " + rfiTypeId));
                                    highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">RFI InspectionTime :</font> " + rfi_inspectiontime));
                                    rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">Description :</font> " + description));
                                    finalOffsetdata.setVisibility(View.GONE);
                                    proInsTimedata.setVisibility(View.GONE);
                                    finalliftsetdata.setVisibility(View.GONE);
                                }


                                dialogue.setCanceledOnTouchOutside(false);
                                dialogue.setCancelable(true);

                                btnok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogue.dismiss();
                                        dialogue.cancel();
                                    }
                                });
                                dialogue.show();

                            }

                        }

                        // Long presses only show a short toast.
                        @Override
                        public void onLongClicked(int position) {
                            Toast.makeText(Submission.this, "No", Toast.LENGTH_SHORT).show();
                        }
                    });
                    recyclerView.setAdapter(customAdapter);
                }
            } catch (JSONException e) {
                // Logs the class and method where the JSON error was thrown, along with the
                // exception.
                Log.e(e.getStackTrace()[0].getClassName(), e.getStackTrace()[0]
                        .getMethodName(), e);
            }

        } else if (methodName.equalsIgnoreCase(StaticValues.submissionSave)) {
            StaticValues.progressDialog.dismiss();

            // On "true", a success dialog is shown whose OK button reloads the list with the same
            // request as the load button. Any other value shows the server's statusMsg instead.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Status = jsonObject.getString("success");
                if (Status.equalsIgnoreCase("true")) {
                    String Message = jsonObject.getString("statusMsg");
                    Message.replace("Saved Successfully", "");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    final TextView content = dialoglayout.findViewById(R.id.content);
                    Button openSettings = dialoglayout.findViewById(R.id.open_settings);
                    final TextView view1 = dialoglayout.findViewById(R.id.title);
                    content.setText("RFI number generated & Submission Successful");
                    openSettings.setText("OK");


                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            // Reload the list so the submitted entry is refreshed
                            new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", userid + "", sectionid + "", rfiname.replaceAll("\\s", "") + "", rfiid + "", "1000", "1", "0", StaticValues.submissionload).execute();
                        }
                    });
                    dialogue.show();
                } else {
                    // The server's message is shown as it is received.
                    String statusMsg = jsonObject.getString("statusMsg");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    final TextView content = dialoglayout.findViewById(R.id.content);
                    Button openSettings = dialoglayout.findViewById(R.id.open_settings);
                    final TextView view1 = dialoglayout.findViewById(R.id.title);

                    content.setText(statusMsg);
                    openSettings.setText("OK");


                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                        }
                    });
                    dialogue.show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back only uses the default behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
