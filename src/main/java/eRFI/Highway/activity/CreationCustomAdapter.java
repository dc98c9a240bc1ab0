/*
 * Lists created RFI records, one card per CreationResponse, and reports view and delete taps to a
 * ClickListener with the row position. onBindViewHolder copies the record's values into fourteen
 * text views of the row. As a WebServiceConnect, it handles the saveEvaluation reply by reading
 * success and message from the JSON. On success it shows a dialog whose OK button closes the
 * hosting activity. The progress dialog in StaticValues is dismissed for every reply.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadeZo.Highway.R;

import eRFI.Highway.beans.NavDrawerItem;
import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.WebServiceConnect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CreationCustomAdapter extends RecyclerView.Adapter<CreationCustomAdapter.ViewHolder> implements WebServiceConnect {

    Activity activity;
    ArrayList<CreationResponse> data;
    private final ClickListener listener;
    private WebServiceConnect webServiceConnect;
    private AlertDialog dialogue;
    private ArrayList<NavDrawerItem> SettingItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> ResultItems = new ArrayList<>();
    /**
     * Adapter-level, not per holder: each new ViewHolder overwrites them with its own icons.
     * onClick still matches any row, because every row is inflated from the same layout and its
     * icons carry the same ids.
     */
    private ImageView ReadMoreImage, delete;

    public CreationCustomAdapter(Activity activity, ArrayList<CreationResponse> data, ClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CreationCustomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.creationrecylerdata, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final CreationResponse response = data.get(i);
        // Points the callback field at this adapter on each bind.
        webServiceConnect = this;
       viewHolder.highwayItemName.setText(response.getHighwayItemName());
       viewHolder.rfi_chainagefrom.setText(response.getRfi_chainagefrom());
       viewHolder.rfi_chaiangeto.setText(response.getRfi_chaiangeto());
       viewHolder.rfi_inspectiontime.setText( response.getRfi_inspectiontime());
       viewHolder.rfiactivitiesName.setText(response.getRfiactivitiesName());
       viewHolder.rfi_inspectiontime.setText(response.getRfi_inspectiontime());
       viewHolder.rfi_date.setText(response.getRfi_date());
       viewHolder.side.setText(response.getSide());
       viewHolder.roadTypeName.setText(response.getRoadTypeName());
       viewHolder.rfi_no.setText(response.getRfi_no());
       viewHolder.finalOffset.setText(response.getFinalOffset());
       viewHolder.rfiTypeId.setText(response.getRfiTypeId());
       viewHolder.rfi_inspectiondate.setText(response.getRfi_inspectiondate());
       viewHolder.final_lift.setText(response.getFinal_lift());
       viewHolder.erfi_id.setText(response.getRfiId());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given, so a null list shows an empty RecyclerView.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        // init the item view's
        protected TextView highwayItemName,rfi_chainagefrom,rfi_chaiangeto,rfi_date,rfi_inspectiontime,rfiactivitiesName,side,roadTypeName,rfi_no,finalOffset,rfiTypeId,rfi_inspectiondate,final_lift,erfi_id;
        protected CardView CardView;
        /**
         * Weak reference, so the holder does not itself keep the listener alive.
         */
        private WeakReference<ClickListener> listenerRef;

        public ViewHolder(@NonNull View itemView, ClickListener listener) {
            super(itemView);
            // get the view as you do in onCreate()
            initView(itemView);

            listenerRef = new WeakReference<>(listener);


            ReadMoreImage = (ImageView) itemView.findViewById(R.id.view_more);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            // Handle item clicks here.
            ReadMoreImage.setOnClickListener(this);
            // Both icons use this holder as their click handler, and onClick separates them by
            // view id.
            delete.setOnClickListener(this);

        }

        private void initView(View rootView) {

            highwayItemName = (TextView) rootView.findViewById(R.id.highwayItemName);
            rfi_chainagefrom = (TextView) rootView.findViewById(R.id.rfi_chainagefrom);
            rfi_chaiangeto = (TextView) rootView.findViewById(R.id.rfi_chaiangeto);

            rfi_inspectiontime = (TextView) rootView.findViewById(R.id.rfi_inspectiontime);
            rfiactivitiesName = (TextView) rootView.findViewById(R.id.rfiactivitiesName);
            rfi_date = (TextView) rootView.findViewById(R.id.rfi_date);
            side = (TextView) rootView.findViewById(R.id.side);
            roadTypeName = (TextView) rootView.findViewById(R.id.roadTypeName);
            rfi_no = (TextView) rootView.findViewById(R.id.rfi_no);
            finalOffset = (TextView) rootView.findViewById(R.id.finalOffset);
            rfiTypeId = (TextView) rootView.findViewById(R.id.rfiTypeId);
            rfi_inspectiondate = (TextView) rootView.findViewById(R.id.rfi_inspectiondate);
            final_lift = (TextView) rootView.findViewById(R.id.final_lift);
            erfi_id = (TextView) rootView.findViewById(R.id.erfi_id);



        }

        @Override
        public void onClick(View view) {
            String value = "";
            // view_more maps to "Read" and delete to "Delete"; any other view gets an empty string
            // and a toast, and the listener is called in every case with the current adapter
            // position.
            if (view.getId() == ReadMoreImage.getId()) {
                value = "Read";
            } else if (view.getId() == delete.getId()) {
                value = "Delete";
            } else {
                Toast.makeText(view.getContext(), "ROW PRESSED = " + String.valueOf(getAdapterPosition()), Toast.LENGTH_SHORT).show();
            }
            listenerRef.get().onPositionClicked(getAdapterPosition(), value);
        }
    }

    public interface ClickListener {
        /**
         * Receives the adapter position and "Read", "Delete" or an empty string.
         */
        void onPositionClicked(int position, String ViewoptionSelected);

        void onLongClicked(int position);
    }

    @Override
    public void result(String methodName, String result) {

        // Dismissed before the method name is checked, so any reply closes the progress dialog;
        // the dialog must already be set in StaticValues.
        StaticValues.progressDialog.dismiss();
        if (methodName.equalsIgnoreCase(StaticValues.saveEvaluation)) {
            StaticValues.progressDialog.dismiss();

            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when a key is missing, which lands in the catch
                // below and shows a retry toast.
                String Status = jsonObject.getString("success");
                String Message = jsonObject.getString("message");
                // Strips the fixed success phrase and keeps the rest; for example, "Saved
                // Successfully 42" becomes " 42" and the dialog reads "Following RFI Number  42".
                Message = Message.replace("Saved Successfully", "");
                // The dialog appears only when success is "true", in any letter case; any other
                // value leaves the screen as it is, with no message.
                if (Status.equalsIgnoreCase("true")) {
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialoglayout);
                    // builder.show creates and displays the dialog, and the reference is kept in a
                    // field so the OK handler can dismiss it.
                    dialogue = builder.show();
                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView title = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("Following RFI Number " + Message);
                    openSettings.setText("OK");

                    // Back dismisses the dialog without finishing the activity, while touches
                    // outside it are ignored; only OK calls finish.
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            activity.finish();
                        }
                    });
                    dialogue.show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Please try again later....", Toast.LENGTH_SHORT).show();
            }
        }
   }
}
