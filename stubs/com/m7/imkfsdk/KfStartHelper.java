// Stand-in for the customer-service SDK (outside, not served by any registry): keeps what it is given.
package com.m7.imkfsdk;

import android.app.Application;

public class KfStartHelper {
    private static Application application;

    public static void initUnicorn(Application app) {
        application = app;
    }
}
