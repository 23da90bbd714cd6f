/*
 * Holds the XID, LANG and BARKOD kept in Constant.USER_INFO. AppController.UserDetail fills all
 * three from SharedPreferences, SetBarkod updates BARKOD, and 0 stands for no barcode yet.
 */
package com.tr.melvilin.switchedon.models;

public class UserModel {
    private String XID;
    private String LANG;
    private int BARKOD;

    public String getXID() { return XID; }
    public void setXID(String XID) { this.XID = XID; }
    public String getLANG() { return LANG; }
    public void setLANG(String LANG) { this.LANG = LANG; }
    public int getBARKOD() { return BARKOD; }
    public void setBARKOD(int BARKOD) { this.BARKOD = BARKOD; }
}
