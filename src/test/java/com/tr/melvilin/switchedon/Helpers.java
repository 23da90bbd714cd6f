/*
 * Gathers what the tests share: the database, a mock service, the connection state, opening
 * ActivityMain at a page and reading the activity started by a tap. The database helpers open a
 * fresh DbQuery on the application for each call. server() rewires Constant's static URLs, so
 * calls made after it reach the mock. waitFor and click idle the main looper so that work posted
 * back to the UI runs before the test reads the result.
 */
package com.tr.melvilin.switchedon;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tr.melvilin.switchedon.app.constants.Constant;
import com.tr.melvilin.switchedon.app.db.DbQuery;
import com.tr.melvilin.switchedon.views.ActivityMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** What the tests share: stored rows, the connection, opening a page and reading the page opened next. */
public class Helpers {
    public static DbQuery db() {
        return new DbQuery(RuntimeEnvironment.getApplication());
    }

    /** Stores a row given as column, value pairs. */
    public static long row(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        // Pairs alternate column name and value, and each value is stored as its String.valueOf
        // text. An odd number of arguments throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2)
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        return db().Insert(table, values);
    }

    /** A mock web service that Constant's three URLs point at. */
    public static MockWebServer server() throws IOException {
        MockWebServer server = new MockWebServer();
        // The server must be started before url() is called, since the URLs carry its port.
        server.start();
        Constant.URL_SERVIS = server.url("/servis").toString();
        Constant.URL_BARKOD = server.url("/barkod").toString();
        Constant.BILDIRI_FRAME_URL = server.url("/bildiri").toString();
        return server;
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static ActivityMain open(int pageId, long rowId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class);
        intent.putExtra("_P_PAGE_ID", pageId);
        intent.putExtra("_P_ROW_ID", rowId);
        // setup() runs create, start, resume and makes the activity visible, so the page's views
        // exist when this returns.
        return Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
    }

    /** Waits, up to ten seconds, for work posted back to the main thread to make done true. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 passes of 100 ms each, about ten seconds. On timeout it returns quietly and
        // leaves the failure to the caller's assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Idling runs anything posted to the main thread while the test slept.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void waitForPage(ActivityMain activity) throws InterruptedException {
        FrameLayout content = activity.findViewById(R.id.contentID);
        // The page counts as built once its content frame has a child.
        waitFor(() -> content.getChildCount() > 0);
    }

    public static Intent click(ActivityMain activity, View view) {
        view.performClick();
        // Runs any work the click posted before the started activity is read. The result is null
        // when the tap started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
