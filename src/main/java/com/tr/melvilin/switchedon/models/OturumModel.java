/*
 * Holds the BASLIK and BASLANGIC text of an oturum row. OturumController shows them as the start
 * and then the title.
 */
package com.tr.melvilin.switchedon.models;

public class OturumModel {
    private String BASLIK;
    private String BASLANGIC;

    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
    public String getBASLANGIC() { return BASLANGIC; }
    public void setBASLANGIC(String BASLANGIC) { this.BASLANGIC = BASLANGIC; }
}
