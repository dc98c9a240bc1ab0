/*
 * Shows a list of Response items as cards that display each item's name. Tapping a card sends a
 * web service request for that item's id along with the stored user id. The reply comes back
 * through result(), which dismisses the shared progress dialog and saves the tapped item's id,
 * name and contractor name to shared preferences. It then opens Evaluation with the raw reply. The
 * tapped item's values are kept in adapter fields between the click and the reply.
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

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> implements WebServiceConnect {

    /**
     * Rows to bind; getItemCount treats a null list as zero rows.
     */
    ArrayList<Response> data;
    Activity activity;
    /**
     * Set on each card tap and read by result(), so they always hold the most recently tapped row.
     */
    String contractorname,projectname;
    int projectid;
    private WebServiceConnect webServiceConnect;


    public CustomAdapter(Activity activity, ArrayList<Response> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public CustomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recylerdata, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAdapter.ViewHolder viewHolder, int i) {

        final Response response = data.get(i);
        viewHolder.dataText.setText(response.getName());
        // Stored in a field so the anonymous click listener can pass the adapter as the callback;
        // inside the listener, this would refer to the listener.
        webServiceConnect = this;
        viewHolder.CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument tags the request so result() can recognise the reply by its
                // method name.
                new WebServiceCall(webServiceConnect,"1542015065869",response.getId()+"", "" + Util.retrieveFromSharedPrefrence(activity.getApplicationContext(), "userId"),"1", "0", "25", StaticValues.eRFISection).execute();
                projectid=response.getId();
                projectname=response.getName();
                contractorname=response.getContractname();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so a failed parse still shows an empty list.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView dataText;
        protected CardView CardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            dataText = (TextView) v.findViewById(R.id.dataText);
            CardView = (CardView) v.findViewById(R.id.CardView);
        }

    }

    @Override
    public void result(String methodName, String result) {

        // Replies tagged with anything other than eRFISection are ignored.
        if (methodName.equalsIgnoreCase(StaticValues.eRFISection)) {
            StaticValues.progressDialog.dismiss();
            Intent recycler = new Intent(activity, Evaluation.class);
            recycler.putExtra("response", result);
            // String.valueOf turns a null name or contractor name into the text "null" before it
            // is stored.
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "proj_id",  String.valueOf(projectid));
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "name",  String.valueOf(projectname));
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "contractorname",  String.valueOf(contractorname));
            activity.startActivity(recycler);
        }

    }
}
