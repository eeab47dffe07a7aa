/*
 * Builds screen-view hits as ordered maps and sends them to a tracker. The single Router instance
 * makes a Screen from a path, title adds a name, and dispatch hands the map over.
 */
package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import tracking.Tracker;

/** Builds screen views and hands them to a tracker. */
public class Router {
    private static final Router instance = new Router();

    public static Router getInstance() {
        return instance;
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public static class Screen {
        /**
         * The LinkedHashMap sends url before action_name, and a second title call replaces the
         * first.
         */
        final Map<String, String> hit = new LinkedHashMap<>();

        Screen(String path) {
            hit.put("url", path);
        }

        public Screen title(String title) {
            hit.put("action_name", title);
            return this;
        }

        public void dispatch(Tracker tracker) {
            tracker.send(hit);
        }
    }
}
