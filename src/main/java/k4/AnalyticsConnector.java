package k4;

import android.os.Bundle;

/** The analytics connector: logs events, and registers one listener per origin. */
public interface AnalyticsConnector {
   /** Logs an event from the origin. */
   void logEvent(String origin, String name, Bundle params);

   /** Registers the listener for the origin; null when it can't be registered. */
   AnalyticsConnectorHandle registerAnalyticsConnectorListener(
         String origin, AnalyticsConnectorListener listener);

   /** A registered listener's handle. */
   interface AnalyticsConnectorHandle {
   }

   interface AnalyticsConnectorListener {
      void onMessageTriggered(int origin, Bundle message);
   }
}
