/*
 * Runs as one JUnit test so Robolectric can host the app, and main exits 0 or 1 on its result. A
 * stack of activities tracks the app's back stack: launch pushes the first screen, and each
 * console line is split into at most three words and acted on. After each line, settle idles the
 * looper, pushes started screens and drops finished ones, and print dumps the top screen, any
 * dialog it owns, and the last toast. The loop ends on quit, end of input, or an empty stack.
 */
package eRFI.Highway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric against the stand-in server and lets a person use it from the
 * console: each command acts on the screen shown (or its open dialog), then the screen is printed.
 * Commands: type ID TEXT | click ID [ROW] | select ID TITLE | logout | back | quit
 */
public class AppConsole extends ScreenTest {

    public static void main(String[] args) {
        // Exit code 1 also covers errors outside act, such as an AssertionError when waitFor times
        // out in settle, which are not RuntimeExceptions.
        System.exit(JUnitCore.runClasses(AppConsole.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * The top of the stack is the screen shown; settle pushes and clears it by following the
     * intents each screen starts.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        System.out.println("Stand-in server: " + server.url() + "  (logins: see stubs/seed.json)");
        screens.push(launch());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        print();
        // quit is matched after trimming. A closed console (readLine gives null) or a closed app
        // also ends the loop.
        for (String line; !screens.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // The limit of 3 keeps the rest of the line as one word: "type ID some text" gives
            // [type, ID, "some text"].
            String[] words = line.trim().split("\\s+", 3);
            try {
                act(words);
            } catch (RuntimeException e) {
                // A failing command, such as an unknown id, a missing word or a bad row number, is
                // printed and the session goes on.
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    private void act(String[] words) {
        Activity screen = screens.peek();
        // An empty line splits into the single word "" and reaches default.
        switch (words[0]) {
            case "type":
                ((EditText) find(words[1], -1)).setText(words.length > 2 ? words[2] : "");
                break;
            case "click":
                // With a row number the id is searched inside that row of the first visible list.
                find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : -1).performClick();
                break;
            case "select":
                // select waits up to 15 s for a row with that title; words[2] must be present.
                select((Spinner) find(words[1], -1), words[2]);
                break;
            case "logout":
                // Fires the options menu item directly, as ScreenTest's assertLogsOut does.
                shadowOf(screen).clickMenuItem(R.id.action_logout);
                break;
            case "back":
                screen.onBackPressed();
                break;
            default:
                System.out.println("? type ID TEXT | click ID [ROW] | select ID TITLE | logout | back | quit");
        }
    }

    /** The view of that id in the open dialog, else on the screen; in the given row of its list when a row is given. */
    private View find(String name, int row) {
        Activity screen = screens.peek();
        // getIdentifier returns 0 for a name the app does not define.
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        Dialog dialog = openDialog();
        // A dialog owned by the screen takes precedence, so while it shows, ids are searched only
        // inside it.
        View root = dialog != null ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        if (row >= 0) {
            // When no visible list is found, findList returns null and row then throws a
            // NullPointerException.
            root = row(findList(root), row);
        }
        View view = root.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name);
        }
        return view;
    }

    /**
     * Depth-first in child order. Visibility is checked only on the list itself, not on its
     * parents, and a hidden RecyclerView's children are still searched.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The topmost dialog still showing over the screen shown. */
    private Dialog openDialog() {
        // Walks from the newest shown dialog backward, so the topmost one wins.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            Context owner = dialog.getContext();
            // Unwraps themed ContextWrappers down to the creating Activity. A dialog built on a
            // non-activity context never matches.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Dismissed dialogs stay in the shown list, hence the isShowing check; dialogs of
            // other screens are skipped.
            if (dialog.isShowing() && owner == screens.peek()) {
                return dialog;
            }
        }
        return null;
    }

    /** Lets the server's replies arrive, then follows the screens started (a new task clears the others) or closed. */
    private void settle() throws InterruptedException {
        // About 1.5 s in all: 30 rounds of one looper idle (the condition is already true) plus 50
        // ms, so replies from background threads can post back.
        for (int i = 0; i < 30; i++) {
            waitFor(() -> true);
            Thread.sleep(50);
        }
        // Each pending intent is consumed by next, and peek then sees the new top, so a screen
        // that starts another at once is followed too.
        for (Intent intent; (intent = shadowOf(screens.peek()).peekNextStartedActivity()) != null; ) {
            // Taken before the clear below, which would leave peek returning null.
            Activity from = screens.peek();
            // A CLEAR_TASK start, as logout uses, drops every tracked screen, so back cannot
            // return to them.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                screens.clear();
            }
            screens.push(next(from));
        }
        // Screens that called finish leave the stack; when none remain, print reports the app
        // closed and run stops.
        screens.removeIf(Activity::isFinishing);
    }

    private void print() {
        Activity screen = screens.peek();
        if (screen == null) {
            System.out.println("==== the app closed");
            return;
        }
        System.out.println("==== " + screen.getClass().getSimpleName());
        describe(screen.getWindow().getDecorView(), "");
        Dialog dialog = openDialog();
        if (dialog != null) {
            System.out.println("---- dialog");
            describe(dialog.getWindow().getDecorView(), "");
        }
        System.out.println("---- last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is the app's package id 0x7f get a resource name; framework and
        // generated ids print unnamed.
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof Spinner) {
            StringBuilder items = new StringBuilder();
            Spinner spinner = (Spinner) view;
            // Each row is built through the adapter to read its title, and the selected one is
            // prefixed with "*": selecting position 1 of two rows prints " Section A *Section B".
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                View item = spinner.getAdapter().getView(i, null, spinner);
                items.append(i == spinner.getSelectedItemPosition() ? " *" : " ").append(((TextView) item.findViewById(R.id.title)).getText());
            }
            System.out.println(indent + name + " [spinner]" + items);
            // A spinner's child views are not described.
            return;
        }
        // Unnamed TextViews print only when they hold text. An EditText is tagged [field], other
        // text with a click listener [button], and any error follows "!".
        if (view instanceof TextView && (name != null || ((TextView) view).length() > 0)) {
            System.out.println(indent + (name == null ? "" : name + ": ") + ((TextView) view).getText()
                    + (view instanceof EditText ? "  [field]" : view.hasOnClickListeners() ? "  [button]" : "")
                    + (((TextView) view).getError() != null ? "  ! " + ((TextView) view).getError() : ""));
        } else if (view instanceof ImageView && name != null) {
            // The content description may be null and prints as "null".
            System.out.println(indent + name + " [icon: " + view.getContentDescription() + "]");
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Rows are laid out one at a time through row, and the RecyclerView's own children are
            // not walked, so no row prints twice.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                System.out.println(indent + "-- row " + i);
                describe(row(list, i), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
