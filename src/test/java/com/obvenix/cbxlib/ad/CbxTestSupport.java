/*
 * Shared fixture for the cbx ad tests under Robolectric. Before each test it starts a loopback
 * HTTP server and builds an activity, and after each test it stops the server. Tests build
 * listeners with recorder, which appends each callback to events. They write rations to
 * SharedPreferences with writeRations, using ad to make entries whose track URLs point at the
 * server. They then block with await until a callback arrives and with server.await until the
 * tracked URLs are hit.
 */
package com.obvenix.cbxlib.ad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenix.cbxlib.ad.config.AdRationLoader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the cbx ad tests: an activity, the events a test records, rations as the cbx config
 * service leaves them, a loopback tracking server, and waiting on the main looper for the events.
 */
public abstract class CbxTestSupport {
    /**
     * The track-list fields that ad fills in. Each field gets one URL of the form
     * placementId/field on the server, so a test can tell which list of which ad fired.
     */
    static final String[] TRACKS = {"requestTrackUrls", "responseTrackUrls", "fillTrackUrls", "exposureTrackUrls",
            "clickTrackUrls", "loadSuccessTracks", "readyTracks", "playStartTracks", "completeTracks"};

    /**
     * Synchronized because proxy callbacks may append from whatever thread the code under test
     * uses while await reads on the test thread.
     */
    protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    protected TrackServer server;
    protected Activity activity;

    @Before
    public void startServer() throws IOException {
        server = new TrackServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A listener of the given type that records each call's name, and its text argument if any. */
    protected <T> T recorder(Class<T> type) {
        // A dynamic proxy records any listener interface without a hand-written implementation.
        // Every method returns null, so it fits only interfaces whose methods return void or an
        // object type.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Only a String first argument is kept. A call named onADReceive with no arguments
                // records "onADReceive", and one named onError whose first argument is "no data
                // 4015" records "onError:no data 4015".
                boolean text = args != null && args[0] instanceof String;
                events.add(method.getName() + (text ? ":" + args[0] : ""));
                return null;
            }
        }));
    }

    /** Records each request's path and query. */
    public static class TrackServer implements HttpHandler {
        final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
        private final HttpServer server;

        public TrackServer() throws IOException {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this);
            server.start();
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // The request URI of a server exchange is the path and query only, which is why await
            // matches on a leading slash.
            hits.add(exchange.getRequestURI().toString());
            // Status 204 with length -1 sends no body, so the exchange can be closed at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
        }

        /** Waits until a request to each path has come; gives the hit of the last one. */
        public String await(String... paths) throws InterruptedException {
            // Polls the hits for each path in turn, up to 500 rounds of 10 ms, about 5 s per path.
            // Matching is by prefix, so "exposure" also matches "/exposure?start=...", and the
            // last matching hit wins.
            String hit = null;
            for (String path : paths) {
                // Reset for each path, so the value returned is the hit for the last path given.
                hit = null;
                for (int i = 0; i < 500 && hit == null; i++) {
                    // Iterating a synchronized list needs its lock held, because handle adds to it
                    // from the server's thread.
                    synchronized (hits) {
                        for (String h : hits) {
                            if (h.startsWith("/" + path)) {
                                hit = h;
                            }
                        }
                    }
                    if (hit == null) {
                        Thread.sleep(10);
                    }
                }
                if (hit == null) {
                    fail("no request to " + path + " in " + hits);
                }
            }
            return hit;
        }

        public void stop() {
            server.stop(0);
        }
    }

    /** One ad as the config service sends it, each track list pointing at the server. */
    protected JSONObject ad(String platform, String placementId, int level) throws JSONException {
        // appId is derived from the placement, for example "ht-slot" gives "app-ht-slot"; level is
        // stored as given.
        JSONObject ad = new JSONObject().put("platform", platform).put("placementId", placementId)
                .put("appId", "app-" + placementId).put("level", level);
        for (String track : TRACKS) {
            ad.put(track, new JSONArray().put(server.url(placementId + "/" + track)));
        }
        return ad;
    }

    protected void writeRations(JSONObject rations) {
        // commit writes synchronously, so the rations are stored before the code under test reads
        // them.
        activity.getSharedPreferences(AdRationLoader.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AdRationLoader.KEY_AD_RATIONS, rations.toString()).commit();
    }

    /** Runs the main looper until the event is recorded. */
    protected void await(String event) throws InterruptedException {
        // Each round runs the main looper's queued tasks, so callbacks posted to the main thread
        // fire, then sleeps 10 ms for background work. After 500 rounds the test fails and lists
        // the events seen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.contains(event)) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no " + event + " in " + events);
    }

    /**
     * Depth-first search that returns the first view whose TextView text equals text exactly, or
     * null if none does. contentEquals compares the characters of any CharSequence, so styled text
     * matches too.
     */
    public static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
