/*
 * Binds a list of dates onto the date cells already in a container, hides cells past the end of
 * the list, and tracks the selected index. A tap on a cell stores its position, clears the
 * activity's match list and loads matches for that date.
 */
package ui;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import model.DateEntry;

import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

import util.FontManager;

public class DatesPanel {
    MainActivity activity;
    FontManager fontProvider;
    public List<DateCell> dateViews = new ArrayList<>();
    List<DateEntry> dates = new ArrayList<>();
    LinearLayout datesContainer;
    /**
     * -1 means nothing is selected; setDates resets it whenever the list length changes.
     */
    int selectedIndex = -1;

    public DatesPanel(View root, MainActivity activity, FontManager fontProvider) {
        this.activity = activity;
        this.fontProvider = fontProvider;
        this.datesContainer = (LinearLayout) root.findViewById(R.id.ll_dates);
    }

    private void select(int index) {
        this.selectedIndex = index;
        notifySelection();
    }

    /**
     * Positions start at 0, so only the upper bound is checked; a position past the end of the
     * list loads nothing.
     */
    private void notifySelection() {
        if (this.selectedIndex < this.dates.size()) {
            this.activity.matchAdapter.clear();
            this.activity.dataLoader.loadForDate(this.dates.get(this.selectedIndex).date);
        }
    }

    /**
     * A stale index past the end falls back to the first date. No selection or no dates gives a
     * new empty DateEntry, never null. Example: index 5 with 3 dates returns the first date.
     */
    public DateEntry getSelectedDate() {
        if (this.selectedIndex >= 0) {
            if (this.selectedIndex < this.dates.size()) {
                return this.dates.get(this.selectedIndex);
            }
            if (this.dates.size() > 0) {
                return this.dates.get(0);
            }
        }
        return new DateEntry();
    }

    /**
     * Binds only as many dates as there are cells. Cells are checked from each entry's own
     * selected flag, and while the index is -1 the first flagged entry sets it. Example: 4 cells
     * and 2 dates hide cells 2 and 3.
     */
    public void setDates(final List<DateEntry> newDates) {
        if (newDates.size() != this.dates.size()) {
            this.selectedIndex = -1;
        }
        this.dates = newDates;
        this.dateViews.clear();
        for (int i = 0; i < this.datesContainer.getChildCount(); i++) {
            if (newDates.size() > i) {
                this.datesContainer.getChildAt(i).setVisibility(View.VISIBLE);
                DateEntry date = newDates.get(i);
                DateCell dateView = new DateCell(
                    this.activity,
                    this.fontProvider,
                    i,
                    date,
                    DatesPanel.this::select,
                    this.datesContainer.getChildAt(i)
                );
                boolean checked = date.selected;
                if (checked && this.selectedIndex == -1) {
                    this.selectedIndex = i;
                }
                dateView.setChecked(checked);
                this.dateViews.add(dateView);
            } else {
                this.datesContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        this.datesContainer.invalidate();
    }
}
