/*
 * Exercises the CSC review screen against the test server. open() reaches the Review screen with
 * Section A chosen, load picks an RFI-for and taps load_more, and tap opens a row's dialog, which
 * it finds by the button that dialog holds. The tests list and view evaluated RFIs, save a review
 * and see the RFI leave the list, and refuse a save with no comment or a server refusal. They also
 * check the load prompts and that a reused row holder shows each row's own background. Several
 * tests first change RFIs on the server through SubmissionTest.post.
 */
package eRFI.Highway.activity;

import static eRFI.Highway.activity.EvaluationTest.background;
import static eRFI.Highway.activity.SubmissionTest.message;
import static eRFI.Highway.activity.SubmissionTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import eRFI.Highway.ScreenTest;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReviewTest extends ScreenTest {

    private static Activity open() {
        Activity screen = openScreen("102", "CSC", R.id.rfi_review);
        assertTrue(screen instanceof Review);
        select(screen.findViewById(R.id.spinner_section), "Section A");
        return screen;
    }

    private static RecyclerView load(Activity screen, String rfiFor) {
        select(screen.findViewById(R.id.spinner_rfi), rfiFor);
        RecyclerView list = screen.findViewById(R.id.evalrecyle);
        // The wait ends only when the list holds a different adapter object than before the tap,
        // so keeping the old one lets it tell a new reply from the previous list.
        RecyclerView.Adapter<?> before = list.getAdapter();
        screen.findViewById(R.id.load_more).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    /** Taps the first row's icon and returns the dialog with the given button that it opens. */
    private static Dialog tap(RecyclerView list, int icon, int button) {
        // Counting the dialogs already shown limits the search to dialogs opened by this tap, so
        // an older dialog with the same button is never returned.
        int before = ShadowDialog.getShownDialogs().size();
        row(list, 0).findViewById(icon).performClick();
        waitFor(() -> showing(button, before) != null);
        return showing(button, before);
    }

    private static Dialog showing(int button, int from) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from newest to oldest, down to index from, so the most recent showing dialog
        // that holds the button wins.
        for (int i = dialogs.size() - 1; i >= from; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(button) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static String shown(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    @Test
    public void listsEvaluatedRfisAndViewsThem() throws IOException {
        Activity screen = open();
        assertEquals("0+000", ((EditText) screen.findViewById(R.id.ChainageFrom)).getText().toString());
        RecyclerView list = load(screen, "General");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        String text = text(row);
        assertTrue(text, text.contains("GEN-0002") && text.contains("RFI/1/2") && text.contains("Survey Check")
                && text.contains("CSC: Work found satisfactory") && text.contains("2000") && text.contains("Near Km 2 culvert"));
        Dialog view = tap(list, R.id.view_more, R.id.ok);
        text = shown(view);
        assertTrue(text, text.contains("General Item : Earthwork") && text.contains("Rfi Status : Evaluated")
                && text.contains("Location : Near Km 2 culvert"));
        assertEquals(View.GONE, view.findViewById(R.id.finalLift).getVisibility());
        view.findViewById(R.id.ok).performClick();

        // These calls give the list a Structure row. The fixed first value of post fills index 0,
        // so the server reads project 1, section 11, RFI id 3 and kind Structure for the submit.
        // It then reads the evaluation by the number RFI/1/3 that the submit is expected to give,
        // with comment and result index 0 and evaluator 102.
        post(server, "submit-cscmob-rfi-generation", "1", "11", "221", "3", "Structure");
        post(server, "update-cscmob-rfi-evaluation", "1", "11", "STR-0003", "3", "221", "RFI/1/3", "0", "Checked", "0", "", "", "", "", "true", "", "102");
        list = load(screen, "Structure");
        row = row(list, 0);
        // A Structure row shows midChainage and the structure type and hides Chainage_From, unlike
        // the General row above.
        assertEquals(View.VISIBLE, row.findViewById(R.id.midChainage).getVisibility());
        assertEquals("Minor Bridge", ((TextView) row.findViewById(R.id.strType)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.Chainage_From).getVisibility());
        view = tap(list, R.id.view_more, R.id.ok);
        text = shown(view);
        assertTrue(text, text.contains("Structure Component : Foundation") && text.contains("Structure Comp Code : FND-01")
                && text.contains("Final Lift : false"));
        view.findViewById(R.id.ok).performClick();
        Dialog review = tap(list, R.id.read_more, R.id.save);
        // In a Structure RFI's review dialog the From chainage is hidden; for a General RFI it
        // shows 2000 read-only, as savesReviewAndReloadsWithoutIt checks.
        assertEquals(View.GONE, review.findViewById(R.id.ChainageFrom).getVisibility());
    }

    @Test
    public void savesReviewAndReloadsWithoutIt() throws IOException {
        RecyclerView list = load(open(), "General");
        Dialog review = tap(list, R.id.read_more, R.id.save);
        EditText from = review.findViewById(R.id.ChainageFrom), date = review.findViewById(R.id.act_ins_date);
        assertEquals("2000", from.getText().toString());
        assertFalse(from.isEnabled());
        Calendar today = Calendar.getInstance();
        // The field starts at today's date, with no zero padding; Calendar.MONTH counts from 0, so
        // one is added, and month index 2 with day 5 gives text ending in -3-5.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                date.getText().toString());
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // updateDate also takes a 0-based month, so month 0 must appear as 1 in the field.
        picker.updateDate(2026, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2026-1-15".equals(date.getText().toString()));
        select(review.findViewById(R.id.spinner_Setting), "Re-inspection required");
        ((EditText) review.findViewById(R.id.edit_comments)).setText("Recheck levels");
        ((CheckBox) review.findViewById(R.id.checkbox_ie_selection)).setChecked(true);
        review.findViewById(R.id.save).performClick();
        assertFalse(review.isShowing());
        waitFor(() -> message().startsWith("Following RFI Number RFI/1/2"));
        // The server is asked directly, with RFI/1/2 at index 4, whether the save really moved the
        // RFI to Reviewed.
        assertTrue(post(server, "popUpCSCRfiDetails", "1", "0", "10", "RFI/1/2").contains("\"rfiStatus\":\"Reviewed\""));
        // The success dialog's button reloads the list. With the only evaluated General RFI now
        // reviewed, the reply is No Data Found and the list hides.
        latestDialog().findViewById(R.id.open_settings).performClick();
        waitFor(() -> "No Data Found".equals(message()));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void reviewNeedsCommentAndShowsRefusal() throws IOException {
        RecyclerView list = load(open(), "General");
        Dialog review = tap(list, R.id.read_more, R.id.save);
        Spinner comment = review.findViewById(R.id.spinner_Setting);
        // Waiting for the three comment entries makes the save below run with nothing chosen, not
        // before the spinner is filled.
        waitFor(() -> comment.getAdapter() != null && comment.getAdapter().getCount() == 3);
        review.findViewById(R.id.save).performClick();
        assertEquals("Please Select your respective Review Comment", latestToast());
        assertTrue(review.isShowing());
        // Reviewing RFI/1/2 from a second session makes the screen's own save meet a refusal. The
        // server wraps review refusals in a TABLE, and the dialog must show only the text inside
        // it.
        post(server, "update-cscmob-rfi-review", "16", "Done", "3", "", "1", "", "", "RFI/1/2", "GEN-0002", "", "", "true", "",
                "102", "2026-1-1T00:00:00", "false", "General", "1", "201", "SurveyCheck");
        select(comment, "Evaluation accepted");
        review.findViewById(R.id.save).performClick();
        waitFor(() -> "RFI RFI/1/2 is reviewed, not evaluated".equals(message()));
    }

    @Test
    public void loadAsksForSectionAndRfiForAndKeepsToChainage() {
        Activity screen = openScreen("102", "CSC", R.id.rfi_review);
        View load = screen.findViewById(R.id.load_more);
        load.performClick();
        assertEquals("Please Select your respective Section", latestToast());
        Spinner rfiFor = screen.findViewById(R.id.spinner_rfi);
        select(screen.findViewById(R.id.spinner_section), "Section A");
        // Choosing a section fetches the five RFI-for entries, which must arrive before load can
        // ask for an RFI-for.
        waitFor(() -> rfiFor.getAdapter().getCount() == 5);
        load.performClick();
        assertEquals("Please Select your respective eRFIFor", latestToast());
        select(rfiFor, "General");
        ((EditText) screen.findViewById(R.id.ChainageTo)).setText("1+000");
        load.performClick();
        waitFor(() -> "No Data Found".equals(message()));
        assertEquals(View.GONE, screen.findViewById(R.id.evalrecyle).getVisibility());
    }

    @Test
    public void loadAsksForAnRfiForWhenNoneIsListed() throws IOException {
        assertLoadAsksWithNoRfiFor("102", "CSC", R.id.rfi_review, "Please Select your respective eRFIFor");
    }

    @Test
    public void recycledRowShowsItsOwnRecordOnly() throws Exception {
        // Evaluating RFI/1/4 on the server with extra RFIs gives the list a second evaluated
        // General row for the holder test.
        server = EvaluationTest.withExtraRfis(server);
        post(server, "update-cscmob-rfi-evaluation", "1", "11", "GEN-0006", "1", "202", "RFI/1/4", "0", "Samples fine", "0", "", "", "", "", "true", "", "102");
        RecyclerView list = load(open(), "General");
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to row 1 and then to row 0, as a RecyclerView does when it reuses a
        // view. The second bind must set its own white background instead of keeping row 1's
        // colour.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(Color.parseColor("#ffff11"), background(holder.itemView));
        adapter.bindViewHolder(holder, 0);
        assertEquals(Color.WHITE, background(holder.itemView));
    }
}
