// The README's example of the library pieces; run it with the README's example command.
package text;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.bridge.FirebaseAnalyticsBridge;
import factory.DefaultFactory;
import j5.Deferred;
import k4.AnalyticsConnector;
import popup.PopupSettings;

@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() {
        Deferred.DeferredHandler[] connect = new Deferred.DeferredHandler[1];
        FirebaseAnalyticsBridge bridge = new FirebaseAnalyticsBridge(handler -> connect[0] = handler);
        connect[0].handle(() -> new AnalyticsConnector() {
            public void logEvent(String origin, String name, Bundle params) {
                System.out.println("connector logged " + origin + ":" + name);
            }

            public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(
                    String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
                return new AnalyticsConnector.AnalyticsConnectorHandle() {};
            }
        });
        bridge.createEventReceiver().logEvent("app_exception", new Bundle());
        System.out.println("task returns " + new m9.ActionTask("tick", false, () -> "ran").runOnce());
        System.out.println("factory makes " + new DefaultFactory().createDefault().getClass().getSimpleName());
        System.out.println("popup bundle " + PopupSettings.createPopupBundle());
        System.out.println("a == A ignoring case: " + CharUtils.charsEqual('a', 'A', true) + ", char 'z' as text: " + CharUtils.charToString('z'));
    }
}
