package r4;

import p4.g_2;

/** Registers nothing while analytics is not available, with a log line. */
public class c_2 implements b_2 {
   @Override
   public void b(a_2 listener) {
      g_2.f().b("Analytics is not available: listener not registered yet.");
   }
}
