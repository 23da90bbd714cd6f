package com.tr.melvilin.switchedon.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tr.melvilin.switchedon.R;
import com.tr.melvilin.switchedon.app.classes.Bootstrap;
import com.tr.melvilin.switchedon.app.services.JsonParsing;
import com.tr.melvilin.switchedon.controllers.AjandaController;
import com.tr.melvilin.switchedon.controllers.AnasayfaController;

/**
 * The one activity: every page opens it again with its page id, title and row id in the extras.
 * Without a page id it is the home page, built after the datasets are synced when online.
 */
public class ActivityMain extends Activity {
    /** Every dataset that JsonParsing.DBinsert loads. */
    private static final String[] TIPLER = {"ayarlar", "lookup", "genelBilgiler", "icerikler", "duyurular", "baskan", "oturum", "kisi", "bildiriler", "sunum"};
    /**
     * 0, the default when the extra is missing, selects the home page.
     */
    private int _P_PAGE_ID;
    /**
     * -1 means no stored row. For page 123 that opens a new note instead of an existing one.
     */
    private long _P_ROW_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        _P_PAGE_ID = intent.getIntExtra("_P_PAGE_ID", 0);
        _P_ROW_ID = intent.getLongExtra("_P_ROW_ID", -1);
        if (intent.hasExtra("_P_TITLE"))
            setTitle(intent.getStringExtra("_P_TITLE"));

        Bootstrap bootstrap = new Bootstrap(this);
        // Runs before any page is built, so every page sees USER_INFO filled. The length matters
        // only on the first run.
        bootstrap._CTRL_APP().UserDetail(8);
        // A page id with no case builds nothing beyond the base layout.
        switch (_P_PAGE_ID) {
            case 0:
                if (bootstrap._CONNECTION()) {
                    // The sync talks to the network, so it runs off the main thread. The home page
                    // is built back on the UI thread once every dataset is done.
                    new Thread(() -> {
                        JsonParsing jsonParsing = new JsonParsing(this);
                        // Each tip must name a table created in DbQuery.onCreate.
                        for (String tip : TIPLER)
                            jsonParsing.DBinsert(2, tip);
                        runOnUiThread(() -> new AnasayfaController(this).index());
                    }).start();
                } else {
                    // Offline, the home page is built from whatever an earlier sync stored.
                    new AnasayfaController(this).index();
                }
                break;
            case 112:
                new AjandaController(this).Index();
                break;
            case 121:
                new AjandaController(this).Favoriler();
                break;
            case 122:
                new AjandaController(this).NotDefteri();
                break;
            case 123:
                new AjandaController(this).NotEkleDuzenle(_P_ROW_ID);
                break;
        }
    }

    /** A stored note (page 123 with a row id) can be deleted from the menu. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only an existing note can be deleted; a new note has no row to remove.
        if (_P_PAGE_ID == 123 && _P_ROW_ID != -1)
            menu.add(R.string.SIL);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new AjandaController(this).notSil(_P_ROW_ID);
        return true;
    }
}
