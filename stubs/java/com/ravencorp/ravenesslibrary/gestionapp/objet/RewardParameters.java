// Replacement for the app-management library's reward options (not served by any registry): the
// members that the app calls.
package com.ravencorp.ravenesslibrary.gestionapp.objet;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The reward options: each trades a number of videos' points for ad-free days. */
public class RewardParameters {
    public List<OneParam> params = new ArrayList<>();

    public static class OneParam {
        public int nbVideo;
        public int nbJours;
    }

    /** Logs each option. */
    public void debug() {
        for (OneParam p : params) {
            Log.i("RewardParameters", p.nbVideo + " points = " + p.nbJours + " days");
        }
    }
}
