/*
 * Holds favourite competition names in insertion order; MatchParser marks headers as favourites by
 * looking their names up here.
 */
package model;

import java.util.LinkedHashSet;
import java.util.Set;

/** The names of the favourite competitions. */
public class Favorites {
    /**
     * Adding a name twice keeps one entry, removing an absent name does nothing, and lookups are
     * case-sensitive.
     */
    public Set<String> competitions = new LinkedHashSet<>();

    public void add(String competition) {
        competitions.add(competition);
    }

    public void remove(String competition) {
        competitions.remove(competition);
    }

    public boolean contains(String competition) {
        return competitions.contains(competition);
    }
}
