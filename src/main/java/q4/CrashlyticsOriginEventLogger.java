package q4;

import android.os.Bundle;

import k4.AnalyticsConnector;

/** Logs events through the analytics connector with the "clx" origin. */
public class CrashlyticsOriginEventLogger implements EventLogger {
   private final AnalyticsConnector connector;

   public CrashlyticsOriginEventLogger(AnalyticsConnector connector) {
      this.connector = connector;
   }

   @Override
   public void logEvent(String event, Bundle params) {
      connector.logEvent("clx", event, params);
   }
}
