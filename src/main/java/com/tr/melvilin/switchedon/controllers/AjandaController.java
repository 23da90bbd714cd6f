/*
 * Builds the agenda screens inside the activity's content frame: a two-entry menu, the favourite
 * sessions list, the notebook list, and a note add/edit form with a delete confirmation. Each
 * screen method inflates its layout into the frame taken in the constructor, then finds its views
 * by id in the activity, so those lookups depend on the inflate running first. No screen swaps
 * views in place; every tap starts ActivityMain again with menu item 11, a page id (121, 122 or
 * 123), a title and sometimes a row id as extras. Notes are read through AjandaQuery and written
 * through DbQuery on the not_defteri table, and a save or delete returns to the notebook list
 * through pageBack.
 */
package com.tr.melvilin.switchedon.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tr.melvilin.switchedon.R;
import com.tr.melvilin.switchedon.adapters.GlobalButtonAdapter;
import com.tr.melvilin.switchedon.app.classes.Bootstrap;
import com.tr.melvilin.switchedon.app.db.DbQuery;
import com.tr.melvilin.switchedon.models.FavoriModel;
import com.tr.melvilin.switchedon.models.GlobalModel;
import com.tr.melvilin.switchedon.models.NotDefteriModel;
import com.tr.melvilin.switchedon.models.OturumModel;
import com.tr.melvilin.switchedon.querys.AjandaQuery;
import com.tr.melvilin.switchedon.querys.OturumQuery;
import com.tr.melvilin.switchedon.views.ActivityMain;

import java.util.ArrayList;
import java.util.Iterator;

public class AjandaController {
    /**
     * Frame with id contentID; every screen inflates into it with attachToRoot true, so the new
     * layout is added as a child of this frame.
     */
    private FrameLayout _LAYOUT;
    private Activity _ACTIVITY;
    /**
     * Helper used here for the connection check and dialog, alerts and the debug log.
     */
    private Bootstrap _BOOTSTRAP;

    public AjandaController(Activity activity){
        this._ACTIVITY = activity;
        this._BOOTSTRAP = new Bootstrap(activity);
        this._LAYOUT = activity.findViewById(R.id.contentID);
    }

    /**
     * The entry IDs 121 and 122 become the _P_PAGE_ID of the intent started when that entry is
     * tapped.
     */
    public void Index(){
        _ACTIVITY.getLayoutInflater().inflate(R.layout.page_recylerview, _LAYOUT, true);

        ArrayList<GlobalModel> btnListe = new ArrayList<>();

        GlobalModel m_favoriler = new GlobalModel();
        m_favoriler.setID(121);
        m_favoriler.setTITLE(_ACTIVITY.getString(R.string.FAVORI_OTURUMLARINIZ));
        btnListe.add(m_favoriler);

        GlobalModel m_notDefteri = new GlobalModel();
        m_notDefteri.setID(122);
        m_notDefteri.setTITLE(_ACTIVITY.getString(R.string.NOT_DEFTERI));
        btnListe.add(m_notDefteri);

        GlobalButtonAdapter adapter = new GlobalButtonAdapter(_ACTIVITY.getApplicationContext(), btnListe,2);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(_ACTIVITY, LinearLayout.VERTICAL);
        dividerItemDecoration.setDrawable(_ACTIVITY.getResources().getDrawable(R.drawable.line_divider_button));

        // Found through the activity, so it only resolves because page_recylerview was inflated
        // into the frame at the top of this method.
        RecyclerView recyclerView = _ACTIVITY.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(_ACTIVITY);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter.setOnItemClickListener(new GlobalButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, GlobalModel obj, int position) {
                // Both entries need a connection; without one only the dialog is shown and nothing
                // is started.
                if(!_BOOTSTRAP._CONNECTION())
                    _BOOTSTRAP.ConnectionDialog();
                else {
                    Intent intent = new Intent(_ACTIVITY, ActivityMain.class);
                    intent.putExtra("_P_MENU_ITEM", 11);
                    // Values are read from btnListe by adapter position, so row order follows the
                    // add order above: tapping position 1 sends page 122 with the notebook title.
                    intent.putExtra("_P_PAGE_ID", btnListe.get(position).getID());
                    intent.putExtra("_P_TITLE", btnListe.get(position).getTITLE());
                    _ACTIVITY.startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs one session query per favourite, matching the session _id to the favourite's ROW_ID and
     * ordering by baslangic, and appends each result to one list. A favourite with no matching
     * session adds nothing, so the list can be shorter than the favourites and can be empty. The
     * combined list is handed to OturumController for display.
     */
    public void Favoriler(){
        OturumQuery oturumQuery = new OturumQuery(_ACTIVITY.getApplicationContext());
        ArrayList<FavoriModel> liste = new AjandaQuery(_ACTIVITY.getApplicationContext()).FavoriSelect(null,null,null);

        ArrayList<OturumModel> liste_oturum = new ArrayList<>();
        Iterator<FavoriModel> iterator = liste.iterator();
        while (iterator.hasNext()) {
            liste_oturum.addAll(oturumQuery.Select(0,
                    "_id = ?",
                    new String[]{String.valueOf(iterator.next().getROW_ID())},
                    "baslangic",
                    null,
                    null,
                    null)
            );
        }

        new OturumController(_ACTIVITY).HekimBilimselView(liste_oturum);
    }

    public void NotDefteri(){
        ArrayList<NotDefteriModel> liste = new AjandaQuery(_ACTIVITY.getApplicationContext()).NotDefteriSelect(null, null, null);
        // With no notes, a placeholder page with a fixed message is shown instead of the list, and
        // no click handling is set up.
        if(liste.isEmpty()) {
            _ACTIVITY.getLayoutInflater().inflate(R.layout.page_not_null, _LAYOUT, true);
            TextView view = _ACTIVITY.findViewById(R.id.textID);
            view.setText(_ACTIVITY.getString(R.string.COMING_SOON_NOT_DEFTERI));
        } else {
            ArrayList<GlobalModel> liste_not = new ArrayList<>();
            GlobalModel model = null;
            // Each note becomes a button row that keeps the note's ROW_ID and shows its BASLIK as
            // the label.
            for(NotDefteriModel not: liste){
                model = new GlobalModel();
                model.setROW_ID(not.getROW_ID());
                model.setTITLE(not.getBASLIK());
                liste_not.add(model);
            }

            _ACTIVITY.getLayoutInflater().inflate(R.layout.page_recylerview, _LAYOUT, true);
            GlobalButtonAdapter adapter = new GlobalButtonAdapter(_ACTIVITY.getApplicationContext(), liste_not, 2);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(_ACTIVITY, LinearLayout.VERTICAL);
            dividerItemDecoration.setDrawable(_ACTIVITY.getResources().getDrawable(R.drawable.line_divider_button));

            RecyclerView recyclerView = _ACTIVITY.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(_ACTIVITY);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(false);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(dividerItemDecoration);

            adapter.setOnItemClickListener(new GlobalButtonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, GlobalModel obj, int position) {
                    Intent intent = new Intent(_ACTIVITY, ActivityMain.class);
                    intent.putExtra("_P_MENU_ITEM", 11);
                    // Every note opens page 123; the note is picked by the ROW_ID taken from
                    // liste_not at the tapped position, and the title is the notebook title, not
                    // the note's own.
                    intent.putExtra("_P_PAGE_ID", 123);
                    intent.putExtra("_P_ROW_ID", liste_not.get(position).getROW_ID());
                    intent.putExtra("_P_TITLE", _ACTIVITY.getString(R.string.NOT_DEFTERI));
                    _ACTIVITY.startActivity(intent);
                }
            });
        }
    }

    /**
     * A row id of -1 means a new note; any other value loads that note to fill the fields. If no
     * note has that id the fields stay empty, yet saving still takes the update path for that id.
     */
    public void NotEkleDuzenle(long _P_ROW_ID) {
        _BOOTSTRAP._FLOG("ROW ID => " + _P_ROW_ID);

        _ACTIVITY.getLayoutInflater().inflate(R.layout.page_not_ekle, _LAYOUT, true);
        DbQuery dbQuery = new DbQuery(_ACTIVITY);

        EditText txt_baslik = _ACTIVITY.findViewById(R.id.editBaslikID);
        EditText txt_aciklama = _ACTIVITY.findViewById(R.id.editAciklamaID);
        Button btn_kaydet = _ACTIVITY.findViewById(R.id.btnKaydetID);

        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // Built once when the form opens and captured by the listener, so a save stores when the
        // form was opened, not when Save was pressed. Time's month is 0-based, hence the +1: day 5
        // of month index 2 gives "5-3-" followed by the year, with no zero padding.
        String Tarih = now.monthDay+"-"+(now.month+1)+"-"+now.year;

        if(_P_ROW_ID != -1){
            ArrayList<NotDefteriModel> liste = new AjandaQuery(_ACTIVITY.getApplicationContext()).NotDefteriSelect("_id = ?", new String[]{String.valueOf(_P_ROW_ID)}, null);
            if(!liste.isEmpty()) {
                txt_baslik.setText(liste.get(0).getBASLIK());
                txt_aciklama.setText(liste.get(0).getACIKLAMA());
            }
        }

        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; the length check has no trim, so a field of
                // spaces counts as filled.
                if((txt_baslik.getText().toString().length() < 1) || (txt_aciklama.getText().toString().length() < 1)) {
                    _BOOTSTRAP._ALERT(_ACTIVITY.getString(R.string.FIELD_ERROR),"danger");
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("baslik", txt_baslik.getText().toString());
                    cv.put("aciklama", txt_aciklama.getText().toString());
                    cv.put("tarih", Tarih);

                    // The same -1 test as at load time decides between updating the row with this
                    // _id and inserting a new one; both paths then return to the notebook list.
                    if(_P_ROW_ID != -1){
                        String[] _id = {String.valueOf(_P_ROW_ID)};
                        dbQuery.Update("not_defteri", cv, "_id = ?", _id);
                        _BOOTSTRAP._ALERT(_ACTIVITY.getString(R.string.NOTUNUZ_GUNCELLENDI),"success");
                    }
                    else {
                        dbQuery.Insert("not_defteri", cv);
                        _BOOTSTRAP._ALERT(_ACTIVITY.getString(R.string.NOTUNUZ_EKLENDI),"primary");
                    }
                    pageBack();
                }
            }
        });
    }

    /**
     * Deletes only when the positive button is pressed; the negative button's handler is empty, so
     * cancelling just closes the dialog and leaves the note.
     */
    public void notSil(final long _P_ROW_ID){
        final DbQuery dbQuery = new DbQuery(_ACTIVITY);
        AlertDialog.Builder builder = new AlertDialog.Builder(_ACTIVITY);
        builder.setMessage(_ACTIVITY.getString(R.string.SIL_ONAY));
        builder.setPositiveButton(_ACTIVITY.getString(R.string.YES), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String[] _id = {String.valueOf(_P_ROW_ID)};
                dbQuery.Delete("not_defteri", "_id = ?", _id);
                _BOOTSTRAP._ALERT("Notunuz silindi.","danger");
                pageBack();
            }
        });
        builder.setNegativeButton(_ACTIVITY.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Starts ActivityMain on notebook page 122 with the same extras as the menu entry.
     */
    private void pageBack(){
        Intent intent = new Intent(_ACTIVITY, ActivityMain.class);
        intent.putExtra("_P_MENU_ITEM", 11);
        intent.putExtra("_P_PAGE_ID", 122);
        intent.putExtra("_P_TITLE", _ACTIVITY.getString(R.string.NOT_DEFTERI));
        _ACTIVITY.startActivity(intent);
    }
}
