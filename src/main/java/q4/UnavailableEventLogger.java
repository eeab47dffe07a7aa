package q4;

import android.os.Bundle;

import p4.Logger;

/** Receives events while no analytics is available: each is dropped with a log line. */
public class UnavailableEventLogger implements EventLogger {
   @Override
   public void logEvent(String event, Bundle params) {
      Logger.getLogger().d("Skipping logging event " + event + ": analytics is not available.");
   }
}
