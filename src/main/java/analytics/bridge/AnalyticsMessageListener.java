/*
 * Turns analytics connector messages into named events and hands each one to one of two receivers
 * that are installed later through the setters. Until a receiver is set, events routed to it are
 * dropped.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.Locale;

import k4.AnalyticsConnector;

import p4.Logger;

import q4.EventReceiver;

class AnalyticsMessageListener implements AnalyticsConnector.AnalyticsConnectorListener {

  /**
   * Gets every event whose origin is not "clx". It stays null until setOtherReceiver is called.
   */
  private EventReceiver otherReceiver;
  private EventReceiver crashlyticsReceiver;

  private static void dispatchTo(EventReceiver receiver, String name, Bundle payload) {
    if (receiver != null) {
      receiver.onEvent(name, payload);
    }
  }

  // Events originating from Crashlytics ("clx") go to the Crashlytics receiver, all others elsewhere.
  private void dispatchEvent(String name, Bundle payload) {
    // payload is never null here, because onMessageTriggered() substitutes an empty Bundle.
    dispatchTo("clx".equals(payload.getString("_o")) ? crashlyticsReceiver : otherReceiver, name, payload);
  }

  @Override
  public void onMessageTriggered(int origin, Bundle message) {
    Logger.getLogger().v(
        String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s",
            origin,
            message));

    // A null message is logged above but otherwise ignored.
    if (message == null) {
      return;
    }

    String name = message.getString("name");
    // A message without a "name" string produces no event.
    if (name != null) {
      Bundle extras = message.getBundle("params");
      if (extras == null) {
        extras = new Bundle();
      }
      dispatchEvent(name, extras);
    }
  }

  public void setOtherReceiver(EventReceiver otherReceiver) {
    this.otherReceiver = otherReceiver;
  }

  public void setCrashlyticsReceiver(EventReceiver crashlyticsReceiver) {
    this.crashlyticsReceiver = crashlyticsReceiver;
  }
}
