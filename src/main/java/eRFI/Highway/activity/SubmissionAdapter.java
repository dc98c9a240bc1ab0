/*
 * Keeps CreationAdapter's list and tap handling and overrides only result: the eRFI section reply
 * closes the shared progress dialog, saves the inherited projectid and projectname as strings, and
 * passes the raw reply to Submission as the extra "response".
 */
package eRFI.Highway.activity;

import android.app.Activity;
import android.content.Intent;

import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.Util;

import java.util.ArrayList;

/**
 * Lists projects by name; tapping one loads its eRFI section and then opens Submission.
 */
public class SubmissionAdapter extends CreationAdapter {

    public SubmissionAdapter(Activity activity, ArrayList<SubmissionResponse> data) {
        // The copy retypes the rows as CreationResponse, their base class.
        super(activity, new ArrayList<CreationResponse>(data));
    }

    @Override
    public void result(String methodName, String result) {
        // Replies from other endpoints are ignored.
        if (methodName.equalsIgnoreCase(StaticValues.eRFISection)) {
            StaticValues.progressDialog.dismiss();
            Intent intent = new Intent(activity, Submission.class);
            intent.putExtra("response", result);
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "proj_id", String.valueOf(projectid));
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "name", String.valueOf(projectname));
            activity.startActivity(intent);
        }
    }
}
