/*
 * Drives the home page (page id 0) offline. It checks that each tile and bottom button starts its
 * page with the right menu item, page id and title. Stored settings, a stored barcode and stored
 * general info records decide which tiles show and what they open. Each test stores rows or
 * preferences first, then opens the home page again so the new state is read.
 */
package com.tr.melvilin.switchedon;

import static com.tr.melvilin.switchedon.Helpers.click;
import static com.tr.melvilin.switchedon.Helpers.offline;
import static com.tr.melvilin.switchedon.Helpers.open;
import static com.tr.melvilin.switchedon.Helpers.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.tr.melvilin.switchedon.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AnasayfaControllerTest {

    /**
     * Every test here runs without a connection. The tests read home views right after open, with
     * no wait for a sync.
     */
    @Before
    public void setUp() {
        offline();
    }

    @Test
    public void tilesOpenTheirPages() {
        ActivityMain home = open(0, -1);
        // Each entry holds the view id, the expected _P_MENU_ITEM, _P_PAGE_ID and title string
        // resource.
        Object[][] tiles = {
                {R.id.btnSuandaID, 1, 102, R.string.NOW}, {R.id.btnHakkimizdaID, 13, 114, R.string.ABOUT},
                {R.id.LinDuyurular, 10, 111, R.string.ANNOUNCEMENT}, {R.id.RelKonusmaciID, 4, 105, R.string.SPEAKERS},
                {R.id.RelHaberID, 5, 106, R.string.SCIENTIFIC_PROGRAM}, {R.id.btnAjandaID, 11, 112, R.string.ORGANIZER},
                {R.id.RelBildiriID, 6, 107, R.string.ABSTRACT}, {R.id.btnAramaID, 12, 113, R.string.SEARCH}};
        for (Object[] tile : tiles) {
            // All taps use the same activity; getNextStartedActivity removes the intent it
            // returns, so each tap reads only its own.
            Intent intent = click(home, home.findViewById((int) tile[0]));
            assertEquals(tile[1], intent.getIntExtra("_P_MENU_ITEM", 0));
            assertEquals(tile[2], intent.getIntExtra("_P_PAGE_ID", 0));
            assertEquals(home.getString((int) tile[3]), intent.getStringExtra("_P_TITLE"));
        }
    }

    @Test
    public void surveyNeedsAConnection() {
        ActivityMain home = open(0, -1);
        assertNull(click(home, home.findViewById(R.id.LinAnketID)));
        assertEquals(home.getString(R.string.BAGLANTI_YOK), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void mediaAndKeypadFollowTheSettings() {
        ActivityMain home = open(0, -1);
        // With no settings stored, the media tile, the keypad tile and the barcode button are all
        // hidden.
        assertEquals(View.GONE, home.findViewById(R.id.LinMedyaID).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.LinBtnKeypadID).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnBarkodID).getVisibility());

        // Settings are stored as text rows whose value is "1".
        row("ayarlar", "ayar", "video_galeri", "deger", "1");
        row("ayarlar", "ayar", "keypad", "deger", "1");
        home = open(0, -1);
        // The barcode button shows while no barcode is stored.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnBarkodID).getVisibility());
        assertEquals(110, click(home, home.findViewById(R.id.LinMedyaID)).getIntExtra("_P_PAGE_ID", 0));
        // Without a barcode the keypad tile asks for one instead of opening the keypad.
        assertNull(click(home, home.findViewById(R.id.LinBtnKeypadID)));
        assertEquals(home.getString(R.string.BARKOD_GIRIN), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Storing BARKOD in the "user" preferences hides the barcode button and lets the keypad
        // tile open page 108.
        home.getSharedPreferences("user", 0).edit().putInt("BARKOD", 1001).commit();
        home = open(0, -1);
        assertEquals(View.GONE, home.findViewById(R.id.btnBarkodID).getVisibility());
        assertEquals(108, click(home, home.findViewById(R.id.LinBtnKeypadID)).getIntExtra("_P_PAGE_ID", 0));
    }

    @Test
    public void bottomButtonsOpenTheirGeneralInfo() {
        ActivityMain home = open(0, -1);
        // Before the record is synced the tap opens nothing.
        assertNull(click(home, home.findViewById(R.id.LinBtn1ID)));
        // The position column decides which button a record feeds. The record at position 1 (id
        // 1107, "Kongre") goes to LinBtn1 and the one at position 2 goes to LinBtn2, whatever
        // order the rows were inserted in.
        row("genelBilgiler", "id", 1104, "baslik", "Ulaşım", "pozisyon", 2);
        row("genelBilgiler", "id", 1107, "baslik", "Kongre", "pozisyon", 1);
        home = open(0, -1);
        Intent intent = click(home, home.findViewById(R.id.LinBtn1ID));
        assertEquals(104, intent.getIntExtra("_P_PAGE_ID", 0));
        assertEquals("Kongre", intent.getStringExtra("_P_TITLE"));
        // LEVEL carries the general info record's id.
        assertEquals(1107, intent.getIntExtra("LEVEL", 0));
        assertEquals("Ulaşım", click(home, home.findViewById(R.id.LinBtn2ID)).getStringExtra("_P_TITLE"));
    }

    /**
     * Fails with an assertion when no dialog was shown, instead of a null pointer. The call inside
     * is fully qualified because an unqualified shadowOf would resolve to this method itself.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        assertNotNull(dialog);
        return org.robolectric.Shadows.shadowOf(dialog);
    }
}
