package analytics.bridge;

import android.os.Bundle;

import j5.Deferred;
import j5.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k4.AnalyticsConnector;
import k4.AnalyticsConnector.AnalyticsConnectorHandle;

import p4.Logger;

import q4.BroadcastEventReceiver;
import q4.CrashlyticsOriginEventLogger;
import q4.EventLogger;
import q4.ThrottledEventLogger;
import q4.UnavailableEventLogger;

import r4.EventListener;
import r4.ListenerRegistry;
import r4.UnavailableListenerRegistry;

/** Connects Crashlytics to Firebase Analytics once the analytics connector becomes available. */
public class FirebaseAnalyticsBridge {
  private final Deferred connector;
  /**
   * Both fields are replaced once in onConnectorAvailable, and forwardEvent reads
   * throttledReceiver without the lock, so volatile makes the new values visible to it.
   */
  private volatile ListenerRegistry sink;
  private volatile EventLogger throttledReceiver;
  private final List<EventListener> pendingListeners;

  /**
   * Creates a new FirebaseAnalyticsBridge.
   *
   * @param connector deferred source of the analytics connector that events should be received from.
   */
  public FirebaseAnalyticsBridge(Deferred connector) {
    this(connector, new UnavailableListenerRegistry(), new UnavailableEventLogger());
  }

  /**
   * Creates an {@link EventLogger} whose events are forwarded to whatever {@link EventLogger} is
   * currently connected.
   */
  public EventLogger createEventReceiver() {
    return this::forwardEvent;
  }

  /**
   * Creates a {@link ListenerRegistry} for registering listeners. Listeners registered before
   * Analytics is available are kept and handed over to the real sink once it is.
   */
  public ListenerRegistry createListener() {
    return this::addListener;
  }

  /** Forwards the specified event to whatever {@link EventLogger} is currently connected. */
  private void forwardEvent(String event, Bundle params) {
    throttledReceiver.logEvent(event, params);
  }

  private void addListener(EventListener listener) {
    synchronized (this) {
      // While sink is still the initial UnavailableListenerRegistry, the listener is also kept so
      // it can be registered again on the real sink later. The lock keeps this check in step with
      // the swap.
      if (sink instanceof UnavailableListenerRegistry) {
        pendingListeners.add(listener);
      }

      sink.register(listener);
    }
  }

  public FirebaseAnalyticsBridge(
      Deferred connector, ListenerRegistry sink, EventLogger throttledReceiver) {
    this.connector = connector;
    this.sink = sink;
    this.pendingListeners = new ArrayList<>();
    this.throttledReceiver = throttledReceiver;

    // Registration comes last so the callback finds every field set, even if it runs straight
    // away.
    registerWhenAvailable();
  }

  private void registerWhenAvailable() {
    connector.whenAvailable(this::onConnectorAvailable);
  }

  private void onConnectorAvailable(Provider connector) {
    Logger.getLogger().d("AnalyticsConnector now available.");

    AnalyticsConnector analyticsConnector = (AnalyticsConnector) connector.get();
    CrashlyticsOriginEventLogger bridge = new CrashlyticsOriginEventLogger(analyticsConnector);

    AnalyticsMessageListener listener = new AnalyticsMessageListener();

    AnalyticsConnectorHandle registration =
        registerCrashlyticsListener(analyticsConnector, listener);
    if (registration != null) {
      Logger.getLogger().d("Registered Firebase Analytics listener.");

      BroadcastEventReceiver realSink = new BroadcastEventReceiver();
      final ThrottledEventLogger throttledFirebaseBridge =
          new ThrottledEventLogger(bridge, 500, TimeUnit.MILLISECONDS);

      // Pending listeners are replayed and both fields swapped under the same lock as addListener.
      // A listener added meanwhile is then either replayed or added straight to the real sink,
      // never only to the old one.
      synchronized (this) {
        for (EventListener l : pendingListeners) {
          realSink.register(l);
        }

        listener.setOtherReceiver(realSink);
        listener.setCrashlyticsReceiver(throttledFirebaseBridge);
        sink = realSink;
        throttledReceiver = throttledFirebaseBridge;
      }
    } else {
      // Here sink and throttledReceiver keep the values given to the constructor, so events and
      // listeners keep going there.
      Logger.getLogger().w(
          "Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  private static AnalyticsConnectorHandle registerCrashlyticsListener(
      AnalyticsConnector connector, AnalyticsMessageListener listener) {
    // "clx" is tried first. "crash" is only a fallback, and success with it just logs an update
    // notice.
    String id = "clx";
    AnalyticsConnectorHandle reg = connector.registerAnalyticsConnectorListener(id, listener);
    if (reg == null) {
      Logger.getLogger().d(
          "Could not register AnalyticsConnectorListener with Crashlytics origin.");
      id = "crash";
      reg = connector.registerAnalyticsConnectorListener(id, listener);
      if (reg != null) {
        Logger.getLogger().w(
            "A new version of the Google Analytics for Firebase SDK is now available. "
                + "For improved performance and compatibility with Crashlytics, "
                + "please update to the latest version.");
      }
    }
    // Null means neither origin accepted the listener.
    return reg;
  }
}
