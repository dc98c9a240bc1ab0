/*
 * Tests the RFI evaluation screen for a CSC user and supplies helpers that ChainageBreakupTest
 * imports: opening the screen, loading a kind's list, finding dialogs, reading message text and
 * restarting the stub server with extra RFIs. The tests cover filtering by section, kind and
 * chainage range, row colours and break-up icon visibility, including when view holders are
 * reused. They also cover per-kind detail dialogs, the evaluation dialog's check order, and a
 * stored evaluation as returned by the review endpoint.
 */
package eRFI.Highway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quadeZo.Highway.R;

import eRFI.Highway.ScreenTest;
import eRFI.Highway.commonfiles.Util;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class EvaluationTest extends ScreenTest {

    /** Submitted RFIs added to the seed: a spot Highway RFI with unit but no thickness, a General one under IE review, a Structure one. */
    private static final String EXTRA_RFIS = "["
            + "{'id':5,'status':'submitted','rfiNumber':'RFI/1/3','projectId':'1','sectionId':'11','kind':'Highway','rfiForId':'2','rfiTypeId':'212',"
            + "'rfiTypeName':'Level Check','side':'RHS','date':'2026-12-05','time':'08:00','chainageFrom':'2500','chainageTo':'2800','offsetFrom':'1.0',"
            + "'offsetTo':'4.0','activityName':'Level Check','itemName':'Embankment Layer 1','roadTypeName':'Main Carriageway','wbsName':'Embankment',"
            + "'finalLift':'true','finalOffset':'false','thicknessrequired':'false','unitrequired':'true','spotrfi':'YES','comments':'Levels'},"
            + "{'id':6,'status':'submitted','rfiNumber':'RFI/1/4','projectId':'1','sectionId':'11','kind':'General','rfiForId':'1','rfiTypeId':'202',"
            + "'rfiTypeName':'Material Test','side':'LHS','date':'2026-12-06','time':'09:15','chainageFrom':'','chainageTo':'','activityName':'Ground Levels',"
            + "'itemName':'Earthwork','location':'Km 3 junction','spotrfi':'YES','ieReview':'true','comments':'Samples'},"
            + "{'id':7,'status':'submitted','rfiNumber':'RFI/1/5','projectId':'1','sectionId':'11','kind':'Structure','rfiForId':'3','rfiTypeId':'221',"
            + "'rfiTypeName':'Reinforcement Check','side':'BHS','date':'2026-12-07','time':'11:00','chainageFrom':'2340','chainageTo':'2360',"
            + "'activityName':'Pile Boring','structypeName':'Minor Bridge','componentName':'Foundation','codeName':'FND-01','comments':'Pile'}]";

    /** Restarts the stand-in on its port with the seed plus EXTRA_RFIS. */
    static StubServer withExtraRfis(StubServer server) throws Exception {
        // The seed is changed before the restart by appending each extra RFI to its "rfis" array.
        // Gson's parseString reads leniently, which lets the single-quoted text parse.
        return restart(server, seed -> {
            for (JsonElement rfi : JsonParser.parseString(EXTRA_RFIS).getAsJsonArray()) {
                seed.getAsJsonArray("rfis").add(rfi);
            }
        });
    }

    /** CSC user: Default → Evaluation tile → ProjectDetails → first project (NH-44, Item Rate Contract) → Evaluation. */
    static Evaluation openEvaluation() {
        // User 102 with role CSC, entering through the evaluation tile.
        return (Evaluation) openScreen("102", "CSC", R.id.rfi_evaluation);
    }

    /** Picks Section A and the RFI-for kind, taps load_more and waits for the new list. */
    static RecyclerView load(Evaluation evaluation, String kind) {
        select((Spinner) evaluation.findViewById(R.id.spinner_section), "Section A");
        select((Spinner) evaluation.findViewById(R.id.spinner_rfi), kind);
        RecyclerView list = (RecyclerView) evaluation.findViewById(R.id.evalrecyle);
        // The current adapter is captured so the wait can detect a replacement. Otherwise an
        // adapter left by an earlier load would satisfy the wait at once.
        RecyclerView.Adapter<?> before = list.getAdapter();
        evaluation.findViewById(R.id.load_more).performClick();
        waitFor(() -> list.getAdapter() != before && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The latest showing dialog that holds the given view. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are searched newest first, and dismissed ones are skipped. The result is null
        // when no showing dialog holds the view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static String awaitMessage() {
        // Message dialogs are recognised by their R.id.content view, and the text is read only
        // once one is showing.
        waitFor(() -> dialogWith(R.id.content) != null);
        return text(dialogWith(R.id.content).findViewById(R.id.content)).trim();
    }

    private static Dialog openEvaluationDialog(RecyclerView list) {
        row(list, 0).findViewById(R.id.read_more).performClick();
        Dialog dialog = dialogWith(R.id.spinner_Setting);
        // Both the comment and result spinners are filled from the server. The wait requires four
        // entries in each.
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.spinner_result)).getCount() == 4
                && ((Spinner) dialog.findViewById(R.id.spinner_Setting)).getCount() == 4);
        return dialog;
    }

    static int background(View row) {
        // Returns 0 when the background is not a plain colour drawable.
        return row.getBackground() instanceof ColorDrawable ? ((ColorDrawable) row.getBackground()).getColor() : 0;
    }

    @Test
    public void listsSubmittedRfisByKindAndShowsTheirDetails() throws Exception {
        server = withExtraRfis(server);
        Evaluation evaluation = openEvaluation();
        assertEquals("NH-44 Four Laning Package 1", text(evaluation.findViewById(R.id.project_name)).trim());
        evaluation.findViewById(R.id.load_more).performClick();
        // With no section chosen, load asks for the section first.
        assertEquals("Please Select your respective Section", latestToast());
        select((Spinner) evaluation.findViewById(R.id.spinner_section), "Section A");
        // Choosing a section fills the chainage range with the section's bounds in km+m form.
        assertEquals("0+000", ((EditText) evaluation.findViewById(R.id.ChainageFrom)).getText().toString());
        assertEquals("5+000", ((EditText) evaluation.findViewById(R.id.ChainageTo)).getText().toString());
        waitFor(() -> ((Spinner) evaluation.findViewById(R.id.spinner_rfi)).getCount() == 5);
        evaluation.findViewById(R.id.load_more).performClick();
        assertEquals("Please Select your respective eRFIFor", latestToast());

        RecyclerView list = load(evaluation, "Highway");
        // The seeded HWY-0001 and the extra spot RFI HWY-0005 are listed in that order.
        assertEquals(2, list.getAdapter().getItemCount());
        View plain = row(list, 0), spot = row(list, 1);
        String shown = text(plain);
        for (String value : new String[]{"HWY-0001", "RFI/1/1", "Compaction Test", "LHS", "1000", "1500", "0.5", "7.5"}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }
        assertEquals(View.VISIBLE, plain.findViewById(R.id.chainage_brekup).getVisibility());
        assertEquals(Color.WHITE, background(plain));
        assertTrue(text(spot).contains("HWY-0005"));
        assertEquals(Color.parseColor("#ffa7d7"), background(spot));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Two holders are created so that the bind calls below work on a new holder. Binding the
        // spot row and then the plain row to the same holder checks that binding resets the colour
        // and icon instead of keeping the spot row's values.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(list, 0);
        adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0);
        assertEquals(Color.WHITE, background(recycled.itemView));
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.chainage_brekup).getVisibility());

        row(list, 0).findViewById(R.id.view_more).performClick();
        waitFor(() -> dialogWith(R.id.highWayItems) != null);
        String details = text(dialogWith(R.id.highWayItems).findViewById(R.id.ProIns).getRootView());
        for (String value : new String[]{"2026-12-01", "Embankment Layer 1", "Main Carriageway", "HighwayWBS : Embankment", "Rfi Status : Submitted",
                "FinalOffset : true", "Final Lift : false", "10:30"}) {
            assertTrue(value + " in " + details, details.contains(value));
        }
        dialogWith(R.id.highWayItems).findViewById(R.id.ok).performClick();

        ((EditText) evaluation.findViewById(R.id.ChainageFrom)).setText("4+000");
        ((EditText) evaluation.findViewById(R.id.ChainageTo)).setText("4+500");
        evaluation.findViewById(R.id.load_more).performClick();
        assertEquals("No Data Found", awaitMessage());
        assertEquals(View.GONE, list.getVisibility());
        dialogWith(R.id.content).findViewById(R.id.open_settings).performClick();
        ((EditText) evaluation.findViewById(R.id.ChainageFrom)).setText("0+000");
        ((EditText) evaluation.findViewById(R.id.ChainageTo)).setText("5+000");

        View general = row(load(evaluation, "General"), 0);
        assertTrue(text(general).contains("Km 3 junction"));
        assertEquals(View.GONE, general.findViewById(R.id.chainage_brekup).getVisibility());
        // This General RFI is marked spot and under IE review, and its colour differs from the
        // Highway spot row's.
        assertEquals(Color.parseColor("#ffff11"), background(general));
        general.findViewById(R.id.view_more).performClick();
        waitFor(() -> dialogWith(R.id.highWayItems) != null);
        Dialog generalDetails = dialogWith(R.id.highWayItems);
        String generalText = text(generalDetails.findViewById(R.id.ProIns).getRootView());
        assertTrue(generalText, generalText.contains("General Item : Earthwork") && generalText.contains("RFI ITem : Material Test")
                && generalText.contains("Location : Km 3 junction"));
        // The General details dialog hides the final lift and final offset lines.
        assertEquals(View.GONE, generalDetails.findViewById(R.id.finalLift).getVisibility());
        assertEquals(View.GONE, generalDetails.findViewById(R.id.finalOffset).getVisibility());
        generalDetails.findViewById(R.id.ok).performClick();

        View structure = row(load(evaluation, "Structure"), 0);
        assertEquals(View.VISIBLE, structure.findViewById(R.id.midChainage).getVisibility());
        // The structure row shows the midpoint of its chainage, (2340 + 2360) / 2 = 2350, in place
        // of the from and to fields.
        assertEquals("2350", ((TextView) structure.findViewById(R.id.midChainage)).getText().toString());
        assertEquals("Minor Bridge", ((TextView) structure.findViewById(R.id.strType)).getText().toString());
        assertEquals(View.GONE, structure.findViewById(R.id.Chainage_From).getVisibility());
        assertEquals(View.GONE, structure.findViewById(R.id.Chainage_To).getVisibility());
    }

    @Test
    public void evaluationIsStoredAndMovesTheRfiOnToReview() throws Exception {
        Dialog dialog = openEvaluationDialog(load(openEvaluation(), "Highway"));
        assertEquals("HWY-0001", text(dialog.findViewById(R.id.name)).trim());
        EditText to = (EditText) dialog.findViewById(R.id.ChainageTo);
        assertEquals("1000", ((EditText) dialog.findViewById(R.id.ChainageFrom)).getText().toString());
        assertEquals("1500", to.getText().toString());
        select((Spinner) dialog.findViewById(R.id.spinner_Setting), "Minor corrections required");
        select((Spinner) dialog.findViewById(R.id.spinner_result), "Approved with Comments");
        ((EditText) dialog.findViewById(R.id.edit_comments)).setText("Levels OK");
        // The km+m entry "1+400" is stored as 1400, which the review query below confirms.
        to.setText("1+400");
        dialog.findViewById(R.id.save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Following RFI Number RFI/1/1", awaitMessage());

        String review = Util.postMethod(server.url() + "load-cscmob-rfiFor-review?p=0&p=1&p=0&p=5000&p=102&p=11&p=Highway&p=2");
        // The stored comment combines the setting, the typed comments and the result as "setting -
        // comments (result)".
        assertTrue(review, review.contains("Minor corrections required - Levels OK (Approved with Comments)") && review.contains("\"chainageTo\":\"1400\""));
        dialogWith(R.id.content).findViewById(R.id.open_settings).performClick();
        // This test does not add the extra seed, so HWY-0001 was the only Highway RFI. Once it is
        // evaluated, the reloaded list is empty.
        assertEquals("No Data Found", awaitMessage());
    }

    @Test
    public void evaluationDialogChecksCommentCommentsResultAndChainageInOrder() {
        Dialog dialog = openEvaluationDialog(load(openEvaluation(), "Highway"));
        View save = dialog.findViewById(R.id.save);
        // The checks run in order: evaluation comment, comments text, result, then chainage.
        save.performClick();
        assertEquals("Please Select your respective Evaluation Comment", latestToast());
        select((Spinner) dialog.findViewById(R.id.spinner_Setting), "Work found satisfactory");
        save.performClick();
        assertEquals("Please Give Comments", latestToast());
        ((EditText) dialog.findViewById(R.id.edit_comments)).setText("Checked");
        save.performClick();
        assertEquals("Please Select your respective Result", latestToast());
        select((Spinner) dialog.findViewById(R.id.spinner_result), "Approved");
        ((EditText) dialog.findViewById(R.id.ChainageFrom)).setText("1+600");
        save.performClick();
        // "1+600" is 1600, which exceeds the chainage to of 1500, so save is refused and the
        // dialog stays open.
        assertEquals("Chainage From Greater than chainage TO", latestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.ChainageFrom)).setText("");
        // With chainage from cleared, every check passes and the dialog closes.
        save.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadAsksForAnRfiForWhenNoneIsListed() throws IOException {
        assertLoadAsksWithNoRfiFor("102", "CSC", R.id.rfi_evaluation, "Please Select your respective eRFIFor");
    }
}
