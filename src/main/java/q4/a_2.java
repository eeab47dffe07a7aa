package q4;

import android.os.Bundle;

/** Receives events to log. */
public interface a_2 {
   void b(String event, Bundle params);
}
