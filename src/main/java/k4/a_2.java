package k4;

import android.os.Bundle;

/** The analytics connector: logs events, and registers one listener per origin. */
public interface a_2 {
   /** Logs an event from the origin. */
   void a(String origin, String name, Bundle params);

   /** Registers the listener for the origin; null when it can't be registered. */
   a_3 b(String origin, b_2 listener);

   /** A registered listener's handle. */
   interface a_3 {
   }

   interface b_2 {
      void a(int origin, Bundle message);
   }
}
