/*
 * Holds the label, value and circular progress ring of one stat cell, found once in the
 * constructor. Each bind call fills them: it colours the ring by win or loss and fills it with the
 * value against a given maximum.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import ovh.sauzanaprod.predictionfootbis.R;

public class CircularStatCell
{
    CircularProgressIndicator progress;
    TextView label;
    TextView value;

    public CircularStatCell(View view)
    {
        this.value = (TextView) view.findViewById(R.id.tv_value);
        this.progress = (CircularProgressIndicator) view.findViewById(com.mopub.mobileads.R.id.progress_bar);
        this.label = (TextView) view.findViewById(R.id.tv_libelle);
    }

    public void bind(String valueText, boolean isWinning, Context context, int max, String labelText)
    {
        this.label.setText(labelText);
        this.value.setText(valueText);
        if (isWinning) {
            this.progress.setProgressColor(ContextCompat.getColor(context, R.color.rond_gagnant));
        } else {
            this.progress.setProgressColor(ContextCompat.getColor(context, R.color.rond_perdant));
        }
        // The value must be a plain integer string, because Integer.parseInt throws
        // NumberFormatException on anything else. The ring is zeroed before the new maximum is
        // set.
        this.progress.setCurrentProgress(0.0d);
        this.progress.setMaxProgress(max);
        this.progress.setCurrentProgress(Integer.parseInt(valueText));
    }
}
