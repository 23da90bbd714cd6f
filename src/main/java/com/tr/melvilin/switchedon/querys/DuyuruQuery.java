/*
 * Reads duyurular rows into DuyuruModel objects, keeping only id and baslik. Select hands its
 * selection, args and orderBy to SQLiteDatabase.query with every column, so a null selection
 * returns all rows. The cursor is closed once each row is mapped.
 */
package com.tr.melvilin.switchedon.querys;

import android.content.Context;
import android.database.Cursor;

import com.tr.melvilin.switchedon.app.db.DbQuery;
import com.tr.melvilin.switchedon.models.DuyuruModel;

import java.util.ArrayList;

public class DuyuruQuery {
    private DbQuery _DB;

    public DuyuruQuery(Context context) {
        this._DB = new DbQuery(context);
    }

    public ArrayList<DuyuruModel> Select(String selection, String[] args, String orderBy) {
        ArrayList<DuyuruModel> liste = new ArrayList<>();
        Cursor cursor = _DB.getReadableDatabase().query("duyurular", null, selection, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            DuyuruModel model = new DuyuruModel();
            // id is an INTEGER column in DbQuery, so getInt reads it without a text conversion.
            model.setID(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            model.setBASLIK(cursor.getString(cursor.getColumnIndexOrThrow("baslik")));
            liste.add(model);
        }
        cursor.close();
        return liste;
    }
}
