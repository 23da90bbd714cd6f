package com.tr.melvilin.switchedon.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.tr.melvilin.switchedon.app.constants.Constant;
import com.tr.melvilin.switchedon.app.db.DbQuery;

import java.util.Locale;
import java.util.Random;

/**
 * The app's settings, read from the synced "ayarlar" table, and the user's details, kept in the
 * app's SharedPreferences.
 */
public class AppController {
    private static final String XID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private Activity _ATV;
    private DbQuery _DB;

    public AppController(Activity atv, DbQuery db) {
        this._ATV = atv;
        this._DB = db;
    }

    /** The stored value of the named setting, "0" when there is none. */
    public String SettingValue(String name) {
        // When several rows share the name, the first one returned wins.
        Cursor cursor = _DB.getReadableDatabase().query("ayarlar", new String[]{"deger"}, "ayar = ?", new String[]{name}, null, null, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : "0";
        cursor.close();
        return value;
    }

    /**
     * Fills Constant.USER_INFO. On the first run the user gets an XID of the given length, the
     * device language (tr, else en) and no barcode.
     */
    public void UserDetail(int length) {
        SharedPreferences pref = preferences();
        // The XID, language and barcode are written only once. Later runs keep them whatever
        // length is passed.
        if (!pref.contains("XID")) {
            StringBuilder xid = new StringBuilder();
            Random random = new Random();
            // Each character is one of 36 letters and digits. A length of 8 gives 36^8, about 2.8
            // trillion, possible ids.
            for (int i = 0; i < length; i++)
                xid.append(XID_CHARS.charAt(random.nextInt(XID_CHARS.length())));
            // apply() writes to disk in the background, but the in-memory values are already
            // updated, so the reads below see them.
            pref.edit()
                    .putString("XID", xid.toString())
                    .putString("LANG", "tr".equals(Locale.getDefault().getLanguage()) ? "tr" : "en")
                    .putInt("BARKOD", 0)
                    .apply();
        }
        Constant.USER_INFO.setXID(pref.getString("XID", null));
        Constant.USER_INFO.setLANG(pref.getString("LANG", null));
        Constant.USER_INFO.setBARKOD(pref.getInt("BARKOD", 0));
    }

    /** Stores the user's badge number. */
    public void SetBarkod(int barkod) {
        // The stored value and USER_INFO are set together so they never disagree within a run.
        preferences().edit().putInt("BARKOD", barkod).apply();
        Constant.USER_INFO.setBARKOD(barkod);
    }

    private SharedPreferences preferences() {
        return _ATV.getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
