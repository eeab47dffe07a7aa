package q4;

import android.os.Bundle;

/** Receives the events that the analytics connector reports. */
public interface EventReceiver {
   void onEvent(String name, Bundle payload);
}
