package com.ralrotix.savemoney;

import android.app.Application;

import com.ralrotix.base.channel.ChannelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: Robolectric creates the Application from the manifest (initSdks runs). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName() + " (" + app.getPackageName()
                + ", channel " + ChannelHelper.getChannel(app) + ")");
    }
}
