/*
 * Reuses CreationCustomAdapter's binding and holder and changes three things: the row layout, the
 * added description text, and the clicks. The holder hides delete, registers itself on read_more,
 * and reports each tap with its adapter position and an action word.
 */
package eRFI.Highway.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import java.util.ArrayList;

/**
 * Shows the RFIs not yet submitted: a creation row with its description, whose view_more reads it
 * ("Read") and whose read_more submits it ("Save").
 */
public class SubmissionCustomAdapter extends CreationCustomAdapter {
    /**
     * The base gets a copy, so this list and the base one agree by position only while the list
     * passed in stays unchanged.
     */
    private final ArrayList<SubmissionResponse> rows;
    private final ClickListener clickListener;

    public SubmissionCustomAdapter(Activity activity, ArrayList<SubmissionResponse> data, ClickListener listener) {
        super(activity, new ArrayList<CreationResponse>(data), listener);
        this.rows = data;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SubmissionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.submissionrecylerdata, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Base fields are bound first, then the description comes from the typed row at the same
        // position.
        super.onBindViewHolder(viewHolder, i);
        ((TextView) viewHolder.itemView.findViewById(R.id.description)).setText(rows.get(i).getDescription());
    }

    class SubmissionViewHolder extends ViewHolder {

        SubmissionViewHolder(View itemView) {
            super(itemView, clickListener);
            itemView.findViewById(R.id.delete).setVisibility(View.GONE);
            itemView.findViewById(R.id.read_more).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Any tap other than read_more reports "Read". getAdapterPosition is -1 (NO_POSITION)
            // while a row is being removed.
            clickListener.onPositionClicked(getAdapterPosition(), view.getId() == R.id.read_more ? "Save" : "Read");
        }
    }
}
