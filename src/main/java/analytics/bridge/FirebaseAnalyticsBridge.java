package analytics.bridge;

import android.os.Bundle;

import j5.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import p4.g_2;

import q4.f_2;

import r4.b_2;
import r4.c_2;

/** Connects Crashlytics to Firebase Analytics once the analytics connector becomes available. */
public class FirebaseAnalyticsBridge {
  private final a_2 connector;
  /**
   * Both fields are replaced once in onConnectorAvailable, and forwardEvent reads
   * throttledReceiver without the lock, so volatile makes the new values visible to it.
   */
  private volatile b_2 sink;
  private volatile q4.a_2 throttledReceiver;
  private final List<r4.a_2> pendingListeners;

  /**
   * Creates a new FirebaseAnalyticsBridge.
   *
   * @param connector deferred source of the analytics connector that events should be received from.
   */
  public FirebaseAnalyticsBridge(a_2 connector) {
    this(connector, new c_2(), new f_2());
  }

  /**
   * Creates an {@link q4.a_2} whose events are forwarded to whatever {@link q4.a_2} is currently
   * connected.
   */
  public q4.a_2 createEventReceiver() {
    return this::forwardEvent;
  }

  /**
   * Creates an {@link b_2} for registering listeners. Listeners registered before Analytics is
   * available are kept and handed over to the real sink once it is.
   */
  public b_2 createListener() {
    return this::addListener;
  }

  /** Forwards the specified event to whatever {@link q4.a_2} is currently connected. */
  private void forwardEvent(String event, Bundle params) {
    throttledReceiver.b(event, params);
  }

  private void addListener(r4.a_2 listener) {
    synchronized (this) {
      // While sink is still the initial c_2, the listener is also kept so it can be registered
      // again on the real sink later. The lock keeps this check in step with the swap.
      if (sink instanceof c_2) {
        pendingListeners.add(listener);
      }

      sink.b(listener);
    }
  }

  public FirebaseAnalyticsBridge(a_2 connector, b_2 sink, q4.a_2 throttledReceiver) {
    this.connector = connector;
    this.sink = sink;
    this.pendingListeners = new ArrayList<>();
    this.throttledReceiver = throttledReceiver;

    // Registration comes last so the callback finds every field set, even if it runs straight
    // away.
    registerWhenAvailable();
  }

  private void registerWhenAvailable() {
    connector.a(this::onConnectorAvailable);
  }

  private void onConnectorAvailable(j5.b_2 connector) {
    g_2.f().b("AnalyticsConnector now available.");

    k4.a_2 analyticsConnector = (k4.a_2) connector.get();
    q4.e_2 bridge = new q4.e_2(analyticsConnector);

    AnalyticsMessageListener listener = new AnalyticsMessageListener();

    k4.a_2.a_3 registration = registerCrashlyticsListener(analyticsConnector, listener);
    if (registration != null) {
      g_2.f().b("Registered Firebase Analytics listener.");

      q4.d_2 realSink = new q4.d_2();
      final q4.c_2 throttledFirebaseBridge =
          new q4.c_2(bridge, 500, TimeUnit.MILLISECONDS);

      // Pending listeners are replayed and both fields swapped under the same lock as addListener.
      // A listener added meanwhile is then either replayed or added straight to the real sink,
      // never only to the old one.
      synchronized (this) {
        for (r4.a_2 l : pendingListeners) {
          realSink.b(l);
        }

        listener.setOtherReceiver(realSink);
        listener.setCrashlyticsReceiver(throttledFirebaseBridge);
        sink = realSink;
        throttledReceiver = throttledFirebaseBridge;
      }
    } else {
      // Here sink and throttledReceiver keep the values given to the constructor, so events and
      // listeners keep going there.
      g_2.f().k(
          "Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  private static k4.a_2.a_3 registerCrashlyticsListener(
      k4.a_2 connector, AnalyticsMessageListener listener) {
    // "clx" is tried first. "crash" is only a fallback, and success with it just logs an update
    // notice.
    String id = "clx";
    k4.a_2.a_3 reg = connector.b(id, listener);
    if (reg == null) {
      g_2.f().b(
          "Could not register AnalyticsConnectorListener with Crashlytics origin.");
      id = "crash";
      reg = connector.b(id, listener);
      if (reg != null) {
        g_2.f().k(
            "A new version of the Google Analytics for Firebase SDK is now available. "
                + "For improved performance and compatibility with Crashlytics, "
                + "please update to the latest version.");
      }
    }
    // Null means neither origin accepted the listener.
    return reg;
  }
}
