/*
 * Holds a SORU_ID, a BASLIK and a list of AnketCevapModel entries. The list exists from
 * construction and, having no setter, is filled through getCevapListe.
 */
package com.tr.melvilin.switchedon.models;

import java.util.ArrayList;

public class AnketSoruModel {
    private int SORU_ID;
    private String BASLIK;
    private ArrayList<AnketCevapModel> cevapListe = new ArrayList<>();

    public int getSORU_ID() { return SORU_ID; }
    public void setSORU_ID(int SORU_ID) { this.SORU_ID = SORU_ID; }
    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
    public ArrayList<AnketCevapModel> getCevapListe() { return cevapListe; }
}
