/*
 * Holds a CEVAP_ID and a BASLIK with plain accessors; KeypadCevapModel and SunumOylaCevapModel
 * extend it without adding fields.
 */
package com.tr.melvilin.switchedon.models;

public class AnketCevapModel {
    private int CEVAP_ID;
    private String BASLIK;

    public int getCEVAP_ID() { return CEVAP_ID; }
    public void setCEVAP_ID(int CEVAP_ID) { this.CEVAP_ID = CEVAP_ID; }
    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
}
