/*
 * A generic row for GlobalButtonAdapter, which shows only TITLE. OturumController sets only TITLE,
 * so ID and ROW_ID stay 0 there.
 */
package com.tr.melvilin.switchedon.models;

public class GlobalModel {
    private int ID;
    private String TITLE;
    private long ROW_ID;

    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getTITLE() { return TITLE; }
    public void setTITLE(String TITLE) { this.TITLE = TITLE; }
    public long getROW_ID() { return ROW_ID; }
    public void setROW_ID(long ROW_ID) { this.ROW_ID = ROW_ID; }
}
