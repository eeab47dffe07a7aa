/*
 * Holds a single odds value as text, empty by default.
 */
package model;

public class BetOdds {
    public String value = "";
}
