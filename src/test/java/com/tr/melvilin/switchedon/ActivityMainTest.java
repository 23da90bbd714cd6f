/*
 * Checks that an online start syncs the datasets before the home page is built. A dispatcher
 * records each request's form and answers every one, returning a settings row only for the
 * settings form. The test then checks the page, the request count and the session form.
 */
package com.tr.melvilin.switchedon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tr.melvilin.switchedon.views.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void startSyncsEveryDatasetBeforeTheHomePage() throws Exception {
        MockWebServer server = Helpers.server();
        // Synchronized because MockWebServer calls the dispatcher on its own threads while the
        // test reads the list on the main thread.
        List<String> forms = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String form = request.getBody().readUtf8();
                forms.add(form);
                // Only the settings form gets a row (keypad = "1"); every other form gets an empty
                // list.
                return new MockResponse().setBody(form.contains("tip=ayarlar")
                        ? "{\"return\":[{\"id\":1,\"ayar\":\"keypad\",\"deger\":\"1\"}]}" : "{\"return\":[]}");
            }
        });
        ActivityMain home = Helpers.open(0, -1);
        Helpers.waitForPage(home);
        // The keypad tile shows only if the settings were stored before the page was built.
        assertEquals(View.VISIBLE, home.findViewById(R.id.LinBtnKeypadID).getVisibility());
        // Counts every request the start sends before the page appears, so an extra or missing
        // call during start also fails here.
        assertEquals(10, forms.size());
        // The user's language is the device's.
        assertTrue(forms.contains("_token=switchedon-token&proje_id=1&dil=en&tip=oturum"));
        server.shutdown();
    }
}
