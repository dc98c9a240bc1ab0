/*
 * Fills review cards from ReviewResponse records, copying each record's text into the card's views
 * and choosing visibility and background colour by record kind. Each card's read-more and
 * view-more icons report taps through the ClickListener given to the constructor, passing the
 * adapter position and the action "Read" or "View". The adapter also implements WebServiceConnect.
 * Its result method handles a saveEvaluation reply: when the reply's success flag is true, it
 * shows a dialog whose OK button finishes the host activity.
 */
package eRFI.Highway.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewCustomAdapter extends RecyclerView.Adapter<ReviewCustomAdapter.ViewHolder> implements WebServiceConnect {
    Activity activity;
    ArrayList<ReviewResponse> data;
    /**
     * These two views belong to the adapter, not to a holder, and each ViewHolder constructor
     * overwrites them. Holder.onClick compares only view ids, and every holder inflates the same
     * layout, so the ids match whichever holder last set these fields.
     */
    private ImageView iconImageView;
    private ImageView ReadMoreImage;
    private Spinner Result;
    private Spinner Setting;
    private SpinnerAdapter spinnerAdapterResult;
    private SpinnerAdapter spinnerAdapterSetting;
    private ArrayList<NavDrawerItem> SettingItems = new ArrayList<NavDrawerItem>();
    private ArrayList<NavDrawerItem> ResultItems = new ArrayList<NavDrawerItem>();
    private EditText ChainageFrom;
    private EditText chainageTo;
    private EditText comments;
    private ImageView chainagebreakup;
    private Button save;
    private Button cancel;
    private AlertDialog dialogue;
    private TextView sectionid;
    private ImageView viewdetail;
    private WebServiceConnect webServiceConnect;
    /**
     * Both values are overwritten on every bind, so they reflect the row bound most recently.
     */
    private String Soprtfivalue,ieReview;
    private String brkchainage;
    private ImageView readmore;

    /**
     * The adapter keeps a strong reference to the listener. Each holder keeps only a weak one.
     */
    public ReviewCustomAdapter(Activity activity, ArrayList<ReviewResponse> data, ClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }                                                           


    /**
     * Callback for row actions: onPositionClicked gets the row position and an action string.
     */
    public interface ClickListener {
        void onPositionClicked(int position, String action);

        void onLongClicked(int position);
    }


    /**
     * Declared final, so the constructor must assign it, as it does.
     */
    private final ClickListener listener;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reviewrecylerdata, viewGroup, false);
        // Hands the adapter's listener to each new holder so its icons can report taps.
        return new ViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        final ReviewResponse response = data.get(position);

        webServiceConnect = this;

        // rfiNumberData shows the "rfiCodebyrfitype" value, while rfiNumber below shows
        // "rfi_number".
        viewHolder.rfiNumberData.setText(response.getRfinumber());
        viewHolder.activityData.setText(response.getActivity());
        viewHolder.resultData.setText(response.getResult());
        viewHolder.rfiNumber.setText(response.geterfino());
        viewHolder.sectionid.setText(response.getSectionid());
        viewHolder.erfiforid.setText(response.geterfiforid());
        viewHolder.reviewrfiTypeId.setText(response.getErfitypeid());
        viewHolder.Chainage_From.setText(response.getChainagefrom());
        viewHolder.Chainage_To.setText(response.getChainageto());
        viewHolder.tickness.setText(response.getThicknessrequired());
        viewHolder.untimeasure.setText(response.getUnitrequired());
        viewHolder.side.setText(response.getSide());
        viewHolder.midChainage.setText(response.getMidChainage());
        viewHolder.location.setText(response.getLocation());
        viewHolder.strType.setText(response.getStrType());
        viewHolder.reviewrfiType.setText(response.getReviewerfitype());

        // The record's rfiFor value decides which location views show. It is compared
        // case-insensitively, so "structure" also matches.
        brkchainage = response.getRfifor();
        // For Structure, the mid chainage and structure type are shown in place of the from/to
        // chainage. Other kinds set them back, as a recycled holder keeps what the last bind set.
        if(brkchainage.equalsIgnoreCase("Structure")){

            viewHolder.midChainage.setVisibility(View.VISIBLE);
            viewHolder.strType.setVisibility(View.VISIBLE);
            viewHolder.Chainage_From.setVisibility(View.GONE);
            viewHolder.Chainage_To.setVisibility(View.GONE);

        } else {
            viewHolder.midChainage.setVisibility(View.GONE);
            viewHolder.strType.setVisibility(View.GONE);
            viewHolder.Chainage_From.setVisibility(View.VISIBLE);
            viewHolder.Chainage_To.setVisibility(View.VISIBLE);
        }

        // General rows show the location view; Structure and all other kinds hide it. For example,
        // with rfiFor "Structure", mid chainage and structure type are visible, while from/to
        // chainage and location are gone.
        if(brkchainage.equalsIgnoreCase("General")){
            viewHolder.location.setVisibility(View.VISIBLE);
        } else {
            viewHolder.location.setVisibility(View.GONE);
        }

        Soprtfivalue = response.getSportfi();
        ieReview = response.getIeReview();
        Log.d("", "onBindViewHolder test: "+response.getSportfi());
        // A spot RFI gets a pink background. Other rows get the card's white back, so recycled
        // rows keep no colour from an earlier record.
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
        // Matched case-insensitively, so "yes" also gives the spot colour.
        if(Soprtfivalue.equalsIgnoreCase("YES")){

            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffa7d7"));
        }
        // This check runs after the spot check. When spotrfi is "YES" and ieReview is "true", the
        // second colour replaces the first.
        if(ieReview.equalsIgnoreCase("true")){

            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffff11"));
        }




    }

    @Override
    public int getItemCount() {
        // Returns zero when the list is null.
        return data == null ? 0 : data.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * A weak reference keeps the holder from holding the listener on its own. The adapter
         * still holds it strongly, so it stays reachable while the adapter lives.
         */
        private WeakReference<ClickListener> listenerRef;
        protected TextView rfiNumber;
        protected TextView rfiNumberData;
        protected TextView activityData;
        protected TextView resultData;
        protected TextView highWayItems;
        protected TextView highWayItemsData;
        protected TextView activity;
        protected TextView result;
        protected TextView rfino;
        protected TextView sectionid;
        protected TextView erfiforid;
        protected TextView reviewrfiTypeId;
        protected TextView Chainage_From;
        protected TextView Chainage_To;
        protected TextView untimeasure;
        protected TextView tickness;
        protected CardView CardView;
        protected TextView side;
        protected TextView midChainage;
        protected TextView location;
        protected TextView strType;
        protected TextView reviewrfiType;

        public ViewHolder(@NonNull View itemView, ClickListener listener) {
            super(itemView);
            initView(itemView);

            // Only the two icons are wired to this holder's onClick.
            listenerRef = new WeakReference<>(listener);
            ReadMoreImage = (ImageView) itemView.findViewById(R.id.read_more);
            iconImageView = (ImageView) itemView.findViewById(R.id.view_more);
            ReadMoreImage.setOnClickListener(this);
            iconImageView.setOnClickListener(this);
        }

        private void initView(View rootView) {

            this.rfiNumber = (TextView) rootView.findViewById(R.id.rfiNumber);
            this.rfiNumberData = (TextView) rootView.findViewById(R.id.rfiNumberData);
            this.activityData = (TextView) rootView.findViewById(R.id.activityData);
            this.resultData = (TextView) rootView.findViewById(R.id.resultData);
            this.sectionid = (TextView) rootView.findViewById(R.id.Sectionid);
            this.erfiforid = (TextView) rootView.findViewById(R.id.erfiforid);
            this.reviewrfiTypeId = (TextView) rootView.findViewById(R.id.reviewrfiTypeId);
            this.Chainage_From = (TextView) rootView.findViewById(R.id.Chainage_From);
            this.Chainage_To = (TextView) rootView.findViewById(R.id.Chainage_To);
            this.untimeasure = (TextView) rootView.findViewById(R.id.eva_unitmeasure);
            this.tickness = (TextView) rootView.findViewById(R.id.eva_thickness);
            this.side = (TextView) rootView.findViewById(R.id.side);
            this.midChainage = (TextView) rootView.findViewById(R.id.midChainage);
            this.location = (TextView) rootView.findViewById(R.id.location);
            this.strType = (TextView) rootView.findViewById(R.id.strType);
            this.reviewrfiType = (TextView) rootView.findViewById(R.id.reviewrfiType);



        }

        @Override
        public void onClick(View view) {

            String action = "";
            if (view.getId() == ReadMoreImage.getId()) {
                action = "Read";

            } else if (view.getId() == iconImageView.getId()) {
                action = "View";
            } else {
                Toast.makeText(view.getContext(), "ROW PRESSED = " + String.valueOf(getAdapterPosition()), Toast.LENGTH_SHORT).show();
            }
            listenerRef.get().onPositionClicked(getAdapterPosition(),action);
        }
    }




    @Override
    public void result(String methodName, String result) {
        // Dismisses the shared progress dialog for every reply, before the method name is checked.
        StaticValues.progressDialog.dismiss();
        if( methodName.equalsIgnoreCase(StaticValues.saveEvaluation)) {
            StaticValues.progressDialog.dismiss();

            try {
                // Expects "success" and "message" keys. If either is missing, or the reply isn't
                // JSON, a JSONException is thrown and caught below, and no dialog is shown.
                JSONObject jsonObject1 = new JSONObject(result);
                String Status = jsonObject1.getString("success");
                String Message = jsonObject1.getString("message");
                // Strips "Saved Successfully" so the rest of the message follows "Following RFI
                // Number " in the dialog. For example, "Saved SuccessfullyABC" becomes "ABC".
                Message = Message.replace("Saved Successfully","");

                // The success flag is compared as text, case-insensitively. Any value other than
                // "true" shows nothing.
                if(Status.equalsIgnoreCase("true")){

                    View dialoglayout = activity.getLayoutInflater().inflate(R.layout.success_layout,null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialoglayout);
                    // builder.show() creates and shows the dialog. It is kept in a field so the OK
                    // button's listener can reach it.
                    dialogue = builder.show();
                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button openSettings = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView view = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("Following RFI Number "+Message);
                    openSettings.setText("OK");

                    // Touching outside does not close the dialog, but the back button still
                    // cancels it.
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);

                    openSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            // After the dialog closes, the host activity is finished, which leaves
                            // the review screen.
                            activity.finish();

                        }
                    });

                    dialogue.show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs the raw reply for every saveEvaluation result, whether parsing succeeded or
            // not.
            Log.d("Result", "" + result);
        }

    }
}
