/*
 * Tests the RFI creation screen for an EPC user. Choosing a section and an RFI-for kind lists new
 * RFIs, which can be viewed and deleted, and add_new opens one of four forms: General, Highway,
 * Structure or Project Facilities. The form tests walk the save checks in the order the save
 * button applies them, filling one required choice only after its toast appears. Dependent
 * spinners are filled from the stub server after a parent choice, so the tests wait for a known
 * entry before selecting. Each form test ends by saving, confirming the success dialog and reading
 * the last row of the reloaded list, where labels and values sit on separate lines.
 */
package eRFI.Highway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.quadeZo.Highway.R;

import eRFI.Highway.ScreenTest;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreationTest extends ScreenTest {

    /** Default → Creation tile → ProjectDetails → project 1 → Creation, with Section A chosen. */
    private static Activity openCreation() {
        // User 101 with role EPC, entering through the creation tile.
        Activity creation = openScreen("101", "EPC", R.id.rfi_creation);
        assertEquals("NH-44 Four Laning Package 1", text(creation.findViewById(R.id.project_name)).trim());
        select(creation.findViewById(R.id.spinner_section), "Section A");
        Spinner rfiFor = creation.findViewById(R.id.spinner_rfi);
        // The RFI-for spinner is filled only after a section is chosen. A count of 5 marks it
        // loaded, while with "Select" as the section it holds a single entry.
        waitFor(() -> rfiFor.getAdapter().getCount() == 5);
        return creation;
    }

    private static Activity openKind(String kind) {
        Activity creation = openCreation();
        select(creation.findViewById(R.id.spinner_rfi), kind);
        return creation;
    }

    private static Dialog addNew(Activity creation) {
        creation.findViewById(R.id.add_new).performClick();
        // The form dialog opened by add_new is the most recent one shown.
        return latestDialog();
    }

    private static Dialog dialogShowing(String content) {
        // The dialog may appear only after the server answers. The wait therefore checks both that
        // it is showing and that its whole decor view contains the expected text.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && text(decor(latestDialog())).contains(content));
        return latestDialog();
    }

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private static void says(View save, String toast) {
        // Toasts are cleared first so latestToast can only return one raised by this click.
        // Otherwise an identical earlier toast would let the assertion pass even if the click
        // raised none.
        ShadowToast.reset();
        save.performClick();
        assertEquals(toast, latestToast());
    }

    private static Spinner spinner(Dialog form, int id) {
        return form.findViewById(id);
    }

    /** Waits until the stand-in's rows have reached the form's spinner. */
    private static void loaded(Dialog form, int id, String title) {
        // A non-negative position means the entry text is present, so the server's rows have been
        // bound to the spinner.
        waitFor(() -> position(spinner(form, id), title) >= 0);
    }

    private static boolean enabled(Dialog form, int id) {
        return form.findViewById(id).isEnabled();
    }

    /** Picks the date in the form's date picker and reads it back from the field. */
    private static String pickDate(Dialog form) {
        form.findViewById(R.id.pro_ins_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so month index 11 reads back as month 12 in the
        // year-month-day text.
        picker.updateDate(2026, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button writes the date into the field. The wait makes sure the picker has
        // closed before the field is read.
        waitFor(() -> !picker.isShowing());
        return text(form.findViewById(R.id.pro_ins_date)).trim();
    }

    /** Saves, checks the success dialog, confirms it and returns the reloaded list's row of that RFI. */
    private static String savedRow(Activity creation, View save, String rfiNo) {
        save.performClick();
        // The success dialog names the new RFI number, so waiting on it also checks which number
        // was assigned.
        Dialog done = dialogShowing("Following RFI Number " + rfiNo);
        done.findViewById(R.id.open_settings).performClick();
        RecyclerView list = creation.findViewById(R.id.evalrecyle);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        // The new RFI is appended, so it is the last row of the reloaded list.
        return text(row(list, list.getAdapter().getItemCount() - 1));
    }

    @Test
    public void listShowsNewRfisOfSectionAndKindViewAndDelete() {
        Activity creation = openKind("General");
        // With Section A and General chosen, the seed yields one new RFI, GEN-0004.
        creation.findViewById(R.id.load_more).performClick();
        RecyclerView list = creation.findViewById(R.id.evalrecyle);
        View row = row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(row).contains("GEN-0004\nRFI date:\n2026-12-04\nActivity:\nClearing and Grubbing\nSide:\nLHS"));

        row.findViewById(R.id.view_more).performClick();
        Dialog details = dialogShowing("RFI No : GEN-0004");
        assertTrue(text(decor(details)).contains("RFI Date : 2026-12-04\nSide : LHS"));
        assertTrue(text(decor(details)).contains("RFI InspectionTime : 14:30"));
        details.findViewById(R.id.ok).performClick();
        assertFalse(details.isShowing());

        row(list, 0).findViewById(R.id.delete).performClick();
        latestDialog().findViewById(R.id.dtl_update).performClick();
        // Deleting the only row shows the "NO data Found" dialog and hides the list.
        dialogShowing("NO data Found");
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void loadAsksForSectionAndRfiFor() {
        Activity creation = openCreation();
        View load = creation.findViewById(R.id.load_more);
        // A section is chosen but no kind yet, so the kind check fires first.
        says(load, "Please Select your respective eRFIFor");
        Spinner rfiFor = creation.findViewById(R.id.spinner_rfi);
        // Setting the section back to "Select" clears the RFI-for spinner to one entry, and load
        // then asks for the section.
        select(creation.findViewById(R.id.spinner_section), "Select");
        assertEquals(1, rfiFor.getAdapter().getCount());
        says(load, "Please Select your respective Section");
    }

    @Test
    public void addAndLoadAskForAnRfiForUntilOneIsListed() throws IOException {
        // On a freshly opened screen, add_new also asks for the RFI-for before anything else.
        says(openScreen("101", "EPC", R.id.rfi_creation).findViewById(R.id.add_new), "Please Select your respective eRFIFor");
        assertLoadAsksWithNoRfiFor("101", "EPC", R.id.rfi_creation, "Please Select your respective eRFIFor");
    }

    @Test
    public void generalFormChecksThenSavesIntoList() {
        Activity creation = openKind("General");
        Dialog form = addNew(creation);
        View save = form.findViewById(R.id.save);
        // Both server-filled spinners must be loaded before saving, so that the first toast
        // concerns the RFI type and not an unfilled list.
        loaded(form, R.id.rfi_type, "Survey Check");
        loaded(form, R.id.head, "Drainage");
        says(save, "Please Select your RFI Type");
        select(spinner(form, R.id.rfi_type), "Material Test");
        // Side raises no toast here. It is set so that the saved row shows RHS.
        select(spinner(form, R.id.side), "RHS");
        says(save, "Please Select your Head");
        select(spinner(form, R.id.head), "Earthwork");
        // Activities are fetched only after a head is chosen.
        loaded(form, R.id.rfi_activity, "Ground Levels");
        says(save, "Please Select your RFI Activity");
        select(spinner(form, R.id.rfi_activity), "Clearing and Grubbing");
        says(save, "Please Select your Proposed Inspection Time");
        select(spinner(form, R.id.pro_inc_time), "09:30");
        // With Clearing and Grubbing selected, save requires either chainage or a location.
        says(save, "Please enter either Chainage details or location");
        // With Ground Levels selected, a location alone is not enough, and the next save still
        // asks for chainage From and To.
        select(spinner(form, R.id.rfi_activity), "Ground Levels");
        type(form, R.id.location, "Km 1 culvert");
        says(save, "Please enter chainage From and To");
        // The km+m entries 1+200 and 1+450 are saved as 1200 and 1450.
        type(form, R.id.ChainageFrom, "1+200");
        type(form, R.id.ChainageTo, "1+450");
        assertEquals("2026-12-24", pickDate(form));

        // The seed's last General number is GEN-0004, so the new one is GEN-0005.
        String row = savedRow(creation, save, "GEN-0005");
        assertTrue(row, row.startsWith("Earthwork\nRFI no:\nGEN-0005\nRFI date:\n2026-12-24\nActivity:\nGround Levels\nSide:\nRHS"));
        assertTrue(row, row.contains("Chainage from:\n1200\nChainage to:\n1450\n"));
        assertTrue(row, row.contains("Inspection time:\n09:30"));
    }

    @Test
    public void highwayFormChecksFlagsThenSavesIntoList() {
        Activity creation = openKind("Highway");
        Dialog form = addNew(creation);
        View save = form.findViewById(R.id.hw_save);
        // The Highway form checks chainage before any spinner.
        says(save, "Please Enter chainage From");
        type(form, R.id.hw_chainagefrom, "1+000");
        says(save, "Please Enter Chainage To");
        type(form, R.id.hw_chainageto, "1+500");
        loaded(form, R.id.hw_rfi_type, "Layer Inspection");
        loaded(form, R.id.hw_road_Type, "Service Road");
        loaded(form, R.id.hw_wbs, "Sub-grade");
        says(save, "Please Select your RFI Type");
        select(spinner(form, R.id.hw_rfi_type), "Layer Inspection");
        select(spinner(form, R.id.hw_side), "LHS");
        says(save, "Please Select your Road Type");
        select(spinner(form, R.id.hw_road_Type), "Main Carriageway");
        says(save, "Please Select your Highway WBS");
        select(spinner(form, R.id.hw_wbs), "Embankment");
        loaded(form, R.id.rfi_hwItem, "Embankment Layer 2");
        says(save, "Please Select your Highway Item");
        select(spinner(form, R.id.rfi_hwItem), "Embankment Layer 1");
        loaded(form, R.id.hw_activity, "Level Check");
        says(save, "Please Select your RFI Activity");
        // Before an activity is chosen, every activity-dependent field is disabled.
        assertFalse(enabled(form, R.id.hw_ew) || enabled(form, R.id.hw_liftNum) || enabled(form, R.id.hw_panel_Num)
                || enabled(form, R.id.hw_offsetFrom) || enabled(form, R.id.hw_offsetTo));
        // Level Check enables only the panel number among these fields.
        select(spinner(form, R.id.hw_activity), "Level Check");
        assertTrue(enabled(form, R.id.hw_panel_Num));
        assertFalse(enabled(form, R.id.hw_ew) || enabled(form, R.id.hw_offsetFrom) || enabled(form, R.id.hw_offsetTo));
        // Compaction Test enables the EW choice and both offsets.
        select(spinner(form, R.id.hw_activity), "Compaction Test");
        assertTrue(enabled(form, R.id.hw_ew) && enabled(form, R.id.hw_offsetFrom) && enabled(form, R.id.hw_offsetTo));
        select(spinner(form, R.id.hw_liftNum), "Lift 2");
        // Lift number is also enabled for this activity.
        assertTrue(enabled(form, R.id.hw_liftNum));
        select(spinner(form, R.id.hw_ew), "Both");
        says(save, "Please Select your Proposed Inspection Time");
        select(spinner(form, R.id.pro_inc_time), "11:00");
        type(form, R.id.hw_offsetFrom, "0.5");
        type(form, R.id.hw_offsetTo, "3.5");
        ((CheckBox) form.findViewById(R.id.hw_offset)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.hw_final_lift)).setChecked(true);
        assertEquals("2026-12-24", pickDate(form));

        String row = savedRow(creation, save, "HWY-0005");
        // The row starts with the item name. Chainage 1+000 and 1+500 are saved as 1000 and 1500.
        assertTrue(row, row.startsWith("Embankment Layer 1\nRFI no:\nHWY-0005\nRFI date:\n2026-12-24\nActivity:\nCompaction Test\n"
                + "Side:\nLHS\nRoad type:\nMain Carriageway\nChainage from:\n1000\nChainage to:\n1500\nFinal offset:\ntrue\nFinal lift:\ntrue"));
        assertTrue(row, row.contains("Inspection time:\n11:00"));
    }

    @Test
    public void structureFormChecksFlagsThenSavesIntoList() {
        Activity creation = openKind("Structure");
        Dialog form = addNew(creation);
        View save = form.findViewById(R.id.str_save);
        loaded(form, R.id.str_rfi_Type, "Concrete Pour");
        says(save, "Please Select your RFI Type");
        // Side raises no toast. It is chosen before the type so the saved row shows RHS.
        select(spinner(form, R.id.str_side), "RHS");
        select(spinner(form, R.id.str_rfi_Type), "Concrete Pour");
        loaded(form, R.id.str_Type, "Box Culvert");
        says(save, "Please Select your Structure Type");
        select(spinner(form, R.id.str_Type), "Minor Bridge");
        loaded(form, R.id.at_structure, "MNB at 2+350");
        says(save, "Please Select your Structure@");
        select(spinner(form, R.id.at_structure), "MNB at 2+350");
        loaded(form, R.id.str_component, "Foundation");
        says(save, "Please Select your Structure Component");
        select(spinner(form, R.id.str_component), "Deck Slab");
        loaded(form, R.id.str_code, "DS-01");
        says(save, "Please Select your Structure Code");
        // The carriageway and sub-structure code spinners stay disabled until a structure code is
        // chosen.
        assertFalse(enabled(form, R.id.str_mcw_sr) || enabled(form, R.id.str_spr_strCode));
        select(spinner(form, R.id.str_code), "DS-01");
        assertTrue(enabled(form, R.id.str_mcw_sr) && enabled(form, R.id.str_spr_strCode));
        loaded(form, R.id.str_spr_strCode, "Girder G2");
        loaded(form, R.id.str_mcw_sr, "Service Road");
        // The test switches back to Foundation with code FND-02 to reach the activities that
        // enable pile fields.
        select(spinner(form, R.id.str_component), "Foundation");
        select(spinner(form, R.id.str_code), "FND-02");
        loaded(form, R.id.str_activity, "Pile Boring");
        says(save, "Please Select your RFI Activities");
        // Before an activity is chosen, every lift, pile and offset field is disabled.
        assertFalse(enabled(form, R.id.str_lift_Num) || enabled(form, R.id.str_final_lift) || enabled(form, R.id.str_pile_Code)
                || enabled(form, R.id.str_offsetFrom) || enabled(form, R.id.str_offsetTo) || enabled(form, R.id.str_final_offset));
        // Footing Concrete enables lift number and final lift but not the pile or offset fields.
        select(spinner(form, R.id.str_activity), "Footing Concrete");
        assertTrue(enabled(form, R.id.str_lift_Num) && enabled(form, R.id.str_final_lift));
        assertFalse(enabled(form, R.id.str_pile_Code) || enabled(form, R.id.str_offsetFrom) || enabled(form, R.id.str_final_offset));
        loaded(form, R.id.str_lift_Num, "Lift3");
        // Pile Boring enables pile code, both offsets and final offset.
        select(spinner(form, R.id.str_activity), "Pile Boring");
        assertTrue(enabled(form, R.id.str_pile_Code) && enabled(form, R.id.str_offsetFrom) && enabled(form, R.id.str_offsetTo)
                && enabled(form, R.id.str_final_offset));
        select(spinner(form, R.id.str_pile_Code), "P3");
        says(save, "Please Select your Proposed Inspection Time");
        select(spinner(form, R.id.pro_inc_time), "15:30");
        assertEquals("2026-12-24", pickDate(form));

        String row = savedRow(creation, save, "STR-0005");
        assertTrue(row, row.startsWith("MNB at 2+350\nRFI no:\nSTR-0005\nRFI date:\n2026-12-24\nActivity:\nPile Boring\nSide:\nRHS"));
        // No chainage is typed in this form, yet the saved row shows 2340 to 2360.
        assertTrue(row, row.contains("Chainage from:\n2340\nChainage to:\n2360\n"));
        assertTrue(row, row.contains("Inspection time:\n15:30"));
    }

    @Test
    public void facilityFormChecksFlagsThenSavesIntoList() {
        Activity creation = openKind("Project Facilities");
        Dialog form = addNew(creation);
        View save = form.findViewById(R.id.fac_save);
        loaded(form, R.id.fac_pro_Facility, "Bus Bay");
        loaded(form, R.id.fac_item, "Electrical Works");
        says(save, "Please Select your Project Facilities");
        select(spinner(form, R.id.fac_pro_Facility), "Toll Plaza");
        // Choosing a facility copies its name into the RFI type field.
        assertEquals("Toll Plaza", text(form.findViewById(R.id.fac_rfi_Type_Facility)).trim());
        select(spinner(form, R.id.fac_side), "BHS");
        says(save, "Please Select your Item");
        select(spinner(form, R.id.fac_item), "Civil Works");
        loaded(form, R.id.fac_facility_Code, "TP-Booth");
        loaded(form, R.id.fac_activity, "Foundation Excavation");
        says(save, "Please Select your RFI Activities");
        // With no activity chosen, the lift fields are disabled while both offsets are enabled.
        assertFalse(enabled(form, R.id.fac_lift_Num) || enabled(form, R.id.fac_final_lift));
        assertTrue(enabled(form, R.id.fac_offsetFrom) && enabled(form, R.id.fac_offsetTo));
        // Canopy Erection enables the lift fields and keeps the offsets enabled.
        select(spinner(form, R.id.fac_activity), "Canopy Erection");
        assertTrue(enabled(form, R.id.fac_lift_Num) && enabled(form, R.id.fac_final_lift) && enabled(form, R.id.fac_offsetFrom));
        loaded(form, R.id.fac_lift_Num, "Lift2");
        select(spinner(form, R.id.fac_activity), "Foundation Excavation");
        // Returning to Foundation Excavation disables both offsets.
        assertFalse(enabled(form, R.id.fac_offsetFrom) || enabled(form, R.id.fac_offsetTo));
        says(save, "Please Select your Proposed Inspection Time");
        select(spinner(form, R.id.pro_inc_time), "16:00");
        type(form, R.id.fac_chainage_From, "3+000");
        type(form, R.id.fac_chainage_To, "3+200");
        assertEquals("2026-12-24", pickDate(form));

        String row = savedRow(creation, save, "PF-0005");
        assertTrue(row, row.startsWith("Toll Plaza\nRFI no:\nPF-0005\nRFI date:\n2026-12-24\nActivity:\nFoundation Excavation\nSide:\nBHS"));
        // Chainage 3+000 and 3+200 are saved as 3000 and 3200, and the row shows final offset as
        // true.
        assertTrue(row, row.contains("Chainage from:\n3000\nChainage to:\n3200\nFinal offset:\ntrue\n"));
        assertTrue(row, row.contains("Inspection time:\n16:00"));
    }
}
