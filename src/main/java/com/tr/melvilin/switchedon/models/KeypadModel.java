/*
 * Holds an OTURUM_ID and its KeypadSoruModel list. The list is created with the object and filled
 * through getSoruListe, since it has no setter.
 */
package com.tr.melvilin.switchedon.models;

import java.util.ArrayList;

public class KeypadModel {
    private int OTURUM_ID;
    private ArrayList<KeypadSoruModel> soruListe = new ArrayList<>();

    public int getOTURUM_ID() { return OTURUM_ID; }
    public void setOTURUM_ID(int OTURUM_ID) { this.OTURUM_ID = OTURUM_ID; }
    public ArrayList<KeypadSoruModel> getSoruListe() { return soruListe; }
}
