package q4;

import android.os.Bundle;

import p4.g_2;

/** Receives events while no analytics is available: each is dropped with a log line. */
public class f_2 implements a_2 {
   @Override
   public void b(String event, Bundle params) {
      g_2.f().b("Skipping logging event " + event + ": analytics is not available.");
   }
}
