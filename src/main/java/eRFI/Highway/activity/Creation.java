/*
 * Lets the user pick a project section and an RFI category, list the RFIs already raised for that
 * pair, and raise new ones through one of four creation dialogs. Every server exchange is a
 * WebServiceCall with this activity as listener, and each reply comes back to result, which picks
 * a branch by the StaticValues name the request passed last. Each branch stores the parsed
 * JSONObject in a field and rebuilds a spinner whose row 0 is "Select", so listeners read data
 * entry position-1. Choices are chained: one selection stores ids in fields and requests the next
 * spinner's data, and the save buttons send whatever those fields then hold.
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
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing WebServiceConnect makes result the receiver of every reply. The webServiceConnect
 * field points at this activity so that anonymous listeners, where this would mean the listener,
 * can still pass the activity as the callback.
 */
public class Creation extends AppCompatActivity implements WebServiceConnect {
    WebServiceConnect webServiceConnect;
    /**
     * Latest parsed reply for each lookup, replaced whole on each new reply. A spinner listener
     * indexes the matching field's data array with position-1, so its result branch must have
     * filled the field before a choice made there can be read.
     */
    private JSONObject datajsonsection, datajsonrfifor, datacreationjsonrfifor, dataheadjsonrfifor, dataactivityItemsjson,
            datastrtypeItemsjson, dataAtstritemjson, datastructcompjson, dataprofacjson, datastructcodejson, datapfacactivityjson,
            datastructpilejson, datastructsuperjson, datastructactivityjson, datapfaccodejson, datapfaccmpcodejson,
            datajsonobj, roadtypejson, highwayitemjson, highwaylimitnumbjson, highwayactivityjson;
    /**
     * creationerfi holds the entry count of the last RFI-for reply. Load-more skips the RFI-for
     * spinner check when it is exactly 1.
     */
    private int sectionarray, rfiarray, creationerfi;
    /**
     * Selected ids, names and flags copied out of the JSON rows. Many of them are also written by
     * the fill loops in result, which leave them at the last row of a reply until a spinner choice
     * replaces them. The save requests send whatever they hold at that moment.
     */
    private String Projectid, Pro_ins_id, rfi_chainagefrom, rfi_chaiangeto, rfi_inspectiondate, rfi_inspectiontime, Str_chainagefrm,
            Str_chainageto, checkchaninage, highwaywbid, highwaywbname, highwayliftnoid,
            highwayliftnoname, highwayavtivityitemid, highwayavtivityitemname, itemname, itemid, atstructypeId, atstructypeName,
            minchainageFrom, minchainageTo, supersturdrop, rfiTypeId, structypeId, structypeName, structcompId, structcompName,
            structcodeId, structcodeName, numberId, structactId, superstructure, structactName, strliftApplicable, billingItem, structpileName,
            structsuperId, structsuperName, facactivityid, facactivityname, finalOffset, facilityname,
            facilityId, stroffsetRequired, structpileId, name, headname, dictionId, headid, activityid, activityname, facompid, facompname,
            facliftapplicable;
    /**
     * sectionid is set when a section is chosen and is sent by the list, lookup and save requests.
     * rfiname and rfiid hold the chosen RFI category, and rfiname decides which creation dialog
     * add_new builds.
     */
    private String facoffsetrequired, sectionid, rfiactivitiesName, side, roadTypeName, rfiname, rfiid, rfi_no, cre_side_id,
            profacname, profacid;
    /**
     * Form fields, bound again each time a creation dialog is inflated, so they always refer to
     * the views of the dialog built most recently.
     */
    private EditText pro_ins_date, popupChainageFrom, popupchainageTo, location, comments, hw_panel_Num, hw_chainagefrom, hw_chainageto,
            hw_offsetFrom, hw_offsetTo, hw_comments, str_offsetFrom, str_offsetTo, str_comments, fac_chainage_From, fac_chainage_To,
            fac_epc_comments, fac_offsetFrom, fac_offsetTo, eText;
    private TextView rfinumber;
    private CheckBox ieselect, ch_offeset, chec_final_lift, str_final_lift, str_final_offset, fac_final_lift;
    private Button save, update, dltcancel, btnok, cancel, hw_save, hw_cancel, str_save, str_cancel, fac_save, fac_cancel;
    /**
     * rfi_type, cre_side and pro_inc_time are bound again by every creation dialog. hw_wbs is the
     * WBS spinner in the Highway dialog and the item spinner in the Project Facilities dialog, so
     * the eRFISettings reply fills whichever of the two was bound last.
     */
    private Spinner rfi_type, cre_head, rfi_activity, eRFIFor, Section, cre_side, str_Type, at_structure, str_component,
            str_code, fac_pro_Facility, fac_item, str_spr_strCode, str_pile_Code, str_lift_Num, str_mcw_sr, str_activity,
            hw_road_Type, hw_wbs, rfi_hwItem, hw_activity, hw_ew, hw_liftNum, pro_inc_time, fac_facility_Code, fac_activity,
            fac_lift_Num, hw_pro_inc_time, hw_rfi_type, hw_side;
    /**
     * Shared by every popup: creation forms, save results, the no-data notice, the delete
     * confirmation and the detail view all assign it. Their buttons dismiss whatever it points at
     * when they are tapped.
     */
    private AlertDialog dialogue;
    private ActionBar actionBar;
    /**
     * spinnerAdapterMethod assigns its new adapter only to its parameter, so these fields keep
     * their default null. In each call they only fill the first argument slot.
     */
    private SpinnerAdapter spinnerAdaptereRFIFor, spinnerAdapterrfitype, spinnerAdapterhead, spinnerAdapteractivity,
            spinnerAdapterSection, spinnerAdapterprotime, spinnerAdapterSeverity, spinnerAdapterroadtype, spinnerAdapterhighwaytems,
            spinnerAdapterHighwaywbs, spinnerAdapterhighwayactivity, spinnerAdapterhighwayliftno, spinnerAdapterstrtype,
            spinnerAdapteratstr, spinnerAdapteratstrcomp, spinnerAdapteratstrcode, spinnerAdapteratprofac, spinnerAdapteratstrpile,
            spinnerAdapteratstrsuper, spinnerAdapterstrItems, spinnerAdapterHighwayewItems, spinnerAdapterLiftnumber,
            spinnerAdapterside, spinnerAdapteratfacompcode, spinnerAdapteratstractivity;
    private ArrayList<CreationResponse> responses;
    private String bothtype, rfiFor, fachainagefrom, fachainageto, faplottingid;
    RecyclerView recyclerView;
    private String final_lift_chkval;
    private String offeset_chkval, highwayoffset;
    private String highwayewb, highwaypannel, highwaylift;
    private int REQUEST_LOCATION = 199;
    GPSTracker gpsTracker;
    DatePickerDialog picker;
    private String prjectname, userid;
    private String highwayItemName, final_lift, erfi_id, rfi_date;
    private String hw_highwaytemsid, hw_highwaytemsName, hw_roadtypeid, hw_roadTypeName;
    /**
     * Row lists for the spinners. Each result branch replaces its list with a new one whose first
     * row is "Select".
     */
    private ArrayList<NavDrawerItem> eRFIForItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> headItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> highwaytems = new ArrayList<>();
    private ArrayList<NavDrawerItem> highwayavtivityitem = new ArrayList<>();
    private ArrayList<NavDrawerItem> structuretypeItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> atstructureItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> roadtypetems = new ArrayList<>();
    private ArrayList<NavDrawerItem> highwayswbsitem = new ArrayList<>();
    private ArrayList<NavDrawerItem> eRFICreationForItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> eRFSectiontems = new ArrayList<>();
    private ArrayList<NavDrawerItem> highwayliftnoitem = new ArrayList<>();
    private ArrayList<NavDrawerItem> structurecompItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> structurecodeItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> structurepileItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> structuresuperItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> structurerfiactItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> profacilityItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> proinctimeitems = new ArrayList<>();
    private ArrayList<NavDrawerItem> LiftNumber = new ArrayList<>();
    private ArrayList<NavDrawerItem> SideItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> HighwayewItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> activityItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> facilityactivityItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> facilitycompcodeItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> facilitycodeItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> strmcwItems = new ArrayList<>();
    /**
     * Label and value lists for the fixed spinners. Index i of a label list pairs with index i of
     * its Sending list. The add methods append to both on every call, so these lists keep growing
     * while the row lists stay capped.
     */
    private ArrayList<String> liftnum = new ArrayList<>();
    private ArrayList<String> liftnumSending = new ArrayList<>();
    private ArrayList<String> sideitem = new ArrayList<>();
    private ArrayList<String> sideitemSending = new ArrayList<>();
    private ArrayList<String> highwayewitem = new ArrayList<>();
    private ArrayList<String> highwayewitemSending = new ArrayList<>();
    private ArrayList<String> protimeitem = new ArrayList<>();
    private ArrayList<String> protmsenditem = new ArrayList<>();
    private ArrayList<String> strmcwitem = new ArrayList<>();
    private ArrayList<String> strmcwitemSending = new ArrayList<>();



    /**
     * Reads the user, project id and project name from shared preferences. It fills the Section
     * spinner from the "response" extra and wires the section, RFI-for, load-more and add-new
     * handlers. No request is made here; the first one starts when a section is picked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.erfi_creation);
        eRFIFor = (Spinner) findViewById(R.id.spinner_rfi);
        Section = (Spinner) findViewById(R.id.spinner_section);
        this.recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        TextView projectname = (TextView) findViewById(R.id.project_name);
        ImageView loadmore = (ImageView) findViewById(R.id.load_more);
        ImageView add_new = (ImageView) findViewById(R.id.add_new);

        StaticValues.progressDialog.dismiss();
        webServiceConnect = this;
        userid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "userId");
        Projectid = Util.retrieveFromSharedPrefrence(getApplicationContext(), "proj_id");
        prjectname = Util.retrieveFromSharedPrefrence(getApplicationContext(), "name");
        // The extra is parsed as JSON with a data array of sections carrying id, sectionName,
        // chainagefrom and chainageto. If it cannot be parsed, the exception is printed and the
        // spinner keeps only its Select row.
        String response = getIntent().getStringExtra("response");
        projectname.setText(prjectname);
        // Same view as the recyclerView field, held in a final local so the anonymous listeners
        // below can hide it.
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.evalrecyle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Hidden until a load-more reply with data arrives. Every section or RFI-for change hides
        // it again, so an old list is never shown next to a new choice.
        recyclerView.setVisibility(View.GONE);
        try {
            datajsonsection = new JSONObject(response);
            JSONArray array = datajsonsection.getJSONArray("data");
            // Row 0 is Select, so section i of the data array sits at spinner position i+1. The
            // listener below turns the position back into an index with position-1.
            eRFSectiontems.add(new NavDrawerItem("Select", "Select"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String id = obj.getString("id");
                String sectionName = obj.getString("sectionName");
                eRFSectiontems.add(new NavDrawerItem(sectionName, id));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        spinnerAdapterMethod(spinnerAdapterSection, eRFSectiontems, Section);
        Section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                recyclerView.setVisibility(View.GONE);
                // Any position above 0 stores the section's id and chainage range and requests the
                // RFI-for list, whose reply is handled in the submissionrfifordropdown branch. The
                // Structure dialog later sends the stored chainage range when it looks up
                // at-structures.
                if (position>0) {
                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                    Log.d("onItemSelected", "" + position);
                    try {
                        JSONArray array = datajsonsection.getJSONArray("data");
                        JSONObject obj = array.getJSONObject(position-1);
                        sectionid = obj.getString("id");
                        Str_chainagefrm = obj.getString("chainagefrom");
                        Str_chainageto = obj.getString("chainageto");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "28", "1", "0", "1000", StaticValues.submissionrfifordropdown).execute();
                } else if (position == 0) {
                    eRFIForItems=new ArrayList<>();
                    eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                    spinnerAdapterMethod(spinnerAdaptereRFIFor, eRFIForItems, eRFIFor);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        eRFIFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                recyclerView.setVisibility(View.GONE);
                // Position 0 is ignored. After a single-entry reply, which has no Select row, the
                // rfiid and rfiname left by the fill loop in result therefore stay in force.
                if (position > 0) {
                    try {
                        JSONArray array = datajsonrfifor.getJSONArray("data");
                        JSONObject obj = array.getJSONObject(position-1);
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
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load-more needs a section. When the last RFI-for reply held exactly one entry
                // (creationerfi == 1), its values are already in rfiid and rfiname, so the spinner
                // check is skipped and the list is requested at once.
                if (Section.getSelectedItemPosition() == 0) {
                    Toast.makeText(Creation.this, "Please Select your respective Section", Toast.LENGTH_SHORT).show();

                } else if (creationerfi != 1) {
                    if (eRFIFor.getSelectedItemPosition() <= 0) {
                        Toast.makeText(Creation.this, "Please Select your respective eRFIFor", Toast.LENGTH_SHORT).show();
                    } else {
                        Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                        // When this comparison matches, "Facilities" is sent in place of the
                        // category name. Otherwise the name is sent with all whitespace removed,
                        // so "Project Facilities" would become "ProjectFacilities".
                        if (rfiname == "Project Facilities") {
                            rfiname = "Facilities";
                        }
                        // Requests the RFIs raised for this project, user, section and category.
                        // The reply is handled in the submissionload branch of result, which shows
                        // or hides the list.
                        new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1000",  "1", "0", StaticValues.submissionload).execute();
                    }
                } else {
                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                    if (rfiname == "Project Facilities") {
                        rfiname = "Facilities";
                    }
                    // Same list request as the one above, sent in the single-entry case without
                    // looking at the spinner position.
                    new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1000",  "1", "0", StaticValues.submissionload).execute();
                }
            }
        });
        add_new.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One of four dialogs is built depending on rfiname: General, Highway, Project
                // Facilities or Structure. Any other name opens no new dialog, and the previous
                // dialogue, if any, is shown again at the end. No name yet asks for one.
                if (rfiname == null) {
                    // rfiname stays null only until the first RFI-for reply, because that reply's
                    // fill loop sets it even when no choice is made.
                    Toast.makeText(Creation.this, "Please Select your respective eRFIFor", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rfiname.equalsIgnoreCase("General")) {
                    // General form: RFI type, side, head, activity and inspection time spinners,
                    // plus chainage, location and comment fields. Picking a head loads its
                    // activities.
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.creation_genral, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Creation.this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    save = (Button) dialoglayout.findViewById(R.id.save);
                    cancel = (Button) dialoglayout.findViewById(R.id.cancel);
                    rfi_type = (Spinner) dialoglayout.findViewById(R.id.rfi_type);
                    cre_side = (Spinner) dialoglayout.findViewById(R.id.side);
                    cre_head = (Spinner) dialoglayout.findViewById(R.id.head);
                    rfi_activity = (Spinner) dialoglayout.findViewById(R.id.rfi_activity);
                    pro_inc_time = (Spinner) dialoglayout.findViewById(R.id.pro_inc_time);
                    popupChainageFrom = (EditText) dialoglayout.findViewById(R.id.ChainageFrom);
                    popupchainageTo = (EditText) dialoglayout.findViewById(R.id.ChainageTo);
                    comments = (EditText) dialoglayout.findViewById(R.id.edit_comments);
                    location = (EditText) dialoglayout.findViewById(R.id.location);
                    // The back button closes the form, but a tap outside it does not, so a stray
                    // tap keeps what has been entered.
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);

                    final EditText Pro_insdt = (EditText) dialoglayout.findViewById(R.id.pro_ins_date);
                    ieselect = (CheckBox) dialoglayout.findViewById(R.id.checkbox_ie_selection);
                    Calendar cldr = Calendar.getInstance();
                    int day = cldr.get(Calendar.DAY_OF_MONTH);
                    int month = cldr.get(Calendar.MONTH);
                    int year = cldr.get(Calendar.YEAR);
                    // Calendar months count from 0, hence month + 1. Numbers are not zero-padded,
                    // so day 5 of month index 0 is written as year-1-5. The save appends T00:00:00
                    // to this text.
                    Pro_insdt.setText(year + "-" + (month + 1) + "-" + day);

                    //Spinner click listeners

                    addSev();
                    addProTime();

                    cre_side.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            // Positions map straight into sideitemSending because addSev always
                            // places Select, LHS, RHS and BHS at the start of that list. Position
                            // 0 stores the literal "Select".
                            cre_side_id = sideitemSending.get(i);
                            Log.d("", "TESTED: " + cre_side_id);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    pro_inc_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            // protmsenditem lines up with the time rows, so Pro_ins_id becomes a
                            // slot such as "09:30", or "Select" at position 0, which the save
                            // check rejects.
                            Pro_ins_id = protmsenditem.get(i);
                            Log.d("", "TESTED: " + pro_inc_time);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    rfi_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            // Rows come from the creationrfifor reply kept in
                            // datacreationjsonrfifor. position-1 skips the Select row, and
                            // dictionId is what the save sends as the RFI type.
                            if (position > 0) {
                                try {
                                    JSONArray array = datacreationjsonrfifor.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    dictionId = obj.getString("dictionId");
                                    name = obj.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    rfi_activity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            // The activity's chainage flag is stored in checkchaninage. At save
                            // time it decides whether both chainage fields are required or whether
                            // location alone is enough.
                            if (position > 0) {
                                try {
                                    JSONArray recs = dataactivityItemsjson.getJSONArray("data");
                                    JSONObject obj = recs.getJSONObject(position-1);
                                    activityid = obj.getString("activityid");
                                    activityname = obj.getString("activityname");
                                    checkchaninage = obj.getString("chainage");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    cre_head.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                JSONArray recs = dataheadjsonrfifor.getJSONArray("data");
                                // Position 0 is the "Select" entry, so the heads start at position 1.
                                JSONObject obje = recs.getJSONObject(i - 1);
                                headid = obje.getString("generalItemId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Requests the activities for the chosen head; the reply fills
                            // rfi_activity in the creationactivity branch. The request is sent
                            // even when the lookup above throws. headid then keeps its earlier
                            // value, such as the last row's dictionaryId left by the creationHead
                            // branch.
                            new WebServiceCall(webServiceConnect, "1543323684671", "" +Projectid, "" + headid, "", "24", "1000", "1",  "0", StaticValues.creationactivity).execute();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    Pro_insdt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The picker opens on today's date every time, because it is seeded
                            // from the year, month and day taken when the form was built, not from
                            // the field's text.
                            picker = new DatePickerDialog(Creation.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,

                                                      int monthOfYear, int dayOfMonth) {
                                    Pro_insdt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, year, month, day);
                            picker.show();
                        }
                    });
                    // The form's two lookups start together: RFI types for this category and
                    // section, and the list of heads. Each reply fills its own spinner, whatever
                    // order they come back in.
                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + rfiname.replaceAll("\\s", ""), "" + sectionid, "2", "1000", "1",  "0", StaticValues.creationrfifor).execute();
                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "30", "1", "0", "1000", StaticValues.creationHead).execute();
                    save.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Checks follow spinner order and stop at the first one left on
                            // Select, with a toast. Only a form that passes sends the save and
                            // closes.
                            if (rfi_type.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your RFI Type", Toast.LENGTH_SHORT).show();

                            } else if (cre_head.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Head", Toast.LENGTH_SHORT).show();

                            } else if (rfi_activity.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your RFI Activity", Toast.LENGTH_SHORT).show();

                            } else if (pro_inc_time.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Proposed Inspection Time", Toast.LENGTH_SHORT).show();

                            } else if ("true".equals(checkchaninage)) {
                                // A chainage-bound activity needs both chainage values. Chainage
                                // text is stripped to letters and digits, so "12+500" is sent as
                                // "12500".
                                if (popupChainageFrom.getText().toString().equalsIgnoreCase("") || popupchainageTo.getText().toString().equalsIgnoreCase("")) {
                                    Toast.makeText(Creation.this, "Please enter chainage From and To", Toast.LENGTH_SHORT).show();

                                } else {
                                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                    // The inspection date gets a fixed midnight time, and the slot
                                    // gets a fixed date prefix, so "09:30" is sent as
                                    // "2008-01-01T09:30:00". The reply is handled by the
                                    // creationGenrealSave branch of result.
                                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + cre_side_id, Pro_insdt.getText().toString() + "T00:00:00", "" + popupChainageFrom.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "" + popupchainageTo.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "2008-01-01T" + Pro_ins_id + ":00", "" + activityid, "" + headid, "" + dictionId, "" + location.getText().toString(), "" + comments.getText().toString(), "1", "1", "" + userid, "", StaticValues.creationGenrealSave).execute();
                                    dialogue.dismiss();
                                    dialogue.cancel();

                                }
                            } else if (!"true".equals(checkchaninage)) {
                                // Without the chainage flag, the form needs at least one of
                                // chainage from, chainage to or location.
                                if (popupChainageFrom.getText().toString().equalsIgnoreCase("") && popupchainageTo.getText().toString().equalsIgnoreCase("") && location.getText().toString().equalsIgnoreCase("")) {
                                    Toast.makeText(Creation.this, "Please enter either Chainage details or location", Toast.LENGTH_SHORT).show();

                                } else {
                                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + cre_side_id, Pro_insdt.getText().toString() + "T00:00:00", "" + popupChainageFrom.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "" + popupchainageTo.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "2008-01-01T" + Pro_ins_id + ":00", "" + activityid, "" + headid, "" + dictionId, "" + location.getText().toString(), "" + comments.getText().toString(), "1", "1", "" + userid, "", StaticValues.creationGenrealSave).execute();
                                    dialogue.dismiss();
                                    dialogue.cancel();
                                }
                            } else {

                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + cre_side_id, Pro_insdt.getText().toString() + "T00:00:00", "" + popupChainageFrom.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "" + popupchainageTo.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "2008-01-01T" + Pro_ins_id + ":00", "" + activityid, "" + headid, "" + dictionId, "" + location.getText().toString(), "" + comments.getText().toString(), "1", "1", "" + userid, "", StaticValues.creationGenrealSave).execute();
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


                } else if (rfiname.equalsIgnoreCase("Highway")) {// hw
                    // Highway form. Lookups cascade from road type and WBS to highway item, then
                    // activity, then lift number. The EW and lift spinners start disabled, and the
                    // chosen activity's flags and the lift-number reply enable them.
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.creation_highway, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Creation.this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    hw_save = (Button) dialoglayout.findViewById(R.id.hw_save);
                    hw_cancel = (Button) dialoglayout.findViewById(R.id.hw_cancel);
                    rfi_type = (Spinner) dialoglayout.findViewById(R.id.hw_rfi_type);
                    cre_side = (Spinner) dialoglayout.findViewById(R.id.hw_side);
                    hw_road_Type = (Spinner) dialoglayout.findViewById(R.id.hw_road_Type);
                    hw_wbs = (Spinner) dialoglayout.findViewById(R.id.hw_wbs);
                    rfi_hwItem = (Spinner) dialoglayout.findViewById(R.id.rfi_hwItem);
                    hw_activity = (Spinner) dialoglayout.findViewById(R.id.hw_activity);
                    pro_inc_time = (Spinner) dialoglayout.findViewById(R.id.pro_inc_time);
                    hw_ew = (Spinner) dialoglayout.findViewById(R.id.hw_ew);
                    hw_liftNum = (Spinner) dialoglayout.findViewById(R.id.hw_liftNum);
                    hw_panel_Num = (EditText) dialoglayout.findViewById(R.id.hw_panel_Num);
                    hw_chainagefrom = (EditText) dialoglayout.findViewById(R.id.hw_chainagefrom);
                    hw_chainageto = (EditText) dialoglayout.findViewById(R.id.hw_chainageto);
                    hw_comments = (EditText) dialoglayout.findViewById(R.id.hw_comments);
                    hw_offsetFrom = (EditText) dialoglayout.findViewById(R.id.hw_offsetFrom);
                    hw_offsetTo = (EditText) dialoglayout.findViewById(R.id.hw_offsetTo);

                    // The chainage text is read when a WBS or activity is chosen and is sent with
                    // the item and lift-number lookups, so it is expected to be typed first.
                    hw_chainagefrom.setFocusableInTouchMode(true);
                    hw_chainageto.setFocusableInTouchMode(true);
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    // hw_ew is enabled when the chosen activity's ewb flag is "true"; hw_liftNum
                    // is enabled once the lift-number reply parses.
                    hw_ew.setEnabled(false);
                    hw_liftNum.setEnabled(false);
                    final EditText Pro_insdt = (EditText) dialoglayout.findViewById(R.id.pro_ins_date);
                    chec_final_lift = (CheckBox) dialoglayout.findViewById(R.id.hw_final_lift);
                    ch_offeset = (CheckBox) dialoglayout.findViewById(R.id.hw_offset);
                    Calendar cldr = Calendar.getInstance();
                    int day = cldr.get(Calendar.DAY_OF_MONTH);
                    int month = cldr.get(Calendar.MONTH);
                    int year = cldr.get(Calendar.YEAR);
                    // Same unpadded year-month-day text as in the General form; month + 1 corrects
                    // Calendar's zero-based month.
                    Pro_insdt.setText(year + "-" + (month + 1) + "-" + day);

                    addSev();
                    addProTime();
                    pro_inc_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            // Same slot mapping as in the General form. "Select" at position 0 is
                            // rejected by the save check.
                            Pro_ins_id = protmsenditem.get(i);
                            Log.d("", "TESTED: " + pro_inc_time);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    Pro_insdt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            picker = new DatePickerDialog(Creation.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    Pro_insdt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, year, month, day);
                            picker.show();
                        }
                    });
                    cre_side.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            cre_side_id = sideitemSending.get(i);
                            Log.d("", "TESTED: " + cre_side_id);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    hw_ew.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // bothtype receives the sending value Widening, Existing or Both. It
                            // is set only after addhighwayew has filled this spinner and a
                            // selection is reported.
                            bothtype = highwayewitemSending.get(i);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    rfi_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray array = datacreationjsonrfifor.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    dictionId = obj.getString("dictionId");
                                    name = obj.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    hw_road_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            // Stores the road type id used by the item, activity and lift-number
                            // lookups. Choosing a road type sends no request by itself.
                            if (position > 0) {
                                try {
                                    JSONArray array = roadtypejson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    hw_roadtypeid = obj.getString("roadTypeId");
                                    hw_roadTypeName = obj.getString("roadTypename");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    hw_wbs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            // A WBS choice requests highway items using the road type, WBS id and
                            // current chainage text, so road type and chainage should be set
                            // first. The reply fills rfi_hwItem in the creationHighwayItem branch.
                            if (position > 0) {
                                try {
                                    JSONArray array = datajsonobj.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    highwaywbid = obj.getString("global_settings_id");
                                    highwaywbname = obj.getString("global_settings_name");
                                } catch (JSONException e) {
                                    e.printStackTrace();


                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");

                                // Chainage values are stripped to letters and digits here too. The
                                // reply handler dismisses the progress bar opened just above.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" +Projectid, "" +hw_roadtypeid,"12","" +highwaywbid,"Layer", "1",  "0", "1000", "" +userid, "" +hw_chainagefrom.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "" +hw_chainageto.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), StaticValues.creationHighwayItem).execute();

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    rfi_hwItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position > 0) {
                                try {
                                    JSONArray array = highwayitemjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    hw_highwaytemsid = obj.getString("id");
                                    hw_highwaytemsName = obj.getString("highwayName");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");

                                // An item choice requests the activities for this road type, item
                                // and WBS. The reply fills hw_activity in the
                                // creationHighwayactivity branch.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + hw_roadtypeid, "" + hw_highwaytemsid, "", "", "" +highwaywbid, "1", "0", "1000", StaticValues.creationHighwayactivity).execute();

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    hw_activity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position > 0) {
                                try {
                                    JSONArray recs = highwayactivityjson.getJSONArray("data");
                                    JSONObject obj = recs.getJSONObject(position-1);
                                    highwayavtivityitemid = obj.getString("id");
                                    highwayavtivityitemname = obj.getString("name");
                                    highwayewb = obj.getString("ewb");
                                    highwayoffset = obj.getString("offset");
                                    highwaypannel = obj.getString("panel");
                                    // A "true" flag only enables its fields. A later activity
                                    // without the flag leaves them in whatever state they are
                                    // already in.
                                    if ("true".equals(highwayewb)) {
                                        hw_ew.setEnabled(true);
                                        // addhighwayew fills hw_ew on its first call. Later calls
                                        // append to the label lists but add no rows, because
                                        // HighwayewItems already holds its three.
                                        addhighwayew();
                                    }
                                    if ("true".equals(highwayoffset)) {
                                        hw_offsetFrom.setEnabled(true);
                                        hw_offsetTo.setEnabled(true);
                                    }
                                    if ("true".equals(highwaypannel)) {
                                        hw_panel_Num.setEnabled(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");

                                // After the flags are applied, lift numbers are requested for the
                                // road type, section and chainage range. That reply enables and
                                // fills hw_liftNum.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + hw_roadtypeid, "" + sectionid, "" + hw_chainagefrom.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "1000", "" + hw_chainageto.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "95", "" + userid, StaticValues.creationLiftnumber).execute();

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    hw_liftNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray recs = highwaylimitnumbjson.getJSONArray("data");
                                    JSONObject obj = recs.getJSONObject(position-1);
                                    // The lift id chosen here replaces the last-row id left by the
                                    // creationLiftnumber fill loop. Without a choice, that last
                                    // row's id is what the save sends.
                                    highwayliftnoid = obj.getString("id");
                                    highwayliftnoname = obj.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Opening the form starts three lookups: RFI types for this category and
                    // section, road types, and the settings list that fills hw_wbs through the
                    // eRFISettings branch.
                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + rfiname.replaceAll("\\s", ""), "" + sectionid, "2", "1000", "1",  "0", StaticValues.creationrfifor).execute();
                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "29", "1", "0", "1000", StaticValues.creationHighwayRdtype).execute();
                    new WebServiceCall(webServiceConnect, "1543323684671", "1", "0", "25", "25", StaticValues.eRFISettings).execute();

                    hw_save.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View view) {

                            // The checkbox states are sent as the strings "true" and "false".
                            if (chec_final_lift.isChecked()) {
                                final_lift_chkval = "true";

                            } else {
                                final_lift_chkval = "false";
                            }
                            if (ch_offeset.isChecked()) {
                                offeset_chkval = "true";
                            } else {
                                offeset_chkval = "false";
                            }


                            // Chainage is checked before any spinner here, because the item and
                            // lift lookups already depend on it.
                            if (hw_chainagefrom.getText().toString().equalsIgnoreCase("")) {
                                Toast.makeText(Creation.this, "Please Enter chainage From", Toast.LENGTH_SHORT).show();

                            } else if (hw_chainageto.getText().toString().equalsIgnoreCase("")) {
                                Toast.makeText(Creation.this, "Please Enter Chainage To", Toast.LENGTH_SHORT).show();

                            } else if (rfi_type.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your RFI Type", Toast.LENGTH_SHORT).show();

                            } else if (hw_road_Type.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Road Type", Toast.LENGTH_SHORT).show();

                            } else if (hw_wbs.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Highway WBS", Toast.LENGTH_SHORT).show();

                            } else if (rfi_hwItem.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Highway Item", Toast.LENGTH_SHORT).show();

                            } else if (hw_activity.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your RFI Activity", Toast.LENGTH_SHORT).show();

                            } else if (pro_inc_time.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Proposed Inspection Time", Toast.LENGTH_SHORT).show();

                            } else {
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                // highwayliftnoid is null only if no lift-number reply was ever
                                // parsed, since that branch's fill loop leaves it at the last row.
                                // A lift is not required, so null is sent as an empty string.
                                if (highwayliftnoid == null) {
                                    highwayliftnoid = "";
                                }
                                // The arguments are positional, so a new value has to go into the
                                // matching slot. Fields joined as "" + field turn a null into the
                                // text "null"; only highwayliftnoid is replaced first. The reply
                                // is handled by the creationHighwaveSave branch.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + cre_side_id, Pro_insdt.getText().toString() + "T00:00:00", "" + hw_chainagefrom.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "" + hw_chainageto.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "2008-01-01T" + Pro_ins_id + ":00", "" + highwaywbid, "" + hw_panel_Num.getText().toString(), "" + final_lift_chkval, "" + highwayavtivityitemid, "" + hw_roadtypeid, "" + dictionId, "" + hw_highwaytemsid, "" + highwayliftnoid, "", "", "" + hw_offsetFrom.getText().toString(), "" + hw_offsetTo.getText().toString(), "" + offeset_chkval, "true", "true", "true", "" + bothtype, "" + hw_comments.getText().toString(), "1", "1", "" + userid, StaticValues.creationHighwaveSave).execute();
                                dialogue.dismiss();
                                dialogue.cancel();
                            }
                        }
                    });
                    hw_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                        }
                    });

                } else if (rfiname.equalsIgnoreCase("Project Facilities")) {

                    // Project Facilities form. The RFI type is a read-only TextView filled from
                    // the chosen facility, the hw_wbs field is reused for this form's item
                    // spinner, and the side spinner is filled only after a facility is picked.
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.creation_facility, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Creation.this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    fac_save = (Button) dialoglayout.findViewById(R.id.fac_save);
                    fac_cancel = (Button) dialoglayout.findViewById(R.id.fac_cancel);

                    fac_pro_Facility = (Spinner) dialoglayout.findViewById(R.id.fac_pro_Facility);
                    final TextView fac_rfi_type = (TextView) dialoglayout.findViewById(R.id.fac_rfi_Type_Facility);
                    cre_side = (Spinner) dialoglayout.findViewById(R.id.fac_side);
                    hw_wbs = (Spinner) dialoglayout.findViewById(R.id.fac_item);
                    fac_facility_Code = (Spinner) dialoglayout.findViewById(R.id.fac_facility_Code);
                    fac_activity = (Spinner) dialoglayout.findViewById(R.id.fac_activity);
                    fac_lift_Num = (Spinner) dialoglayout.findViewById(R.id.fac_lift_Num);
                    pro_inc_time = (Spinner) dialoglayout.findViewById(R.id.pro_inc_time);
                    fac_chainage_From = (EditText) dialoglayout.findViewById(R.id.fac_chainage_From);
                    fac_chainage_To = (EditText) dialoglayout.findViewById(R.id.fac_chainage_To);
                    fac_epc_comments = (EditText) dialoglayout.findViewById(R.id.fac_epc_comments);
                    fac_offsetFrom = (EditText) dialoglayout.findViewById(R.id.fac_offsetFrom);
                    fac_offsetTo = (EditText) dialoglayout.findViewById(R.id.fac_offsetTo);

                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    // The lift spinner stays disabled until the chosen activity's liftapplicable
                    // flag is "true".
                    fac_lift_Num.setEnabled(false);

                    final EditText Pro_insdt = (EditText) dialoglayout.findViewById(R.id.pro_ins_date);
                    fac_final_lift = (CheckBox) dialoglayout.findViewById(R.id.fac_final_lift);
                    Calendar cldr = Calendar.getInstance();
                    int day = cldr.get(Calendar.DAY_OF_MONTH);
                    int month = cldr.get(Calendar.MONTH);
                    int year = cldr.get(Calendar.YEAR);
                    Pro_insdt.setText(year + "-" + (month + 1) + "-" + day);

                    // Only the time list is filled here; addSev waits for a facility choice.
                    addProTime();
                    pro_inc_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            Pro_ins_id = protmsenditem.get(i);
                            Log.d("", "TESTED: " + pro_inc_time);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    Pro_insdt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            picker = new DatePickerDialog(Creation.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    Pro_insdt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, year, month, day);
                            picker.show();
                        }
                    });
                    cre_side.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            cre_side_id = sideitemSending.get(i);
                            Log.d("", "TESTED: " + cre_side_id);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    fac_pro_Facility.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray array = dataprofacjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    profacid = obj.getString("id");
                                    profacname = obj.getString("name");
                                    // facilityId takes the facility's dictionId. It is sent as the
                                    // RFI type on save and with the component code lookup, while
                                    // the TextView shows the facility name.
                                    facilityId = obj.getString("dictionId");
                                    fac_rfi_type.setText(profacname);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Each facility choice calls addSev again. The side lists keep
                                // growing, but SideItems stays at four rows because of its size
                                // guard.
                                addSev();

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    hw_wbs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray array = datajsonobj.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    itemid = obj.getString("global_settings_id");
                                    itemname = obj.getString("global_settings_name");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // An item choice starts two lookups. Component codes use
                                // facilityId, the current side and faplottingid, and their reply
                                // fills fac_facility_Code. Activities use the item and facility
                                // ids, and their reply fills fac_activity.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + facilityId, "0", "" + cre_side_id, "" + faplottingid,"0", StaticValues.creationFacilitycompcode).execute();
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid,  ""+itemid,  ""+profacid, StaticValues.creationFacilityactivity).execute();

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    fac_activity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position > 0) {
                                try {
                                    JSONArray array = datapfacactivityjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    facactivityid = obj.getString("globalId");
                                    facactivityname = obj.getString("rfiactivity");
                                    facoffsetrequired = obj.getString("offsetrequired");
                                    facliftapplicable = obj.getString("liftapplicable");
                                    if ("true".equals(facoffsetrequired)) {
                                        fac_offsetFrom.setEnabled(false);
                                        fac_offsetTo.setEnabled(false);
                                    }
                                    // With liftapplicable "true", the lift widgets are enabled and
                                    // addfacLiftNumber fills the spinner. That method shares its
                                    // lists with the Structure form's addLiftNumber.
                                    if ("true".equals(facliftapplicable)) {
                                        fac_lift_Num.setEnabled(true);
                                        fac_final_lift.setEnabled(true);
                                        addfacLiftNumber();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // Opening the form requests the facility list and the settings list. The
                    // eRFISettings reply fills hw_wbs, which in this form is the item spinner.
                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "0", "25", StaticValues.creationProFacility).execute();
                    new WebServiceCall(webServiceConnect, "1543323684671", "1", "0", "25", "21", StaticValues.eRFISettings).execute();
                    fac_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Checks run facility, item, activity and time in that order, and stop
                            // at the first left on Select.
                            if (fac_pro_Facility.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Project Facilities", Toast.LENGTH_SHORT).show();

                            } else if (hw_wbs.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Item", Toast.LENGTH_SHORT).show();

                            } else if (fac_activity.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your RFI Activities", Toast.LENGTH_SHORT).show();

                            } else if (pro_inc_time.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Proposed Inspection Time", Toast.LENGTH_SHORT).show();

                            } else {
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                // The chainage values come from the facility fields, stripped to
                                // letters and digits. facactivityid, itemid and facilityId fill
                                // the activity, item and type slots. The reply is handled by the
                                // creationFacilitySave branch.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + cre_side_id, Pro_insdt.getText().toString() + "T00:00:00", "" + fac_chainage_From.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "" + fac_chainage_To.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), "2008-01-01T" + Pro_ins_id +":00", "" + facactivityid, "" + itemid, "" + facilityId, "" + fac_offsetFrom.getText().toString(), "" + fac_offsetTo.getText().toString(), "Lift1", "", "", "" + fac_epc_comments.getText().toString(), "1", "1", "" + userid, "", StaticValues.creationFacilitySave).execute();
                                dialogue.dismiss();
                                dialogue.cancel();
                            }
                        }
                    });
                    fac_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                        }
                    });
                } else if (rfiname.equalsIgnoreCase("Structure")) {// str


                    // Structure form, built as a strict chain: RFI type, structure type,
                    // at-structure, component, code. Each choice requests the next list, and the
                    // code choice also requests activities, pile codes and superstructure codes.
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.creation_structure, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Creation.this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    str_save = (Button) dialoglayout.findViewById(R.id.str_save);
                    str_cancel = (Button) dialoglayout.findViewById(R.id.str_cancel);
                    rfi_type = (Spinner) dialoglayout.findViewById(R.id.str_rfi_Type);
                    cre_side = (Spinner) dialoglayout.findViewById(R.id.str_side);
                    str_Type = (Spinner) dialoglayout.findViewById(R.id.str_Type);
                    at_structure = (Spinner) dialoglayout.findViewById(R.id.at_structure);
                    str_component = (Spinner) dialoglayout.findViewById(R.id.str_component);
                    str_code = (Spinner) dialoglayout.findViewById(R.id.str_code);
                    pro_inc_time = (Spinner) dialoglayout.findViewById(R.id.pro_inc_time);
                    str_activity = (Spinner) dialoglayout.findViewById(R.id.str_activity);
                    str_spr_strCode = (Spinner) dialoglayout.findViewById(R.id.str_spr_strCode);
                    str_pile_Code = (Spinner) dialoglayout.findViewById(R.id.str_pile_Code);
                    str_lift_Num = (Spinner) dialoglayout.findViewById(R.id.str_lift_Num);
                    str_mcw_sr = (Spinner) dialoglayout.findViewById(R.id.str_mcw_sr);
                    str_comments = (EditText) dialoglayout.findViewById(R.id.str_comments);

                    str_offsetFrom = (EditText) dialoglayout.findViewById(R.id.str_offsetFrom);
                    str_offsetTo = (EditText) dialoglayout.findViewById(R.id.str_offsetTo);

                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    // These four optional spinners are enabled later by flags on the chosen
                    // at-structure, component and activity.
                    str_spr_strCode.setEnabled(false);
                    str_mcw_sr.setEnabled(false);
                    str_pile_Code.setEnabled(false);
                    str_lift_Num.setEnabled(false);


                    final EditText Pro_insdt = (EditText) dialoglayout.findViewById(R.id.pro_ins_date);
                    str_final_lift = (CheckBox) dialoglayout.findViewById(R.id.str_final_lift);
                    str_final_offset = (CheckBox) dialoglayout.findViewById(R.id.str_final_offset);
                    Calendar cldr = Calendar.getInstance();
                    int day = cldr.get(Calendar.DAY_OF_MONTH);
                    int month = cldr.get(Calendar.MONTH);
                    int year = cldr.get(Calendar.YEAR);
                    Pro_insdt.setText(year + "-" + (month + 1) + "-" + day);

                    addSev();
                    addProTime();

                    pro_inc_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            Pro_ins_id = protmsenditem.get(i);
                            Log.d("", "TESTED: " + pro_inc_time);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    Pro_insdt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            picker = new DatePickerDialog(Creation.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    Pro_insdt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, year, month, day);
                            picker.show();
                        }
                    });
                    cre_side.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            cre_side_id = sideitemSending.get(i);
                            Log.d("", "TESTED: " + cre_side_id);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    rfi_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray array = datacreationjsonrfifor.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    dictionId = obj.getString("dictionId");
                                    name = obj.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                // Choosing an RFI type requests structure types for the project
                                // and the current side id, so the side is read at this moment.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + cre_side_id,  StaticValues.creationStructuretype).execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    str_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position > 0) {
                                try {
                                    JSONArray array = datastrtypeItemsjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    structypeId = obj.getString("structypeId");
                                    structypeName = obj.getString("structypeName");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                // Structure types are matched against the section's chainage range
                                // stored when the section was picked, stripped to letters and
                                // digits, so "10+000" is sent as "10000".
                                new WebServiceCall(webServiceConnect, "1543323684671", "" +Projectid,"" +cre_side_id,"" +structypeId,"" +Str_chainagefrm.replaceAll("[^a-zA-Z0-9]", ""), "" +Str_chainageto.replaceAll("[^a-zA-Z0-9]", ""), "" + userid, StaticValues.creationAtStructure).execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    at_structure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position > 0) {
                                try {
                                    JSONArray array = dataAtstritemjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    atstructypeId = obj.getString("id");
                                    atstructypeName = obj.getString("name");
                                    // The at-structure's own range goes into minchainageFrom and
                                    // minchainageTo, and that range is what the save sends as
                                    // chainage. Its serviceroadApplicable flag later decides
                                    // whether the carriageway spinner is enabled.
                                    minchainageTo = obj.getString("chainageTo");
                                    minchainageFrom = obj.getString("chainageFrom");
                                    supersturdrop= obj.getString("serviceroadApplicable");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                // Components are looked up by the at-structure id alone. The reply
                                // fills str_component.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" +atstructypeId, StaticValues.creationStrComponent).execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    str_component.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray array = datastructcompjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    structcompId = obj.getString("strcompid");
                                    structcompName = obj.getString("name");
                                    // numberId, not the component id, keys the structure code
                                    // lookup. The superstructure flag is only checked later, when
                                    // a code is picked.
                                    numberId = obj.getString("numberId");
                                    superstructure = obj.getString("superstructure");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                new WebServiceCall(webServiceConnect, "1543323684671", "" +numberId, StaticValues.creationStrCode).execute();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    str_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {

                                try {
                                    JSONArray array = datastructcodejson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    structcodeId = obj.getString("struccodeID");
                                    structcodeName = obj.getString("strcompid");
                                    // Flags stored by earlier choices take effect only now. The
                                    // carriageway spinner is enabled and filled when the
                                    // at-structure allows service roads, and the superstructure
                                    // spinner is enabled when the component has one.
                                    if ("true".equals(supersturdrop)) {
                                        str_mcw_sr.setEnabled(true);
                                        addstrmcw();
                                    }

                                    if ("true".equals(superstructure)) {
                                        str_spr_strCode.setEnabled(true);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                // Three lookups keyed by the code: activities (with component,
                                // code and structure type), pile codes and superstructure codes.
                                // Their replies fill str_activity, str_pile_Code and
                                // str_spr_strCode.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + structcompId, "1", "" + structcodeId, "" + structypeId, StaticValues.creationStrrfiact).execute();
                                new WebServiceCall(webServiceConnect, "1543323684671", "" +structcodeId, StaticValues.creationPileCode).execute();
                                new WebServiceCall(webServiceConnect, "1543323684671", "" +structcodeId, StaticValues.creationSuperStr).execute();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    str_activity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray array = datastructactivityjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    structactId = obj.getString("globalId");
                                    structactName = obj.getString("rfiactivity");
                                    stroffsetRequired = obj.getString("offsetRequired");
                                    strliftApplicable = obj.getString("liftApplicable");
                                    billingItem = obj.getString("billingItem");
                                    // offsetRequired enables the offset fields and final-offset
                                    // box. liftApplicable enables the lift widgets and fills the
                                    // lift list. billingItem enables the pile code spinner.
                                    if ("true".equals(stroffsetRequired)) {
                                        str_final_offset.setEnabled(true);
                                        str_offsetFrom.setEnabled(true);
                                        str_offsetTo.setEnabled(true);
                                    }
                                    if ("true".equals(strliftApplicable)) {
                                        str_final_lift.setEnabled(true);
                                        str_lift_Num.setEnabled(true);
                                        addLiftNumber();

                                    }
                                    if ("true".equals(billingItem)) {
                                        str_pile_Code.setEnabled(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    str_pile_Code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position > 0) {
                                try {
                                    JSONArray array = datastructpilejson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    structpileId = obj.getString("pileId");
                                    structpileName = obj.getString("pilename");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    str_spr_strCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if (position > 0) {
                                try {
                                    JSONArray array = datastructsuperjson.getJSONArray("data");
                                    JSONObject obj = array.getJSONObject(position-1);
                                    structsuperId = obj.getString("codeId");
                                    structsuperName = obj.getString("codename");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // Only the RFI type lookup starts when the form opens; every other structure
                    // list waits for an earlier choice.
                    Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                    new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + rfiname.replaceAll("\\s", ""), "" + sectionid, "2", "1000", "1",  "0", StaticValues.creationrfifor).execute();
                    str_save.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Checks run through the mandatory chain from RFI type to activity,
                            // then time. The pile, superstructure, lift and carriageway spinners
                            // are not checked.
                            if (rfi_type.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your RFI Type", Toast.LENGTH_SHORT).show();

                            } else if (str_Type.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Structure Type", Toast.LENGTH_SHORT).show();

                            } else if (at_structure.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Structure@", Toast.LENGTH_SHORT).show();

                            } else if (str_component.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Structure Component", Toast.LENGTH_SHORT).show();

                            } else if (str_code.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Structure Code", Toast.LENGTH_SHORT).show();

                            } else if (str_activity.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your RFI Activities", Toast.LENGTH_SHORT).show();

                            } else if (pro_inc_time.getSelectedItemPosition() == 0) {
                                Toast.makeText(Creation.this, "Please Select your Proposed Inspection Time", Toast.LENGTH_SHORT).show();

                            } else {
                                // The creationSuperStr fill loop leaves structsuperId at its last
                                // row, so it is null only if no superstructure reply was parsed,
                                // and then it is sent as an empty string.
                                if (structsuperId==null){
                                    structsuperId="";
                                }

                                Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                // Chainage comes from the chosen at-structure, not from a text
                                // field. The offsets are read from the offset fields whether or
                                // not they are enabled. The reply is handled by the
                                // creationStructureSave branch.
                                new WebServiceCall(webServiceConnect, "1543323684671", "" + Projectid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + cre_side_id, "" + dictionId, "" + structypeId, "" + atstructypeId, "1", "" + structcompId, "" + structcodeId, "" + structactId, "" + structsuperId, "" + structpileId, "", "", Pro_insdt.getText().toString() +"T00:00:00" , "" + minchainageFrom.replaceAll("[^a-zA-Z0-9]", ""), "" + minchainageTo.replaceAll("[^a-zA-Z0-9]", ""), "2008-01-01T" + Pro_ins_id + ":00", "false", "" + str_offsetFrom.getText().toString(), "" + str_offsetTo.getText().toString(), "false", "true", "" + str_comments.getText().toString(), "1","1", "" + userid, StaticValues.creationStructureSave).execute();
                                dialogue.dismiss();
                                dialogue.cancel();
                            }
                        }
                    });
                    str_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                        }
                    });

                }
                // The re-shown dialogue may be a save-result popup or the detail view, since they
                // all share this field.
                if (dialogue != null) dialogue.show();
            }
        });
    }

    /**
     * Wraps the list in a new SpinnerAdapter with the spinner_list_item layout and attaches it to
     * the spinner. Only the parameter spinnerAdap is reassigned, so the caller's field keeps its
     * value. Each call replaces the spinner's adapter, so the previous adapter is dropped.
     */
    public void spinnerAdapterMethod(SpinnerAdapter spinnerAdap, ArrayList<NavDrawerItem> navDrawerItems, Spinner spinner) {
        spinnerAdap = new SpinnerAdapter(getApplicationContext(), navDrawerItems, R.layout.spinner_list_item);
        spinner.setAdapter(spinnerAdap);
        spinnerAdap.notifyDataSetChanged();
    }

    /**
     * Receives each reply with the method name its request was made with. Every branch parses with
     * org.json. A malformed reply or key is printed and the branch goes on with what it built, so
     * a spinner can end up with only its Select row.
     */
    @Override
    public void result(String methodName, String result) {
        // The progress dialog is closed before dispatch, so a reply that matches no branch still
        // closes it.
        StaticValues.progressDialog.dismiss();

        if (methodName.equalsIgnoreCase(StaticValues.submissionrfifordropdown)) {
            eRFIForItems = new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {

                datajsonrfifor = new JSONObject(result);
                JSONArray array = datajsonrfifor.getJSONArray("data");
                // creationerfi records the entry count for load-more. A Select row is added only
                // for two or more entries, so a single entry sits at position 0 and counts as
                // chosen; zero entries leave the spinner empty.
                creationerfi = array.length();
                if (array.length() > 1) {
                    eRFIForItems.add(new NavDrawerItem("Select", "Select"));
                }
                StaticValues.progressDialog.dismiss();
                for (int i = 0; i < array.length(); i++) {
                    Log.d("Rotation", "" + i);
                    JSONObject obj = array.getJSONObject(i);
                    // The loop leaves rfiid and rfiname at the last entry. With one entry, that is
                    // the value load-more and add_new use; with several, it holds until the user
                    // picks another.
                    rfiid = obj.getString("rfiForId");
                    rfiname = obj.getString("rfiForName");
                    eRFIForItems.add(new NavDrawerItem(rfiname, rfiid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdaptereRFIFor, eRFIForItems, eRFIFor);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationrfifor)) {
            eRFICreationForItems = new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Fills rfi_type in whichever form is open. datacreationjsonrfifor is the JSON
                // that spinner's listener indexes.
                datacreationjsonrfifor = new JSONObject(result);
                JSONArray array = datacreationjsonrfifor.getJSONArray("data");
                eRFICreationForItems.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    Log.d("Rotation", "" + i);
                    JSONObject obj = array.getJSONObject(i);
                    dictionId = obj.getString("dictionId");
                    name = obj.getString("name");
                    eRFICreationForItems.add(new NavDrawerItem(name, dictionId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterrfitype, eRFICreationForItems, rfi_type);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationHead)) {
            headItems = new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Head rows use dictionaryId as their value, while the head listener reads
                // generalItemId from the same JSON row for headid.
                dataheadjsonrfifor = new JSONObject(result);
                JSONArray array = dataheadjsonrfifor.getJSONArray("data");
                headItems.add(new NavDrawerItem("Select", "Select"));

                for (int i = 0; i < array.length(); i++) {
                    Log.d("Rotation", "" + i);
                    JSONObject obj = array.getJSONObject(i);
                    headid = obj.getString("dictionaryId");
                    headname = obj.getString("itemName");
                    headItems.add(new NavDrawerItem(headname, headid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterhead, headItems, cre_head);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationHighwayRdtype)) {
            roadtypetems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Road type rows use roadTypeId and roadTypename, the same keys the road type
                // listener reads back.
                roadtypejson = new JSONObject(result);
                JSONArray array = roadtypejson.getJSONArray("data");
                roadtypetems.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    hw_roadtypeid= obj.getString("roadTypeId");
                    hw_roadTypeName = obj.getString("roadTypename");
                    roadtypetems.add(new NavDrawerItem(hw_roadTypeName, hw_roadtypeid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterroadtype, roadtypetems, hw_road_Type);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationHighwayItem)) {
            highwaytems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Item rows use id and highwayName. highwayitemjson is what the item listener
                // indexes.
                highwayitemjson = new JSONObject(result);
                JSONArray array = highwayitemjson.getJSONArray("data");
                highwaytems.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    hw_highwaytemsid=obj.getString("id");
                    hw_highwaytemsName= obj.getString("highwayName");
                    highwaytems.add(new NavDrawerItem(hw_highwaytemsName,hw_highwaytemsid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterhighwaytems, highwaytems, rfi_hwItem);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationHighwayactivity)) {
            highwayavtivityitem=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Only id and name go into the rows. The listener reads the ewb, offset and panel
                // flags from the stored JSON when an activity is picked.
                highwayactivityjson = new JSONObject(result);
                JSONArray array = highwayactivityjson.getJSONArray("data");
                highwayavtivityitem.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    highwayavtivityitemid=obj.getString("id");
                    highwayavtivityitemname= obj.getString("name");
                    highwayavtivityitem.add(new NavDrawerItem(highwayavtivityitemname,highwayavtivityitemid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterhighwayactivity, highwayavtivityitem, hw_activity);
        }else if (methodName.equalsIgnoreCase(StaticValues.creationLiftnumber)) {
            highwayliftnoitem=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // hw_liftNum is enabled as soon as the data array is read, even when it is empty.
                highwaylimitnumbjson = new JSONObject(result);
                JSONArray array = highwaylimitnumbjson.getJSONArray("data");
                hw_liftNum.setEnabled(true);
                highwayliftnoitem.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    highwayliftnoid=obj.getString("id");
                    highwayliftnoname= obj.getString("name");
                    highwayliftnoitem.add(new NavDrawerItem(highwayliftnoname,highwayliftnoid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterhighwayliftno, highwayliftnoitem, hw_liftNum);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationactivity)) {
            activityItems = new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Fills rfi_activity in the General form. Its listener also reads each row's
                // chainage flag from dataactivityItemsjson.
                dataactivityItemsjson = new JSONObject(result);
                JSONArray array = dataactivityItemsjson.getJSONArray("data");
                activityItems.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    activityid = obj.getString("activityid");
                    activityname = obj.getString("activityname");
                    activityItems.add(new NavDrawerItem(activityname, activityid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteractivity, activityItems, rfi_activity);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationStructuretype)) {
            structuretypeItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Structure type rows use structypeId and structypeName. The fill loop leaves
                // structypeId at the last row until a type is chosen.
                datastrtypeItemsjson = new JSONObject(result);
                JSONArray array = datastrtypeItemsjson.getJSONArray("data");
                structuretypeItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    structypeId=obj.getString("structypeId");
                    structypeName = obj.getString("structypeName");
                    structuretypeItems.add(new NavDrawerItem(structypeName,structypeId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterstrtype, structuretypeItems, str_Type);
        }  else if (methodName.equalsIgnoreCase(StaticValues.creationAtStructure)) {
            atstructureItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Only id and name make up the rows. The chainage range and serviceroadApplicable
                // flag are read from dataAtstritemjson when an at-structure is picked.
                dataAtstritemjson = new JSONObject(result);
                JSONArray array = dataAtstritemjson.getJSONArray("data");
                atstructureItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    atstructypeId =obj.getString("id");
                    atstructypeName = obj.getString("name");
                    atstructureItems.add(new NavDrawerItem(atstructypeName,atstructypeId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratstr, atstructureItems, at_structure);
        } else if (methodName.equalsIgnoreCase(StaticValues.creationStrComponent)) {
            structurecompItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Component rows use strcompid and name. The listener also reads numberId and
                // superstructure from the same row.
                datastructcompjson = new JSONObject(result);
                JSONArray array = datastructcompjson.getJSONArray("data");
                structurecompItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    structcompId=obj.getString("strcompid");
                    structcompName = obj.getString("name");
                    structurecompItems.add(new NavDrawerItem(structcompName,structcompId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratstrcomp, structurecompItems, str_component);
        }else if (methodName.equalsIgnoreCase(StaticValues.creationStrCode)) {
            structurecodeItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Code rows show the strcompid text as their label and carry struccodeID as their
                // value, the same keys the code listener reads.
                datastructcodejson = new JSONObject(result);
                JSONArray array = datastructcodejson.getJSONArray("data");
                structurecodeItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    structcodeId=obj.getString("struccodeID");
                    structcodeName = obj.getString("strcompid");
                    structurecodeItems.add(new NavDrawerItem(structcodeName,structcodeId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratstrcode, structurecodeItems, str_code);
        }else if (methodName.equalsIgnoreCase(StaticValues.creationStrrfiact)) {
            structurerfiactItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Activity rows use globalId and rfiactivity. The offset, lift and billing flags
                // are read from datastructactivityjson on selection.
                datastructactivityjson = new JSONObject(result);
                JSONArray array = datastructactivityjson.getJSONArray("data");
                structurerfiactItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    structactId=obj.getString("globalId");
                    structactName = obj.getString("rfiactivity");
                    structurerfiactItems.add(new NavDrawerItem(structactName,structactId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratstractivity, structurerfiactItems, str_activity);
        }else if (methodName.equalsIgnoreCase(StaticValues.creationPileCode)) {
            structurepileItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Pile rows use pileId and pilename. The loop leaves structpileId at the last row,
                // which the save sends if no pile is chosen.
                datastructpilejson = new JSONObject(result);
                JSONArray array = datastructpilejson.getJSONArray("data");
                structurepileItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    structpileId=obj.getString("pileId");
                    structpileName = obj.getString("pilename");
                    structurepileItems.add(new NavDrawerItem(structpileName,structpileId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratstrpile, structurepileItems, str_pile_Code);
        }else if (methodName.equalsIgnoreCase(StaticValues.creationSuperStr)) {
            structuresuperItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Superstructure rows use codeId and codename. The last row's codeId stays in
                // structsuperId until a choice replaces it.
                datastructsuperjson = new JSONObject(result);
                JSONArray array = datastructsuperjson.getJSONArray("data");
                structuresuperItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    structsuperId=obj.getString("codeId");
                    structsuperName = obj.getString("codename");
                    structuresuperItems.add(new NavDrawerItem(structsuperName,structsuperId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratstrsuper, structuresuperItems, str_spr_strCode);
        }else if (methodName.equalsIgnoreCase(StaticValues.creationProFacility)) {
            profacilityItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Facility rows carry id and name. The listener also reads dictionId from the same
                // row as the facility's RFI type.
                dataprofacjson = new JSONObject(result);
                JSONArray array = dataprofacjson.getJSONArray("data");
                profacilityItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    profacid=obj.getString("id");
                    profacname = obj.getString("name");
                    profacilityItems.add(new NavDrawerItem(profacname,profacid));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratprofac, profacilityItems, fac_pro_Facility);

        }else if (methodName.equalsIgnoreCase(StaticValues.creationFacilitycompcode)) {
            facilitycompcodeItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Component code rows use name as label and dictionId as value. They are shown in
                // fac_facility_Code.
                datapfaccmpcodejson = new JSONObject(result);
                JSONArray array = datapfaccmpcodejson.getJSONArray("data");
                facilitycompcodeItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    facompid =obj.getString("dictionId");
                    facompname = obj.getString("name");
                    facilitycompcodeItems.add(new NavDrawerItem(facompname,facompid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratfacompcode, facilitycompcodeItems, fac_facility_Code);
        }else if (methodName.equalsIgnoreCase(StaticValues.creationFacilityactivity)) {
            facilityactivityItems=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                // Facility activity rows use globalId and rfiactivity. offsetrequired and
                // liftapplicable are read from datapfacactivityjson on selection.
                datapfacactivityjson = new JSONObject(result);
                JSONArray array = datapfacactivityjson.getJSONArray("data");
                facilityactivityItems.add(new NavDrawerItem("Select","Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    facactivityid =obj.getString("globalId");
                    facactivityname = obj.getString("rfiactivity");
                    facilityactivityItems.add(new NavDrawerItem(facactivityname,facactivityid));



                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapteratfacompcode, facilityactivityItems, fac_activity);
        }else if (methodName.equalsIgnoreCase(StaticValues.submissionload)) {

            StaticValues.progressDialog.dismiss();

            Log.d("Print value:", "" + result);


            try {
                // A "false" success value hides the list again and shows a "NO data Found" popup.
                // Otherwise the data array is shown through CreationCustomAdapter with a fresh
                // layout manager.
                recyclerView.setVisibility(View.VISIBLE);
                JSONObject datastring= new JSONObject(result);
                String Status = datastring.getString("success");
                if (Status.equalsIgnoreCase("false")) {
                    recyclerView.setVisibility(View.GONE);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view1 = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("NO data Found");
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

                } else {
                    JSONArray array = datastring.getJSONArray("data");
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    // The array is turned back into text so Gson can bind each object to
                    // CreationResponse fields. The TypeToken subclass supplies the generic list
                    // type that a plain class literal cannot.
                    ArrayList<CreationResponse> data = new GsonBuilder().create().fromJson(array.toString(), new TypeToken<ArrayList<CreationResponse>>() {
                    }.getType());
                    CreationCustomAdapter customAdapter = new CreationCustomAdapter(this, data, new CreationCustomAdapter.ClickListener() {
                        @Override
                        public void onPositionClicked(int position, String value) {
                            // The clicked RFI's fields are read from the row's TextViews, not from
                            // data, so the row must have a bound view holder, as a row just
                            // clicked on screen has. value then picks Delete or Read.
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
                            // Delete asks for confirmation first. Confirming sends the delete for
                            // erfi_id and reloads the list.
                            if (value == "Delete") {
                                LayoutInflater inflater = getLayoutInflater();
                                View dialoglayout = inflater.inflate(R.layout.delete_confirmation, null);

                                AlertDialog.Builder builder = new AlertDialog.Builder(Creation.this);
                                builder.setView(dialoglayout);
                                dialogue = builder.show();
                                update = (Button) dialoglayout.findViewById(R.id.dtl_update);
                                dltcancel = (Button) dialoglayout.findViewById(R.id.dtl_cancel);
                                dialogue.setCanceledOnTouchOutside(false);

                                dialogue.setCancelable(true);

                                update.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The list reload is sent right after the delete request,
                                        // without waiting for its reply. No branch of result
                                        // handles creationGenrealDelete, so that reply only closes
                                        // the progress dialog.
                                        new WebServiceCall(webServiceConnect, "1542015065869", "" + erfi_id, StaticValues.creationGenrealDelete).execute();
                                        dialogue.dismiss();
                                        dialogue.cancel();
                                        Util.ProgressBar(Creation.this, "Please wait", "Loading...");
                                        new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1000",  "1", "0", StaticValues.submissionload).execute();
                                    }
                                });
                                dltcancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogue.dismiss();
                                        dialogue.cancel();

                                    }
                                });
                                dialogue.show();


                            } else if(value=="Read"){
                                Log.d("more", "onClick: ");
                                LayoutInflater inflater = getLayoutInflater();
                                View dialoglayout = inflater.inflate(R.layout.evaluation_view_more, null);

                                AlertDialog.Builder builder = new AlertDialog.Builder(Creation.this);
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
                                String color = "#FF4081";
                                // The text views are filled under other labels. highWayItems shows
                                // the side, sidedata the road type, roadTypedata the RFI number,
                                // highwayWBSdata the final offset, rfiStatusdata the RFI type,
                                // finalOffsetdata the inspection time and proInsTimedata the final
                                // lift, which is why finalliftsetdata is hidden.
                                ProInsDate.setText(Html.fromHtml("<font color=" + color + ">RFI Date :</font> " + rfi_date));
                                highWayItems.setText(Html.fromHtml("<font color=" + color + ">Side :</font> " + side));
                                sidedata.setText(Html.fromHtml("<font color=" + color + ">Road Type :</font> " + roadTypeName));
                                roadTypedata.setText(Html.fromHtml("<font color=" + color + ">RFI No :</font> " + rfi_no));
                                highwayWBSdata.setText(Html.fromHtml("<font color=" + color + ">Final Offset :</font> " + finalOffset));
                                rfiStatusdata.setText(Html.fromHtml("<font color=" + color + ">Rfi Type :</font> " + rfiTypeId));
                                finalOffsetdata.setText(Html.fromHtml("<font color=" + color + ">RFI InspectionTime  :</font> " + rfi_inspectiontime));
                                proInsTimedata.setText(Html.fromHtml("<font color=" + color + ">Final Lift :</font> " + final_lift));
                                finalliftsetdata.setVisibility(View.GONE);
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

                        @Override
                        public void onLongClicked(int position) {
                            // A long press only shows a short toast and changes no state.
                            Toast.makeText(Creation.this, "No", Toast.LENGTH_SHORT).show();
                        }
                    });
                    recyclerView.setAdapter(customAdapter);
                }
            } catch (JSONException e) {
                // Logged with the top stack frame's class name as tag and its method name as
                // message.
                Log.e(e.getStackTrace()[0].getClassName(), e.getStackTrace()[0].getMethodName(), e);
            }

        }else if (methodName.equalsIgnoreCase(StaticValues.eRFISettings)) {
            // Fills hw_wbs, which is the WBS spinner in the Highway form and the item spinner in
            // the Facilities form. Both listeners read global_settings_id and global_settings_name
            // from datajsonobj.
            highwayswbsitem=new ArrayList<>();
            StaticValues.progressDialog.dismiss();
            try {
                datajsonobj = new JSONObject(result);
                JSONArray array = datajsonobj.getJSONArray("data");
                highwayswbsitem.add(new NavDrawerItem("Select", "Select"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    highwaywbid = obj.getString("global_settings_id");
                    highwaywbname = obj.getString("global_settings_name");
                    highwayswbsitem.add(new NavDrawerItem(highwaywbname, highwaywbid));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            spinnerAdapterMethod(spinnerAdapterHighwaywbs, highwayswbsitem, hw_wbs);

        }      else if (methodName.equalsIgnoreCase(StaticValues.creationGenrealSave)) {
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Status = jsonObject.getString("success");
                // On success, the popup's OK reloads the list for the current section and
                // category. On failure, the server's statusMsg is shown as is and OK only closes
                // the popup.
                if (Status.equalsIgnoreCase("true")) {
                    String Message = jsonObject.getString("statusMsg");
                    // Only the RFI number is left to follow "Following RFI Number ".
                    Message = Message.replace("Saved Successfully", "");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("Following RFI Number " + Message);
                    openSettings.setText("OK");
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            // The reload uses the same arguments as load-more, with rfiname
                            // stripped of whitespace. The submissionload branch then rebuilds the
                            // list.
                            new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1000",  "1", "0", StaticValues.submissionload).execute();

                        }

                    });
                    dialogue.show();
                } else {
                    String statusMsg = jsonObject.getString("statusMsg");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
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

        }else if (methodName.equalsIgnoreCase(StaticValues.creationHighwaveSave)) {
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Status = jsonObject.getString("success");
                // Handled like the General save reply. "Saved Successfully" is cut from statusMsg,
                // so "X Saved Successfully" leaves "X " after "Following RFI Number ".
                if (Status.equalsIgnoreCase("true")) {
                    String Message = jsonObject.getString("statusMsg");
                    Message = Message.replace("Saved Successfully", "");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("Following RFI Number " + Message);
                    openSettings.setText("OK");
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            // OK reloads the list with the current section and category, so the
                            // new highway RFI appears without tapping load-more.
                            new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1000",  "1", "0", StaticValues.submissionload).execute();

                        }

                    });
                    dialogue.show();
                } else {
                    String statusMsg = jsonObject.getString("statusMsg");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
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

        } else if (methodName.equalsIgnoreCase(StaticValues.creationStructureSave)) {
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Status = jsonObject.getString("success");
                // Same success and failure handling as the other save replies. Only the text
                // before "Saved Successfully" is shown after the RFI number prefix.
                if (Status.equalsIgnoreCase("true")) {
                    String Message = jsonObject.getString("statusMsg");
                    Message = Message.replace("Saved Successfully", "");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("Following RFI Number " + Message);
                    openSettings.setText("OK");
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            // The reload uses rfiname stripped of whitespace, as load-more does.
                            new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "" + rfiname.replaceAll("\\s", ""), "" + rfiid, "1000",  "1", "0", StaticValues.submissionload).execute();

                        }

                    });
                    dialogue.show();
                } else {
                    String statusMsg = jsonObject.getString("statusMsg");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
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

        }else if (methodName.equalsIgnoreCase(StaticValues.creationFacilitySave)) {
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Status = jsonObject.getString("success");
                // Same handling as the other save replies, except that the reload on OK sends the
                // literal "Facilities", the name load-more substitutes for Project Facilities, not
                // the stripped rfiname.
                if (Status.equalsIgnoreCase("true")) {
                    String Message = jsonObject.getString("statusMsg");
                    Message = Message.replace("Saved Successfully", "");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("Following RFI Number " + Message);
                    openSettings.setText("OK");
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            new WebServiceCall(webServiceConnect, "1542015065869", "" + Projectid, "" + userid, "" + sectionid, "Facilities", "" + rfiid, "1000", "1", "0", StaticValues.submissionload).execute();

                        }

                    });
                    dialogue.show();
                } else {
                    String statusMsg = jsonObject.getString("statusMsg");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();

                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The logout item clears StaticValues.updateList and passes this activity and 1 to
        // Util.exitPressed. Any other item goes to the default handling, whose result is returned.
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.action_logout:
                StaticValues.updateList = false;
                Util.exitPressed(Creation.this, 1);
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates mainscreenmenu; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.mainscreenmenu, menu);

        return true;
    }

    private void addSev() {
        // Builds the side rows Select, LHS, RHS and BHS, each with the same text as label and
        // value. Both string lists gain four entries per call, but the HashSet of labels stays at
        // four distinct values, so the loop runs four times. The guard (size at most 3 before
        // adding) stops SideItems at four rows, so only the first call adds any.
        sideitem.add("Select");
        sideitem.add("LHS");
        sideitem.add("RHS");
        sideitem.add("BHS");
        sideitemSending.add("Select");
        sideitemSending.add("LHS");
        sideitemSending.add("RHS");
        sideitemSending.add("BHS");
        HashSet<String> set = new HashSet<String>(sideitem);
        for (int i = 0; i < set.size(); i++) {
            if (SideItems.size() <= 3) {
                SideItems.add(new NavDrawerItem(sideitem.get(i), sideitemSending.get(i)));
            }
        }
        // The shared four-row list is attached to whatever cre_side holds, so every form reuses
        // the same rows.
        spinnerAdapterMethod(spinnerAdapterside, SideItems, cre_side);
    }
    private void addhighwayew() {
        // Three rows, Widening, Existing and Both, with matching values. The set of labels has
        // three entries and the guard (size at most 2) caps HighwayewItems at three, so only the
        // first call adds rows.
        highwayewitem.add("Widening");
        highwayewitem.add("Existing");
        highwayewitem.add("Both");
        highwayewitemSending.add("Widening");
        highwayewitemSending.add("Existing");
        highwayewitemSending.add("Both");
        HashSet<String> setObj = new HashSet<String>(highwayewitem);
        for (int i = 0; i < setObj.size(); i++) {
            if (HighwayewItems.size() <= 2) {
                HighwayewItems.add(new NavDrawerItem(highwayewitem.get(i), highwayewitemSending.get(i)));
            }
        }
        spinnerAdapterMethod(spinnerAdapterHighwayewItems, HighwayewItems, hw_ew);
    }

    private void addProTime() {
        // Select plus 25 half-hour slots from 08:00 to 20:00, 26 rows in all, each with the same
        // text as label and value. The HashSet has 26 entries, so the loop runs 26 times. The
        // guard (size at most 25) fills proinctimeitems on the first call only.
        protimeitem.add("Select");
        protimeitem.add("08:00");
        protimeitem.add("08:30");
        protimeitem.add("09:00");
        protimeitem.add("09:30");
        protimeitem.add("10:00");
        protimeitem.add("10:30");
        protimeitem.add("11:00");
        protimeitem.add("11:30");
        protimeitem.add("12:00");
        protimeitem.add("12:30");
        protimeitem.add("13:00");
        protimeitem.add("13:30");
        protimeitem.add("14:00");
        protimeitem.add("14:30");
        protimeitem.add("15:00");
        protimeitem.add("15:30");
        protimeitem.add("16:00");
        protimeitem.add("16:30");
        protimeitem.add("17:00");
        protimeitem.add("17:30");
        protimeitem.add("18:00");
        protimeitem.add("18:30");
        protimeitem.add("19:00");
        protimeitem.add("19:30");
        protimeitem.add("20:00");
        protmsenditem.add("Select");
        protmsenditem.add("08:00");
        protmsenditem.add("08:30");
        protmsenditem.add("09:00");
        protmsenditem.add("09:30");
        protmsenditem.add("10:00");
        protmsenditem.add("10:30");
        protmsenditem.add("11:00");
        protmsenditem.add("11:30");
        protmsenditem.add("12:00");
        protmsenditem.add("12:30");
        protmsenditem.add("13:00");
        protmsenditem.add("13:30");
        protmsenditem.add("14:00");
        protmsenditem.add("14:30");
        protmsenditem.add("15:00");
        protmsenditem.add("15:30");
        protmsenditem.add("16:00");
        protmsenditem.add("16:30");
        protmsenditem.add("17:00");
        protmsenditem.add("17:30");
        protmsenditem.add("18:00");
        protmsenditem.add("18:30");
        protmsenditem.add("19:00");
        protmsenditem.add("19:30");
        protmsenditem.add("20:00");
        HashSet<String> setObj = new HashSet<String>(protimeitem);
        for (int i = 0; i < setObj.size(); i++) {
            if (proinctimeitems.size() <= 25) {
                proinctimeitems.add(new NavDrawerItem(protimeitem.get(i), protmsenditem.get(i)));
            }
        }
        // The slot text picked from these rows is what the save requests append to the fixed date
        // prefix.
        spinnerAdapterMethod(spinnerAdapterprotime, proinctimeitems, pro_inc_time);
    }

    private void addstrmcw() {
        // Two rows whose values drop the spaces of their labels, e.g. "Main Carriage way" is sent
        // as "MainCarriageway". The guard (size below 2) lets only the first call add rows.
        strmcwitem.add("Main Carriage way");
        strmcwitem.add("Service Road");
        strmcwitemSending.add("MainCarriageway");
        strmcwitemSending.add("ServiceRoad");
        HashSet<String> setObj = new HashSet<String>(strmcwitem);
        for (int i = 0; i < setObj.size(); i++) {
            if (strmcwItems.size() < 2) {
                strmcwItems.add(new NavDrawerItem(strmcwitem.get(i), strmcwitemSending.get(i)));
            }
        }
        spinnerAdapterMethod(spinnerAdapterstrItems, strmcwItems, str_mcw_sr);
    }

// start: Lift Number
    private void addLiftNumber() {
        // Builds Select plus Lift1 through Lift21, 22 rows, with the same text as label and value.
        // liftnum grows by 22 per call and its set stays at 22, while the guard (size at most 21)
        // caps LiftNumber at 22 rows, so only the first call adds any.
        liftnum.add("Select");
        liftnumSending.add("Select");
        for (int i = 1; i <= 21; i++) {
            liftnum.add("Lift" + String.valueOf(i));
            liftnumSending.add("Lift" + String.valueOf(i));
        }
        HashSet<String> setObj = new HashSet<String>(liftnum);
        for (int j = 0; j < setObj.size(); j++) {
            if (LiftNumber.size() <= 21) {
                LiftNumber.add(new NavDrawerItem(liftnum.get(j), liftnumSending.get(j)));
            }
        }
        spinnerAdapterMethod(spinnerAdapterLiftnumber, LiftNumber, str_lift_Num);
    }

    private void addfacLiftNumber() {
        // Same rows as addLiftNumber, sharing liftnum, liftnumSending and LiftNumber with it.
        // Whichever runs first builds the 22 rows, and the other attaches that same list to its
        // own spinner.
        liftnum.add("Select");
        liftnumSending.add("Select");
        for (int i = 1; i <= 21; i++) {
            liftnum.add("Lift" + String.valueOf(i));
            liftnumSending.add("Lift" + String.valueOf(i));
        }
        HashSet<String> setObj = new HashSet<String>(liftnum);
        for (int j = 0; j < setObj.size(); j++) {
            if (LiftNumber.size() <= 21) {
                LiftNumber.add(new NavDrawerItem(liftnum.get(j), liftnumSending.get(j)));
            }
        }
        // The shared list is attached to fac_lift_Num, the Facilities form's lift spinner.
        spinnerAdapterMethod(spinnerAdapterLiftnumber, LiftNumber, fac_lift_Num);
    }

    // end: Lift Number



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
