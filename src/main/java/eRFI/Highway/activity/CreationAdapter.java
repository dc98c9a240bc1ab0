/*
 * Shows one card per project name; tapping a card requests that project's eRFI section data
 * through WebServiceCall and then opens Creation with the response. The tap records the project's
 * id and name in adapter fields. When the eRFISection reply arrives, result reads those fields and
 * saves them to shared preferences as proj_id and name before starting the activity.
 */
package eRFI.Highway.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.Util;
import eRFI.Highway.commonfiles.WebServiceCall;
import eRFI.Highway.commonfiles.WebServiceConnect;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> implements WebServiceConnect {

    Activity activity;
    /**
     * Set by the most recent card tap and read in result; one pair is shared by all rows.
     */
    int projectid;
    String projectname;

    ArrayList<CreationResponse> data;
    private WebServiceConnect webServiceConnect;

    public CreationAdapter(Activity activity, ArrayList<CreationResponse> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public CreationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recylerdata, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final CreationResponse response = data.get(i);
        viewHolder.dataText.setText(response.getName());
        webServiceConnect = this;
        viewHolder.CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the row's id and the stored userId with fixed arguments;
                // StaticValues.eRFISection is passed here and is the name result checks for.
                new WebServiceCall(webServiceConnect, "1542015065869", "" + response.getId(), "" + Util.retrieveFromSharedPrefrence(activity.getApplicationContext(), "userId"), "1", "0", "25", StaticValues.eRFISection).execute();
                // Assigned after execute is called; result reads these values once the reply is
                // handled.
                projectid = response.getId();
                projectname = response.getName();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        // init the item view's
        protected TextView dataText;
        protected CardView CardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // get the view as you do in onCreate()
            initView(itemView);
        }

        private void initView(View rootView) {

            dataText = (TextView) rootView.findViewById(R.id.dataText);
            CardView = (CardView) rootView.findViewById(R.id.CardView);

        }
    }


    @Override
    public void result(String methodName, String result) {
        // Replies under any other method name are ignored, and the progress dialog stays open.
        if (methodName.equalsIgnoreCase(StaticValues.eRFISection)) {
            StaticValues.progressDialog.dismiss();
            Intent intent = new Intent(activity, Creation.class);
            // The raw response string is passed on unparsed under the extra key response.
            intent.putExtra("response", result);
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "proj_id", String.valueOf(projectid));
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "name", String.valueOf(projectname));
            activity.startActivity(intent);
        }
    }
}
