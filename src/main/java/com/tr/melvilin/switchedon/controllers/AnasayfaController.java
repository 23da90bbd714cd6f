/*
 * Builds the home screen: it loads the user's details, inflates page_anasayfa into the content
 * frame and wires each tile or button to start ActivityMain with a menu item, page id and title as
 * extras. Some tiles depend on state read at build time: the media tile only shows when any of the
 * gazete, resim_galeri or video_galeri settings is not "0", the keypad tile when keypad is not
 * "0", and the barcode button also needs the user's BARKOD to be 0. The survey tile checks for a
 * connection at tap time. The two bottom buttons look up a general-info record by id through
 * genelBilgiler before starting anything.
 */
package com.tr.melvilin.switchedon.controllers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.tr.melvilin.switchedon.R;
import com.tr.melvilin.switchedon.app.classes.Bootstrap;
import com.tr.melvilin.switchedon.app.constants.Constant;
import com.tr.melvilin.switchedon.models.DuyuruModel;
import com.tr.melvilin.switchedon.models.GenelBilgilerModel;
import com.tr.melvilin.switchedon.querys.DuyuruQuery;
import com.tr.melvilin.switchedon.querys.GenelBilgilerQuery;
import com.tr.melvilin.switchedon.views.ActivityMain;

import java.util.ArrayList;

public class AnasayfaController {
    private FrameLayout _LAYOUT;
    private Activity _ATV;
    /**
     * Shared by every listener; each tap builds a fresh intent into it before starting, so nothing
     * carries over from one tap to the next.
     */
    private Intent _IN;
    private Bootstrap _BS;
    ViewPager viewPager;
    LinearLayout sliderDotspanel;
    private int dotscount;
    private ImageView[] dots;

    public AnasayfaController(Activity atv){
        this._LAYOUT = atv.findViewById(R.id.contentID);
        this._ATV = atv;
        this._BS = new Bootstrap(atv);
    }

    public void index(){
        // Loads the user's details before the page; a new user gets an 8-character XID.
        _BS._CTRL_APP().UserDetail(8);
        // Inflated after the user details are loaded; all the findViewById calls below rely on
        // this layout being in the frame.
        _ATV.getLayoutInflater().inflate(R.layout.page_anasayfa, _LAYOUT, true);

        final Button btn_suanda = _ATV.findViewById(R.id.btnSuandaID);
        final Button btn_hakkimizda = _ATV.findViewById(R.id.btnHakkimizdaID);
        LinearLayout linear_duyuru = _ATV.findViewById(R.id.LinDuyurular);
        RelativeLayout rel_konusmaci = _ATV.findViewById(R.id.RelKonusmaciID);
        RelativeLayout rel_haber = _ATV.findViewById(R.id.RelHaberID);
        Button btn_ajanda = _ATV.findViewById(R.id.btnAjandaID);
        RelativeLayout rel_bildiri = _ATV.findViewById(R.id.RelBildiriID);
        final LinearLayout linear_anket = _ATV.findViewById(R.id.LinAnketID);

        LinearLayout linear_medya = _ATV.findViewById(R.id.LinMedyaID);
        LinearLayout linear_btnKeypad = _ATV.findViewById(R.id.LinBtnKeypadID);
        Button btn_search = _ATV.findViewById(R.id.btnAramaID);
        Button button_barkod = _ATV.findViewById(R.id.btnBarkodID);

        LinearLayout linear_btnAlt1 = _ATV.findViewById(R.id.LinBtn1ID);
        LinearLayout linear_btnAlt2 = _ATV.findViewById(R.id.LinBtn2ID);

        btn_suanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _BS._FLOG("Test");
                // Menu item and page id pairs used on this screen: now 1/102, about 13/114,
                // announcements 10/111, speakers 4/105, program 5/106, organizer 11/112, abstracts
                // 6/107, survey 8/109, media 9/110, keypad 7/108, search 12/113, bottom buttons
                // 3/104.
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 1);
                _IN.putExtra("_P_PAGE_ID", 102);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.NOW));
                // The row id is sent as a long, so that a long lookup reads it.
                _IN.putExtra("_P_ROW_ID", -1L);
                _ATV.startActivity(_IN);
            }
        });

        btn_hakkimizda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _BS._FLOG("Test");
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 13);
                _IN.putExtra("_P_PAGE_ID", 114);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.ABOUT));
                _ATV.startActivity(_IN);
            }
        });

        linear_duyuru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 10);
                _IN.putExtra("_P_PAGE_ID", 111);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.ANNOUNCEMENT));
                _ATV.startActivity(_IN);
            }
        });

        rel_konusmaci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 4);
                _IN.putExtra("_P_PAGE_ID", 105);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.SPEAKERS));
                _ATV.startActivity(_IN);
            }
        });

        rel_haber.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 5);
                _IN.putExtra("_P_PAGE_ID", 106);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.SCIENTIFIC_PROGRAM));
                _ATV.startActivity(_IN);
            }
        });

        btn_ajanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 11);
                _IN.putExtra("_P_PAGE_ID", 112);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.ORGANIZER));
                _ATV.startActivity(_IN);
            }
        });

        rel_bildiri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 6);
                _IN.putExtra("_P_PAGE_ID", 107);
                // Only the abstracts tile and the search button add _P_TIP, both with 1.
                _IN.putExtra("_P_TIP", 1);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.ABSTRACT));
                _ATV.startActivity(_IN);
            }
        });

       linear_anket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap shows the connection dialog instead of opening the
                // survey.
                if(_BS._CONNECTION()){
                    _IN = new Intent(_ATV, ActivityMain.class);
                    _IN.putExtra("_P_MENU_ITEM", 8);
                    _IN.putExtra("_P_PAGE_ID", 109);
                    _IN.putExtra("_P_TITLE", _ATV.getString(R.string.SURVEY));
                    _ATV.startActivity(_IN);
                }
                else {
                    _BS.ConnectionDialog();
                }
            }
        });

        // When all three settings are "0", the tile keeps the layout's own visibility and gets no
        // click listener.
        if(!_BS._CTRL_APP().SettingValue("gazete").equals("0") || !_BS._CTRL_APP().SettingValue("resim_galeri").equals("0") || !_BS._CTRL_APP().SettingValue("video_galeri").equals("0")){
            linear_medya.setVisibility(View.VISIBLE);
            linear_medya.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _IN = new Intent(_ATV, ActivityMain.class);
                    _IN.putExtra("_P_MENU_ITEM", 9);
                    _IN.putExtra("_P_PAGE_ID", 110);
                    _IN.putExtra("_P_TITLE", _ATV.getString(R.string.MEDIA));
                    _ATV.startActivity(_IN);
                }
            });
        }


        // Same rule as the media tile, driven by the keypad setting alone.
        if(!_BS._CTRL_APP().SettingValue("keypad").equals("0")){
            linear_btnKeypad.setVisibility(View.VISIBLE);
            linear_btnKeypad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // USER_INFO is read at tap time; a BARKOD of 0 runs the barcode flow in this
                    // activity instead of opening the keypad page.
                    if(Constant.USER_INFO.getBARKOD() == 0)
                        new BarkodController(_ATV).index();
                    else{
                        _IN = new Intent(_ATV, ActivityMain.class);
                        _IN.putExtra("_P_MENU_ITEM", 7);
                        _IN.putExtra("_P_PAGE_ID", 108);
                        _IN.putExtra("_P_TITLE", _ATV.getString(R.string.KEYPAD));
                        _ATV.startActivity(_IN);
                    }
                }
            });
        }


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _IN = new Intent(_ATV, ActivityMain.class);
                _IN.putExtra("_P_MENU_ITEM", 12);
                _IN.putExtra("_P_PAGE_ID", 113);
                _IN.putExtra("_P_TIP", 1);
                _IN.putExtra("_P_TITLE", _ATV.getString(R.string.SEARCH));
                _ATV.startActivity(_IN);
            }
        });

        // Both conditions must hold: the user has no BARKOD and keypad is not "0". The listener
        // below is attached either way; only visibility depends on this test.
        if(Constant.USER_INFO.getBARKOD() == 0 && !_BS._CTRL_APP().SettingValue("keypad").equals("0")){
            button_barkod.setVisibility(View.VISIBLE);
        }

        button_barkod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BarkodController(_ATV).index();
            }
        });



        // Opens general-info record 1107 under page 104. If no such record exists, genelBilgiler
        // returns null and the tap opens nothing.
        linear_btnAlt1.setOnClickListener(b -> {
            GenelBilgilerModel genelBilgiler = genelBilgiler(1107);
            if (genelBilgiler == null)
                return;
            _IN = new Intent(_ATV, ActivityMain.class);
            _IN.putExtra("_P_MENU_ITEM", 3);
            _IN.putExtra("_P_PAGE_ID", 104);
            _IN.putExtra("_P_TITLE", genelBilgiler.getBASLIK());
            _IN.putExtra("LEVEL", genelBilgiler.getID());
            _ATV.startActivity(_IN);
        });

        // Works like the first bottom button but for record 1104; a missing record likewise makes
        // the tap open nothing.
        linear_btnAlt2.setOnClickListener(b ->{
            GenelBilgilerModel genelBilgiler = genelBilgiler(1104);
            if (genelBilgiler == null)
                return;
            _IN = new Intent(_ATV, ActivityMain.class);
            _IN.putExtra("_P_MENU_ITEM", 3);
            _IN.putExtra("_P_PAGE_ID", 104);
            _IN.putExtra("_P_TITLE", genelBilgiler.getBASLIK());
            _IN.putExtra("LEVEL", genelBilgiler.getID());
            _ATV.startActivity(_IN);

        });

    }

    /**
     * Selects rows whose id matches, ordered by pozisyon, and returns the first one; with no
     * matching row it returns null, which the callers test before starting anything.
     */
    private GenelBilgilerModel genelBilgiler(int ID){
        GenelBilgilerModel model = null;
        ArrayList<GenelBilgilerModel> liste = new GenelBilgilerQuery(_ATV.getApplicationContext())
                .Select("id = ?", new String[]{String.valueOf(ID)},"pozisyon");
        if(!liste.isEmpty())
            model = liste.get(0);

        return model;
    }

    /**
     * Returns the announcements flagged one_cikar = 1, newest id first.
     */
    private ArrayList<DuyuruModel> duyuruListe(){
        return new DuyuruQuery(_ATV).Select("one_cikar = ?",
                new String[]{String.valueOf(1)},"id DESC");
    }
}
