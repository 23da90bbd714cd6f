/*
 * Holds an ID and a BASLIK, which GenelBilgilerQuery.Select fills from the id and baslik columns
 * of genelBilgiler.
 */
package com.tr.melvilin.switchedon.models;

public class GenelBilgilerModel {
    private int ID;
    private String BASLIK;

    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
}
