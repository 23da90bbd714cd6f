/*
 * Reads genelBilgiler rows into GenelBilgilerModel objects, keeping only id and baslik. Select
 * hands its selection, args and orderBy to SQLiteDatabase.query with every column, and a null
 * orderBy leaves the row order to SQLite.
 */
package com.tr.melvilin.switchedon.querys;

import android.content.Context;
import android.database.Cursor;

import com.tr.melvilin.switchedon.app.db.DbQuery;
import com.tr.melvilin.switchedon.models.GenelBilgilerModel;

import java.util.ArrayList;

public class GenelBilgilerQuery {
    private DbQuery _DB;

    public GenelBilgilerQuery(Context context) {
        this._DB = new DbQuery(context);
    }

    public ArrayList<GenelBilgilerModel> Select(String selection, String[] args, String orderBy) {
        ArrayList<GenelBilgilerModel> liste = new ArrayList<>();
        // The table name must match the one DbQuery.onCreate creates, case included, or the query
        // throws.
        Cursor cursor = _DB.getReadableDatabase().query("genelBilgiler", null, selection, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            GenelBilgilerModel model = new GenelBilgilerModel();
            model.setID(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            model.setBASLIK(cursor.getString(cursor.getColumnIndexOrThrow("baslik")));
            liste.add(model);
        }
        cursor.close();
        return liste;
    }
}
