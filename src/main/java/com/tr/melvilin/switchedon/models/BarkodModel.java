/*
 * Holds the KISI_ID, AD, SOYAD and IKINCI_AD of a person returned by the barcode lookup.
 * BarkodController greets the user with AD and SOYAD of the first entry.
 */
package com.tr.melvilin.switchedon.models;

public class BarkodModel {
    private int KISI_ID;
    private String AD;
    private String SOYAD;
    private String IKINCI_AD;

    public int getKISI_ID() { return KISI_ID; }
    public void setKISI_ID(int KISI_ID) { this.KISI_ID = KISI_ID; }
    public String getAD() { return AD; }
    public void setAD(String AD) { this.AD = AD; }
    public String getSOYAD() { return SOYAD; }
    public void setSOYAD(String SOYAD) { this.SOYAD = SOYAD; }
    public String getIKINCI_AD() { return IKINCI_AD; }
    public void setIKINCI_AD(String IKINCI_AD) { this.IKINCI_AD = IKINCI_AD; }
}
