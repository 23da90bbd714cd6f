/*
 * Exercises the agenda pages through ActivityMain. Page id 112 is the agenda menu, 121 the
 * favourite sessions, 122 the notebook list and 123 the note form. Each test stores rows with
 * Helpers.row, opens a page by id and row id, then taps views and reads the intent started next.
 * The private helpers read the list rows, the placeholder text, a filled options menu and the note
 * count straight from the database. Opening a page again after inserting rows is what makes the
 * new rows show, since a built page does not reload.
 */
package com.tr.melvilin.switchedon;

import static com.tr.melvilin.switchedon.Helpers.click;
import static com.tr.melvilin.switchedon.Helpers.db;
import static com.tr.melvilin.switchedon.Helpers.offline;
import static com.tr.melvilin.switchedon.Helpers.open;
import static com.tr.melvilin.switchedon.Helpers.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tr.melvilin.switchedon.querys.AjandaQuery;
import com.tr.melvilin.switchedon.views.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AjandaControllerTest {

    /**
     * getChildAt indexes only the laid-out children, so position is the index among rows on
     * screen. It matches the list position while the list sits at its top, as it does right after
     * open.
     */
    private static TextView listRow(ActivityMain page, int position) {
        return (TextView) ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static String rowText(ActivityMain page, int position) {
        return listRow(page, position).getText().toString();
    }

    private static String placeholder(ActivityMain page) {
        return ((TextView) page.findViewById(R.id.textID)).getText().toString();
    }

    /**
     * RoboMenu lets the activity fill a menu through onCreateOptionsMenu without a toolbar, so the
     * test can count and read its items.
     */
    private static Menu menu(ActivityMain page) {
        Menu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Counts rows in not_defteri directly, bypassing the pages, so saves and deletes are checked
     * where they land.
     */
    private static long notes() {
        return DatabaseUtils.queryNumEntries(db().getReadableDatabase(), "not_defteri");
    }

    /**
     * Runs with the connected network Robolectric provides until offline() is called halfway
     * through.
     */
    @Test
    public void agendaMenuOpensFavouritesOnlyWhenOnline() {
        ActivityMain page = open(112, -1);
        assertEquals(page.getString(R.string.NOT_DEFTERI), rowText(page, 1));
        Intent intent = click(page, listRow(page, 0));
        assertEquals(121, intent.getIntExtra("_P_PAGE_ID", 0));
        assertEquals(page.getString(R.string.FAVORI_OTURUMLARINIZ), intent.getStringExtra("_P_TITLE"));

        // Offline, tapping the second row (the notebook) starts nothing and shows the
        // no-connection dialog instead.
        offline();
        assertNull(click(page, listRow(page, 1)));
        assertEquals(page.getString(R.string.BAGLANTI_YOK), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void favouritesListTheirSessionsInFavouriteOrder() {
        ActivityMain empty = open(121, -1);
        assertEquals(empty.getString(R.string.OTURUM_YOK), placeholder(empty));
        // row returns the insert's row id, which the favourites rows then point at through row_id.
        long first = row("oturum", "id", 7, "baslik", "Açılış", "baslangic", "09:00");
        long second = row("oturum", "id", 8, "baslik", "Kapanış", "baslangic", "17:00");
        // The second session is favoured first, so the list is expected in favouring order rather
        // than by start time: "17:00  Kapanış" above "09:00  Açılış".
        row("favoriler", "row_id", second);
        row("favoriler", "row_id", first);
        ActivityMain page = open(121, -1);
        // A row's text is the start time, two spaces, then the title.
        assertEquals("17:00  Kapanış", rowText(page, 0));
        assertEquals("09:00  Açılış", rowText(page, 1));
    }

    @Test
    public void notebookShowsPlaceholderOrNotes() {
        ActivityMain page = open(122, -1);
        // With no notes stored, the page shows the notebook placeholder text instead of a list.
        assertEquals(page.getString(R.string.COMING_SOON_NOT_DEFTERI), placeholder(page));
        long id = row("not_defteri", "baslik", "Soru", "aciklama", "Sunumdan sonra sor", "tarih", "1-1-2026");
        page = open(122, -1);
        assertEquals("Soru", rowText(page, 0));
        // Tapping a note opens the form (123) for that note's row id, which is how the form knows
        // to edit rather than add.
        Intent intent = click(page, listRow(page, 0));
        assertEquals(123, intent.getIntExtra("_P_PAGE_ID", 0));
        assertEquals(id, intent.getLongExtra("_P_ROW_ID", 0));
    }

    @Test
    public void noteIsAddedOnlyWithBothFieldsThenEdited() {
        // Row id -1 opens an empty form for a new note.
        ActivityMain page = open(123, -1);
        ((EditText) page.findViewById(R.id.editBaslikID)).setText("Soru");
        // With only the title filled in, save starts nothing, shows the field error toast and
        // stores no row.
        assertNull(click(page, page.findViewById(R.id.btnKaydetID)));
        assertEquals(page.getString(R.string.FIELD_ERROR), ShadowToast.getTextOfLatestToast());
        assertEquals(0, notes());

        ((EditText) page.findViewById(R.id.editAciklamaID)).setText("Sunumdan sonra sor");
        // Once both fields are filled, save returns to the notebook list (122).
        assertEquals(122, click(page, page.findViewById(R.id.btnKaydetID)).getIntExtra("_P_PAGE_ID", 0));
        assertEquals(page.getString(R.string.NOTUNUZ_EKLENDI), ShadowToast.getTextOfLatestToast());
        // The note is the only row, so the first selected note carries its id.
        long id = new AjandaQuery(page).NotDefteriSelect(null, null, null).get(0).getROW_ID();

        // Opening the form with that id fills the fields from the stored note.
        page = open(123, id);
        EditText baslik = page.findViewById(R.id.editBaslikID);
        assertEquals("Soru", baslik.getText().toString());
        baslik.setText("Yeni soru");
        // Saving an existing note updates it in place: the count stays 1 and the title changes.
        click(page, page.findViewById(R.id.btnKaydetID));
        assertEquals(page.getString(R.string.NOTUNUZ_GUNCELLENDI), ShadowToast.getTextOfLatestToast());
        assertEquals(1, notes());
        assertEquals("Yeni soru", new AjandaQuery(page).NotDefteriSelect(null, null, null).get(0).getBASLIK());
    }

    @Test
    public void noteIsDeletedOnlyAfterConfirmation() {
        // A new note (row id -1) has an empty options menu, so there is nothing to delete.
        assertEquals(0, menu(open(123, -1)).size());
        long id = row("not_defteri", "baslik", "Soru", "aciklama", "Sor", "tarih", "1-1-2026");
        ActivityMain page = open(123, id);
        Menu menu = menu(page);
        assertEquals(page.getString(R.string.SIL), menu.getItem(0).getTitle());

        page.onOptionsItemSelected(menu.getItem(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog and keeps the note.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, notes());

        page.onOptionsItemSelected(menu.getItem(0));
        // The positive button deletes the note and returns to the notebook list.
        Intent back = click(page, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, notes());
        assertEquals(122, back.getIntExtra("_P_PAGE_ID", 0));
    }
}
