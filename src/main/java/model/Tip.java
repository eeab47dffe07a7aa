package model;

import ovh.sauzanaprod.predictionfootbis.R;

/**
 * A tip text and its level: "good", "medium" or "bad" pick the background colour.
 */
public class Tip {
    public String text = "";
    public String level = "";

    public int getBackgroundResource() {
        switch (level) {
            case "good":
                return R.color.tips_good;
            case "medium":
                return R.color.tips_medium;
            case "bad":
                return R.color.tips_bad;
            default:
                return R.color.gris_entete;
        }
    }
}
