/*
 * Tests MessageCenterActivity against the real MessageDatabase. Rows are inserted with raw SQL and
 * the activity is opened through Robolectric. The tests then check the list, tap routing, login
 * gating, deletion and reloading on a push event. Opened controllers are kept in opened so
 * tearDown can destroy any that are still alive and then close the database. Because the list
 * fills in asynchronously, the helpers call idle, which sleeps 10 ms and advances the main looper
 * 20 ms, up to 500 times until the expected state appears. Started activities are read from the
 * application's shadow, and routing and login effects are seen through tagged log lines.
 */
package com.ralrotix.push.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.bus.LiveDataBus;
import com.ralrotix.base.widget.NoDataView;
import com.ralrotix.push.R;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.push.event.PushEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    /**
     * The activity's own route path, used as a launch target so that a tap opens another
     * MessageCenterActivity.
     */
    private static final String SELF = "/push/MessageCenterActivity";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller created by open, including those opened from routed intents.
     */
    private final List<ActivityController<MessageCenterActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<MessageCenterActivity> controller : opened) {
            // Skips controllers a test has already destroyed, such as the one in the back-button
            // test.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Closed last, after all activities are gone.
        MessageDatabase.getInstance(app).closeDatabase();
    }

    @Test
    public void showsMessagesNewestFirstAndBackClosesTheScreenAndDatabase() {
        insert("first", "{}");
        insert("second", "{}");
        MessageDatabase db = MessageDatabase.getInstance(app);
        MessageCenterActivity activity = open(new Intent(app, MessageCenterActivity.class));
        // "second" was inserted after "first" and is shown on top, so rows run newest first.
        assertEquals(Arrays.asList("second", "first"), titles(activity, 2));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Back only finishes the activity; the test destroys the controller itself before checking
        // that the database is closed.
        opened.get(0).pause().stop().destroy();
        assertFalse(db.isOpen());
    }

    @Test
    public void emptyListShowsTheTip() {
        MessageCenterActivity activity = open(new Intent(app, MessageCenterActivity.class));
        NoDataView noData = activity.findViewById(R.id.no_data_view);
        // Polls until the empty view's tip has text, at most 500 rounds.
        for (int i = 0; i < 500 && noData.getErrorTip().length() == 0; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("啊哦，消息是空的哦～", noData.getErrorTip().getText().toString());
    }

    @Test
    public void tapRunsTheMessageAction() {
        // Shown newest first, so row 0 is "jd", row 1 is "self" and row 2 is "tab".
        insert("tab", "{\"launch\":\"go_to_tab\",\"second_launch\":\"mine\"}");
        insert("self", "{\"launch\":\"" + SELF + "\"}");
        insert("jd", "{\"launch\":\"/mall/jd\",\"second_launch\":\"https://m.jd.com/item/1\"}");
        MessageCenterActivity activity = open(new Intent(app, MessageCenterActivity.class));
        RecyclerView list = list(activity, 3);

        // Row 0, "jd", opens its second_launch URL as an ACTION_VIEW intent.
        list.getChildAt(0).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://m.jd.com/item/1", page.getDataString());

        // Row 1 routes to the activity's own path; the intent carries the whole action JSON as the
        // "action" extra, and opening it shows the same three rows.
        list.getChildAt(1).performClick();
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("{\"launch\":\"" + SELF + "\"}", routed.getStringExtra("action"));
        assertEquals(Arrays.asList("jd", "self", "tab"), titles(open(routed), 3));

        // Row 2, go_to_tab, starts no activity on the shadow application; the first ARouter log
        // line must name the main activity route.
        list.getChildAt(2).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("ARouter").get(0).msg.contains("[/main/MainActivity]"));
    }

    @Test
    public void mustLoginAsksTheMallServiceUntilLoggedIn() {
        insert("login", "{\"launch\":\"" + SELF + "\",\"must_login\":true}");
        MessageCenterActivity activity = open(new Intent(app, MessageCenterActivity.class));
        View row = list(activity, 1).getChildAt(0);

        // Before login, a tap starts nothing and logs exactly one line under WxAuthLoginHelper.
        row.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("WxAuthLoginHelper").size());

        // Posting login_success on the bus lets the next tap route; posting logout_success blocks
        // it again.
        LiveDataBus.getInstance().with("login_success").setValue(true);
        row.performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        LiveDataBus.getInstance().with("logout_success").setValue(true);
        row.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void longPressDeleteRemovesTheMessageFromListAndDatabase() {
        insert("keep", "{}");
        insert("drop", "{}");
        MessageCenterActivity activity = open(new Intent(app, MessageCenterActivity.class));
        // Long-pressing row 0, the newest row "drop", opens the dialog tagged messageDelete; idle
        // lets the fragment transaction run before the lookup.
        list(activity, 2).getChildAt(0).performLongClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("messageDelete");
        dialog.getDialog().findViewById(R.id.btn_delete).performClick();

        // The list updates first and the database delete can lag behind, so count is polled until
        // one row is left.
        assertEquals(Arrays.asList("keep"), titles(activity, 1));
        for (int i = 0; i < 500 && count() != 1; i++) {
            idle();
        }
        assertEquals(1, count());
    }

    @Test
    public void pushEventReloadsTheList() {
        insert("old", "{}");
        MessageCenterActivity activity = open(new Intent(app, MessageCenterActivity.class));
        list(activity, 1);
        insert("new", "{}");
        // Posting a PushEvent on the default EventBus makes the open activity reload, with the new
        // row on top.
        EventBus.getDefault().post(new PushEvent(4));
        assertEquals(Arrays.asList("new", "old"), titles(activity, 2));
    }

    @Test
    public void actionBranches() {
        insert("broken", "not json");
        insert("wechat", "{\"launch\":\"" + SELF + "\",\"must_wechat_auth\":true}");
        insert("scheme", "{\"launch\":\"rewardsapp://app" + SELF + "?from=push\"}");
        MessageCenterActivity activity = open(new Intent(app, MessageCenterActivity.class));
        // Newest first: row 0 is "scheme", row 1 is "wechat" and row 2 is "broken".
        RecyclerView list = list(activity, 3);

        // The scheme launch is routed to the activity, and its query parameter from=push becomes a
        // string extra.
        list.getChildAt(0).performClick();
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("push", routed.getStringExtra("from"));

        // With must_wechat_auth set, nothing starts and one WxAuthLoginHelper log line appears.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("WxAuthLoginHelper").size());

        // An action that is not JSON only shows a toast with the given text.
        list.getChildAt(2).performClick();
        assertEquals("暂无此功能", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes straight to the message table so rows exist before the activity opens; the content is
     * the title plus " text".
     */
    private void insert(String title, String action) {
        MessageDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO message (title, content, action) VALUES (?, ?, ?)",
                new Object[]{title, title + " text", action});
    }

    /**
     * Counts rows directly in the table and closes the cursor before returning.
     */
    private int count() {
        Cursor cursor = MessageDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM message");
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    private MessageCenterActivity open(Intent intent) {
        ActivityController<MessageCenterActivity> controller =
                Robolectric.buildActivity(MessageCenterActivity.class, intent).setup();
        // Recorded so tearDown can destroy it.
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the list shows the given number of rows (the load and diff run in the background). */
    private RecyclerView list(MessageCenterActivity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 500 && list.getChildCount() != rows; i++) {
            idle();
        }
        assertEquals(rows, list.getChildCount());
        return list;
    }

    /**
     * Waits for exactly the given number of rows, then reads each row's tv_title in on-screen
     * order.
     */
    private List<String> titles(MessageCenterActivity activity, int rows) {
        RecyclerView list = list(activity, rows);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * The real sleep gives background work time to post its results, and 20 ms of main looper time
     * then runs them; an interrupt fails the test.
     */
    private static void idle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
