/*
 * Holds one not_defteri row as AjandaQuery reads it. ROW_ID is the table's _id key, and BASLIK and
 * ACIKLAMA are its baslik and aciklama columns.
 */
package com.tr.melvilin.switchedon.models;

public class NotDefteriModel {
    private long ROW_ID;
    private String BASLIK;
    private String ACIKLAMA;

    public long getROW_ID() { return ROW_ID; }
    public void setROW_ID(long ROW_ID) { this.ROW_ID = ROW_ID; }
    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
    public String getACIKLAMA() { return ACIKLAMA; }
    public void setACIKLAMA(String ACIKLAMA) { this.ACIKLAMA = ACIKLAMA; }
}
