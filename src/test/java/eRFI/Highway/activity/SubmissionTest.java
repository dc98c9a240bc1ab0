/*
 * Checks the EPC submission screen and holds two helpers that other tests import. message reads
 * the text of the showing result dialog, and post calls the test server outside the app's screens.
 * load picks Section A and an RFI-for and waits for a new adapter, and read opens a row's details.
 * The tests list and read new RFIs, submit one and see it leave the list, show a server refusal,
 * and check the load prompts.
 */
package eRFI.Highway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import eRFI.Highway.ScreenTest;
import eRFI.Highway.commonfiles.Util;

import java.io.IOException;
import java.net.URLEncoder;

import org.junit.Test;

import stubserver.StubServer;

public class SubmissionTest extends ScreenTest {

    /** The message of the showing success_layout dialog, or "". */
    static String message() {
        Dialog dialog = latestDialog();
        // A closed dialog, or one without a content view, gives "" rather than old text, so
        // waitFor loops keep polling until the expected dialog shows.
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.content);
        return content == null ? "" : content.getText().toString();
    }

    /** A second session's call to the stand-in server. */
    static String post(StubServer server, String endpoint, String... values) throws IOException {
        // The fixed first value fills index 0, so the values given here start at index 1, where
        // the server reads them. Each value is URL-encoded so that slashes and spaces, as in
        // RFI/1/2, survive the trip.
        StringBuilder url = new StringBuilder(server.url()).append(endpoint).append("?p=1542015065869");
        for (String v : values) {
            url.append("&p=").append(URLEncoder.encode(v, "UTF-8"));
        }
        // The reply comes back as text, which callers search for JSON fields such as "success" or
        // "rfi_number".
        return Util.postMethod(url.toString());
    }

    private static RecyclerView load(Activity screen, String rfiFor) {
        select(screen.findViewById(R.id.spinner_section), "Section A");
        select(screen.findViewById(R.id.spinner_rfi), rfiFor);
        RecyclerView list = screen.findViewById(R.id.evalrecyle);
        RecyclerView.Adapter<?> before = list.getAdapter();
        screen.findViewById(R.id.load_more).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    /** Opens the first row's details (view_more). */
    private static Dialog read(RecyclerView list) {
        row(list, 0).findViewById(R.id.view_more).performClick();
        return latestDialog();
    }

    @Test
    public void listsNewRfisAndReadsThem() {
        Activity screen = openScreen("101", "EPC", R.id.rfi_submission);
        assertTrue(screen instanceof Submission);
        RecyclerView list = load(screen, "General");
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = text(row(list, 0));
        assertTrue(shown, shown.contains("GEN-0004") && shown.contains("Clearing and Grubbing") && shown.contains("Clearing done up to 0+800"));
        Dialog general = read(list);
        shown = text(general.getWindow().getDecorView());
        assertTrue(shown, shown.contains("RFI No : GEN-0004") && shown.contains("RFI InspectionTime : 14:30")
                && shown.contains("Description : Clearing done up to 0+800"));
        assertEquals(View.GONE, general.findViewById(R.id.finalLift).getVisibility());
        general.findViewById(R.id.ok).performClick();
        shown = text(read(load(screen, "Structure")).getWindow().getDecorView());
        assertTrue(shown, shown.contains("RFI No : STR-0003") && shown.contains("Final Lift : false")
                && shown.contains("Description : Pile P1 boring complete"));
    }

    @Test
    public void submitsOneAndReloadsWithoutIt() throws IOException {
        RecyclerView list = load(openScreen("101", "EPC", R.id.rfi_submission), "General");
        // On a submission row read_more submits the RFI at once, and the test waits only for the
        // success dialog.
        row(list, 0).findViewById(R.id.read_more).performClick();
        waitFor(() -> "RFI number generated & Submission Successful".equals(message()));
        // Listing RFIs for evaluation as CSC user 102 shows that the submitted RFI received the
        // number RFI/1/3.
        assertTrue(post(server, "load-cscmob-rfiFor-evaluation", "1", "0", "5000", "102", "11", "General", "1").contains("\"rfi_number\":\"RFI/1/3\""));
        latestDialog().findViewById(R.id.open_settings).performClick();
        waitFor(() -> "No Data Found".equals(message()));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void refusedSubmissionShowsServerMessage() throws IOException {
        RecyclerView list = load(openScreen("101", "EPC", R.id.rfi_submission), "General");
        // Submitting RFI id 4 from outside first makes the screen's own submit of GEN-0004 meet
        // the already-submitted refusal, whose text the dialog must show.
        assertTrue(post(server, "submit-cscmob-rfi-generation", "1", "11", "202", "4", "General").contains("\"success\":\"true\""));
        row(list, 0).findViewById(R.id.read_more).performClick();
        waitFor(() -> "RFI GEN-0004 is already submitted".equals(message()));
    }

    @Test
    public void loadAsksForSectionAndRfiForThenReportsNoData() {
        Activity screen = openScreen("101", "EPC", R.id.rfi_submission);
        View load = screen.findViewById(R.id.load_more);
        load.performClick();
        assertEquals("Please Select your respective Section", latestToast());
        Spinner rfiFor = screen.findViewById(R.id.spinner_rfi);
        select(screen.findViewById(R.id.spinner_section), "Section A");
        waitFor(() -> rfiFor.getAdapter().getCount() == 5);
        load.performClick();
        assertEquals("Please Select your respective RFI For", latestToast());
        // The test expects no new Project Facilities RFIs in Section A, so the load must report No
        // Data Found and hide the list.
        select(rfiFor, "Project Facilities");
        load.performClick();
        waitFor(() -> "No Data Found".equals(message()));
        assertEquals(View.GONE, screen.findViewById(R.id.evalrecyle).getVisibility());
    }

    @Test
    public void loadAsksForAnRfiForWhenNoneIsListed() throws IOException {
        assertLoadAsksWithNoRfiFor("101", "EPC", R.id.rfi_submission, "Please Select your respective RFI For");
    }
}
