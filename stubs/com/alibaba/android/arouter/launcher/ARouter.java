// Stand-in for the ARouter SDK (outside, not served by any registry). A path resolves to an activity
// of the app's manifest whose class carries @Route(path), started with the extras, or to an IProvider
// listed in META-INF/services whose @Route(path) matches (one instance, init once). Unknown: null.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;
    private final Map<String, IProvider> providers = new HashMap<>();

    public static void init(Application app) {
        application = app;
        INSTANCE.providers.clear();
    }

    /**
     * Returns the instance whether or not init ran, unlike ARouter, which throws until
     * init(Application) is called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard build(Uri uri) {
        Postcard postcard = new Postcard(uri.getPath());
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                postcard.withString(name, uri.getQueryParameter(name));
            }
        }
        return postcard;
    }

    public synchronized Object navigation(Postcard postcard) {
        String path = postcard.getPath();
        IProvider provider = providers.get(path);
        if (provider != null) {
            return provider;
        }
        // Routes are found at run time by scanning service providers and manifest activities for
        // @Route, whereas ARouter looks them up in tables generated at build time.
        for (IProvider candidate : ServiceLoader.load(IProvider.class)) {
            if (routeOf(candidate.getClass(), path)) {
                candidate.init(application);
                providers.put(path, candidate);
                return candidate;
            }
        }
        Class<?> activity = findActivity(path);
        if (activity != null) {
            Intent intent = new Intent(application, activity);
            intent.putExtras(postcard.getExtras());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            return null;
        }
        Log.w(TAG, "There is no route match the path [" + path + "]");
        return null;
    }

    private static Class<?> findActivity(String path) {
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activity : info.activities) {
                Class<?> type = Class.forName(activity.name);
                if (routeOf(type, path)) {
                    return type;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.w(TAG, e);
        }
        return null;
    }

    private static boolean routeOf(Class<?> type, String path) {
        Route route = type.getAnnotation(Route.class);
        return route != null && route.path().equals(path);
    }
}
