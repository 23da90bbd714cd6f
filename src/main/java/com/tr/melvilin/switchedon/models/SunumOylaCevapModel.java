package com.tr.melvilin.switchedon.models;

/** An answer has the same id and title as a survey answer. */
public class SunumOylaCevapModel extends AnketCevapModel {
}
