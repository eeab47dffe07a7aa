/*
 * Holds one team's identity, logo, flag and website links, its recent results, and its average
 * goals scored and conceded, all as text.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class TeamInfo {
    public String id = "";
    public String name = "";
    public String logoUrl = "";
    public String flagUrl = "";
    public String websiteUrl = "";
    public List<String> lastResults = new ArrayList<>();
    public String avgScored = "";
    public String avgConceded = "";
}
