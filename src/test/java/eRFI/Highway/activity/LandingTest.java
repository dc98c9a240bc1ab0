/*
 * Drives the landing screen after a stored login for each role. An EPC login shows the layer_1
 * tiles (creation, submission) and a CSC login shows the layer_2 tiles (evaluation, review).
 * openProject follows one tile through the ProjectDetails list, where it checks the page name and
 * the two projects, and taps the first project to reach the screen it opens.
 * assertSectionsAndLogout then checks that screen's section spinner, and both helpers end by
 * checking logout.
 */
package eRFI.Highway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.quadeZo.Highway.R;

import eRFI.Highway.ScreenTest;

import org.junit.Test;

public class LandingTest extends ScreenTest {

    /** Taps the tile, waits for the project list, taps the first project and returns the screen it opens. */
    private static Activity openProject(Activity landing, int tile, String pagename) {
        landing.findViewById(tile).performClick();
        Activity projects = next(landing);
        assertTrue(projects instanceof ProjectDetails);
        assertEquals(pagename, projects.getIntent().getStringExtra("pagename"));
        RecyclerView list = (RecyclerView) projects.findViewById(R.id.recyle);
        // The project list fills in only after the server replies, so the test polls until an
        // adapter is set and a row is laid out; counting items earlier could meet a null adapter.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(text(list).contains("NH-44 Four Laning Package 1"));
        list.getChildAt(0).findViewById(R.id.CardView).performClick();
        Activity screen = awaitNext(projects);
        assertLogsOut(projects);
        return screen;
    }

    /** The screen lists the project's sections. */
    private static void assertSectionsAndLogout(Activity screen) {
        Spinner section = (Spinner) screen.findViewById(R.id.spinner_section);
        assertEquals(3, section.getAdapter().getCount());
        select(section, "Section B");
        assertLogsOut(screen);
    }


    @Test
    public void epcUserCreatesAndSubmits() {
        Activity landing = launchLoggedIn("101", "EPC");
        assertEquals(View.VISIBLE, landing.findViewById(R.id.layer_1).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.layer_2).getVisibility());
        assertLogsOut(landing);
        // The logout was checked on the landing screen, so launch() must now show LoginActivity.
        // The later openProject calls still tap tiles on the same landing activity object.
        assertTrue(launch() instanceof LoginActivity);
        Activity creation = openProject(landing, R.id.rfi_creation, "creation");
        assertTrue(creation instanceof Creation);
        assertSectionsAndLogout(creation);
        Activity submission = openProject(landing, R.id.rfi_submission, "submission");
        assertTrue(submission instanceof Submission);
        assertSectionsAndLogout(submission);
    }

    @Test
    public void projectsAskToTryLaterWithNoServer() {
        Activity landing = launchLoggedIn("101", "EPC");
        // The server is stopped only after launchLoggedIn has opened the landing screen, so only
        // the project list call finds no server.
        server.stop();
        landing.findViewById(R.id.rfi_creation).performClick();
        assertTrue(next(landing) instanceof ProjectDetails);
        waitFor(() -> "Please try again later....".equals(latestToast()));
    }

    @Test
    public void cscUserEvaluatesAndReviews() {
        Activity landing = launchLoggedIn("102", "CSC");
        assertEquals(View.GONE, landing.findViewById(R.id.layer_1).getVisibility());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.layer_2).getVisibility());
        Activity evaluation = openProject(landing, R.id.rfi_evaluation, "evaluation");
        assertTrue(evaluation instanceof Evaluation);
        assertSectionsAndLogout(evaluation);
        Activity review = openProject(landing, R.id.rfi_review, "review");
        assertTrue(review instanceof Review);
        assertSectionsAndLogout(review);
    }
}
