package q4;

import android.os.Bundle;

/** Receives events to log. */
public interface EventLogger {
   void logEvent(String event, Bundle params);
}
