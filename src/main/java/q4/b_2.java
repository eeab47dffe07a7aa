package q4;

import android.os.Bundle;

/** Receives the events that the analytics connector reports. */
public interface b_2 {
   void a(String name, Bundle payload);
}
