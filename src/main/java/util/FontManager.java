/*
 * The regular and bold typefaces are loaded once in the constructor, falling back to the platform
 * defaults when an asset fails to load. The getters and the instance apply methods all hand out
 * these same two faces. The static helpers all end in one recursive walk over the view tree.
 */
package util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's two fonts, read from the assets, and helpers that set a typeface or a text colour on
 * every TextView under a view.
 */
public class FontManager {
    Typeface regular;
    Typeface bold;

    public FontManager(AssetManager assets) {
        regular = load(assets, "fonts/regular.ttf", Typeface.DEFAULT);
        bold = load(assets, "fonts/bold.ttf", Typeface.DEFAULT_BOLD);
    }

    /**
     * Typeface.createFromAsset throws a RuntimeException when the font asset is missing or
     * unreadable. Catching it lets the constructor finish with the fallback.
     */
    private static Typeface load(AssetManager assets, String path, Typeface fallback) {
        try {
            return Typeface.createFromAsset(assets, path);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * getBoldTypeface and getBold return the bold face; every other getter returns the regular
     * one.
     */
    public Typeface getRegularTypeface() {
        return regular;
    }

    public Typeface getBoldTypeface() {
        return bold;
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getTypeface() {
        return regular;
    }

    public Typeface getAppTypeface() {
        return regular;
    }

    public Typeface getFonts() {
        return regular;
    }

    public void apply(View view) {
        applyTypeface(view, regular);
    }

    public void applyTheme(View view) {
        applyTypeface(view, regular);
    }

    public void applyToCell(View view) {
        applyTypeface(view, regular);
    }

    /** Badge letters are bold. */
    public void applyBadgeTheme(View view) {
        applyTypeface(view, bold);
    }

    public static void apply(View view, Typeface typeface) {
        applyTypeface(view, typeface);
    }

    public static void applyFont(View view, Typeface typeface) {
        applyTypeface(view, typeface);
    }

    public static void applyTo(View view, Typeface typeface) {
        applyTypeface(view, typeface);
    }

    /**
     * The walk recurses depth-first through ViewGroup children. Any TextView, including subclasses
     * such as Button or EditText, gets the typeface, and other leaf views are left alone.
     */
    public static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applyTypeface(group.getChildAt(i), typeface);
        }
    }

    /**
     * This is the same walk as applyTypeface, setting a colour int instead, such as 0xFF000000 for
     * opaque black.
     */
    public static void applyTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applyTextColor(group.getChildAt(i), color);
        }
    }
}
