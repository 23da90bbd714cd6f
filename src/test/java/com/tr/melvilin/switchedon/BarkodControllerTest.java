/*
 * Tests the barcode lookup started from the home page's barcode button. The helper types a number
 * into the dialog, confirms it and waits for the toast the lookup posts back. The test checks an
 * empty entry, an unknown number and a known one. A known number greets the person, stores the
 * barcode in the "user" preferences and opens page 108.
 */
package com.tr.melvilin.switchedon;

import static com.tr.melvilin.switchedon.Helpers.offline;
import static com.tr.melvilin.switchedon.Helpers.open;
import static com.tr.melvilin.switchedon.Helpers.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import com.tr.melvilin.switchedon.app.constants.Constant;
import com.tr.melvilin.switchedon.views.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BarkodControllerTest {

    /** Types the number into the barcode page and waits for the lookup's message. */
    private static String enter(ActivityMain home, String barkod) throws InterruptedException {
        // Clearing toasts first makes the wait below end on this lookup's toast and not on one
        // from an earlier entry.
        ShadowToast.reset();
        home.findViewById(R.id.btnBarkodID).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(barkod);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lookup's result arrives from another thread, so the test idles the main looper until
        // the toast appears.
        Helpers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void barcodePageFindsThePersonOrRefuses() throws Exception {
        MockWebServer server = Helpers.server();
        // offline() keeps the start from sending its sync requests, so the queued replies and the
        // request count belong to the barcode lookups alone.
        offline();
        // The keypad setting is stored so the barcode button is shown on the home page.
        row("ayarlar", "ayar", "keypad", "deger", "1");
        ActivityMain home = open(0, -1);

        // An empty entry is refused with the field error and sends no request.
        assertEquals(home.getString(R.string.FIELD_ERROR), enter(home, ""));
        server.enqueue(new MockResponse().setBody("{\"return\":[]}"));
        assertEquals(home.getString(R.string.BARKOD_BULUNAMADI), enter(home, "999"));
        assertNull(shadowOf(home).getNextStartedActivity());
        // An unknown number leaves the user's barcode at 0 and opens nothing.
        assertEquals(0, Constant.USER_INFO.getBARKOD());

        server.enqueue(new MockResponse().setBody("{\"return\":[{\"kisi_id\":1,\"ad\":\"Ayşe\",\"soyad\":\"Yılmaz\",\"ikinciad\":\"\"}]}"));
        // The greeting is the welcome string, a space, then first name and surname.
        assertEquals(home.getString(R.string.HOSGELDINIZ) + " Ayşe Yılmaz", enter(home, "1001"));
        assertEquals(108, shadowOf(home).getNextStartedActivity().getIntExtra("_P_PAGE_ID", 0));
        assertEquals(1001, home.getSharedPreferences("user", 0).getInt("BARKOD", 0));
        // Two requests: the empty entry sent none, so only "999" and "1001" reached the server.
        assertEquals(2, server.getRequestCount());
        server.shutdown();
    }
}
