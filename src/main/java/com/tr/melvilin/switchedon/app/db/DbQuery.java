package com.tr.melvilin.switchedon.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tr.melvilin.switchedon.app.constants.Constant;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The app's one SQLite database: a table for each dataset JsonParsing.DBinsert loads, named after
 * its tip with the columns of its Constant array, plus the authors, notes and favourites tables.
 */
public class DbQuery extends SQLiteOpenHelper {

    public DbQuery(Context context) {
        // Version 1: onCreate runs only when the file does not yet exist. Column changes need a
        // new install or a higher version.
        super(context, "switchedon.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "ayarlar", Constant.AYARLAR);
        createTable(db, "lookup", Constant.LOOKUP);
        createTable(db, "genelBilgiler", Constant.GENEL_BILGILER);
        createTable(db, "icerikler", Constant.ICERIK);
        createTable(db, "duyurular", Constant.DUYURULAR);
        createTable(db, "baskan", Constant.BASKAN);
        createTable(db, "oturum", Constant.OTURUM);
        createTable(db, "kisi", Constant.KISI);
        createTable(db, "sunum", Constant.SUNUM);
        // Both abstract systems share one table; "bid" holds the frame system's BildiriId.
        LinkedHashSet<String> bildiriler = new LinkedHashSet<>(List.of(Constant.BILDIRILER_FRAME));
        bildiriler.addAll(List.of(Constant.BILDIRILER_DIS_FIRMA));
        bildiriler.add("bid");
        createTable(db, "bildiriler", bildiriler.toArray(new String[0]));
        createTable(db, "bildiriler_frame_yazar", new String[]{"BildiriID", "authorName", "presenter", "instutitionName"});
        createTable(db, "not_defteri", new String[]{"baslik", "aciklama", "tarih"});
        // Each favourite holds the _id of a row in "oturum".
        createTable(db, "favoriler", new String[]{"row_id"});
    }

    /**
     * Called only when the version passed to the constructor rises above the stored one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * "id" is an INTEGER column so that it sorts and compares as a number; every other value is
     * kept as text, and "group" is a keyword, so it is named "groupa".
     */
    private void createTable(SQLiteDatabase db, String table, String[] columns) {
        // Example for LOOKUP: "CREATE TABLE lookup (_id INTEGER PRIMARY KEY AUTOINCREMENT, id
        // INTEGER, groupa TEXT, deger TEXT)". The local _id is separate from the synced "id".
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns) {
            sql.append(", ").append(column.equals("group") ? "groupa" : column).append(column.equals("id") ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    public long Insert(String table, ContentValues values) {
        // SQLiteDatabase.insert returns the new _id, or -1 when the row could not be inserted.
        return getWritableDatabase().insert(table, null, values);
    }

    public int Update(String table, ContentValues values, String where, String[] args) {
        return getWritableDatabase().update(table, values, where, args);
    }

    public int Delete(String table) {
        // A null where clause deletes every row in the table.
        return Delete(table, null, null);
    }

    public int Delete(String table, String where, String[] args) {
        return getWritableDatabase().delete(table, where, args);
    }
}
