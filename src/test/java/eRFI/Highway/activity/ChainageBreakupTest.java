/*
 * Tests the chainage break-up screen, which is reached from the Evaluation screen's Highway list:
 * its listing, the add dialog, the view-and-edit dialog, deletion and per-field checks on save.
 * Every test enters through open, which reuses EvaluationTest's navigation and then waits for the
 * list adapter before reading rows. Saving or deleting finishes the current screen and starts a
 * new instance. Tests therefore follow awaitNext or next to the new screen and read its list, not
 * the old one. Row text is compared with line breaks flattened to spaces.
 */
package eRFI.Highway.activity;

import static eRFI.Highway.activity.EvaluationTest.awaitMessage;
import static eRFI.Highway.activity.EvaluationTest.dialogWith;
import static eRFI.Highway.activity.EvaluationTest.load;
import static eRFI.Highway.activity.EvaluationTest.openEvaluation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import eRFI.Highway.ScreenTest;

import org.junit.Test;

public class ChainageBreakupTest extends ScreenTest {

    /** Evaluation's Highway list → the break-up icon of the given row → the break-up screen, its list loaded. */
    private static ChainageBreakup open(int rfiRow) {
        Evaluation evaluation = openEvaluation();
        // Row numbers refer to the loaded Highway list. The break-up icon starts the next screen,
        // which awaitNext returns once it exists.
        row(load(evaluation, "Highway"), rfiRow).findViewById(R.id.chainage_brekup).performClick();
        return loaded((ChainageBreakup) awaitNext(evaluation));
    }

    private static ChainageBreakup loaded(ChainageBreakup screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.brk_recyle);
        // The adapter is set only once the break-up rows have arrived. Reading getItemCount before
        // then would hit a null adapter.
        waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    /**
     * The list is looked up again on each call because saving or deleting leaves the caller
     * holding a new screen instance.
     */
    private static RecyclerView list(ChainageBreakup screen) {
        return (RecyclerView) screen.findViewById(R.id.brk_recyle);
    }

    private static String field(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean checked(Dialog dialog, int id) {
        return ((CheckBox) dialog.findViewById(id)).isChecked();
    }

    /** Saves the dialog, expects the given success message and follows OK to the reloaded screen. */
    private static ChainageBreakup saveAndReload(ChainageBreakup screen, Dialog dialog, String message) {
        // The order matters. Save closes the form, a message dialog identified by R.id.content
        // appears, and its open_settings button finishes this screen so that a fresh one starts.
        dialog.findViewById(R.id.brk_Save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(message, awaitMessage());
        dialogWith(R.id.content).findViewById(R.id.open_settings).performClick();
        assertTrue(screen.isFinishing());
        return loaded((ChainageBreakup) awaitNext(screen));
    }

    private static String rowText(ChainageBreakup screen, int position) {
        // Each label and value sits on its own line in the row. Flattening gives one comparable
        // string, and the final line break becomes the trailing space in the expected strings.
        return text(row(list(screen), position)).replace('\n', ' ');
    }

    @Test
    public void listsBreakUpsAndAddsOne() {
        ChainageBreakup screen = open(0);
        // The seed holds exactly one break-up for the RFI in row 0.
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals("Chainage from: 1000 Chainage to: 1200 Offset from: 0.5 Offset to: 3.5 Thickness: 0.25 50: true 100: false Above 100: false Quantity: 120 ",
                rowText(screen, 0));

        screen.findViewById(R.id.brk_add).performClick();
        Dialog add = dialogWith(R.id.brk_Save);
        // The add form is pre-filled from the RFI. Chainage 1000 to 1500 and offset 0.5 to 7.5 are
        // the same values the Evaluation list shows for HWY-0001, and quantity starts at 0.
        assertEquals("HWY-0001", field(add, R.id.name));
        assertEquals("1000", field(add, R.id.chainage_from));
        assertEquals("1500", field(add, R.id.chainage_to));
        assertEquals("0.5", field(add, R.id.offset_from));
        assertEquals("7.5", field(add, R.id.offset_to));
        assertEquals("0", field(add, R.id.quality));
        assertEquals(View.VISIBLE, add.findViewById(R.id.brk_thicklayout).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.brk_checklayout).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.brk_abolayout).getVisibility());
        // Chainage is typed as km+m. "1+200" is 1 km plus 200 m and is saved as 1200, as the
        // reloaded row below shows.
        type(add, R.id.chainage_from, "1+200");
        type(add, R.id.offset_to, "6.0");
        type(add, R.id.thickness, "0.3");
        type(add, R.id.quality, "80");
        // One click on the 100 box checks it. The saved row then shows 50 false, 100 true and
        // Above 100 false.
        add.findViewById(R.id.checkbox_hunderd).performClick();

        ChainageBreakup reloaded = saveAndReload(screen, add, "Following Chainage As been Saved Successfully");
        assertEquals(2, list(reloaded).getAdapter().getItemCount());
        // The existing break-up stays first, and the new one is appended at position 1.
        assertTrue(rowText(reloaded, 0).contains("Quantity: 120"));
        // Chainage to was left at its pre-filled 1500. Only the fields typed above change.
        assertEquals("Chainage from: 1200 Chainage to: 1500 Offset from: 0.5 Offset to: 6.0 Thickness: 0.3 50: false 100: true Above 100: false Quantity: 80 ",
                rowText(reloaded, 1));
    }

    @Test
    public void viewOpensTheBreakUpFilledInAndSaveChangesThatOne() {
        ChainageBreakup screen = open(0);
        row(list(screen), 0).findViewById(R.id.view_more).performClick();
        Dialog edit = dialogWith(R.id.brk_Save);
        assertEquals("HWY-0001", field(edit, R.id.name));
        assertEquals("1000", field(edit, R.id.chainage_from));
        assertEquals("1200", field(edit, R.id.chainage_to));
        assertEquals("0.5", field(edit, R.id.offset_from));
        assertEquals("3.5", field(edit, R.id.offset_to));
        assertEquals("0.25", field(edit, R.id.thickness));
        assertEquals("120", field(edit, R.id.quality));
        assertTrue(checked(edit, R.id.checkbox_fifty));
        // Only the 50 box is checked for this break-up.
        assertFalse(checked(edit, R.id.checkbox_hunderd) || checked(edit, R.id.checkbox_abov_hunder));
        type(edit, R.id.chainage_to, "1+300");
        type(edit, R.id.quality, "150");
        // Clicking the already checked 50 box unchecks it. Together with the next click, the sizes
        // become 50 false and Above 100 true.
        edit.findViewById(R.id.checkbox_fifty).performClick();
        edit.findViewById(R.id.checkbox_abov_hunder).performClick();

        ChainageBreakup reloaded = saveAndReload(screen, edit, "Following Chainage As been Updated Successfully");
        // The edit replaces the existing break-up instead of adding one, so the count stays at 1.
        assertEquals(1, list(reloaded).getAdapter().getItemCount());
        assertEquals("Chainage from: 1000 Chainage to: 1300 Offset from: 0.5 Offset to: 3.5 Thickness: 0.25 50: false 100: false Above 100: true Quantity: 150 ",
                rowText(reloaded, 0));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheBreakUp() {
        ChainageBreakup screen = open(0);
        row(list(screen), 0).findViewById(R.id.delete).performClick();
        // The confirmation dialog is found by its dtl_update button. Cancel must close it without
        // restarting the screen.
        Dialog confirm = dialogWith(R.id.dtl_update);
        confirm.findViewById(R.id.dtl_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(screen.isFinishing());

        row(list(screen), 0).findViewById(R.id.delete).performClick();
        dialogWith(R.id.dtl_update).findViewById(R.id.dtl_update).performClick();
        assertTrue(screen.isFinishing());
        // No message dialog sits between the confirmation and the restart, so the next screen is
        // taken directly.
        ChainageBreakup reloaded = loaded((ChainageBreakup) next(screen));
        assertEquals(0, list(reloaded).getAdapter().getItemCount());
        assertLogsOut(reloaded);
    }

    @Test
    public void addShowsThicknessAndSizesByTheRfiFlagsAndChecksEachField() throws Exception {
        // With the extra seed, row 1 of the Highway list is HWY-0005, which has no break-ups yet.
        server = EvaluationTest.withExtraRfis(server);
        ChainageBreakup screen = open(1);
        assertEquals(0, list(screen).getAdapter().getItemCount());
        screen.findViewById(R.id.brk_add).performClick();
        Dialog add = dialogWith(R.id.brk_Save);
        assertEquals("HWY-0005", field(add, R.id.name));
        // This RFI's flags keep the thickness row but hide both size check-box rows, whereas for
        // row 0 all three rows show.
        assertEquals(View.VISIBLE, add.findViewById(R.id.brk_thicklayout).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.brk_checklayout).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.brk_abolayout).getVisibility());

        int[] fields = {R.id.chainage_from, R.id.chainage_to, R.id.offset_from, R.id.offset_to, R.id.quality};
        String[] toasts = {"Please Enter Chainage From", "Please Enter Chainage TO", "Please Enter Offset From", "Please Enter Offset TO", "Please Enter Quantity"};
        // All required fields are cleared first, so each save stops at the first field still
        // empty.
        for (int field : fields) {
            type(add, field, "");
        }
        // Each pass expects the toast for the field at index i and then fills that field. The next
        // save therefore moves on to the following field in the same order as the toasts array.
        for (int i = 0; i < fields.length; i++) {
            add.findViewById(R.id.brk_Save).performClick();
            assertEquals(toasts[i], latestToast());
            type(add, fields[i], "2600");
        }
        // The last field is filled after the final save, so no save ever passes. The dialog stays
        // open and the screen is not restarted.
        assertTrue(add.isShowing());
        assertFalse(screen.isFinishing());
    }
}
