/*
 * Shows one statistic compared between two teams: a label, both team names, both values as text,
 * and two progress bars sized from the numbers found in those texts. The constructor sets the
 * texts first. It then parses and scales the numbers for the bars inside a try block, so a failure
 * there still leaves the texts visible.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ovh.sauzanaprod.predictionfootbis.R;
import util.FontManager;

public class StatFactCell
{
    private static final Pattern decimalPattern;
    private static final Pattern integerPattern;

    Context context;
    TextView label;
    ProgressBar bar1;
    ProgressBar bar2;
    TextView team1Name;
    TextView value1;
    TextView value2;
    TextView team2Name;
    View view;

    public StatFactCell(Context context, FontManager fontManager, String labelText, String team1Text, String team2Text, String value1Text, String value2Text)
    {
        this.context = context;
        this.view = View.inflate(context, R.layout.cell_stat_facts, null);
        fontManager.applyTheme(this.view);
        this.label = (TextView) this.view.findViewById(R.id.tv_libelle);
        this.value1 = (TextView) this.view.findViewById(R.id.tv_value_team1);
        this.team1Name = (TextView) this.view.findViewById(R.id.tv_team1);
        this.value2 = (TextView) this.view.findViewById(R.id.tv_value_team2);
        this.bar1 = (ProgressBar) this.view.findViewById(R.id.progress_bar_team1);
        this.bar2 = (ProgressBar) this.view.findViewById(R.id.progress_bar_team2);
        this.team2Name = (TextView) this.view.findViewById(R.id.tv_team2);
        this.label.setTypeface(fontManager.getBoldTypeface());
        this.value1.setTypeface(fontManager.getBoldTypeface());
        this.value2.setTypeface(fontManager.getBoldTypeface());
        this.label.setText(labelText);
        this.team1Name.setText(team1Text);
        this.team2Name.setText(team2Text);
        this.value1.setText(value1Text);
        this.value2.setText(value2Text);

        try {
            float number1 = StatFactCell.parseLeadingNumber(value1Text);
            float number2 = StatFactCell.parseLeadingNumber(value2Text);
            // small values are scaled up so the bars keep some resolution
            if (number1 < 100.0f && number2 < 100.0f) {
                number1 *= 10.0f;
                number2 *= 10.0f;
            }
            // For example, 2.5 and 1.8 become 25 and 18, so both bars share a max of 25. If either
            // value is 100 or more, neither is scaled: 150.9 and 80 truncate to 150 and 80.
            int progress1 = (int) number1;
            int progress2 = (int) number2;
            int max = Math.max(progress1, progress2);
            this.bar1.setMax(max);
            this.bar2.setMax(max);
            this.bar1.setProgress(progress1);
            this.bar2.setProgress(progress2);
            // Rotating the first bar by 180 degrees makes it fill from the opposite end, so the
            // two bars grow away from each other.
            this.bar1.setRotation(180.0f);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Returns the first decimal number found anywhere in the string, else the first run of digits,
     * else 0. For example, "62.5%" gives 62.5, "12 shots" gives 12 and "n/a" gives 0. A match that
     * Float.parseFloat rejects, such as one with repeated dots, also gives 0.
     */
    private static float parseLeadingNumber(String str) {
        Matcher decimalMatcher = decimalPattern.matcher(str);
        if (decimalMatcher.find()) {
            try {
                return Float.parseFloat(decimalMatcher.group(1));
            } catch (Exception e) {
                e.printStackTrace();
                return 0.0f;
            }
        }
        Matcher integerMatcher = integerPattern.matcher(str);
        if (integerMatcher.find()) {
            try {
                return Float.parseFloat(integerMatcher.group(1));
            } catch (Exception e) {
                e.printStackTrace();
                return 0.0f;
            }
        }
        return 0.0f;
    }

    static {
        // Compiled once when the class is initialised; the decimal pattern is tried before the
        // integer one.
        decimalPattern = Pattern.compile("(\\d+\\.+\\d+)");
        integerPattern = Pattern.compile("([0-9]+)");
    }

    public View getView()
    {
        return this.view;
    }
}
