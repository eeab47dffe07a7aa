package model;

import android.view.View;
import android.widget.TextView;

import ovh.sauzanaprod.predictionfootbis.R;

/**
 * A team's percent, and the form badges: a letter W, D or L on its own background.
 */
public class FormBadgeBinder {
    public String percent = "";

    /** The percent as a number; a value that is not a number counts as 0. */
    public int value() {
        try {
            return Integer.parseInt(percent.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int backgroundFor(String letter) {
        switch (letter) {
            case "W":
                return R.color.form_win;
            case "D":
                return R.color.form_draw;
            case "L":
                return R.color.form_lose;
            default:
                return R.color.gris_entete;
        }
    }

    /** Fills an include_carre_wld badge. */
    public static void bind(View badge, String letter) {
        ((TextView) badge.findViewById(R.id.tv_carre)).setText(letter);
        badge.findViewById(R.id.ll_carre).setBackgroundResource(backgroundFor(letter));
    }
}
