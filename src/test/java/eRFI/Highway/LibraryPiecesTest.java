/*
 * Robolectric tests, each with a new stub server started by ScreenTest, for three pieces outside
 * the screens: HTTPLoaderImage's request and reply hand-off, NotificationListAdapter's row
 * binding, and NotificationBean's Parcel round trip.
 */
package eRFI.Highway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import eRFI.Highway.adapter.NotificationListAdapter;
import eRFI.Highway.beans.NavDrawerItem;
import eRFI.Highway.beans.NotificationBean;
import eRFI.Highway.commonfiles.HTTPLoaderImage;
import eRFI.Highway.commonfiles.StaticValues;
import eRFI.Highway.commonfiles.WebServiceConnect;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LibraryPiecesTest extends ScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void httpLoaderPostsThePayloadToTheGeneralSaveAndHandsOnTheReply() {
        // Two slots filled by the callback: the endpoint name, then the reply.
        String[] handed = new String[2];
        WebServiceConnect hand = (endpoint, reply) -> { handed[0] = endpoint; handed[1] = reply; };
        // The loader gets a context, the body "{}" and the callback; the test then compares what
        // it logged with what it handed on.
        new HTTPLoaderImage(context, "{}", hand).execute();
        // Idles the main looper until a reply is logged under this tag; waitFor fails after 15 s.
        waitFor(() -> !ShadowLog.getLogsForTag("---TraceResponse---").isEmpty());
        String reply = ShadowLog.getLogsForTag("---TraceResponse---").get(0).msg;
        // The stub's reply to this body must carry "success":"false" and the text "got 1".
        assertTrue(reply, reply.contains("\"success\":\"false\"") && reply.contains("got 1"));
        // The callback must receive the creationGenrealSave endpoint and exactly the text that was
        // logged.
        assertEquals(StaticValues.creationGenrealSave, handed[0]);
        assertEquals(reply, handed[1]);

        // With the server stopped, the second call cannot connect, yet the loader must still call
        // back, with a null reply.
        server.stop();
        // Cleared so that the wait below ends only on the second call's hand-off.
        handed[0] = null;
        new HTTPLoaderImage(context, "{}", hand).execute();
        waitFor(() -> handed[0] != null);
        assertEquals(null, handed[1]);
    }

    @Test
    public void notificationListShowsOneRowPerItem() {
        ArrayList<NavDrawerItem> items = new ArrayList<>(Arrays.asList(
                new NavDrawerItem("Ravi Kumar", "Approved", "2026-12-01", "10:30"),
                new NavDrawerItem("Anita Rao", "Rejected", "2026-12-02", "11:45")));
        // The layout must hold the four customer_* views read below.
        NotificationListAdapter adapter = new NotificationListAdapter(context, items, R.layout.notification_list_item);
        assertEquals(2, adapter.getCount());
        // Position 1, the second item, is built without a recycled view, and each of its four
        // fields must land in its own view.
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("Anita Rao", ((TextView) row.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("Rejected", ((TextView) row.findViewById(R.id.customer_status)).getText().toString());
        assertEquals("2026-12-02", ((TextView) row.findViewById(R.id.customer_date)).getText().toString());
        assertEquals("11:45", ((TextView) row.findViewById(R.id.customer_time)).getText().toString());
    }

    @Test
    public void notificationBeanSurvivesAParcel() {
        // Only some fields are set, so the round trip also checks that unset ones, such as
        // address1, come back null.
        NotificationBean bean = new NotificationBean();
        bean.setId(7);
        bean.setInvoiceNo("INV-7");
        bean.setNoOfitem(3);
        bean.setQty(12);
        bean.setCustomerName("Ravi Kumar");
        bean.setCitypincode("560001");
        bean.setDeliveryStatus("Delivered");
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what was written.
        parcel.setDataPosition(0);
        NotificationBean copy = NotificationBean.CREATOR.createFromParcel(parcel);
        // The getters return boxed Integers, hence Integer.valueOf in the comparisons.
        assertEquals(Integer.valueOf(7), copy.getId());
        assertEquals("INV-7", copy.getInvoiceNo());
        assertEquals(Integer.valueOf(3), copy.getNoOfitem());
        assertEquals(Integer.valueOf(12), copy.getQty());
        assertEquals("Ravi Kumar", copy.getCustomerName());
        assertEquals("560001", copy.getCitypincode());
        assertEquals("Delivered", copy.getDeliveryStatus());
        assertEquals(null, copy.getAddress1());

        // A fresh parcel with an empty bean: a null id must survive writing and reading as null
        // rather than 0.
        parcel = Parcel.obtain();
        new NotificationBean().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(null, NotificationBean.CREATOR.createFromParcel(parcel).getId());
    }
}
