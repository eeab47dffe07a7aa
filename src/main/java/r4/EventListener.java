package r4;

import android.os.Bundle;

/** Listens to analytics events. */
public interface EventListener {
   void onEvent(String name, Bundle payload);
}
