package com.tr.melvilin.switchedon.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.tr.melvilin.switchedon.R;
import com.tr.melvilin.switchedon.app.classes.Bootstrap;
import com.tr.melvilin.switchedon.app.services.JsonParsing;
import com.tr.melvilin.switchedon.models.BarkodModel;
import com.tr.melvilin.switchedon.views.ActivityMain;

import java.util.ArrayList;

/**
 * Asks for the number on the user's badge and looks it up on the barcode service. A person found
 * makes it the user's barcode and opens the keypad page.
 */
public class BarkodController {
    private Activity _ATV;
    private Bootstrap _BS;

    public BarkodController(Activity atv) {
        this._ATV = atv;
        this._BS = new Bootstrap(atv);
    }

    public void index() {
        // Numeric input keeps the keyboard to digits for parseInt below.
        final EditText txt_barkod = new EditText(_ATV);
        txt_barkod.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(_ATV)
                .setTitle(R.string.BARKOD)
                .setMessage(R.string.BARKOD_GIRIN)
                .setView(txt_barkod)
                .setPositiveButton(R.string.TAMAM, (dialog, which) -> ara(txt_barkod.getText().toString()))
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }

    private void ara(String barkod) {
        // An empty field is refused before parsing; parseInt would throw on "".
        if (barkod.length() < 1) {
            _BS._ALERT(_ATV.getString(R.string.FIELD_ERROR), "danger");
            return;
        }
        // Held in a local so that the worker thread and the UI callback both use this one number.
        int numara = Integer.parseInt(barkod);
        // The request blocks, so it runs off the main thread and the reply is handled back on it.
        new Thread(() -> {
            ArrayList<BarkodModel> liste = new JsonParsing(_ATV).barkod(numara);
            _ATV.runOnUiThread(() -> sonuc(numara, liste));
        }).start();
    }

    private void sonuc(int numara, ArrayList<BarkodModel> liste) {
        // A null reply and an empty one both count as not found, and the stored barcode stays
        // unchanged.
        if (liste == null || liste.isEmpty()) {
            _BS._ALERT(_ATV.getString(R.string.BARKOD_BULUNAMADI), "danger");
            return;
        }
        // The barcode is saved before the welcome, so the page opened next already sees it in
        // USER_INFO.
        _BS._CTRL_APP().SetBarkod(numara);
        // When several people match, the first one is used.
        BarkodModel kisi = liste.get(0);
        _BS._ALERT(_ATV.getString(R.string.HOSGELDINIZ) + " " + kisi.getAD() + " " + kisi.getSOYAD(), "success");
        Intent intent = new Intent(_ATV, ActivityMain.class);
        intent.putExtra("_P_MENU_ITEM", 7);
        intent.putExtra("_P_PAGE_ID", 108);
        intent.putExtra("_P_TITLE", _ATV.getString(R.string.KEYPAD));
        _ATV.startActivity(intent);
    }
}
