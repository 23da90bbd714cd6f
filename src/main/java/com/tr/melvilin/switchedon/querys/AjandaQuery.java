/*
 * Reads the favoriler and not_defteri tables into model lists. Each method passes selection, args
 * and orderBy straight to SQLiteDatabase.query with every column, so a null selection returns all
 * rows and a null orderBy leaves the order to SQLite. It then walks the cursor with moveToNext,
 * maps one model per row and closes the cursor before returning.
 */
package com.tr.melvilin.switchedon.querys;

import android.content.Context;
import android.database.Cursor;

import com.tr.melvilin.switchedon.app.db.DbQuery;
import com.tr.melvilin.switchedon.models.FavoriModel;
import com.tr.melvilin.switchedon.models.NotDefteriModel;

import java.util.ArrayList;

/** Reads the user's own agenda data: favourite sessions and notes. */
public class AjandaQuery {
    private DbQuery _DB;

    /**
     * Each instance opens its own DbQuery helper; the first getReadableDatabase call on a new
     * database creates every table through DbQuery.onCreate.
     */
    public AjandaQuery(Context context) {
        this._DB = new DbQuery(context);
    }

    public ArrayList<FavoriModel> FavoriSelect(String selection, String[] args, String orderBy) {
        ArrayList<FavoriModel> liste = new ArrayList<>();
        Cursor cursor = _DB.getReadableDatabase().query("favoriler", null, selection, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            FavoriModel model = new FavoriModel();
            // row_id holds the _id of the favoured oturum row, so it is read as a long to match
            // that key.
            model.setROW_ID(cursor.getLong(cursor.getColumnIndexOrThrow("row_id")));
            liste.add(model);
        }
        cursor.close();
        return liste;
    }

    public ArrayList<NotDefteriModel> NotDefteriSelect(String selection, String[] args, String orderBy) {
        ArrayList<NotDefteriModel> liste = new ArrayList<>();
        Cursor cursor = _DB.getReadableDatabase().query("not_defteri", null, selection, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            NotDefteriModel model = new NotDefteriModel();
            // ROW_ID takes the _id primary key, the only value that tells apart two notes with
            // equal baslik and aciklama.
            model.setROW_ID(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            model.setBASLIK(cursor.getString(cursor.getColumnIndexOrThrow("baslik")));
            model.setACIKLAMA(cursor.getString(cursor.getColumnIndexOrThrow("aciklama")));
            liste.add(model);
        }
        cursor.close();
        return liste;
    }
}
