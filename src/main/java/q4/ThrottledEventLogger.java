package q4;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import p4.Logger;

/**
 * Forwards events to the connector's logger at most once per period; an event inside the period
 * is dropped with a log line. Events the connector reports back are only logged.
 */
public class ThrottledEventLogger implements EventLogger, EventReceiver {
   private final CrashlyticsOriginEventLogger logger;
   private final long periodMillis;
   private long lastForward = Long.MIN_VALUE;

   public ThrottledEventLogger(CrashlyticsOriginEventLogger logger, int period, TimeUnit unit) {
      this.logger = logger;
      this.periodMillis = unit.toMillis(period);
   }

   @Override
   public synchronized void logEvent(String event, Bundle params) {
      long now = System.currentTimeMillis();
      if (lastForward != Long.MIN_VALUE && now - lastForward < periodMillis) {
         Logger.getLogger().d(
               "Event " + event + " dropped: less than " + periodMillis + " ms after the last one.");
         return;
      }
      lastForward = now;
      logger.logEvent(event, params);
   }

   @Override
   public void onEvent(String name, Bundle payload) {
      Logger.getLogger().v("Crashlytics event logged: " + name);
   }
}
