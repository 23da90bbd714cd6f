/*
 * AjandaQuery fills ROW_ID from the row_id column of favoriler.
 */
package com.tr.melvilin.switchedon.models;

public class FavoriModel {
    private long ROW_ID;

    public long getROW_ID() { return ROW_ID; }
    public void setROW_ID(long ROW_ID) { this.ROW_ID = ROW_ID; }
}
