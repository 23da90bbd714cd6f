/*
 * Holds two strings, TIPI and ZAMAN, with plain accessors; both stay null until set.
 */
package com.tr.melvilin.switchedon.models;

public class VersiyonModel {
    private String TIPI;
    private String ZAMAN;

    public String getTIPI() { return TIPI; }
    public void setTIPI(String TIPI) { this.TIPI = TIPI; }
    public String getZAMAN() { return ZAMAN; }
    public void setZAMAN(String ZAMAN) { this.ZAMAN = ZAMAN; }
}
