/*
 * Lists RFIs of a project for review, filtered by section and RFI category, and lets the user
 * record a review for one row. onCreate fills the section spinner from the JSON passed in the
 * intent extra "response". Picking a section fills the chainage fields and asks the server for its
 * categories, and the load-more image asks for the RFI list. Every server reply comes back through
 * result(), which branches on the method name to fill spinners, build the list, and open the
 * review, detail and status dialogs. Choices and row values pass between these callbacks in shared
 * String fields, so a section and category must be chosen and the list loaded before a row's Read
 * or View action can work.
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
import android.widget.DatePicker;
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
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the WebServiceConnect to each WebServiceCall it starts, and result() branches
 * on the same StaticValues method names that those calls are given as their last argument.
 */
public class Review extends AppCompatActivity implements WebServiceConnect
{
    /**
     * Shared between the listeners and result(): the chosen section and its chainage, rfiid and
     * rfiname of the chosen category, the values read off a clicked list row, and the detail
     * fields filled from a popupEvaluation reply.
     */
    private String userid, sectionid, chainagefrom, chainageto,
            erficode, erfinumber, eva_tickness, eva_unit, finalLift,
            strComponent, roadType, strCompCode, rfiStatus, proInsDate, strType,
            highwayItem, Projectid, chaninagetoval, ieselectval, rfiTypeName, finalOffset,
            evachainageto, evachainagefrom, reviewrfiType,
            popchaninagefrom, popchaninageto, popsecionid, poprfinumber, poprifCode, poprfiforid, poprfitype, proInsTime, rfiFor,
            chaninageformval, generalitem, location, rfiname, rfiid, evaerfiforid, erfitype, erfitypename, side, liftNo, proFacOthersName, billingItem, highwayWBS, evareviewrfiTypeId,
            evasectionid, evarfino;
    private int sectionarray, rfiarray;
    private ArrayList<NavDrawerItem> eRFIForItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> eRFSectiontems = new ArrayList<>();
    private ArrayList<NavDrawerItem> ResultItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> SettingItems = new ArrayList<>();
    /**
     * Parsed replies are kept so the spinner listeners can turn a selected position back into its
     * JSON row.
     */
    private JSONObject datajsonsection, datajsonrfifor;
    /**
     * A single slot for whichever dialog was opened most recently; each OK, Cancel and Save
     * handler dismisses whatever this holds at the moment of the click.
     */
    private AlertDialog dialogue;
    private ActionBar actionBar;
    private SpinnerAdapter spinnerAdapterResult, spinnerAdapterSeverity, spinnerAdapterSetting, spinnerAdapterSection, spinnerAdaptereRFIFor;
    private TextView rfinumber;
    GPSTracker gpsTracker;
    private Button btnok;
    private Button cancel, save;
    private EditText eText, comments, popupChainageFrom, popupchainageTo;
    private ArrayList<Response> responses;
    DatePickerDialog picker;
    private Spinner eRFIFor, Section, Result, Setting;
    private String Status, prjectname;
    private RecyclerView recyclerView;
    private CheckBox ieselect;
    /**
     * Number of categories in the latest eRFIFordropdown reply; it stays 0 until a reply arrives
     * and decides whether load-more needs a category to be picked.
     */
    private int reviewrfifor;
    private int REQUEST_LOCATION = 199;
    /**
     * Set to this activity in onCreate, because inside the anonymous listeners "this" means the
     * listener, and WebServiceCall needs the activity as its callback.
     */
    WebServiceConnect webServiceConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.erfi_review);

        eRFIFor = (Spinner) findViewById(R.id.spinner_rfi);
        Section = (Spinner) findViewById(R.id.spinner_section);
        recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        final EditText chaniangeFrom = (EditText)findViewById(R.id.ChainageFrom);
        final EditText Chaniangeto = (EditText)findViewById(R.id.ChainageTo);
        TextView projectname = (TextView) findViewById(R.id.project_name);
        ImageView loadmore = (ImageView) findViewById(R.id.load_more);
        // Dismisses the shared progress dialog held in StaticValues before any of this screen's
        // own requests start.
        StaticValues.progressDialog.dismiss();
        webServiceConnect = this;
        // User id, project id and project name come from shared preferences stored under these
        // keys, and go into every list request.
        userid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "userId");
        Projectid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "proj_id");
        prjectname = Util.retrieveFromSharedPrefrence(getApplicationContext(), "name");
        // The section list arrives as a JSON string; its data array holds id, sectionName,
        // chainagefrom and chainageto for each section.
        String response = getIntent().getStringExtra("response");
        projectname.setText(prjectname);
        Log.d("Rotation", ""+response);

        // This local finds the same view as the recyclerView field; the listeners inside onCreate
        // use this local, while result() uses the field.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list stays hidden until a list load succeeds, and each spinner change hides it again
        // so rows from an earlier choice are not left on screen.
        recyclerView.setVisibility(View.GONE);

        try {
            // If the string is not valid JSON or has no data array, the catch leaves the section
            // list empty, without even the Select placeholder.
            datajsonsection = new JSONObject(response);
            JSONArray array = datajsonsection.getJSONArray("data");
            eRFSectiontems.add(new NavDrawerItem("Select", "Select"));
            for (int i = 0; i < array.length(); i++) {
                Log.d("Rotation", "" + i);
                JSONObject obj = array.getJSONObject(i);
                String sectionId = obj.getString("id");
                String sectionName = obj.getString("sectionName");
                Log.d("Rotation value", "" + sectionId);
                Log.d("Rotation value", "" + sectionName);
                // After the loop these two fields hold the last section's chainage; the selection
                // listener overwrites them with the chosen section's values.
                chainagefrom = obj.getString("chainagefrom");
                chainageto = obj.getString("chainageto");
                eRFSectiontems.add(new NavDrawerItem(sectionName, sectionId));

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The section spinner shows Select at position 0, then one entry per data row in the same
        // order as the array.
        spinnerAdapterMethod(spinnerAdapterSection, eRFSectiontems, Section);
        Section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recyclerView.setVisibility(View.GONE);
              // Position 0 is the Select placeholder, so only a real section starts a request.
              if (position > 0){
                    Util.ProgressBar(Review.this, "Please wait", "Loading...");
                    Log.d("onItemSelected", "" + position);
                    try {
                        // position 0 is the "Select" placeholder, so data rows are offset by one
                        JSONArray recs = datajsonsection.getJSONArray("data");
                        JSONObject obje = recs.getJSONObject(position - 1);
                        sectionid = obje.getString("id");
                        chainagefrom = obje.getString("chainagefrom");
                        chainageto = obje.getString("chainageto");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The chainage goes into editable fields, and load-more later reads back
                    // whatever the fields hold, including any change the user typed.
                    chaniangeFrom.setText(chainagefrom);
                    Chaniangeto.setText(chainageto);
                    // Asks for the RFI-for categories of the chosen section; result() handles the
                    // reply under eRFIFordropdown and refills the eRFIFor spinner.
                    new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", userid + "", sectionid + "", "2", "1000", "1", "0", StaticValues.eRFIFordropdown).execute();

                } else if (position == 0) {
                    // Going back to the placeholder leaves the category spinner with only Select;
                    // rfiid, rfiname and reviewrfifor keep their previous values.
                    eRFIForItems = new ArrayList<NavDrawerItem>();
                    eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                    spinnerAdapterMethod(spinnerAdaptereRFIFor, eRFIForItems, eRFIFor);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }});

        eRFIFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                recyclerView.setVisibility(View.GONE);
                // Index position - 1 is right only when result() added the Select placeholder,
                // which happens when more than one category came back; with a single category the
                // spinner sits at position 0, this branch is skipped, and rfiid and rfiname stay
                // as result() left them.
                if (position > 0) {
                    try {
                        JSONArray recs = datajsonrfifor.getJSONArray("data");
                        JSONObject obj = recs.getJSONObject(position-1);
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

        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 means no section is chosen, so sectionid would not belong to any
                // section on screen.
                if (Section.getSelectedItemPosition() == 0) {
                    Toast.makeText(Review.this, "Please Select your respective Section", Toast.LENGTH_SHORT).show();
                } else if (reviewrfifor != 1) {
                    if (eRFIFor.getSelectedItemPosition() <= 0) {
                        Toast.makeText(Review.this, "Please Select your respective eRFIFor", Toast.LENGTH_SHORT).show();
                    } else {
                        chaninageformval = chaniangeFrom.getText().toString();
                        chaninagetoval = Chaniangeto.getText().toString();
                        // Every character that is not a letter or digit is dropped, so a chainage
                        // typed as 12+500 is sent as 12500.
                        chaninageformval = chaninageformval.replaceAll("[^a-zA-Z0-9]", "");
                        chaninagetoval = chaninagetoval.replaceAll("[^a-zA-Z0-9]", "");
                        Util.ProgressBar(Review.this, "Please wait", "Loading...");
                        // rfiname goes with all whitespace removed, so Project Facilities is sent
                        // as ProjectFacilities; result() handles the reply under reviewrfiload.
                        new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", chaninageformval + "", chaninagetoval + "", userid + "", sectionid + "", rfiname.replaceAll("\\s", "") + "", rfiid + "", "1","0", "10", StaticValues.reviewrfiload).execute();
                    }

                    } else {
                        // This duplicates the request above for the single-entry RFI-for case.
                        chaninageformval = chaniangeFrom.getText().toString();
                        chaninagetoval = Chaniangeto.getText().toString();
                        chaninageformval = chaninageformval.replaceAll("[^a-zA-Z0-9]", "");
                        chaninagetoval = chaninagetoval.replaceAll("[^a-zA-Z0-9]", "");
                        Util.ProgressBar(Review.this, "Please wait", "Loading...");
                        // Here rfiid and rfiname are the single category that result() stored
                        // while building the spinner list.
                        new WebServiceCall(webServiceConnect, "1542015065869", Projectid + "", chaninageformval + "", chaninagetoval + "", userid + "", sectionid + "", rfiname.replaceAll("\\s", "") + "", rfiid + "", "1","0", "10", StaticValues.reviewrfiload).execute();
                    }
            }
        });
    }
                /**
                 * Builds a new adapter over the given list each time; assigning it replaces only
                 * the parameter, so the caller's adapter field stays as it was.
                 */
                public void spinnerAdapterMethod(SpinnerAdapter spinnerAdap, ArrayList<NavDrawerItem> navDrawerItems, Spinner spinner) {
                    spinnerAdap = new SpinnerAdapter(this.getApplicationContext(),
                            navDrawerItems, R.layout.spinner_list_item);
                    spinner.setAdapter(spinnerAdap);
                    // The adapter was just created over the full list, so this notify only reports
                    // data the spinner already has.
                    spinnerAdap.notifyDataSetChanged();
                }

                /**
                 * Handles the action_logout item itself by clearing StaticValues.updateList before
                 * Util.exitPressed; any other item goes to the default handling.
                 */
                @Override
                public boolean onOptionsItemSelected(MenuItem item) {

                    boolean result;
                    switch (item.getItemId()) {
                        case R.id.action_logout:
                            StaticValues.updateList = false;
                            Util.exitPressed(this, 1);
                            result = true;
                            break;
                        default:
                            result = super.onOptionsItemSelected(item);
                            break;
                    }

                    return result;
                }

                @Override
                public boolean onCreateOptionsMenu(Menu menu) {
                    // Inflates mainscreenmenu, which holds the logout item checked in
                    // onOptionsItemSelected.
                    getMenuInflater().inflate(R.menu.mainscreenmenu, menu);
                    return true;
                }

                @Override
                public void result(String methodName, String result)
                {
                    StaticValues.progressDialog.dismiss();
                    JSONObject datajsonobj;
                    if (methodName.equalsIgnoreCase(StaticValues.eRFIFordropdown))  {
                        // A fresh list each time, so categories of a previously chosen section
                        // never remain in the spinner.
                        eRFIForItems = new ArrayList<NavDrawerItem>();
                        StaticValues.progressDialog.dismiss();
                        try {
                            datajsonrfifor=new JSONObject(result);
                            JSONArray array=datajsonrfifor.getJSONArray("data");
                            // reviewrfifor keeps the raw entry count for the load-more button: a
                            // count of 1 skips the check that the user picked an entry.
                            reviewrfifor = array.length();
                        // The placeholder is added only for two or more categories: 1 category
                        // gives a one-item list whose position 0 is the category, while 3 give 4
                        // items with Select first.
                        if(array.length() > 1){
                            eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                       }
                            StaticValues.progressDialog.dismiss();
                            for(int i=0;i<array.length();i++){
                                Log.d("Rotation", ""+i);
                                JSONObject obj= array.getJSONObject(i);
                                // rfiid and rfiname are overwritten on every pass, so after the
                                // loop they hold the last category, which is the chosen one when
                                // only one exists.
                                rfiid = obj.getString("id");
                                rfiname= obj.getString("name");
                                Log.d("Rotation",""+rfiid);
                                Log.d("Rotation",""+rfiname);
                                eRFIForItems.add(new NavDrawerItem(rfiname, rfiid));
                            }
                        }catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        spinnerAdapterMethod(spinnerAdaptereRFIFor,eRFIForItems,eRFIFor);
                    }else if(methodName.equalsIgnoreCase(StaticValues.eRFISettings)) {
                        // Setting is the spinner inside the Read dialog; that field is assigned
                        // when the dialog opens, before this request is sent, so the reply fills
                        // the dialog's spinner.
                        SettingItems = new ArrayList<NavDrawerItem>();
                        StaticValues.progressDialog.dismiss();
                        try {
                            datajsonobj=new JSONObject(result);
                            JSONArray array=datajsonobj.getJSONArray("data");
                            // Position 0 is the placeholder that the save handler rejects.
                            SettingItems.add(new NavDrawerItem("Select","Select"));
                            for(int i=0;i<array.length();i++){
                                Log.d("Rotation",""+i);
                                JSONObject obj= array.getJSONObject(i);
                                String settingId=obj.getString("global_settings_id");
                                String settingName=obj.getString("global_settings_name");
                                Log.d("Rotation",""+settingId);
                                Log.d("Rotation",""+settingName);
                                Log.d("Rotation",""+SettingItems.size());
                                SettingItems.add(new NavDrawerItem(settingName, settingId));
                            }
                        }catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        spinnerAdapterMethod(spinnerAdapterSetting, SettingItems, Setting);
                    }

                    else if(methodName.equalsIgnoreCase(StaticValues.reviewrfiload)) {
                        StaticValues.progressDialog.dismiss();
                        Log.d("Print value:", "" + result);
                        try {
                            // The list is shown before parsing and hidden again if the server
                            // reports no success.
                            recyclerView.setVisibility(View.VISIBLE);
                            JSONObject datastring = new JSONObject(result);
                            String Status = datastring.getString("success");
                            // success is read as a string and compared ignoring case, so only a
                            // value spelled false takes the no-data path.
                            if (Status.equalsIgnoreCase("false")) {
                                recyclerView.setVisibility(View.GONE);
                                datastring.getString("statusMsg");

                                LayoutInflater inflater = getLayoutInflater();
                                View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                                final AlertDialog.Builder builder = new AlertDialog.Builder(Review.this);
                                builder.setView(dialoglayout);
                                dialogue = builder.show();
                                TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                                Button openSettings=(Button) dialoglayout.findViewById(R.id.open_settings);
                                TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                                // The dialog shows a fixed No Data Found text, not the server's
                                // statusMsg.
                                content.setText("No Data Found");
                                openSettings.setText("OK");
                                // Touching outside does not close the dialog, but the back key
                                // still does.
                                dialogue.setCanceledOnTouchOutside(false);
                                dialogue.setCancelable(true);
                                openSettings.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialogue.dismiss();
                                        dialogue.cancel();

                                    }
                                });
                                dialogue.show();
                            } else {
                                JSONArray jsonArray = datastring.getJSONArray("data");
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                // Gson maps each object of the data array onto ReviewResponse by
                                // field name.
                                Gson gson = new GsonBuilder().create();
                                ArrayList<ReviewResponse> data = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ReviewResponse>>() {
                                }.getType());
                                // The click listener gets the row position and an action tag, Read
                                // or View, that decides which dialog opens.
                                ReviewCustomAdapter customAdapter = new ReviewCustomAdapter(this, data, new ReviewCustomAdapter.ClickListener() {
                                    @Override
                                    public void onPositionClicked(int position,String w) {
                                        // row values are read back from the bound views of the clicked item
                                        erfinumber = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfiNumberData)).getText().toString();
                                        ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.activityData)).getText().toString();
                                        ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.resultData)).getText().toString();
                                        // Row values are read as displayed text; erficode and
                                        // erfinumber identify the RFI in the save and View
                                        // requests.
                                        erficode = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfiNumber)).getText().toString();
                                        evasectionid = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Sectionid)).getText().toString();
                                        evaerfiforid = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.erfiforid)).getText().toString();
                                        evareviewrfiTypeId = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.reviewrfiTypeId)).getText().toString();
                                        evarfino = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rfi_number)).getText().toString();
                                        evachainagefrom = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Chainage_From)).getText().toString();
                                        evachainageto = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Chainage_To)).getText().toString();
                                        eva_tickness = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.eva_thickness)).getText().toString();
                                        eva_unit = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.eva_unitmeasure)).getText().toString();
                                        reviewrfiType = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.reviewrfiType)).getText().toString();

                                        // Read opens the review dialog for this row, filled from
                                        // the values just read.
                                        if (w == "Read") {

                                            LayoutInflater inflater = getLayoutInflater();
                                            View dialoglayout = inflater.inflate(R.layout.review_dialog, null);
                                            final AlertDialog.Builder builder1 = new AlertDialog.Builder(Review.this);
                                            builder1.setView(dialoglayout);
                                            dialogue = builder1.show();
                                            save = dialoglayout.findViewById(R.id.save);
                                            cancel = dialoglayout.findViewById(R.id.cancel);
                                            Setting = dialoglayout.findViewById(R.id.spinner_Setting);
                                            popupChainageFrom = dialoglayout.findViewById(R.id.ChainageFrom);
                                            popupchainageTo = dialoglayout.findViewById(R.id.ChainageTo);
                                            comments = dialoglayout.findViewById(R.id.edit_comments);
                                            dialogue.setCanceledOnTouchOutside(false);
                                            dialogue.setCancelable(true);
                                            final EditText actual_insdt = (EditText) dialoglayout.findViewById(R.id.act_ins_date);
                                            ieselect = dialoglayout.findViewById(R.id.checkbox_ie_selection);
                                            // The popup starts with the row's chainage, not the
                                            // main screen's filter values.
                                            popupChainageFrom.setText(evachainagefrom);
                                            popupchainageTo.setText(evachainageto);
                                            final Calendar cldr = Calendar.getInstance();
                                            final int day = cldr.get(Calendar.DAY_OF_MONTH);
                                            final int month = cldr.get(Calendar.MONTH);
                                            final int year = cldr.get(Calendar.YEAR);
                                            // Calendar months count from 0, so month index 2 is
                                            // written as 3, and days and months have no zero
                                            // padding, giving a text like year-3-5.
                                            actual_insdt.setText(year + "-" + (month + 1) + "-" + day);

                                            // rfiname is the category picked on the main screen;
                                            // General and Project Facilities lock the chainage
                                            // fields and Structure hides them.
                                            if (rfiname.equalsIgnoreCase("General") || rfiname.equalsIgnoreCase("Project Facilities")) {

                                                popupChainageFrom.setEnabled(false);
                                                popupchainageTo.setEnabled(false);

                                            } if (rfiname.equalsIgnoreCase("Structure")) {
                                                popupChainageFrom.setVisibility(View.GONE);
                                                popupchainageTo.setVisibility(View.GONE);
                                        }
                                            // Fills the dialog's review-comment spinner through
                                            // the eRFISettings branch of result().
                                            new WebServiceCall(webServiceConnect, "1543323684671", "1", "0", "25", "26", StaticValues.eRFISettings).execute();

                                            // One progress bar covers both requests, and the first
                                            // reply to arrive dismisses it, since result() always
                                            // dismisses at its start.
                                            Util.ProgressBar(Review.this, "Please wait", "Loading...");
                                            new WebServiceCall(webServiceConnect, "1543323684671", "1", "0", "25", StaticValues.eRFIasigntresult).execute();

                                            actual_insdt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The picker opens at the day captured when the
                                                    // dialog opened, not at the date currently in the
                                                    // field.
                                                    picker = new DatePickerDialog(Review.this, new DatePickerDialog.OnDateSetListener() {
                                                        @Override
                                                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                            // The picked date is written in the same unpadded
                                                            // year-month-day form as the default.
                                                            actual_insdt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                                        }
                                                    }
                                                            , year, month, day);
                                                    picker.show();
                                                }
                                            });

                                            save.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The IE selection is sent as the text true or
                                                    // false.
                                                    if (ieselect.isChecked()) {
                                                        ieselectval = "true";
                                                    } else {
                                                        ieselectval = "false";
                                                    }
                                                    String fromchainage = popupChainageFrom.getText().toString();
                                                    String toChainage = popupchainageTo.getText().toString();
                                                    fromchainage = fromchainage.replaceAll("[^a-zA-Z0-9]", "");
                                                    toChainage = toChainage.replaceAll("[^a-zA-Z0-9]", "");
                                                    // Position 0 is the Select placeholder of the
                                                    // review-comment spinner.
                                                    if (Setting.getSelectedItemPosition() == 0) {
                                                        Toast.makeText(Review.this, "Please Select your respective Review Comment", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The comment value sent is the id the adapter
                                                        // reports for the selected row, cast to int.
                                                        int evalcomment = (int) Setting.getSelectedItemId();
                                                        Util.ProgressBar(Review.this, "Please wait", "Loading...");
                                                        // Sends the comment text, the chosen comment id, the
                                                        // popup chainage with non-alphanumerics dropped,
                                                        // erficode, erfinumber without spaces, the user id,
                                                        // the date plus T00:00:00 (so year-3-5 becomes
                                                        // year-3-5T00:00:00), the IE flag, rfiname, the
                                                        // row's category and type ids, and reviewrfiType
                                                        // without spaces.
                                                        new WebServiceCall(webServiceConnect, "1542015065869",
                                                                "16",comments.getText().toString()+"", "3","", evalcomment + "",
                                                                popupChainageFrom.getText().toString().replaceAll("[^a-zA-Z0-9]", "") + "",
                                                                popupchainageTo.getText().toString().replaceAll("[^a-zA-Z0-9]", "") + "",
                                                                erficode + "", erfinumber.replaceAll("\\s", "") + "", "", "", "true", "",
                                                                userid + "", actual_insdt.getText().toString() + "T00:00:00",
                                                                ieselectval + "", rfiname.replaceAll("\\s", "") + "",
                                                                evaerfiforid  + "", evareviewrfiTypeId + "",
                                                                reviewrfiType.replaceAll("\\s", "") + "", StaticValues.reviewSave).execute();
                                                        // The dialog closes as soon as the request starts;
                                                        // the outcome is shown by the reviewSave branch of
                                                        // result().
                                                        dialogue.dismiss();
                                                        dialogue.cancel();
                                                    }
                                                }
                                            });

                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Cancel closes the dialog without sending anything.
                                                    dialogue.dismiss();
                                                    dialogue.cancel();
                                                }
                                            });
                                            // builder.show() already displayed the dialog, so this
                                            // call only re-shows the same one.
                                            dialogue.show();

                                        } else if (w == "View") {
                                            Log.d("more", "onClick: ");
                                            // View fetches the full record for this row's
                                            // erficode; the reply opens the detail dialog through
                                            // the popupEvaluation branch, with no progress bar
                                            // shown for it.
                                            new WebServiceCall(webServiceConnect, "1542015065869", "1", "0", "10", erficode + "", StaticValues.popupEvaluation).execute();
                                        }
                                    }
                                    @Override
                                    public void onLongClicked(int position) {
                                        // A long press only shows a short toast.
                                        Toast.makeText(Review.this, "No", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // The new adapter replaces any list shown before.
                                recyclerView.setAdapter(customAdapter);
                            }
                        } catch (JSONException e1) {
                            // Logs with the class and method of the first stack frame as tag and
                            // message.
                            Log.e(e1.getStackTrace()[0].getClassName(), e1.getStackTrace()[0].getMethodName(), e1);
                        }

                    }else if (methodName.equalsIgnoreCase(StaticValues.popupEvaluation)) {
                        StaticValues.progressDialog.dismiss();
                        try {
                            JSONObject datastring = new JSONObject(result);
                            JSONArray jsonArray = datastring.getJSONArray("data");
                            // When several rows come back, the fields keep the last row's values.
                            // Fields not set for this row's rfiFor keep whatever an earlier row or
                            // request left in them, but with no row no kind matches.
                            rfiFor = "";
                            // An empty data array leaves rfiFor empty, so no label branch below
                            // runs and the dialog keeps its layout texts.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Log.d("Rotation", "" + i);
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // proInsDate and side are read for every row whatever its kind;
                                // the other fields depend on rfiFor.
                                proInsDate = obj.getString("proInsDate");
                                side = obj.getString("side");
                                rfiFor = obj.getString("rfiFor");
                                if (rfiFor.equalsIgnoreCase("Highway")){
                                    highwayItem = obj.getString("highwayItem");
                                    finalLift = obj.getString("finalLift");
                                    roadType = obj.getString("roadType");
                                    highwayWBS = obj.getString("highwayWBS");
                                    rfiStatus = obj.getString("rfiStatus");
                                    finalOffset = obj.getString("finalOffset");
                                    proInsTime = obj.getString("proInsTime");

                                } else if (rfiFor.equalsIgnoreCase("General")){
                                    generalitem = obj.getString("generalItem");
                                    erfitypename = obj.getString("rfiTypeName");
                                    rfiStatus = obj.getString("rfiStatus");
                                    proInsTime = obj.getString("proInsTime");
                                    location = obj.getString("location");
                                }
                                else if (rfiFor.equalsIgnoreCase("Structure")){
                                    strType = obj.getString("strType");
                                    side = obj.getString("side");
                                    finalLift = obj.getString("finalLift");
                                    roadType = obj.getString("roadType");
                                    strCompCode = obj.getString("strCompCode");
                                    strComponent = obj.getString("strComponent");
                                    finalOffset = obj.getString("finalOffset");
                                    proInsTime = obj.getString("proInsTime");
                                }
                                else if (rfiFor.equalsIgnoreCase("Project Facilities")){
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

                            // the same rows are relabelled depending on the RFI type
                            LayoutInflater inflater = getLayoutInflater();
                            // The detail dialog reuses the same nine text rows for every kind of
                            // RFI.
                            View dialoglayout = inflater.inflate(R.layout.evaluation_view_more, null);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(Review.this);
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
                            btnok= dialoglayout.findViewById(R.id.ok);
                            TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                            // Each label is wrapped in a font tag of this color, with the value
                            // appended after it as plain text in the same HTML string.
                            String color = "#FF4081";
                            // For Highway each row shows the field its view id names.
                            if (rfiFor.equalsIgnoreCase("Highway")){
                                ProInsDate.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Date :</font> " +proInsDate));
                                highWayItems.setText(Html.fromHtml("<font color=" + color + ">HighWayItem :</font> " +highwayItem));
                                sidedata.setText(Html.fromHtml("<font color=" + color + ">Side :</font> " +side));
                                roadTypedata.setText(Html.fromHtml("<font color=" + color + ">Road Type :</font> " +roadType));
                                highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">HighwayWBS :</font> " +highwayWBS));
                                rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">Rfi Status :</font> " +rfiStatus));
                                finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">FinalOffset :</font> " +finalOffset));
                                proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Time :</font> " +proInsTime));
                                finalliftsetdata.setText(Html.fromHtml("<font color=" + color + ">Final Lift :</font> " +finalLift));
                            }
                            else if (rfiFor.equalsIgnoreCase("General")) {
                                ProInsDate.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Date :</font> " + proInsDate));
                                sidedata.setText(Html.fromHtml("<font color=" + color + ">Side :</font> " + side));
                                highWayItems.setText(Html.fromHtml("<font color=" + color + ">General Item :</font> " +generalitem));
                                roadTypedata.setText(Html.fromHtml("<font color=" + color + ">RFI Item :</font> " +erfitypename));
                                highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">Rfi Status :</font> " +rfiStatus));
                                rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Time :</font> " +proInsTime));
                                proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">Location :</font> " +location));
                                finalliftsetdata.setVisibility(View.GONE);
                                finalOffsetdata.setVisibility(View.GONE);
                            }
                            else if (rfiFor.equalsIgnoreCase("Structure")){
                                ProInsDate.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Date :</font> " +proInsDate));
                                highWayItems.setText(Html.fromHtml("<font color=" + color + ">Structure Component :</font> " +strComponent));
                                sidedata.setText(Html.fromHtml("<font color=" + color + ">Side :</font> " +side));
                                roadTypedata.setText(Html.fromHtml("<font color=" + color + ">Road Type :</font> " +roadType));
                                highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">Structure Comp Code :</font> " +strCompCode));
                                rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">Structure Type :</font> " +strType));
                                finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">FinalOffset :</font> " +finalOffset));
                                proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Time :</font> " +proInsTime));
                                finalliftsetdata.setText(Html.fromHtml("<font color=" + color + ">Final Lift :</font> " +finalLift));
                            }
                            else if (rfiFor.equalsIgnoreCase("Project Facilities")) {
                                ProInsDate.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Date :</font> " +proInsDate));
                                highWayItems.setText(Html.fromHtml("<font color=" + color + ">RFI Type Nm :</font> " +rfiTypeName));
                                sidedata.setText(Html.fromHtml("<font color=" + color + ">Side :</font> " +side));
                                roadTypedata.setText(Html.fromHtml("<font color=" + color + ">ProFacOthersName :</font> " +proFacOthersName));
                                highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">Lift NO :</font> " +liftNo));
                                rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">Billing item :</font> " +billingItem));
                                finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">RFI Satus :</font> " +rfiStatus));
                                proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">Pro Inspection Time :</font> " +proInsTime));
                                finalliftsetdata.setText(Html.fromHtml("<font color=" + color + ">Final Lift :</font> " +finalLift));
                            }
                            // The dialog cannot be closed by touching outside it, only by OK or
                            // the back key.
                            dialogue.setCanceledOnTouchOutside(false);
                            dialogue.setCancelable(true);
                            btnok.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    dialogue.dismiss();
                                    dialogue.cancel();
                                }
                            });
                            // show() re-shows the dialog that builder.show() already displayed.
                            dialogue.show();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
      else if (methodName.equalsIgnoreCase(StaticValues.reviewSave))
                    {
                        // Handles the reply to the review save sent from the Read dialog.
                        StaticValues.progressDialog.dismiss();
                        try
                        {
                            JSONObject jsonObject = new JSONObject(result);
                            String Status = jsonObject.getString("success");
                            // A successful save shows the server's statusMsg, less "Saved
                            // Successfully", after the fixed prefix.
                            if(Status.equalsIgnoreCase("true")){
                            String Message = jsonObject.getString("statusMsg");
                            // Removes the suffix so a statusMsg like RFI-12 Saved Successfully
                            // becomes RFI-12 and a trailing space, shown after the fixed prefix.
                            Message = Message.replace("Saved Successfully","");
                            LayoutInflater inflater = getLayoutInflater();
                            View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(Review.this);
                            builder.setView(dialoglayout);
                            dialogue = builder.show();
                            TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                            Button openSettings=(Button) dialoglayout.findViewById(R.id.open_settings);
                            TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                            content.setText("Following RFI Number "+Message);
                            openSettings.setText("OK");
                            dialogue.setCanceledOnTouchOutside(false);
                            dialogue.setCancelable(true);
                            openSettings.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view) {
                                    dialogue.dismiss();
                                    dialogue.cancel();
                                    // reload the list so the saved review is reflected
                                    new WebServiceCall(webServiceConnect, "1542015065869",
                                            Projectid + "", chaninageformval + "", chaninagetoval + "",
                                            userid + "", sectionid + "", rfiname.replaceAll("\\s", "") + "",
                                            rfiid + "", "1","0", "10", StaticValues.reviewrfiload).execute();
                                }
                            });
                            dialogue.show();

                        }
                        else{
                                // On failure the server's statusMsg is shown instead of a fixed
                                // text.
                                String Message = jsonObject.getString("statusMsg");
                                LayoutInflater inflater = getLayoutInflater();
                                View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                                final AlertDialog.Builder builder = new AlertDialog.Builder(Review.this);
                                builder.setView(dialoglayout);
                                dialogue = builder.show();
                                TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                                Button openSettings=(Button) dialoglayout.findViewById(R.id.open_settings);
                                TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                                // Strips only these exact uppercase table tags, so
                                // <TABLE><TR><TD>Duplicate</TD></TR></TABLE> shows as Duplicate,
                                // while lowercase tags stay in the text.
                                content.setText(Message.replaceAll("<TABLE>|<TR>|<TD>|</TD>|</TR>|</TABLE>", ""));
                                openSettings.setText("OK");
                                dialogue.setCanceledOnTouchOutside(false);
                                dialogue.setCancelable(true);
                                openSettings.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialogue.dismiss();
                                        dialogue.cancel();

                                    }
                                });
                                dialogue.show();

                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

    @Override
    public void onBackPressed(){
        // Only defers to the superclass's default back handling.
        super.onBackPressed();
    }

}
