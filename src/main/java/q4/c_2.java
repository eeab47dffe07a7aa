package q4;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import p4.g_2;

/**
 * Forwards events to the connector's logger at most once per period; an event inside the period
 * is dropped with a log line. Events the connector reports back are only logged.
 */
public class c_2 implements a_2, b_2 {
   private final e_2 logger;
   private final long periodMillis;
   private long lastForward = Long.MIN_VALUE;

   public c_2(e_2 logger, int period, TimeUnit unit) {
      this.logger = logger;
      this.periodMillis = unit.toMillis(period);
   }

   @Override
   public synchronized void b(String event, Bundle params) {
      long now = System.currentTimeMillis();
      if (lastForward != Long.MIN_VALUE && now - lastForward < periodMillis) {
         g_2.f().b("Event " + event + " dropped: less than " + periodMillis + " ms after the last one.");
         return;
      }
      lastForward = now;
      logger.b(event, params);
   }

   @Override
   public void a(String name, Bundle payload) {
      g_2.f().i("Crashlytics event logged: " + name);
   }
}
