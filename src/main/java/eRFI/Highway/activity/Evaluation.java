/*
 * This activity is a screen for searching eRFI records and recording evaluations of them. onCreate
 * fills the Section spinner from the JSON passed in the "response" extra. Picking a section fills
 * the chainage boxes and requests the eRFIFor list, and the load-more icon then requests matching
 * records for that section, eRFIFor and chainage range. Every reply comes back through result(),
 * which branches on the method tag and either fills a spinner, lists records, shows a detail
 * dialog or handles a saved evaluation. State is shared through fields: sectionid, rfiid, rfiname,
 * the cleaned chainage bounds and the single dialogue reference. The steps must run in order:
 * section, then eRFIFor, then search, then a row action.
 */
package eRFI.Highway.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadeZo.Highway.R;
import com.google.gson.Gson;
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
 * Activity that handles its own web service replies. It passes itself as the WebServiceConnect to
 * every WebServiceCall it starts, and result() has one branch for each StaticValues tag passed as
 * a call's last argument.
 */
public class Evaluation extends AppCompatActivity  implements WebServiceConnect {

    /**
     * Setting and Result are bound only while a Read dialog is being built. The settings and
     * result replies fill them, so those requests are sent only from that dialog.
     */
    private Spinner eRFIFor, Section, Setting, Result;
    private Button btnok,save,cancel;
    private ActionBar actionBar;
    /**
     * Holds the last eRFIFor dropdown reply. The eRFIFor listener reads its "data" array by
     * spinner position.
     */
    private JSONObject datajsonrfifor;
    /**
     * Holds the section list parsed from the intent extra. Spinner position p maps to data[p-1]
     * because "Select" sits at position 0.
     */
    private JSONObject datajsonsection;

    /**
     * rfiid and rfiname are set either by the eRFIFor listener or by the dropdown loop in
     * result(). They feed the search, the refresh after a save, and the chainage rules of the Read
     * dialog.
     */
    private String rfiid, rfiname,erfinumber,erficode;
    /**
     * chainagefrom and chainageto are overwritten for each parsed section and again on each
     * selection, so they hold the values of the section handled last.
     */
    private String sectionid,chainagefrom,chainageto;
    private EditText comments;
    WebServiceConnect webServiceConnect;
    private String userid, Projectid, prjectname, contractorname;
    /**
     * Cleaned chainage bounds of the most recent search. The OK button after a successful save
     * reuses them to repeat that search.
     */
    private String chaninageformval,chaninagetoval;

    /**
     * Each list starts with a "Select" placeholder, except eRFIForItems when the reply holds a
     * single entry.
     */
    private ArrayList<NavDrawerItem> eRFIForItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> eRFSectiontems = new ArrayList<>();
    private ArrayList<NavDrawerItem> ResultItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> SettingItems = new ArrayList<>();
    private int REQUEST_LOCATION = 199;
    GPSTracker gpsTracker;
    private SpinnerAdapter spinnerAdaptereRFIFor;
    private SpinnerAdapter spinnerAdapterSection;
    private SpinnerAdapter spinnerAdapterSeverity;
    private SpinnerAdapter spinnerAdapterSetting;
    private SpinnerAdapter spinnerAdapterResult;
    private RecyclerView recyclerView;
    private ArrayList<Response> responses;
    /**
     * Every dialog built here is stored in this field and replaces the one before. The OK and
     * cancel handlers dismiss whatever dialog the field points to when they are clicked.
     */
    private AlertDialog dialogue;
    private int sectionarray;
    private TextView  name;
    /**
     * evaerfi stays 0 until the first dropdown reply and is overwritten by each later reply.
     */
    private int rfiarray,evaerfi;
    private TextView rfinumber;

    /**
     * These fields are filled by the popupEvaluation branch of result() and are read right after
     * the loop to build the view-more dialog.
     */
    private String rfiTypeName, proInsDate, side, rfiFor,highwayItem,finalLift,roadType,highwayWBS,rfiStatus,finalOffset,strType,proFacOthersName,liftNo,proInsTime;
    private String generalitem,erfitype,erfitypename,location,strCompCode,strComponent,billingItem;
    private EditText popupChainageFrom, popupchainageTo;
    /**
     * These fields are copied from the TextViews of a clicked result row. The Read, View and
     * chainBrk actions use them.
     */
    private String evaerfiforid,evasectionid,evareviewrfiTypeId,evarfino,eva_tickness,eva_unit,evachainagefrom,evachainageto,offset_from,offset_to;
    private String  Status;
    private String poprfiforid, poprfinumber, poprfitype,poprifCode;
    private String popchaninagefrom, popchaninageto,popsecionid;




    /**
     * Binds the views, reads the session values from shared preferences, and fills the Section
     * spinner. It then wires three listeners: section selection, which loads eRFIFor options;
     * eRFIFor selection, which sets rfiid and rfiname; and load-more, which checks the choices and
     * starts the search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets AppCompat inflate vector drawables referenced from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.evaluation);
        eRFIFor = (Spinner) findViewById(R.id.spinner_rfi);
        Section = (Spinner) findViewById(R.id.spinner_section);
        recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        EditText chaniangeFrom = (EditText) findViewById(R.id.ChainageFrom);
        EditText Chaniangeto = (EditText) findViewById(R.id.ChainageTo);
        TextView projectname = (TextView) findViewById(R.id.project_name);
        ImageView loadmore = (ImageView) findViewById(R.id.load_more);
        // StaticValues.progressDialog must be non-null at this point, or this call throws a
        // NullPointerException.
        StaticValues.progressDialog.dismiss();
        // Kept in a field because inside the anonymous listeners below, "this" would be the
        // listener rather than the activity.
        webServiceConnect = this;
        // Projectid and userid are sent with every request this screen makes.
        userid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "userId");
        Projectid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "proj_id");
        prjectname = Util.retrieveFromSharedPrefrence(getApplicationContext(), "name");
        contractorname = Util.retrieveFromSharedPrefrence(getApplicationContext(), "contractorname");

        // Expected to be JSON with a "data" array of sections, each with id, sectionName,
        // chainagefrom and chainageto.
        String response = getIntent().getStringExtra("response");
        projectname.setText(prjectname);
        Log.d("Rotation", "" + response);
        // This local and the field both refer to the R.id.evalrecyle view. The listeners declared
        // below capture this local.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Stays hidden until a search returns records.
        recyclerView.setVisibility(View.GONE);


        //Section

        try {
            datajsonsection = new JSONObject(response);
            JSONArray array = datajsonsection.getJSONArray("data");

            // The placeholder takes position 0. For example, choosing the third entry (position 2)
            // reads data[1].
            eRFSectiontems.add(new NavDrawerItem("Select", "Select"));

            for (int i = 0; i < array.length(); i++) {
                Log.d("Rotation", "" + i);
                JSONObject obj = array.getJSONObject(i);
                String sectionId = obj.getString("id");
                String sectionName = obj.getString("sectionName");
                Log.d("Rotation value", "" + sectionId);
                Log.d("Rotation value", "" + sectionName);
                // Overwritten on every pass, so after the loop these hold the last section's
                // values until a selection replaces them.
                chainagefrom = obj.getString("chainagefrom");
                chainageto = obj.getString("chainageto");
                eRFSectiontems.add(new NavDrawerItem(sectionName, sectionId));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        spinnerAdapterMethod(spinnerAdapterSection, eRFSectiontems, Section);


        // Spinner calls onItemSelected for its initial selection too, so the position-0 branch
        // runs once when the screen opens.
        Section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any change of section hides the listed records, because they belong to the
                // previous filter.
                recyclerView.setVisibility(View.GONE);
                if (position > 0) {
                    Util.ProgressBar(Evaluation.this, "Please wait", "Loading...");
                    Log.d("onItemSelected", "" + position);
                    try {

                        JSONArray recs = datajsonsection.getJSONArray("data");
                        JSONObject obje = recs.getJSONObject(position - 1);
                        sectionid = obje.getString("id");
                        chainagefrom = obje.getString("chainagefrom");
                        chainageto = obje.getString("chainageto");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The boxes are filled from the chosen section. The user may edit them before
                    // searching, and load-more reads them back.
                    chaniangeFrom.setText(chainagefrom);
                    Chaniangeto.setText(chainageto);

                    // The reply is handled by the eRFIFordropdown branch of result(), which
                    // rebuilds the eRFIFor spinner and sets evaerfi.
                    new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "2", "1000", "1", "0", StaticValues.eRFIFordropdown).execute();

                } else if (position == 0) {
                    // Choosing "Select" again clears the old eRFIFor options so none from another
                    // section can be chosen. rfiid, rfiname and evaerfi are left as they were.
                    eRFIForItems = new ArrayList<>();
                    eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                    spinnerAdapterMethod(spinnerAdaptereRFIFor, eRFIForItems, eRFIFor);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //eRFIFor
        eRFIFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // The position > 0 guard skips the "Select" entry. When the reply held a single entry
            // there is no "Select": that entry sits alone at position 0, this branch never runs,
            // and rfiid and rfiname come from the loop in result().
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                recyclerView.setVisibility(View.GONE);
                if (position > 0) {
                    try {
                        // With several entries, position p maps to data[p-1]. For example,
                        // position 1 reads data[0].
                        JSONArray recs = datajsonrfifor.getJSONArray("data");
                        JSONObject obj = recs.getJSONObject(position - 1);
                        rfiid = obj.getString("id");
                        rfiname = obj.getString("name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Starts the record search. A section must be chosen first, and an eRFIFor entry too
        // unless the dropdown reply held exactly one.
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Section.getSelectedItemPosition() == 0) {
                    Toast.makeText(Evaluation.this, "Please Select your respective Section", Toast.LENGTH_SHORT).show();
                }
                else {
                    // evaerfi holds the count of eRFIFor entries from the last dropdown response.
                    // With one, the search runs with the rfiid and rfiname stored from it; else
                    // the user has to pick one, and with none there is nothing to pick.
                    if (evaerfi != 1) {
                        if (eRFIFor.getSelectedItemPosition() <= 0) {
                            Toast.makeText(Evaluation.this, "Please Select your respective eRFIFor", Toast.LENGTH_SHORT).show();
                        } else {
                            // Both bounds are also kept in fields so the refresh after a save can
                            // repeat this same search.
                            chaninageformval = chaniangeFrom.getText().toString();
                            chaninagetoval = Chaniangeto.getText().toString();
                            // Strips every character that is not a letter or digit. For example,
                            // "12+500" becomes "12500".
                            chaninageformval = chaninageformval.replaceAll("[^a-zA-Z0-9]", "");
                            chaninagetoval = chaninagetoval.replaceAll("[^a-zA-Z0-9]", "");
                            Util.ProgressBar(Evaluation.this, "Please wait", "Loading...");
                            // Whitespace is removed from rfiname, so "Project Facilities" is sent
                            // as "ProjectFacilities". The reply goes to the eRFIEvaluation branch
                            // of result().
                            new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + chaninageformval, "" + chaninagetoval, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1", "0", "10", StaticValues.eRFIEvaluation).execute();

                        }
                    } else {
                        // This path covers one eRFIFor entry. result() already set rfiid and
                        // rfiname from it while filling the dropdown, so no selection is needed.
                        chaninageformval = chaniangeFrom.getText().toString();
                        chaninagetoval = Chaniangeto.getText().toString();
                        // Cleaned the same way as in the other branch, so "3+250" is sent as
                        // "3250".
                        chaninageformval = chaninageformval.replaceAll("[^a-zA-Z0-9]", "");
                        chaninagetoval = chaninagetoval.replaceAll("[^a-zA-Z0-9]", "");
                        Util.ProgressBar(Evaluation.this, "Please wait", "Loading...");
                        new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + chaninageformval, "" + chaninagetoval, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1", "0", "10", StaticValues.eRFIEvaluation).execute();

                    }
                }
            }
        });
    }
    /**
     * Builds a new SpinnerAdapter over the given list with the spinner_list_item layout and sets
     * it on the spinner. Setting a fresh adapter makes the spinner select its first entry again.
     * The spinner must already be bound, or setAdapter throws a NullPointerException.
     */
    public void spinnerAdapterMethod(SpinnerAdapter spinnerAdap, ArrayList<NavDrawerItem> navDrawerItems, Spinner spinner) {

        spinnerAdap = new SpinnerAdapter(getApplicationContext(), navDrawerItems, R.layout.spinner_list_item);
        spinner.setAdapter(spinnerAdap);
        spinnerAdap.notifyDataSetChanged();
    }

    /**
     * The logout item clears StaticValues.updateList before calling Util.exitPressed. Every other
     * item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_logout:
                StaticValues.updateList = false;
                Util.exitPressed(Evaluation.this, 1);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    /**
     * Inflates mainscreenmenu, which provides the logout item handled above.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainscreenmenu, menu);
        return true;
    }

    /**
     * Single callback for every request this screen sends. It compares methodName
     * case-insensitively with the StaticValues tags and runs the matching branch. Each branch
     * parses the JSON reply and then fills a spinner, lists records or shows a dialog. The
     * progress dialog is dismissed first, so a name that matches no branch only closes it.
     */
    @Override
    public void result(String methodName, String result) {

        StaticValues.progressDialog.dismiss();
        if (methodName.equalsIgnoreCase(StaticValues.eRFIFordropdown)) {
            eRFIForItems = new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                datajsonrfifor = new JSONObject(result);
                JSONArray array = datajsonrfifor.getJSONArray("data");
                // Records how many eRFIFor entries came back. The load-more handler uses this
                // count to decide whether the user must pick one.
                evaerfi = array.length();
                // "Select" is added only when there is a real choice. For example, 3 entries give
                // 4 items with data[i] at position i+1, while 1 entry gives 1 item at position 0.
                if (array.length() > 1) {
                    eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                }
                StaticValues.progressDialog.dismiss();
                for (int i = 0; i < array.length(); i++) {
                    Log.d("Rotation", "" + i);
                    JSONObject obj = array.getJSONObject(i);
                    // Overwritten on each pass. With several entries they end up holding the last
                    // entry's values until the user picks one.
                    rfiid = obj.getString("id");
                    rfiname = obj.getString("name");
                    Log.d("Rotation", "" + rfiid);
                    Log.d("Rotation", "" + rfiname);

                    eRFIForItems.add(new NavDrawerItem(rfiname, rfiid));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The new adapter selects position 0, which fires the eRFIFor listener. Its position >
            // 0 guard then leaves rfiid and rfiname as the loop set them.
            spinnerAdapterMethod(spinnerAdaptereRFIFor, eRFIForItems, eRFIFor);

        }

        else if (methodName.equalsIgnoreCase(StaticValues.eRFISettings)) {
            SettingItems = new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject datajsonobj = new JSONObject(result);
                JSONArray array = datajsonobj.getJSONArray("data");
                SettingItems.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    Log.d("Rotation", "" + i);
                    JSONObject obj = array.getJSONObject(i);
                    String settingId = obj.getString("global_settings_id");
                    String settingName = obj.getString("global_settings_name");

                    Log.d("Rotation", "" + settingId);
                    Log.d("Rotation", "" + settingName);

                    Log.d("Rotation", "" + SettingItems.size());
                    SettingItems.add(new NavDrawerItem(settingName, settingId));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Setting must be the spinner bound by the Read dialog that sent this request.
            spinnerAdapterMethod(spinnerAdapterSetting, SettingItems, Setting);
        }
        else if (methodName.equalsIgnoreCase(StaticValues.eRFIasigntresult)) {

            StaticValues.progressDialog.dismiss();
            ResultItems = new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject datajsonobj = new JSONObject(result);
                JSONArray array = datajsonobj.getJSONArray("data");
                ResultItems.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    Log.d("Rotation", "" + i);
                    JSONObject obj = array.getJSONObject(i);
                    String resultId = obj.getString("id");
                    String resultName = obj.getString("name");

                    Log.d("Rotation", "" + resultId);
                    Log.d("Rotation", "" + resultName);

                    ResultItems.add(new NavDrawerItem(resultName, resultId));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterResult, ResultItems, Result);

        }
        else if (methodName.equalsIgnoreCase(StaticValues.eRFIEvaluation)) {
            StaticValues.progressDialog.dismiss();
            Log.d("Print value:", "" + result );

            try {
                // Shown before parsing and hidden again on failure. If a JSONException occurs, the
                // list stays visible with its previous adapter.
                recyclerView.setVisibility(View.VISIBLE);
                JSONObject datastring = new JSONObject(result);

                // getString turns a JSON boolean into "true" or "false", so the check works
                // whether success is sent as text or as a boolean.
                String Status = datastring.getString("success");
                if (Status.equalsIgnoreCase("false")) {
                    recyclerView.setVisibility(View.GONE);

                    // statusMsg must be present: a missing key throws, and the dialog is never
                    // built.
                    String Message = datastring.getString("statusMsg");

                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("No Data Found");
                    openSettings.setText("OK");
                    // Touching outside does not close the dialog, but the back button does.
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
                    // Gson maps each element of "data" onto a Response by matching field names.
                    // The row TextViews later read by the click handler get their text from these
                    // objects.
                    JSONArray jsonArray = datastring.getJSONArray("data");
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    ArrayList<Response> data = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<Response>>() {
                    }.getType());
                    // The adapter reports which control was clicked as a string value, and this
                    // handler acts on "Read", "View" and "chainBrk".
                    evaluationCustomAdapter customAdapter = new evaluationCustomAdapter(this, data, new evaluationCustomAdapter.ClickListener() {

                        @Override
                        public void onPositionClicked(int position, String value) {

                            // Every value is read back from the clicked row's TextViews.
                            // findViewHolderForAdapterPosition returns null for a row with no
                            // bound holder, so this relies on the clicked row being laid out.
                            erfinumber = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfiNumberData)).getText().toString();
                            String activityData = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.activityData)).getText().toString();
                            String resultData = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.resultData)).getText().toString();
                            erficode = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfiNumber)).getText().toString();
                            evasectionid = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Sectionid)).getText().toString();
                            evaerfiforid = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.erfiforid)).getText().toString();
                            evareviewrfiTypeId = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.reviewrfiTypeId)).getText().toString();
                            evarfino = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_number)).getText().toString();
                            evachainagefrom = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Chainage_From)).getText().toString();
                            evachainageto = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Chainage_To)).getText().toString();
                            offset_from = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.offset_from)).getText().toString();
                            offset_to = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.offset_to)).getText().toString();
                            eva_tickness = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.eva_thickness)).getText().toString();
                            eva_unit = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.eva_unitmeasure)).getText().toString();
                                // Read opens the evaluation dialog. Its spinners are filled by the
                                // two requests sent below, and its save button submits the
                                // evaluation.
                                if (value == "Read") {

                                    LayoutInflater inflater = getLayoutInflater();
                                    View dialoglayout = inflater.inflate(R.layout.evaluation_dialog, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Evaluation.this);
                                    builder.setView(dialoglayout);
                                    dialogue = builder.show();

                                    name = (TextView) dialoglayout.findViewById(R.id.name);
                                    save= (Button) dialoglayout.findViewById(R.id.save);
                                    cancel= (Button) dialoglayout.findViewById(R.id.cancel);
                                    // Rebinds the Setting and Result fields to this dialog's
                                    // spinners, so the settings and result replies fill the dialog
                                    // now open.
                                    Setting= (Spinner) dialoglayout.findViewById(R.id.spinner_Setting);
                                    Result= (Spinner) dialoglayout.findViewById(R.id.spinner_result);
                                    popupChainageFrom = (EditText) dialoglayout.findViewById(R.id.ChainageFrom);
                                    popupchainageTo = (EditText) dialoglayout.findViewById(R.id.ChainageTo);
                                    comments = (EditText) dialoglayout.findViewById(R.id.edit_comments);


                                    dialogue.setCanceledOnTouchOutside(false);
                                    dialogue.setCancelable(true);




                                    // Shows the row's RFI number as the dialog title text.
                                    name.setText(erfinumber);
                                    popupChainageFrom.setText(evachainagefrom);
                                    popupchainageTo.setText(evachainageto);


                            // rfiname is the eRFIFor of the current search, not a value from the
                            // row. For these two kinds the chainage boxes stay visible but cannot
                            // be edited.
                            if(rfiname.equalsIgnoreCase("General") || rfiname.equalsIgnoreCase("Project Facilities")){
                                popupChainageFrom.setEnabled(false);
                                popupchainageTo.setEnabled(false);

                            }

                            // For Structure the boxes are hidden, but their text (the row's
                            // chainage) is still sent on save.
                            if (rfiname.equalsIgnoreCase("Structure")) {
                                popupChainageFrom.setVisibility(View.GONE);
                                popupchainageTo.setVisibility(View.GONE);
                            }


                                    // Two requests are in flight at once. Each reply dismisses the
                                    // shared progress dialog, so it closes on whichever reply
                                    // arrives first.
                                    new WebServiceCall(webServiceConnect, "1543323684671", "1", "0", "25","7", StaticValues.eRFISettings).execute();


                            Util.ProgressBar(Evaluation.this, "Please wait", "Loading...");
                                    new WebServiceCall(webServiceConnect, "1543323684671", "1", "0", "25", StaticValues.eRFIasigntresult).execute();


                                    // Checks run in this order and stop at the first failure:
                                    // evaluation comment, comment text, result, then chainage
                                    // order.
                                    save.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View view) {
                                            String fromposdata = popupChainageFrom.getText().toString() .replaceAll("[^a-zA-Z0-9]","");
                                            String toposdata = popupchainageTo.getText().toString() .replaceAll("[^a-zA-Z0-9]","");

                                  if( Setting.getSelectedItemPosition()==0){
                                        Toast.makeText(Evaluation.this, "Please Select your respective Evaluation Comment", Toast.LENGTH_SHORT).show();
                                    }
                                    else if(comments.getText().toString().equalsIgnoreCase("")){
                                                    Toast.makeText(Evaluation.this,"Please Give Comments", Toast.LENGTH_SHORT).show();
                                                }
                                            else if(Result.getSelectedItemPosition()==0){
                                        Toast.makeText(Evaluation.this, "Please Select your respective Result", Toast.LENGTH_SHORT).show();
                                    }
                                    else if (fromposdata.matches("\\d+") && toposdata.matches("\\d+") && Integer.parseInt(fromposdata)> Integer.parseInt(toposdata)){
                                        Toast.makeText(Evaluation.this,"Chainage From Greater than chainage TO", Toast.LENGTH_SHORT).show();
                                    }

                                    else {
                                                // item ids are shifted by one because of the leading "Select" entry
                                                int evalcomment = (int)Setting.getSelectedItemId()-1;
                                                int finalresult = (int)Result.getSelectedItemId()-1;
                                          Util.ProgressBar(Evaluation.this,"Please wait","Loading...");

                                                // The RFI number is sent with whitespace removed and
                                                // the chainage cleaned as in the search. The reply
                                                // goes to the saveEvaluation branch of result().
                                                new WebServiceCall(webServiceConnect,"1542015065869",""+Projectid,""+evasectionid,""+erfinumber.replaceAll("\\s",""),""+evaerfiforid,""+evareviewrfiTypeId,
                                                        ""+erficode,""+evalcomment,""+comments.getText().toString(),
                                                        ""+finalresult,
                                                        ""+popupChainageFrom.getText().toString().replaceAll("[^a-zA-Z0-9]",""),
                                                        ""+popupchainageTo.getText().toString().replaceAll("[^a-zA-Z0-9]",""), "", "", "true","",""+userid,StaticValues.saveEvaluation).execute();
                                                // The dialog closes without waiting for the reply.
                                                // The saveEvaluation branch then opens its own
                                                // result dialog.
                                                dialogue.dismiss();
                                                dialogue.cancel();
                                            }
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogue.dismiss();
                                            dialogue.cancel();
                                        }
                                    });

                                    dialogue.show();
                                }
                                else if (value == "View"){
                                    Log.d("more", "onClick: ");

                                    Util.ProgressBar(Evaluation.this, "Please wait", "Loading...");

                                    new WebServiceCall(webServiceConnect, "1542015065869", "1", "0", "10","" + erficode, StaticValues.popupEvaluation).execute();
                                }
                                else if (value == "chainBrk"){
                                    Util.storedIntoSharedPreference(getApplicationContext(),"erfinumber",erfinumber);
                                    Util.storedIntoSharedPreference(getApplicationContext(),"erficode",erficode);
                                    Util.storedIntoSharedPreference(getApplicationContext(),"eva_tickness",eva_tickness);
                                    Util.storedIntoSharedPreference(getApplicationContext(),"eva_unit",eva_unit);
                                    Util.storedIntoSharedPreference(getApplicationContext(),"chainagefrom",evachainagefrom);
                                    Util.storedIntoSharedPreference(getApplicationContext(),"chainageto",evachainageto);
                                    Util.storedIntoSharedPreference(getApplicationContext(),"offset_from",offset_from);
                                    Util.storedIntoSharedPreference(getApplicationContext(),"offset_to",offset_to);
                                    Intent intent = new Intent(getApplicationContext(), ChainageBreakup.class);
                                    startActivity(intent);
                                }


                        }

                        // A long press only shows a short "No" toast.
                        @Override
                        public void onLongClicked(int position) {
                            Toast.makeText(Evaluation.this, "No", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Replaces any previous adapter, so each search shows only its own records.
                    recyclerView.setAdapter(customAdapter);
                }
            } catch (JSONException e) {
                // Logs the exception using the class and method of its first stack frame as tag
                // and message.
                Log.e(e.getStackTrace()[0].getClassName(),e.getStackTrace()[0].getMethodName(),e);
            }
        }
        else if (methodName.equalsIgnoreCase(StaticValues.popupEvaluation)) {
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject datastring = new JSONObject(result);
                JSONArray jsonArray = datastring.getJSONArray("data");

                // Each record overwrites the same fields, so with several records only the last
                // one's values are shown. With none, rfiFor matches no kind, so no earlier values show.
                rfiFor = "";
                for (int i = 0; i < jsonArray.length(); i++) {


                    Log.d("Rotation", "" + i);
                    JSONObject obj = jsonArray.getJSONObject(i);

                    // proInsDate and side are read for every kind. Any missing key throws,
                    // skipping the dialog for this reply.
                    proInsDate = obj.getString("proInsDate");
                    side = obj.getString("side");

                    rfiFor = obj.getString("rfiFor");
                    if (rfiFor.equalsIgnoreCase("Highway")) {
                        highwayItem = obj.getString("highwayItem");
                        finalLift = obj.getString("finalLift");
                        roadType = obj.getString("roadType");
                        highwayWBS = obj.getString("highwayWBS");
                        rfiStatus = obj.getString("rfiStatus");
                        finalOffset = obj.getString("finalOffset");
                        proInsTime = obj.getString("proInsTime");

                    } else if (rfiFor.equalsIgnoreCase("General")) {

                        generalitem = obj.getString("generalItem");
                        erfitypename = obj.getString("rfiTypeName");
                        rfiStatus = obj.getString("rfiStatus");
                        proInsTime = obj.getString("proInsTime");
                        location = obj.getString("location");
                    }
                    else if (rfiFor.equalsIgnoreCase("Structure")) {
                        strType = obj.getString("strType");
                        side = obj.getString("side");
                        finalLift = obj.getString("finalLift");
                        roadType = obj.getString("roadType");
                        strCompCode = obj.getString("strCompCode");
                        strComponent = obj.getString("strComponent");
                        finalOffset = obj.getString("finalOffset");
                        proInsTime = obj.getString("proInsTime");
                    }
                    else if (rfiFor.equalsIgnoreCase("Project Facilities")) {
                        rfiTypeName = obj.getString("rfiTypeName");
                        side = obj.getString("side");
                        finalLift = obj.getString("finalLift");
                        rfiStatus = obj.getString("rfiStatus");
                        proFacOthersName = obj.getString("proFacOthersName");
                        liftNo = obj.getString("liftNo");
                        billingItem = obj.getString("billingItem");
                        proInsTime = obj.getString("proInsTime");
                    }

                }
                // The dialog is built after the loop from the fields it filled.
                LayoutInflater inflater = getLayoutInflater();
                View dialoglayout = inflater.inflate(R.layout.evaluation_view_more, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialoglayout);
                dialogue = builder.show();
                TextView ProInsDate = (TextView) dialoglayout.findViewById(R.id.ProIns);
                TextView highWayItems = (TextView) dialoglayout.findViewById(R.id.highWayItems);
                TextView sidedata = (TextView) dialoglayout.findViewById(R.id.side);
                TextView roadTypedata = (TextView) dialoglayout.findViewById(R.id.roadType);
                TextView highwayWBSdata = (TextView) dialoglayout.findViewById(R.id.highwayWBS);
                TextView rfiStatusdata = (TextView) dialoglayout.findViewById(R.id.rfiStatus);
                TextView proInsTimedata = (TextView) dialoglayout.findViewById(R.id.proInsTime);
                TextView finalOffsetdata = (TextView) dialoglayout.findViewById(R.id.finalOffset);
                TextView finalliftsetdata = (TextView) dialoglayout.findViewById(R.id.finalLift);
                btnok = (Button) dialoglayout.findViewById(R.id.ok);
                TextView view = (TextView) dialoglayout.findViewById(R.id.title);

                // Each label is wrapped in a font tag of this color by Html.fromHtml, and the
                // value follows uncolored.
                String color = "#FF4081";
                // Highway uses each TextView for the field its id names.
                if (rfiFor.equalsIgnoreCase("Highway")) {

                    ProInsDate.setText(Html.fromHtml("<font color=" + color + ">" + "ProInsDate :" + "</font> " + proInsDate));
                    highWayItems.setText(Html.fromHtml("<font color=" + color + ">" + "HighWayItem :" + "</font> " + highwayItem));
                    sidedata.setText(Html.fromHtml("<font color=" + color + ">" + "Side :" + "</font> " + side));
                    roadTypedata.setText(Html.fromHtml("<font color=" + color + ">" + "Road Type :" + "</font> " + roadType));
                    highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">" + "HighwayWBS :" + "</font> " + highwayWBS));
                    rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">" + "Rfi Status :" + "</font> " + rfiStatus));
                    finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">" + "FinalOffset :" + "</font> " + finalOffset));
                    proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">" + "Pro Inspection Time :" + "</font> " + proInsTime));
                    finalliftsetdata.setText(Html.fromHtml("<font color=" + color + ">" + "Final Lift :" + "</font> " + finalLift));


                } else if (rfiFor.equalsIgnoreCase("General")) {

                    ProInsDate.setText(Html.fromHtml("<font color=" + color + ">" + "ProInsDate :" + "</font> " + proInsDate));
                    sidedata.setText(Html.fromHtml("<font color=" + color + ">" + "Side :" + "</font> " + side));
                    highWayItems.setText(Html.fromHtml("<font color=" + color + ">" + "General Item :" + "</font> " + generalitem));
                    roadTypedata.setText(Html.fromHtml("<font color=" + color + ">" + "RFI ITem :" + "</font> " + erfitypename));
                    highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">" + "Rfi Status :" + "</font> " + rfiStatus));
                    rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">" + "Pro Inspection Time :" + "</font> " + proInsTime));
                    proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">" + "Location :" + "</font> " + location));
                    finalliftsetdata.setVisibility(View.GONE);
                    finalOffsetdata.setVisibility(View.GONE);

                }
                else if (rfiFor.equalsIgnoreCase("Structure")) {

                    ProInsDate.setText(Html.fromHtml("<font color=" + color + ">" + "ProInsDate :" + "</font> " + proInsDate));
                    highWayItems.setText(Html.fromHtml("<font color=" + color + ">" + "Structure Component :" + "</font> " + strComponent));
                    sidedata.setText(Html.fromHtml("<font color=" + color + ">" + "Side :" + "</font> " + side));
                    roadTypedata.setText(Html.fromHtml("<font color=" + color + ">" + "Road Type :" + "</font> " + roadType));
                    highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">" + "Structure Comp Code :" + "</font> " + strCompCode));
                    rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">" + "Structure Type :" + "</font> " + strType));
                    finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">" + "FinalOffset :" + "</font> " + finalOffset));
                    proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">" + "ProIns Time :" + "</font> " + proInsTime));
                    finalliftsetdata.setText(Html.fromHtml("<font color=" + color + ">" + "Final Lift :" + "</font> " + finalLift));
                }
                else if (rfiFor.equalsIgnoreCase("Project Facilities")) {


                ProInsDate.setText(Html.fromHtml("<font color=" + color + ">" + "Pro Inspection Date :" + "</font> " + proInsDate));
                highWayItems.setText(Html.fromHtml("<font color=" + color + ">" + "RFI Type Nm :" + "</font> " + rfiTypeName));
                sidedata.setText(Html.fromHtml("<font color=" + color + ">" + "Side :" + "</font> " + side));
                roadTypedata.setText(Html.fromHtml("<font color=" + color + ">" + "ProFacOthersName :" + "</font> " + proFacOthersName));
                highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">" + "Lift NO :" + "</font> " + liftNo));
                rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">" + "Billing item :" + "</font> " + billingItem));
                finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">" + "RFI Satus :" + "</font> " + rfiStatus));
                proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">" + "ProInspection Time :" + "</font> " + proInsTime));
               finalliftsetdata.setText(Html.fromHtml("<font color=" + color + ">" + "Final Lift :" + "</font> " + finalLift));
            }


            // The back button closes this dialog, but touching outside does not.
            dialogue.setCanceledOnTouchOutside(false);
            dialogue.setCancelable(true);
                // OK only closes the dialog.
                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogue.dismiss();
                        dialogue.cancel();
                    }
                });
                dialogue.show();

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

        else if(methodName.equalsIgnoreCase(StaticValues.saveEvaluation)) {

            StaticValues.progressDialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(result);

        // Compared as text, so both the string "true" and a JSON boolean true count as success.
        String Status = jsonObject.getString("success");

        if (Status.equalsIgnoreCase("true")) {
            String Message = jsonObject.getString("message");
            // Removes the fixed success phrase to leave the RFI number. For example, "ABC Saved
            // Successfully" leaves "ABC ".
            String erfinumber = Message.replace("Saved Successfully", "");

            LayoutInflater inflater = getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.success_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialoglayout);
            dialogue = builder.show();
            TextView content = (TextView) dialoglayout.findViewById(R.id.content);
            Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
            TextView view = (TextView) dialoglayout.findViewById(R.id.title);
            content.setText("Following RFI Number " + erfinumber);
            openSettings.setText("OK");
            dialogue.setCanceledOnTouchOutside(false);
            dialogue.setCancelable(true);
            // After OK, the last search is repeated with the stored bounds and filters so the list
            // shows the saved evaluation. No progress bar is opened for this call.
            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogue.dismiss();
                    dialogue.cancel();

                    new WebServiceCall(webServiceConnect,"1542015065869",""+Projectid,""+chaninageformval,""+chaninagetoval,""+userid,""+sectionid,""+rfiname.replaceAll("\\s",""),""+rfiid,"1","0","10",StaticValues.eRFIEvaluation).execute();
                }


            });

            dialogue.show();

            } else {
                // On failure the server's statusMsg is shown as it is. A missing statusMsg throws
                // and is caught below.
                String msg = jsonObject.getString("statusMsg");
                LayoutInflater inflater = getLayoutInflater();
                View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialoglayout);
                dialogue = builder.show();
                TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                content.setText(msg);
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
            // A malformed reply only prints the stack trace, and no dialog is shown.
            e.printStackTrace();
        }

    }


    }



    /**
     * Keeps the default back behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }





}
