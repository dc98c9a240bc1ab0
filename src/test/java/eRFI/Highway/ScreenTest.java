package eRFI.Highway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadeZo.Highway.R;

import eRFI.Highway.activity.Launcher;
import eRFI.Highway.activity.LoginActivity;
import eRFI.Highway.commonfiles.Util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Starts the stand-in server for each test and drives the screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Chosen once per JVM, so the server URL set below stays valid for every test.
     */
    private static final int PORT = freePort();
    protected StubServer server;

    static {
        // Set before any test runs, so code reading erfi.serverURL gets this port.
        System.setProperty("erfi.serverURL", "http://127.0.0.1:" + PORT + "/");
        // Else Robolectric's setSelection also calls the listener itself: each selection fires twice.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private static int freePort() {
        // Port 0 asks the system for a free port; the socket is closed here so StubServer.start
        // can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startServer() {
        // A fresh server per test, so a seed changed by restart does not reach the next test.
        server = StubServer.start(PORT);
    }

    @After
    public void stopServer() {
        // Stops whichever server the field holds, one from restart included.
        server.stop();
    }

    /** Restarts the stand-in on its port with the seed as changed. */
    protected static StubServer restart(StubServer server, Consumer<JsonObject> change) throws IOException {
        // A relative path, so tests must run from the directory holding stubs.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // Restarts on the same port, since the app's server URL was fixed when the class loaded.
        int port = URI.create(server.url()).getPort();
        server.stop();
        System.setProperty("stub.seed", file.toString());
        try {
            return StubServer.start(port);
        } finally {
            // The property is needed only while start reads it; clearing it in finally keeps it
            // from later starts, even when start throws.
            System.clearProperty("stub.seed");
        }
    }

    /** With no RFI-for kinds on the server, the screen's load after a section pick asks for one. */
    protected void assertLoadAsksWithNoRfiFor(String userId, String roleName, int tile, String toast) throws IOException {
        // The field is replaced, so @After stops the restarted server.
        server = restart(server, seed -> seed.add("rfiFor", new JsonArray()));
        Activity screen = openScreen(userId, roleName, tile);
        Spinner rfiFor = (Spinner) screen.findViewById(R.id.spinner_rfi);
        select((Spinner) screen.findViewById(R.id.spinner_section), "Section A");
        // The spinner must already have an adapter, or this check throws.
        waitFor(() -> rfiFor.getAdapter().getCount() == 0);
        // Reset so an earlier toast cannot satisfy the assertion.
        ShadowToast.reset();
        screen.findViewById(R.id.load_more).performClick();
        assertEquals(toast, latestToast());
    }

    /** Idles the main looper until the condition holds (server replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Fails after 15 s; each round idles the main looper, checks, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idle first, so results posted from other threads run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that the given one asked for, the way the system would. */
    protected static Activity next(Activity from) {
        // Consumes the started intent, so a second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Builds the class the intent names, with the intent's extras, and runs it up to
            // resumed and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen's next started activity and starts it. */
    protected static Activity awaitNext(Activity from) {
        // Polls because the start often comes after a server reply on another thread.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Starts the app from its launcher. */
    protected static Activity launch() {
        // Launcher finishes itself; only the screen it starts is returned.
        return next(Robolectric.buildActivity(Launcher.class).setup().get());
    }

    /** Stores the login of the given seed user, as a sign-in does, and starts the launcher: Default. */
    protected static Activity launchLoggedIn(String userId, String roleName) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // loginlogout "login" is what Launcher checks to open Default.
        Util.storedIntoSharedPreference(context, "loginlogout", "login");
        Util.storedIntoSharedPreference(context, "userId", userId);
        Util.storedIntoSharedPreference(context, "UserName", userId);
        Util.storedIntoSharedPreference(context, "roleName", roleName);
        Util.storedIntoSharedPreference(context, "DisplayName", userId);
        return launch();
    }

    /** The screen's menu Logout forgets the login and shows eRFI.Highway.activity.LoginActivity. */
    protected static void assertLogsOut(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_logout);
        assertTrue(next(screen) instanceof LoginActivity);
        // Logout must also finish the screen it was chosen on.
        assertTrue(screen.isFinishing());
        assertEquals("logout", Util.retrieveFromSharedPrefrence(screen, "loginlogout"));
    }

    /** Default → the tile → ProjectDetails → the first project's row → the screen it opens. */
    protected static Activity openScreen(String userId, String roleName, int tile) {
        Activity landing = launchLoggedIn(userId, roleName);
        landing.findViewById(tile).performClick();
        Activity projects = awaitNext(landing);
        // Clicks row 0's CardView; the seed must give this user at least one project, or row times
        // out.
        row((RecyclerView) projects.findViewById(R.id.recyle), 0).findViewById(R.id.CardView).performClick();
        return awaitNext(projects);
    }

    /** The laid-out view of the list's row at that position, once the list holds it. */
    protected static View row(RecyclerView list, int position) {
        // A list that is never laid out holds no view holders; each round scrolls, measures and
        // lays it out at 1000 by 20000 px so the row gets created.
        waitFor(() -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The view belongs to the row now; later scrolling or rebinding may reuse it for another
        // position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the spinner lists the row with that title, then selects it. */
    protected static void select(Spinner spinner, String title) {
        waitFor(() -> position(spinner, title) >= 0);
        // The position is looked up again, as the list may have changed since the wait.
        spinner.setSelection(position(spinner, title));
        // Idle so the selection listener and any call it posts run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the row with that title, or -1. */
    protected static int position(Spinner spinner, String title) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            // Each row is rendered through getView, so the adapter's layout must hold a TextView
            // with id title.
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** All text shown in the view tree, for assertions on what a screen or dialog shows. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view and all its children are left out; a visible parent's text comes before
        // its children's.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(text(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
