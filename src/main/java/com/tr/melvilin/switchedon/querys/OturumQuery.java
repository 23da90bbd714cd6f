/*
 * Reads oturum rows into OturumModel objects holding baslik and baslangic. Select exposes the full
 * SQLiteDatabase.query form, so null groupBy, having, orderBy or limit each leaves that clause
 * out.
 */
package com.tr.melvilin.switchedon.querys;

import android.content.Context;
import android.database.Cursor;

import com.tr.melvilin.switchedon.app.db.DbQuery;
import com.tr.melvilin.switchedon.models.OturumModel;

import java.util.ArrayList;

public class OturumQuery {
    private DbQuery _DB;

    public OturumQuery(Context context) {
        this._DB = new DbQuery(context);
    }

    /** Sessions matching the selection; distinct 1 drops repeated rows, as SQLiteDatabase.query does. */
    public ArrayList<OturumModel> Select(int distinct, String selection, String[] args, String orderBy, String groupBy, String having, String limit) {
        ArrayList<OturumModel> liste = new ArrayList<>();
        // Only distinct == 1 asks for DISTINCT; 0, 2 or any other value gives a plain query. The
        // limit is a LIMIT clause as text, e.g. "5" for at most five rows.
        Cursor cursor = _DB.getReadableDatabase().query(distinct == 1, "oturum", null, selection, args, groupBy, having, orderBy, limit);
        while (cursor.moveToNext()) {
            OturumModel model = new OturumModel();
            model.setBASLIK(cursor.getString(cursor.getColumnIndexOrThrow("baslik")));
            model.setBASLANGIC(cursor.getString(cursor.getColumnIndexOrThrow("baslangic")));
            liste.add(model);
        }
        cursor.close();
        return liste;
    }
}
