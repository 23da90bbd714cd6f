/*
 * Holds an ANKET_ID, BASLIK, API_KEY, BARKOD and TIP, plus a list of AnketSoruModel entries. The
 * list is created with the object and has no setter, so callers fill it through the reference
 * getSoruListe returns. Int fields stay 0 and strings stay null until set.
 */
package com.tr.melvilin.switchedon.models;

import java.util.ArrayList;

public class AnketModel {
    private int ANKET_ID;
    private String BASLIK;
    private String API_KEY;
    private int BARKOD;
    private int TIP;
    private ArrayList<AnketSoruModel> soruListe = new ArrayList<>();

    public int getANKET_ID() { return ANKET_ID; }
    public void setANKET_ID(int ANKET_ID) { this.ANKET_ID = ANKET_ID; }
    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
    public String getAPI_KEY() { return API_KEY; }
    public void setAPI_KEY(String API_KEY) { this.API_KEY = API_KEY; }
    public int getBARKOD() { return BARKOD; }
    public void setBARKOD(int BARKOD) { this.BARKOD = BARKOD; }
    public int getTIP() { return TIP; }
    public void setTIP(int TIP) { this.TIP = TIP; }
    public ArrayList<AnketSoruModel> getSoruListe() { return soruListe; }
}
