/*
 * Holds a KEYPAD_ID, a BASLIK, the SUNUM_BASLIK and SUNUM_KISI texts, and a list of
 * KeypadCevapModel entries carrying AnketCevapModel's CEVAP_ID and BASLIK. The list exists from
 * construction and, with no setter, is filled through the reference getCevapListe returns.
 */
package com.tr.melvilin.switchedon.models;

import java.util.ArrayList;

public class KeypadSoruModel {
    private int KEYPAD_ID;
    private String BASLIK;
    private String SUNUM_BASLIK;
    private String SUNUM_KISI;
    private ArrayList<KeypadCevapModel> cevapListe = new ArrayList<>();

    public int getKEYPAD_ID() { return KEYPAD_ID; }
    public void setKEYPAD_ID(int KEYPAD_ID) { this.KEYPAD_ID = KEYPAD_ID; }
    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
    public String getSUNUM_BASLIK() { return SUNUM_BASLIK; }
    public void setSUNUM_BASLIK(String SUNUM_BASLIK) { this.SUNUM_BASLIK = SUNUM_BASLIK; }
    public String getSUNUM_KISI() { return SUNUM_KISI; }
    public void setSUNUM_KISI(String SUNUM_KISI) { this.SUNUM_KISI = SUNUM_KISI; }
    public ArrayList<KeypadCevapModel> getCevapListe() { return cevapListe; }
}
