package analytics.bridge;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: the analytics bridge's rules. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsBridgeTest {
    final List<String> logged = new ArrayList<>();
    final List<String> registered = new ArrayList<>();
    k4.a_2.b_2 messages;
    j5.a_2.a_3 whenAvailable;

    /** A connector that accepts the listener of the origins given. */
    k4.a_2 connector(String... accepted) {
        return new k4.a_2() {
            public void a(String origin, String name, Bundle params) {
                logged.add(origin + ":" + name);
            }

            public k4.a_2.a_3 b(String origin, k4.a_2.b_2 listener) {
                registered.add(origin);
                for (String a : accepted) {
                    if (a.equals(origin)) {
                        messages = listener;
                        return new k4.a_2.a_3() {};
                    }
                }
                return null;
            }
        };
    }

    FirebaseAnalyticsBridge bridge(q4.a_2 receiver) {
        return new FirebaseAnalyticsBridge(handler -> whenAvailable = handler, new r4.c_2(), receiver);
    }

    static Bundle message(String name, String origin) {
        Bundle params = new Bundle();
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
        bridge.createEventReceiver().b("before", new Bundle());
        bridge.createListener().b((name, payload) -> heard.add(name));
        assertEquals(List.of("before"), early);

        whenAvailable.a(() -> connector("clx"));
        assertEquals(List.of("clx"), registered);
        bridge.createEventReceiver().b("after", new Bundle());
        bridge.createEventReceiver().b("too soon", new Bundle());
        assertEquals(List.of("clx:after"), logged);
        assertEquals(List.of("before"), early);

        bridge.createListener().b((name, payload) -> heard.add("late " + name));
        messages.a(1, message("screen", "app"));
        messages.a(1, message("crash event", "clx"));
        messages.a(1, null);
        assertEquals(List.of("screen", "late screen"), heard);
    }

    @Test
    public void crashOriginIsTriedWhenClxIsRefused() {
        bridge((event, params) -> {});
        whenAvailable.a(() -> connector("crash"));
        assertEquals(List.of("clx", "crash"), registered);
        assertTrue(messages != null);
    }

    @Test
    public void eventsStayWithTheFirstReceiverWhenNoOriginIsAccepted() {
        List<String> early = new ArrayList<>();
        FirebaseAnalyticsBridge bridge = bridge((event, params) -> early.add(event));
        whenAvailable.a(() -> connector());
        bridge.createEventReceiver().b("later", new Bundle());
        assertEquals(List.of("clx", "crash"), registered);
        assertEquals(List.of("later"), early);
        assertTrue(logged.isEmpty());
    }
}
