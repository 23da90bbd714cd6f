package com.tr.melvilin.switchedon.app.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.tr.melvilin.switchedon.R;
import com.tr.melvilin.switchedon.app.db.DbQuery;
import com.tr.melvilin.switchedon.controllers.AppController;

/**
 * The helpers every page uses: logging, the database, the app controller, the connection check
 * and the user's messages.
 */
public class Bootstrap {
    /**
     * One tag for every log line, so the app's output can be filtered as a whole.
     */
    private static final String TAG = "SwitchedOn";
    private Activity _ATV;
    private DbQuery _DB;

    /**
     * Each Bootstrap opens its own DbQuery on the activity. The controllers it hands out share
     * that helper.
     */
    public Bootstrap(Activity atv) {
        this._ATV = atv;
        this._DB = new DbQuery(atv);
    }

    public void _FLOG(String msg) {
        _FLOG("d", msg);
    }

    /** Level "e" logs an error, any other level a debug line. */
    public void _FLOG(String level, String msg) {
        if ("e".equals(level))
            Log.e(TAG, msg);
        else
            Log.d(TAG, msg);
    }

    public DbQuery _DBQ() {
        return _DB;
    }

    /**
     * Every call builds a new AppController around the same DbQuery and activity.
     */
    public AppController _CTRL_APP() {
        return new AppController(_ATV, _DB);
    }

    public boolean _CONNECTION() {
        ConnectivityManager cm = (ConnectivityManager) _ATV.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must stay
        // first.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void ConnectionDialog() {
        // A null listener on the button just dismisses the dialog.
        new AlertDialog.Builder(_ATV)
                .setMessage(R.string.BAGLANTI_YOK)
                .setPositiveButton(R.string.TAMAM, null)
                .show();
    }

    /** Shows msg to the user; type ("danger", "success", "primary") names the kind of message. */
    public void _ALERT(String msg, String type) {
        Toast.makeText(_ATV, msg, Toast.LENGTH_LONG).show();
    }
}
