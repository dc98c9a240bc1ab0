/*
 * A RecyclerView adapter that shows evaluation records as cards and receives web service replies.
 * onBindViewHolder copies each Response's values into the row's text views, then sets visibility
 * and background colour from the item's rfifor, sportfi and ieReview values and from the
 * contractor name in shared preferences. Taps on a row's icons go from ViewHolder.onClick to the
 * ClickListener, with the adapter position and a short tag. result handles the saveEvaluation
 * reply by showing a success dialog whose OK button finishes the activity. Several adapter fields
 * are shared scratch state that each bind or each new holder overwrites.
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
import eRFI.Highway.commonfiles.Util;
import eRFI.Highway.commonfiles.WebServiceConnect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class evaluationCustomAdapter extends RecyclerView.Adapter<evaluationCustomAdapter.ViewHolder> implements WebServiceConnect {
    Activity activity;
    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    ArrayList<Response> data;

    /**
     * Handed to every ViewHolder, which keeps only a weak reference to it.
     */
    private final ClickListener listener;
    private Spinner Setting;
    private Spinner Result;
    private EditText ChainageFrom, chainageTo;
    private EditText comments;
    private Button save, cancel;
    private SpinnerAdapter spinnerAdapterSetting, spinnerAdapterResult;
    /**
     * Adapter-wide rather than per holder: each ViewHolder constructor reassigns these, so they
     * always point at the most recently created row's views.
     */
    private ImageView ReadMoreImage, iconImageView, chainagebreakup;
    private WebServiceConnect webServiceConnect;
    private TextView sectionid;
    /**
     * Overwritten on every bind, so between binds they hold the values of whichever row was bound
     * last.
     */
    private String Soprtfivalue,brkchainage,contractorname,ieReview;
    private ImageView readmore,viewdetail;
    /**
     * Kept as a field so the OK button's click handler, created later, can dismiss the same
     * dialog.
     */
    private AlertDialog dialogue;
    public evaluationCustomAdapter(Activity activity, ArrayList<Response> data, ClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    private ArrayList<NavDrawerItem> SettingItems = new ArrayList<>();
    private ArrayList<NavDrawerItem> ResultItems = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View viewNew = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.evaluationrecylerdata, viewGroup, false);
        return new ViewHolder(viewNew,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        Response dataNew = data.get(i);
        webServiceConnect = this;
        viewHolder.rfiNumberData.setText(dataNew.getRfinumber());
        viewHolder.activityData.setText(dataNew.getActivity());
        viewHolder.resultData.setText(dataNew.getResult());
        viewHolder.rfiNumber.setText(dataNew.geterfino());
        viewHolder.sectionid.setText(dataNew.getSectionid());
        viewHolder.erfiforid.setText(dataNew.geterfiforid());
        viewHolder.reviewrfiTypeId.setText(dataNew.getErfitypeid());
        viewHolder.Chainage_From.setText(dataNew.getChainagefrom());
        viewHolder.Chainage_To.setText(dataNew.getChainageto());
        viewHolder.tickness.setText(dataNew.getThicknessrequired());
        viewHolder.untimeasure.setText(dataNew.getUnitrequired());
        viewHolder.side.setText(dataNew.getSide());
        viewHolder.midChainage.setText(dataNew.getMidChainage());
        viewHolder.location.setText(dataNew.getLocation());
        viewHolder.strType.setText(dataNew.getStrType());
        viewHolder.offset_from.setText(dataNew.getOffsetfrom());
        viewHolder.offset_to.setText(dataNew.getOffsetto());



        brkchainage=dataNew.getRfifor();
        // Read again on every bind, so a changed preference takes effect the next time a row is
        // bound.
        contractorname = Util.retrieveFromSharedPrefrence(activity.getApplicationContext(), "contractorname");
        // Only the Item Rate Contract plus Highway combination shows the bound row's breakup icon;
        // other rows hide it again, as a recycled view keeps what the last bind set.
        View rowBreakup = viewHolder.itemView.findViewById(R.id.chainage_brekup);
        if(contractorname.equalsIgnoreCase("Item Rate Contract")&&brkchainage.equalsIgnoreCase("Highway")){
            rowBreakup.setVisibility(View.VISIBLE);
        } else {
            rowBreakup.setVisibility(View.GONE);
        }
        // Structure rows show mid chainage and structure type in place of the from/to chainage;
        // other rows set these visibilities back for the same reason.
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

        // Only General rows show the location field.
        if(brkchainage.equalsIgnoreCase("General")){
            viewHolder.location.setVisibility(View.VISIBLE);
        } else {
            viewHolder.location.setVisibility(View.GONE);
        }
        Soprtfivalue=dataNew.getSportfi();
        ieReview=dataNew.getIeReview();
        Log.d("", "onBindViewHolder test: "+dataNew.getSportfi());
        // Both checks can match; when they do, the later ieReview colour wins because it is
        // applied second. A recycled row first gets the card's white back.
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
        if(Soprtfivalue.equalsIgnoreCase("YES")){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffa7d7"));
        }
        if(ieReview.equalsIgnoreCase("true")){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffff11"));
       }


    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }



    @Override
    public void result(String methodName, String result) {

        StaticValues.progressDialog.dismiss();
        if (methodName.equalsIgnoreCase(StaticValues.saveEvaluation)) {

            StaticValues.progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String Status = jsonObject.getString("success");
                String Message = jsonObject.getString("message");
                // Only the RFI number is left to follow "Following RFI Number ".
                Message = Message.replace("Saved Successfully", "");

                if (Status.equalsIgnoreCase("true")) {

                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialoglayout = inflater.inflate(R.layout.success_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialoglayout);
                    dialogue = builder.show();
                    TextView content = (TextView) dialoglayout.findViewById(R.id.content);
                    Button okButton = (Button) dialoglayout.findViewById(R.id.open_settings);
                    TextView title = (TextView) dialoglayout.findViewById(R.id.title);
                    content.setText("Following RFI Number "+Message);
                    okButton.setText("OK");
                    // Touching outside does not close the dialog, but the back key can still
                    // cancel it; that path skips the OK handler, so the activity stays open.
                    dialogue.setCanceledOnTouchOutside(false);
                    dialogue.setCancelable(true);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogue.dismiss();
                            dialogue.cancel();
                            // Closes the screen after the user confirms, returning to the previous
                            // activity.
                            activity.finish();
                        }
                    });
                    dialogue.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Please try again later....", Toast.LENGTH_SHORT).show();
            }

            Log.d("Result", "" + result);
        }


    }

    /**
     * Implemented by the screen that owns the list; onPositionClicked gets the tags "Read",
     * "View", "chainBrk" or an empty string.
     */
    public interface ClickListener {
        //passed an itemView position and the name of what was clicked
        void onPositionClicked(int position, String callingView);

        //passed an itemView position only
        void onLongClicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected CardView CardView;
        protected TextView activity, result, activityData, resultData, rfiNumber, rfiNumberData, highWayItems, highWayItemsData,
                Chainage_From, Chainage_To, tickness, untimeasure, sectionid, erfiforid, reviewrfiTypeId,side,midChainage,location,strType,offset_from,offset_to;

        /**
         * A weak reference does not keep the listener alive; get() returns null once the listener
         * has been garbage collected.
         */
        private WeakReference<ClickListener> listenerRef;

        /**
         * Looks up the row's views once per holder, so binding only sets their text and
         * visibility.
         */
        public ViewHolder(@NonNull View itemView, ClickListener listener) {
            super(itemView);
            initView(itemView);
            listenerRef = new WeakReference<>(listener);
            ReadMoreImage=(ImageView)itemView.findViewById(R.id.read_more);
            iconImageView=itemView.findViewById(R.id.view_more);
            // chainagebreakup is an adapter field, not per holder, so each new holder overwrites
            // it; onClick compares only its id, which every holder's icon shares.
            chainagebreakup=itemView.findViewById(R.id.chainage_brekup);
            // All three icons route to this holder's onClick, which tells them apart by view id.
            ReadMoreImage.setOnClickListener(this);
            iconImageView.setOnClickListener(this);
            chainagebreakup.setOnClickListener(this);

        }

        /**
         * Caches the row's TextViews in holder fields so each bind skips findViewById.
         */
        private void initView(View rootView) {
            //getting the TextViews from the inflated item layout
            rfiNumber = (TextView) rootView.findViewById(R.id.rfiNumber);
            rfiNumberData = (TextView) rootView.findViewById(R.id.rfiNumberData);

            activityData = (TextView) rootView.findViewById(R.id.activityData);
            resultData = (TextView) rootView.findViewById(R.id.resultData);

            sectionid = (TextView) rootView.findViewById(R.id.Sectionid);
            erfiforid = (TextView) rootView.findViewById(R.id.erfiforid);
            reviewrfiTypeId = (TextView) rootView.findViewById(R.id.reviewrfiTypeId);
            Chainage_From = (TextView) rootView.findViewById(R.id.Chainage_From);
            Chainage_To = (TextView) rootView.findViewById(R.id.Chainage_To);

            untimeasure = (TextView) rootView.findViewById(R.id.eva_unitmeasure);
            tickness = (TextView) rootView.findViewById(R.id.eva_thickness);
            side = (TextView) rootView.findViewById(R.id.side);

            midChainage = (TextView) rootView.findViewById(R.id.midChainage);
            location = (TextView) rootView.findViewById(R.id.location);
            strType = (TextView) rootView.findViewById(R.id.strType);

            offset_from = (TextView) rootView.findViewById(R.id.offset_from);
            offset_to = (TextView) rootView.findViewById(R.id.offset_to);

        }

        @Override
        public void onClick(View view) {
            String callingView = "";
            if (view.getId() == (ReadMoreImage.getId())) {
                callingView = "Read";
            }else if
                    (view.getId() == (iconImageView.getId())) {
                callingView="View";
                }else if(view.getId() == (chainagebreakup.getId())){
                callingView="chainBrk";
            }
            else
                {
                Toast.makeText(view.getContext(),
                        "ROW PRESSED = " + String.valueOf(getAdapterPosition()),
                        Toast.LENGTH_SHORT).show();
            }
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has been
            // removed but not yet laid out again, so the listener may receive -1.
            listenerRef.get().onPositionClicked(getAdapterPosition(),callingView);
        }

    }


}
