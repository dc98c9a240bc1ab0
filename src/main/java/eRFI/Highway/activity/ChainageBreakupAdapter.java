/*
 * Binds a list of chainage breakup records to rows of a RecyclerView and reports taps on each
 * row's view and delete icons. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder copies ten values from the Response at that position into the row's text views.
 * Each holder forwards icon clicks to the ClickListener given at construction, tagged "View" or
 * "Delete", with the adapter position. As a WebServiceConnect, result only dismisses the shared
 * progress dialog kept in StaticValues.
 */
package eRFI.Highway.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadeZo.Highway.R;

import eRFI.Highway.adapter.SpinnerAdapter;
import eRFI.Highway.beans.NavDrawerItem;
import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.WebServiceConnect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChainageBreakupAdapter extends RecyclerView.Adapter<ChainageBreakupAdapter.ViewHolder> implements WebServiceConnect {

    Activity activity;
    /**
     * Backing list, read by position; getItemCount treats a null list as empty.
     */
    ArrayList<Response> data;
    /**
     * Shared by every holder, and each holder keeps only a weak reference to it.
     */
    private final ClickListener listener;
    private WebServiceConnect webServiceConnect;
    private AlertDialog dialogue;

    private SpinnerAdapter spinnerAdapterResult, spinnerAdapterSetting;

    private ImageView iconImageView, readmore;
    private Button cancel, save;
    private EditText ChainageFrom, chainageTo, comments;

    public ChainageBreakupAdapter(Activity activity, ArrayList<Response> data, ClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChainageBreakupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chainge_brk_recycledata, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final Response response = data.get(i);
        // Points the callback field at this adapter on every bind, so it is set once any row has
        // been shown.
        webServiceConnect = this;

        viewHolder.Chainage_From.setText(response.getChainageFrom());
        viewHolder.Chainage_To.setText(response.getChainageTo());
        viewHolder.OffSetFrom.setText(response.getOffsetfrom());
        viewHolder.OffsetTO.setText(response.getOffsetto());
        viewHolder.Thickness.setText(response.getThickness());
        viewHolder.Chk_fifty.setText(response.getFifty());
        viewHolder.Chk_hunder.setText(response.getHundred());
        viewHolder.Chk_abv_hunder.setText(response.getAboveHundred());
        viewHolder.Quantity.setText(response.getQauntity());
        // The id goes through String.valueOf before display, while the other fields are set
        // exactly as the getters return them.
        viewHolder.row_id.setText(String.valueOf(response.getId()));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built with null data shows no rows instead of
        // failing.
        return data == null ? 0 : data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        // init the item view's
        protected TextView Chainage_From, Chainage_To, OffSetFrom, OffsetTO, Thickness, Chk_fifty, Chk_hunder, Chk_abv_hunder, Quantity, row_id;
        protected CardView CardView;
        /**
         * Weak reference, so a holder does not by itself keep the listener alive.
         */
        private WeakReference<ClickListener> listenerRef;
        private ImageView ReadMoreImage, Deleterow;

        public ViewHolder(@NonNull View itemView, ClickListener listener) {
            super(itemView);
            // get the view as you do in onCreate()
            initView(itemView);

            listenerRef = new WeakReference<>(listener);


            ReadMoreImage = (ImageView) itemView.findViewById(R.id.view_more);
            Deleterow = (ImageView) itemView.findViewById(R.id.delete);
            // Handle item clicks here.
            ReadMoreImage.setOnClickListener(this);
            // Both icons share this holder as their click handler, and onClick tells them apart by
            // view id.
            Deleterow.setOnClickListener(this);

        }

        private void initView(View rootView) {

            Chainage_From = (TextView) rootView.findViewById(R.id.brk_chainage_from);
            Chainage_To = (TextView) rootView.findViewById(R.id.brk_chainage_to);
            OffSetFrom = (TextView) rootView.findViewById(R.id.brk_offset_from);
            OffsetTO = (TextView) rootView.findViewById(R.id.brk_offset_to);
            Thickness = (TextView) rootView.findViewById(R.id.brk_thickness);
            Chk_fifty = (TextView) rootView.findViewById(R.id.brk_fifity);
            Chk_hunder = (TextView) rootView.findViewById(R.id.brk_hundred);
            Chk_abv_hunder = (TextView) rootView.findViewById(R.id.brk_aboveHundred);
            Quantity = (TextView) rootView.findViewById(R.id.brk_quantity);
            row_id = (TextView) rootView.findViewById(R.id.brk_id);

        }

        @Override
        public void onClick(View view) {
            String value = "";
            // Maps the tapped icon to an action string; a view matching neither gets an empty
            // string and a toast with the row position, and the listener is still called.
            if (view.getId() == ReadMoreImage.getId()) {
                value = "View";
            } else if (view.getId() == Deleterow.getId()) {
                value = "Delete";
            } else {
                Toast.makeText(view.getContext(), "ROW PRESSED = " + String.valueOf(getAdapterPosition()), Toast.LENGTH_SHORT).show();
            }
            // getAdapterPosition is read at click time, so the position reflects the row's current
            // place in the adapter.
            listenerRef.get().onPositionClicked(getAdapterPosition(), value);
        }
    }

    /**
     * Builds a new SpinnerAdapter from the items and sets it on the spinner; only the parameter is
     * reassigned, so the caller's SpinnerAdapter variable keeps its previous value.
     */
    public void spinnerAdapterMethod(SpinnerAdapter spinnerAdap, ArrayList<NavDrawerItem> navDrawerItems, Spinner spinner) {
        spinnerAdap = new SpinnerAdapter(activity.getApplicationContext(), navDrawerItems, R.layout.spinner_list_item);
        spinner.setAdapter(spinnerAdap);
        spinnerAdap.notifyDataSetChanged();
    }

    @Override
    public void result(String methodName, String result) {

        // Dismisses the shared progress dialog whatever methodName or result is, so
        // StaticValues.progressDialog must be set before any result arrives.
        StaticValues.progressDialog.dismiss();

    }

    /**
     * Callback for row actions; onPositionClicked receives the adapter position and "View",
     * "Delete" or an empty string.
     */
    public interface ClickListener {
        void onPositionClicked(int position, String ViewoptionSelected);

        void onLongClicked(int position);
    }
}
