/*
 * Tests FirebaseAnalyticsBridge with a fake connector that records logged events and the origins
 * tried. A deferred handler is kept by the test, so the test chooses when the connector becomes
 * available. The tests check where events go before and after an origin is accepted, that clx is
 * tried before crash, and which triggered messages reach the listeners.
 */
package analytics.bridge;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import j5.Deferred;
import k4.AnalyticsConnector;
import k4.AnalyticsConnector.AnalyticsConnectorHandle;
import k4.AnalyticsConnector.AnalyticsConnectorListener;
import q4.EventLogger;
import r4.UnavailableListenerRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The analytics bridge's rules. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsBridgeTest {
    /**
     * Each event logged through the connector, recorded as origin:name.
     */
    final List<String> logged = new ArrayList<>();
    /**
     * The origins in the order the bridge tried to register them.
     */
    final List<String> registered = new ArrayList<>();
    /**
     * The listener of the accepted origin; the test pushes messages through it.
     */
    AnalyticsConnectorListener messages;
    /**
     * Kept so the test decides when the connector becomes available.
     */
    Deferred.DeferredHandler whenAvailable;

    /** A connector that accepts the listener of the origins given. */
    AnalyticsConnector connector(String... accepted) {
        return new AnalyticsConnector() {
            public void logEvent(String origin, String name, Bundle params) {
                logged.add(origin + ":" + name);
            }

            public AnalyticsConnectorHandle registerAnalyticsConnectorListener(
                    String origin, AnalyticsConnectorListener listener) {
                registered.add(origin);
                for (String a : accepted) {
                    if (a.equals(origin)) {
                        messages = listener;
                        return new AnalyticsConnectorHandle() {};
                    }
                }
                // Null marks the origin as refused; the second test expects the bridge to try the
                // next one.
                return null;
            }
        };
    }

    FirebaseAnalyticsBridge bridge(EventLogger receiver) {
        return new FirebaseAnalyticsBridge(handler -> whenAvailable = handler, new UnavailableListenerRegistry(), receiver);
    }

    static Bundle message(String name, String origin) {
        Bundle params = new Bundle();
        // The message's origin goes under _o in the nested params bundle, beside name at the top
        // level.
        params.putString("_o", origin);
        Bundle message = new Bundle();
        message.putString("name", name);
        message.putBundle("params", params);
        return message;
    }

    @Test
    public void eventsAndListenersBeforeAndAfterTheConnector() {
        List<String> early = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        FirebaseAnalyticsBridge bridge = bridge((event, params) -> early.add(event));
        bridge.createEventReceiver().logEvent("before", new Bundle());
        bridge.createListener().register((name, payload) -> heard.add(name));
        assertEquals(List.of("before"), early);

        // Before this, events went to the given receiver. Once clx is accepted, events are logged
        // through the connector under origin clx.
        whenAvailable.handle(() -> connector("clx"));
        assertEquals(List.of("clx"), registered);
        bridge.createEventReceiver().logEvent("after", new Bundle());
        // A second event right after the first is expected to reach neither the connector nor the
        // early receiver.
        bridge.createEventReceiver().logEvent("too soon", new Bundle());
        assertEquals(List.of("clx:after"), logged);
        assertEquals(List.of("before"), early);

        bridge.createListener().register((name, payload) -> heard.add("late " + name));
        // Only the message from another origin is heard, by both listeners in registration order.
        // The one from clx itself and the null message are dropped without an exception.
        messages.onMessageTriggered(1, message("screen", "app"));
        messages.onMessageTriggered(1, message("crash event", "clx"));
        messages.onMessageTriggered(1, null);
        assertEquals(List.of("screen", "late screen"), heard);
    }

    @Test
    public void crashOriginIsTriedWhenClxIsRefused() {
        bridge((event, params) -> {});
        whenAvailable.handle(() -> connector("crash"));
        assertEquals(List.of("clx", "crash"), registered);
        assertTrue(messages != null);
    }

    @Test
    public void eventsStayWithTheFirstReceiverWhenNoOriginIsAccepted() {
        List<String> early = new ArrayList<>();
        FirebaseAnalyticsBridge bridge = bridge((event, params) -> early.add(event));
        // This connector accepts no origin. After clx and crash are both refused, events keep
        // going to the receiver given at construction.
        whenAvailable.handle(() -> connector());
        bridge.createEventReceiver().logEvent("later", new Bundle());
        assertEquals(List.of("clx", "crash"), registered);
        assertEquals(List.of("later"), early);
        assertTrue(logged.isEmpty());
    }
}
