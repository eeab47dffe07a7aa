package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A match's odds: 1X2 at full and half time, over/under, team to score, and the offer's three odds.
 */
public class MatchDetails {
    public List<BetOdds> fullTime = new ArrayList<>();
    public List<BetOdds> halfTime = new ArrayList<>();
    public List<BetOdds> overUnder = new ArrayList<>();
    public List<BetOdds> teamToScore = new ArrayList<>();
    public List<BetOdds> odds = new ArrayList<>();
}
