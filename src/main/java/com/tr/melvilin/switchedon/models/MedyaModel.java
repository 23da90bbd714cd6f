/*
 * Holds three strings, BASLIK, URL and THUMBNAIL, with plain accessors. Each stays null until set,
 * so readers should allow for null in any field that was not filled.
 */
package com.tr.melvilin.switchedon.models;

public class MedyaModel {
    private String BASLIK;
    private String URL;
    private String THUMBNAIL;

    public String getBASLIK() { return BASLIK; }
    public void setBASLIK(String BASLIK) { this.BASLIK = BASLIK; }
    public String getURL() { return URL; }
    public void setURL(String URL) { this.URL = URL; }
    public String getTHUMBNAIL() { return THUMBNAIL; }
    public void setTHUMBNAIL(String THUMBNAIL) { this.THUMBNAIL = THUMBNAIL; }
}
