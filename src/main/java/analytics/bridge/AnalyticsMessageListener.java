package analytics.bridge;

import android.os.Bundle;

import java.util.Locale;

import k4.a_2;

import p4.g_2;

import q4.b_2;

/**
 * Routes each event by its "_o" origin to one of two receivers. Both start null, and events that
 * arrive before the setters are called are dropped.
 */
class AnalyticsMessageListener implements a_2.b_2 {

  private b_2 otherReceiver;
  private b_2 crashlyticsReceiver;

  private static void dispatchTo(b_2 receiver, String name, Bundle payload) {
    if (receiver != null) {
      receiver.a(name, payload);
    }
  }

  // Events originating from Crashlytics ("clx") go to the Crashlytics receiver, all others elsewhere.
  private void dispatchEvent(String name, Bundle payload) {
    // payload is never null here, because a() substitutes an empty Bundle.
    dispatchTo("clx".equals(payload.getString("_o")) ? crashlyticsReceiver : otherReceiver, name, payload);
  }

  @Override
  public void a(int origin, Bundle message) {
    g_2.f().i(
        String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s",
            origin,
            message));

    // Null messages and messages without a "name" are only logged.
    if (message == null) {
      return;
    }

    String name = message.getString("name");
    if (name != null) {
      Bundle extras = message.getBundle("params");
      if (extras == null) {
        extras = new Bundle();
      }
      dispatchEvent(name, extras);
    }
  }

  public void setOtherReceiver(b_2 otherReceiver) {
    this.otherReceiver = otherReceiver;
  }

  public void setCrashlyticsReceiver(b_2 crashlyticsReceiver) {
    this.crashlyticsReceiver = crashlyticsReceiver;
  }
}
