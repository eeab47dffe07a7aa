// The README's example of the library pieces; run it with the README's example command.
package text;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.bridge.FirebaseAnalyticsBridge;
import factory.DefaultFactory;
import popup.PopupSettings;

@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() {
        j5.a_2.a_3[] connect = new j5.a_2.a_3[1];
        FirebaseAnalyticsBridge bridge = new FirebaseAnalyticsBridge(handler -> connect[0] = handler);
        connect[0].a(() -> new k4.a_2() {
            public void a(String origin, String name, Bundle params) {
                System.out.println("connector logged " + origin + ":" + name);
            }

            public k4.a_2.a_3 b(String origin, k4.a_2.b_2 listener) {
                return new k4.a_2.a_3() {};
            }
        });
        bridge.createEventReceiver().b("app_exception", new Bundle());
        System.out.println("task returns " + new m9.c_2("tick", false, () -> "ran").runOnce());
        System.out.println("factory makes " + new DefaultFactory().createDefault().getClass().getSimpleName());
        System.out.println("popup bundle " + PopupSettings.createPopupBundle());
        System.out.println("a == A ignoring case: " + CharUtils.charsEqual('a', 'A', true) + ", char 'z' as text: " + CharUtils.charToString('z'));
    }
}
