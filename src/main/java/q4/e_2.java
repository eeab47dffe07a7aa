package q4;

import android.os.Bundle;

/** Logs events through the analytics connector with the "clx" origin. */
public class e_2 implements a_2 {
   private final k4.a_2 connector;

   public e_2(k4.a_2 connector) {
      this.connector = connector;
   }

   @Override
   public void b(String event, Bundle params) {
      connector.a("clx", event, params);
   }
}
