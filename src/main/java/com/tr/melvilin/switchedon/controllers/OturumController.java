/*
 * Turns a list of OturumModel rows into page content by inflating a layout into the contentID
 * frame. An empty list gets a placeholder text page, and any other list gets a RecyclerView of
 * GlobalButtonAdapter buttons. The frame is looked up once in the constructor, so the activity
 * must have set its content view first.
 */
package com.tr.melvilin.switchedon.controllers;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tr.melvilin.switchedon.R;
import com.tr.melvilin.switchedon.adapters.GlobalButtonAdapter;
import com.tr.melvilin.switchedon.models.GlobalModel;
import com.tr.melvilin.switchedon.models.OturumModel;

import java.util.ArrayList;

/** Builds session pages into the activity's contentID frame. */
public class OturumController {
    private FrameLayout _LAYOUT;
    private Activity _ACTIVITY;

    public OturumController(Activity activity) {
        this._ACTIVITY = activity;
        this._LAYOUT = activity.findViewById(R.id.contentID);
    }

    /** Lists the sessions in the given order by start time and title, or a placeholder when there are none. */
    public void HekimBilimselView(ArrayList<OturumModel> liste) {
        // liste must not be null. An empty list inflates page_not_null showing OTURUM_YOK instead
        // of the list.
        if (liste.isEmpty()) {
            _ACTIVITY.getLayoutInflater().inflate(R.layout.page_not_null, _LAYOUT, true);
            // findViewById searches the whole activity, so this finds the textID just attached
            // only if no earlier view already uses that id.
            TextView view = _ACTIVITY.findViewById(R.id.textID);
            view.setText(_ACTIVITY.getString(R.string.OTURUM_YOK));
            return;
        }
        ArrayList<GlobalModel> btnListe = new ArrayList<>();
        for (OturumModel oturum : liste) {
            GlobalModel model = new GlobalModel();
            // Each row shows the start and then the title, separated by two spaces, e.g. "09:00
            // Opening".
            model.setTITLE(oturum.getBASLANGIC() + "  " + oturum.getBASLIK());
            btnListe.add(model);
        }
        _ACTIVITY.getLayoutInflater().inflate(R.layout.page_recylerview, _LAYOUT, true);
        RecyclerView recyclerView = _ACTIVITY.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_ACTIVITY));
        recyclerView.setAdapter(new GlobalButtonAdapter(_ACTIVITY.getApplicationContext(), btnListe, 2));
    }
}
