/*
 * Gives the private SharedPreferences file named settings, which AppSettings is built on.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the app's saved settings. */
public class SettingsLoader {
    Context context;

    public SettingsLoader(Context context) {
        this.context = context;
    }

    public SharedPreferences load() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
