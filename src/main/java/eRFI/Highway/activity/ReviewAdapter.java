/*
 * Lists ReviewResponse records as cards showing each record's name, and on a card tap starts a web
 * service request for that record. The adapter is its own WebServiceConnect, so its result method
 * receives the reply. For the eRFISection method it dismisses the shared progress dialog, saves
 * the tapped record's id and name to shared preferences as "proj_id" and "name", and opens Review
 * with the raw reply as the "response" extra. projectid and projectname carry the tapped record
 * from the click to the reply. The values from the latest tap are the ones saved.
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

public class ReviewAdapter extends  RecyclerView.Adapter<ReviewAdapter.ViewHolder>implements WebServiceConnect{

    Activity activity;
    ArrayList<ReviewResponse> data;
    private WebServiceConnect webServiceConnect;
    /**
     * Set on each card tap and read only in result, after the reply arrives.
     */
    int projectid;
    String projectname;

    public ReviewAdapter( Activity activity,ArrayList<ReviewResponse> data){
        this.activity = activity;
        this.data = data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recylerdata, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        final ReviewResponse response = data.get(position);
        viewHolder.dataText.setText(response.getName());

        // Inside the anonymous listener, this would refer to the listener itself, so the adapter
        // is kept in a field and passed as the callback.
        webServiceConnect = this;
        viewHolder.CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the record id, the stored "userId" preference, and
                // StaticValues.eRFISection as its method name, which result checks before acting.
                new WebServiceCall(webServiceConnect,"1542015065869",response.getId()+"", "" + Util.retrieveFromSharedPrefrence(activity.getApplicationContext(),"userId"),"1","0","25",StaticValues.eRFISection).execute();
                projectid = response.getId();
                projectname = response.getName();

            }
        });


    }
    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView dataText;
        protected CardView CardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {

            this.dataText = (TextView) rootView.findViewById(R.id.dataText);
            this.CardView = (CardView) rootView.findViewById(R.id.CardView);

        }

    }
    @Override
    public void result(String methodName, String result) {
        // Replies for any other method name are ignored here.
        if(methodName.equalsIgnoreCase(StaticValues.eRFISection)) {
            StaticValues.progressDialog.dismiss();
            Intent myintent = new Intent(activity, Review.class);
            myintent.putExtra("response", result);
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "proj_id", String.valueOf(projectid));
            Util.storedIntoSharedPreference(activity.getApplicationContext(), "name", String.valueOf(projectname));
            activity.startActivity(myintent);
        }
    }
}
