/*
 * Prints what a user would see at start: the application's class, package and channel, then the
 * back button's label and each row of the message list. Rows go straight into the message table
 * through the database's open helper. The list may not hold its rows right after setup, so the
 * test polls the main looper before reading it.
 */
package com.ralrotix.savemoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.channel.ChannelHelper;
import com.ralrotix.push.R;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.push.main.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The README's start command: Robolectric creates the Application from the manifest (initSdks runs);
 * then two messages are stored as the push service would, and the message center is opened by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName() + " (" + app.getPackageName()
                + ", channel " + ChannelHelper.getChannel(app) + ")");

        // Only title, content and action are given; the table's other columns get their defaults
        // or null.
        String sql = "INSERT INTO message (title, content, action) VALUES (?, ?, ?)";
        MessageDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(sql,
                new Object[]{"签到提醒", "今天还没有签到哦", "{\"launch\":\"go_to_tab\",\"second_launch\":\"task\"}"});
        // This row's action names the same route that is opened below.
        MessageDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(sql,
                new Object[]{"新消息", "你有一笔奖励到账", "{\"launch\":\"/push/MessageCenterActivity\"}"});

        // In the ARouter stub a path matched to a manifest activity is started from the
        // application with NEW_TASK and navigation returns null, so the started intent is taken
        // from the application's shadow next.
        ARouter.getInstance().build("/push/MessageCenterActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<MessageCenterActivity> screen =
                Robolectric.buildActivity(MessageCenterActivity.class, intent).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        // Polls at most 500 rounds until two rows are bound: each round sleeps 10 ms of real time,
        // so work off the main thread can finish, then advances the looper 20 ms, about 5 s real
        // and 10 s of looper time in all.
        for (int i = 0; i < 500 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        System.out.println("Opened /push/MessageCenterActivity (" + intent.getComponent().getClassName() + "):");
        // The back button is cast to TextView, so its view must be a TextView or subclass such as
        // Button.
        System.out.println("  [" + ((TextView) screen.get().findViewById(R.id.btn_back)).getText() + "]");
        // Prints whatever rows are bound, even if the wait ended with fewer than two.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText()
                    + " - " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText());
        }
        // Takes the activity through its teardown callbacks before the test ends.
        screen.pause().stop().destroy();
    }
}
