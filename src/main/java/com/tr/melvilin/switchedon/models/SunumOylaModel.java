/*
 * Holds a BASLIK, a SORU_ID and a list of SunumOylaCevapModel entries carrying AnketCevapModel's
 * CEVAP_ID and BASLIK. The list is filled through getCevapListe, since it has no setter.
 */
package com.tr.melvilin.switchedon.models;

import java.util.ArrayList;

public class SunumOylaModel {
    private String BASLIK;
    private int SORU_ID;
    private ArrayList<SunumOylaCevapModel> cevapListe = new ArrayList<>();

    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
    public int getSORU_ID() { return SORU_ID; }
    public void setSORU_ID(int SORU_ID) { this.SORU_ID = SORU_ID; }
    public ArrayList<SunumOylaCevapModel> getCevapListe() { return cevapListe; }
}
