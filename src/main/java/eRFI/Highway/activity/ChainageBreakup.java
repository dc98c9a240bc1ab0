/*
 * Shows a server-held list of break-up rows for one record and lets the user add, edit or delete
 * rows through pop-up dialogs. The record id and default chainage and offset values come from
 * shared preferences in onCreate, which also asks the server for the list. Every request goes
 * through WebServiceCall with this activity as callback, and result() picks the branch by method
 * name: the list reply fills the RecyclerView, and the save reply shows a status dialog. The
 * dialogs share one set of view fields and one dialog field, which each dialog rebinds when it
 * opens. After a save or delete the activity starts a new copy of itself and finishes, so the list
 * is fetched again.
 */
package eRFI.Highway.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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

/**
 * Acts as the WebServiceConnect callback for its own requests, so every reply arrives in result()
 * tagged with the method name passed last to WebServiceCall.
 */
public class ChainageBreakup extends AppCompatActivity implements WebServiceConnect{

    private ActionBar actionBar;
    private RecyclerView recyclerView;
    /**
     * addsave and addcancel belong to the add dialog, save and cancel to the edit dialog, and
     * update and dltcancel to the delete confirmation; each is rebound whenever its dialog is
     * inflated.
     */
    private Button addonbtn,addsave,addcancel,save,cancel,update,dltcancel;
    /**
     * Holds this activity so the anonymous click listeners can pass it to WebServiceCall; inside
     * those listeners, this would be the listener itself.
     */
    private WebServiceConnect webServiceConnect;
    public CheckBox pop_hunderd,pop_fifty,pop_abov_hunderd;
    /**
     * Static, so a relaunched instance overwrites these values in its own onCreate. eva_unit and
     * eva_thickness are compared with "false" to hide parts of the add and edit dialogs.
     */
    public static String userid,erfinumber,erfiname,eva_chainagefrom,eva_chainageto,eva_offset_from,eva_offset_to,eva_thickness,eva_unit;
    /**
     * Copied from the text views of the tapped row; brk_id is the row id sent with edit and delete
     * requests.
     */
    public static String brk_Chainage_from,brk_Chainge_to,brk_offset_from,brk_offset_to,brk_hunderd,brk_fifty,brk_abv_hunderd,brk_thickness,brk_Quantity,brk_id;
    /**
     * Always the most recently shown dialog; every Save, Cancel and OK listener dismisses through
     * this field.
     */
    private AlertDialog dialogue ;
    public TextView name;
    /**
     * Rebound to the widgets of whichever add or edit dialog was opened last; the save listeners
     * read their input from here.
     */
    public EditText pop_chainage_from,pop_chainage_to,pop_offsetfrom,pop_offsetto,pop_thickness,pop_Quantity;
    /**
     * hunderd, fifty and abv_hunderd hold "true" or "false", built from the three checkboxes just
     * before a save request.
     */
    public static String hunderd,fifty,abv_hunderd,val_chainagefrom,chainageto;
    private GoogleApiClient googleApiClient;
    public LinearLayout lable_thickness,brk_checklayout,brk_abolayout;
    private int REQUEST_LOCATION = 199;
    GPSTracker gpsTracker;


    /**
     * Loads the stored record values, sends the list request and wires the add button. The list is
     * drawn later, when the reply reaches result().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.chainage_brk_recycleview);
        Log.d("Before", "onCreate: ");

        // erfiname comes from the key "erfinumber" and is only shown in the dialogs' name field,
        // while erfinumber comes from "erficode" and is the id sent to the server.
        erfiname = Util.retrieveFromSharedPrefrence(getApplicationContext(), "erfinumber");
        erfinumber = Util.retrieveFromSharedPrefrence(getApplicationContext(), "erficode");
        eva_thickness = Util.retrieveFromSharedPrefrence(getApplicationContext(), "eva_tickness");
        eva_unit =  Util.retrieveFromSharedPrefrence(getApplicationContext(), "eva_unit");
        // These four range values become the starting values of a new break-up in the add dialog.
        eva_chainagefrom = Util.retrieveFromSharedPrefrence(getApplicationContext(), "chainagefrom");
        eva_chainageto  =  Util.retrieveFromSharedPrefrence(getApplicationContext(), "chainageto");
        eva_offset_from  =  Util.retrieveFromSharedPrefrence(getApplicationContext(), "offset_from");
        eva_offset_to =  Util.retrieveFromSharedPrefrence(getApplicationContext(), "offset_to");

        webServiceConnect = this;
        recyclerView = (RecyclerView)findViewById(R.id.brk_recyle);
        addonbtn=(Button)findViewById(R.id.brk_add);
        // The reply comes back to result() under StaticValues.chainagebrkup, where the adapter is
        // built.
        new WebServiceCall(webServiceConnect, "1542015065869",""+erfinumber,"50","1","0", StaticValues.chainagebrkup).execute();
        addonbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a fresh dialog and rebinds all the view fields to it.
                // Fields from an earlier dialog are no longer referenced after this.
                View dialoglayout = getLayoutInflater().inflate(R.layout.chainage_breakup, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(ChainageBreakup.this);
                builder.setView(dialoglayout);
                // builder.show() creates the dialog and displays it at once, so the fields below
                // are filled while it is already on screen.
                dialogue = builder.show();

                addsave = (Button) dialoglayout.findViewById(R.id.brk_Save);
                addcancel = (Button) dialoglayout.findViewById(R.id.brk_Cancel);
                name = (TextView) dialoglayout.findViewById(R.id.name);
                pop_chainage_from = (EditText) dialoglayout.findViewById(R.id.chainage_from);
                pop_chainage_to = (EditText) dialoglayout.findViewById(R.id.chainage_to);
                pop_offsetfrom = (EditText) dialoglayout.findViewById(R.id.offset_from);
                pop_offsetto = (EditText) dialoglayout.findViewById(R.id.offset_to);
                pop_thickness = (EditText) dialoglayout.findViewById(R.id.thickness);
                lable_thickness = (LinearLayout) dialoglayout.findViewById(R.id.brk_thicklayout);
                brk_checklayout = (LinearLayout) dialoglayout.findViewById(R.id.brk_checklayout);
                brk_abolayout = (LinearLayout) dialoglayout.findViewById(R.id.brk_abolayout);
                pop_Quantity = (EditText) dialoglayout.findViewById(R.id.quality);

                pop_hunderd = (CheckBox) dialoglayout.findViewById(R.id.checkbox_hunderd);
                pop_fifty = (CheckBox) dialoglayout.findViewById(R.id.checkbox_fifty);
                pop_abov_hunderd = (CheckBox) dialoglayout.findViewById(R.id.checkbox_abov_hunder);

                // Back closes the dialog, but a tap outside it does not.
                dialogue.setCanceledOnTouchOutside(false);
                dialogue.setCancelable(true);
                name.setText(erfiname);
                pop_chainage_from.setText(eva_chainagefrom);
                pop_chainage_to.setText(eva_chainageto);
                pop_offsetfrom.setText(eva_offset_from);
                pop_offsetto.setText(eva_offset_to);
                // Quantity starts at "0", so the empty-field check passes unless the user clears
                // it.
                pop_Quantity.setText("0");
                // Hides the thickness row when eva_unit is "false", ignoring case. The thickness
                // EditText stays in the layout, and its text, possibly empty, is still sent.
                if (eva_unit.equalsIgnoreCase("false")) {
                    lable_thickness.setVisibility(View.GONE);
                }

                // When eva_thickness is "false", the checkbox and abo layouts are hidden. The
                // checkboxes stay unchecked, so all three flags are sent as "false".
                if (eva_thickness.equalsIgnoreCase("false")) {
                    brk_checklayout.setVisibility(View.GONE);
                    brk_abolayout.setVisibility(View.GONE);
                }

                addsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // matches("") is true only for an empty string, so a value of just spaces
                        // passes. The checks run in order, and the first empty field shows a toast
                        // and sends nothing. Thickness is not checked.
                        if (pop_chainage_from.getText().toString().matches("")) {
                            Toast.makeText(getApplicationContext(), "Please Enter Chainage From", Toast.LENGTH_SHORT).show();
                        }  else if (pop_chainage_to.getText().toString().matches("")) {
                            Toast.makeText(getApplicationContext(), "Please Enter Chainage TO", Toast.LENGTH_SHORT).show();
                        } else if (pop_offsetfrom.getText().toString().matches("")) {
                            Toast.makeText(getApplicationContext(), "Please Enter Offset From", Toast.LENGTH_SHORT).show();
                        } else if (pop_offsetto.getText().toString().matches("")) {
                            Toast.makeText(getApplicationContext(), "Please Enter Offset TO", Toast.LENGTH_SHORT).show();
                        }  else if (pop_Quantity.getText().toString().matches("")) {
                            Toast.makeText(getApplicationContext(), "Please Enter Quantity", Toast.LENGTH_SHORT).show();
                        } else {
                            // Turns each checkbox into the string "true" or "false", the form the
                            // request takes.
                            if (pop_fifty.isChecked()) {
                                fifty = "true";
                            } else {
                                fifty = "false";
                            }
                            if (pop_hunderd.isChecked()) {
                                hunderd = "true";
                            } else {
                                hunderd = "false";
                            }
                            if (pop_abov_hunderd.isChecked()) {
                                abv_hunderd = "true";
                            } else {
                                abv_hunderd = "false";
                            }
                            // Shows the shared progress dialog; result() dismisses it through
                            // StaticValues.progressDialog when the save reply arrives.
                            Util.ProgressBar(ChainageBreakup.this, "Please wait", "Loading...");
                            // Argument order after the first string: empty id slot (edit passes
                            // brk_id there), record id, quantity, abv_hunderd, hunderd, fifty,
                            // thickness, offset from, offset to, chainage from, chainage to,
                            // method name. The chainage values lose every character that is not a
                            // letter or digit, for example "12+500" becomes "12500" and "1.250"
                            // becomes "1250". Offsets and thickness are sent as typed.
                            new WebServiceCall(webServiceConnect, "1542015065869", "", ""+erfinumber, ""+pop_Quantity.getText().toString(), ""+abv_hunderd, ""+hunderd,
                                    ""+fifty, ""+pop_thickness.getText().toString(), ""+pop_offsetfrom.getText().toString(), ""+pop_offsetto.getText().toString(),""+pop_chainage_from.getText().toString().replaceAll("[^a-zA-Z0-9]", ""),
                                    ""+pop_chainage_to.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), StaticValues.chainagebreakupsave).execute();
                            // The dialog closes at once while the request runs; the outcome is
                            // shown later by result().
                            dialogue.dismiss();
                            dialogue.cancel();
                        }
                    }
                });

                addcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the add dialog without sending anything; the typed values are
                        // discarded with the inflated layout.
                        dialogue.dismiss();
                        dialogue.cancel();
                    }
                });


                dialogue.show();

            }
        });





    }

    /**
     * Logout clears StaticValues.updateList and then calls Util.exitPressed with code 1. Any other
     * item goes to the default handling, and its return value is passed back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean success;
        switch (item.getItemId()) {
            case R.id.action_logout:
                StaticValues.updateList = false;
                Util.exitPressed(this, 1);
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }
        return success;
    }

    /**
     * Inflates mainscreenmenu, which holds the logout item handled above; returning true shows the
     * menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainscreenmenu, menu);
        return true;
    }

    /**
     * Chooses the branch by method name, ignoring case. Any other name, including
     * StaticValues.deletechainagebrk, falls through both branches and does nothing.
     */
    @Override
    public void result(String methodName, String result) {

        if(methodName.equalsIgnoreCase(StaticValues.chainagebrkup))
        {
            // Dismisses the shared progress dialog before parsing, so it closes even if the reply
            // cannot be parsed.
            StaticValues.progressDialog.dismiss();
            Log.d("Print value:", "" + result);
            try {
                // Expects an object with a "data" array. Malformed JSON or a missing key throws
                // JSONException, which is logged, and no adapter is set.
                JSONObject datastring = new JSONObject(result);
                JSONArray jsonArray = datastring.getJSONArray("data");

                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Gson maps each element of the array to a Response through the TypeToken. An
                // empty array gives an empty list and an empty RecyclerView.
                final ArrayList<Response> data = new GsonBuilder().create().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Response>>() {
                }.getType());

                // The adapter reports a tapped row's position and an action string; this listener
                // handles "View" and "Delete" and ignores any other value.
                final ChainageBreakupAdapter customAdapter = new ChainageBreakupAdapter(this, data, new ChainageBreakupAdapter.ClickListener() {

                    @Override
                    public void onPositionClicked(int position, final String value) {
                        // Every row value is read from the text views of the row's bound view
                        // holder, not from data, so the dialog receives the values exactly as the
                        // row displays them.
                        brk_Chainage_from  = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_chainage_from)).getText().toString();
                        brk_Chainge_to  = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_chainage_to)).getText().toString();
                        brk_offset_from  = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_offset_from)).getText().toString();
                        brk_offset_to = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_offset_to)).getText().toString();
                        brk_hunderd = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_hundred)).getText().toString();
                        brk_fifty = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_fifity)).getText().toString();
                        brk_abv_hunderd = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_aboveHundred)).getText().toString();
                        brk_thickness = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_thickness)).getText().toString();
                        brk_Quantity = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_quantity)).getText().toString();
                        brk_id  = ((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brk_id)).getText().toString();


                                // "View" opens the same layout as the add dialog, pre-filled with
                                // the tapped row, so that row can be edited and saved under its
                                // brk_id.
                                if (value == "View") {
                                    View dialoglayout = getLayoutInflater().inflate(R.layout.chainage_breakup, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ChainageBreakup.this);
                                    builder.setView(dialoglayout);
                                    dialogue = builder.show();
                                    save = (Button) dialoglayout.findViewById(R.id.brk_Save);
                                    cancel = (Button) dialoglayout.findViewById(R.id.brk_Cancel);
                                    pop_chainage_from = (EditText) dialoglayout.findViewById(R.id.chainage_from);
                                    name = (TextView) dialoglayout.findViewById(R.id.name);
                                    pop_chainage_to = (EditText) dialoglayout.findViewById(R.id.chainage_to);
                                    pop_offsetfrom = (EditText) dialoglayout.findViewById(R.id.offset_from);
                                    pop_offsetto = (EditText) dialoglayout.findViewById(R.id.offset_to);
                                    pop_thickness = (EditText) dialoglayout.findViewById(R.id.thickness);
                                    lable_thickness = (LinearLayout) dialoglayout.findViewById(R.id.brk_thicklayout);
                                    brk_checklayout = (LinearLayout) dialoglayout.findViewById(R.id.brk_checklayout);
                                    brk_abolayout = (LinearLayout) dialoglayout.findViewById(R.id.brk_abolayout);
                                    pop_Quantity = (EditText) dialoglayout.findViewById(R.id.quality);
                                    pop_hunderd = (CheckBox) dialoglayout.findViewById(R.id.checkbox_hunderd);
                                    pop_fifty = (CheckBox) dialoglayout.findViewById(R.id.checkbox_fifty);
                                    pop_abov_hunderd = (CheckBox) dialoglayout.findViewById(R.id.checkbox_abov_hunder);

                                    // These visibility rules match the add dialog, so an edit
                                    // shows the same fields as an add for this record.
                                    dialogue.setCanceledOnTouchOutside(false);
                                    dialogue.setCancelable(true);
                                    if (eva_unit.equalsIgnoreCase("false")) {
                                        lable_thickness.setVisibility(View.GONE);
                                    }

                                    if (eva_thickness.equalsIgnoreCase("false")) {
                                        brk_checklayout.setVisibility(View.GONE);
                                        brk_abolayout.setVisibility(View.GONE);
                                    }

                                    name.setText(erfiname);
                                    // Unlike the add dialog, thickness is also pre-filled here,
                                    // from the row's thickness text.
                                    pop_chainage_from.setText(brk_Chainage_from);
                                    pop_chainage_to.setText(brk_Chainge_to);
                                    pop_offsetfrom.setText(brk_offset_from);
                                    pop_offsetto.setText(brk_offset_to);
                                    pop_Quantity.setText(brk_Quantity);
                                    pop_thickness.setText(brk_thickness);
                                    pop_offsetto.setText(brk_offset_to);

                                    // Boolean.parseBoolean gives true only for "true" in any case;
                                    // for example "TRUE" checks the box, but "yes", "1" or an
                                    // empty string leave it unchecked.
                                    pop_fifty.setChecked(Boolean.parseBoolean(brk_fifty));
                                    pop_hunderd.setChecked(Boolean.parseBoolean(brk_hunderd));
                                    pop_abov_hunderd.setChecked(Boolean.parseBoolean(brk_abv_hunderd));


                                    save.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Same validation order as the add dialog: the first
                                            // empty field among chainages, offsets and quantity
                                            // shows a toast and stops the save.
                                            if (pop_chainage_from.getText().toString().matches("")) {
                                                Toast.makeText(getApplicationContext(), "Please Enter Chainage From", Toast.LENGTH_SHORT).show();
                                            }  else if (pop_chainage_to.getText().toString().matches("")) {
                                                Toast.makeText(getApplicationContext(), "Please Enter Chainage TO", Toast.LENGTH_SHORT).show();
                                            } else if (pop_offsetfrom.getText().toString().matches("")) {
                                                Toast.makeText(getApplicationContext(), "Please Enter Offset From", Toast.LENGTH_SHORT).show();
                                            } else if (pop_offsetto.getText().toString().matches("")) {
                                                Toast.makeText(getApplicationContext(), "Please Enter Offset TO", Toast.LENGTH_SHORT).show();
                                            } else if (pop_Quantity.getText().toString().matches("")) {
                                                Toast.makeText(getApplicationContext(), "Please Enter Quantity", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (pop_fifty.isChecked()) {
                                                    fifty = "true";
                                                } else {
                                                    fifty = "false";
                                                }
                                                if (pop_hunderd.isChecked()) {
                                                    hunderd = "true";
                                                } else {
                                                    hunderd = "false";
                                                }
                                                if (pop_abov_hunderd.isChecked()) {
                                                    abv_hunderd = "true";
                                                } else {
                                                    abv_hunderd = "false";
                                                }
                                                Util.ProgressBar(ChainageBreakup.this, "Please wait", "Loading...");
                                                // Edit save uses the same call and argument order as
                                                // the add dialog, with the row's break-up id, and the
                                                // same stripping of the chainage values.
                                                new WebServiceCall(webServiceConnect, "1542015065869", ""+brk_id, ""+erfinumber, ""+pop_Quantity.getText().toString(), ""+abv_hunderd, ""+hunderd,
                                                        ""+fifty, ""+pop_thickness.getText().toString(), ""+pop_offsetfrom.getText().toString(), ""+pop_offsetto.getText().toString(),""+pop_chainage_from.getText().toString().replaceAll("[^a-zA-Z0-9]", ""),
                                                        ""+pop_chainage_to.getText().toString().replaceAll("[^a-zA-Z0-9]", ""), StaticValues.chainagebreakupsave).execute();

                                                // Closes the edit dialog; the save reply is handled
                                                // by the StaticValues.chainagebreakupsave branch of
                                                // result().
                                                dialogue.dismiss();
                                                dialogue.cancel();
                                            }
                                        }
                                    });

                                    // Closes the edit dialog without sending anything; the row
                                    // keeps its old values on the server.
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogue.dismiss();
                                            dialogue.cancel();
                                        }
                                    });


                                    dialogue.show();
                                } else if (value == "Delete") {
                                    // "Delete" first asks for confirmation in a separate layout
                                    // whose confirm button is dtl_update.
                                    View dialoglayout = getLayoutInflater().inflate(R.layout.delete_confirmation, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ChainageBreakup.this);
                                    builder.setView(dialoglayout);
                                    dialogue = builder.show();
                                    update = (Button) dialoglayout.findViewById(R.id.dtl_update);
                                    dltcancel = (Button) dialoglayout.findViewById(R.id.dtl_cancel);
                                    dialogue.setCanceledOnTouchOutside(false);
                                    dialogue.setCancelable(true);

                                    update.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sends only brk_id under
                                            // StaticValues.deletechainagebrk. The activity then
                                            // relaunches itself at once, without waiting for a
                                            // reply, and the new instance's onCreate requests the
                                            // list again.
                                            new WebServiceCall(webServiceConnect, "1542015065869", ""+brk_id, StaticValues.deletechainagebrk).execute();
                                            dialogue.dismiss();
                                            dialogue.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ChainageBreakup.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                    // Closes the confirmation dialog, and no delete request is
                                    // sent.
                                    dltcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogue.dismiss();
                                            dialogue.cancel();
                                        }
                                    });

                                    dialogue.show();
                                }
                            }



                    // A long press only shows the toast "No" and changes nothing.
                    @Override
                    public void onLongClicked(int position) {

                        Toast.makeText(ChainageBreakup.this, "No", Toast.LENGTH_SHORT).show();
                    }
                });
                // Each list reply replaces the adapter with one built from that reply.
                recyclerView.setAdapter(customAdapter);
            } catch (JSONException e) {
                // Logs under the class and method name taken from the first stack frame, with the
                // exception attached.
                Log.e(e.getStackTrace()[0].getClassName(), e.getStackTrace()[0].getMethodName(), e);
            }
        }

        else if(methodName.equalsIgnoreCase(StaticValues.chainagebreakupsave))
        {
            // Dismisses the progress dialog that the save listeners opened before sending.
            StaticValues.progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The "success" value is compared with "true" ignoring case; any other value takes
                // the failure branch, which reads "statusMsg".
                String Status = jsonObject.getString("success");
                if (Status.equalsIgnoreCase("true")) {
                    // "message" is read only when the save succeeds; if it is missing, getString
                    // throws and the catch below shows a toast.
                    String Message = jsonObject.getString("message");
                    Message.replace("Saved Successfully", "");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChainageBreakup.this);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                    // The server message is appended to a fixed prefix, so the user sees whatever
                    // text the server returned.
                    content.setText("Following Chainage As been "+Message);
                    openSettings.setText("OK");
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            // Starting a fresh copy of this activity and finishing this one
                            // reloads the list through the new onCreate's request.
                            Intent intent = new Intent(getApplicationContext(), ChainageBreakup.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialogue.show();
                } else {
                    // A failed save shows the server's "statusMsg" in the same dialog layout, and
                    // OK also relaunches the activity.
                    String statusMsg = jsonObject.getString("statusMsg");
                    LayoutInflater inflater = getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChainageBreakup.this);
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
                            // Same relaunch as the success path, so the list is reloaded after a
                            // failure too.
                            Intent intent = new Intent(getApplicationContext(), ChainageBreakup.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialogue.show();
                }

            } catch (JSONException e) {
                // A malformed reply or a missing key ends here, with a stack trace and a toast.
                // The progress dialog was already dismissed above.
                e.printStackTrace();
                Toast.makeText(ChainageBreakup.this, "Please try again later....", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Only calls the default back handling, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
