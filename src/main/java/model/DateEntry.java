package model;

/** A date tab: the date as yyyy-MM-dd and whether the page shows it. */
public class DateEntry {
    public String date = "";
    public boolean selected = false;
}
