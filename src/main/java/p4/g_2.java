package p4;

import android.util.Log;

/** The logger, writing through android.util.Log: b debug, i verbose, k warning. */
public class g_2 {
   private static final g_2 instance = new g_2("FirebaseCrashlytics");
   private final String tag;

   public g_2(String tag) {
      this.tag = tag;
   }

   public static g_2 f() {
      return instance;
   }

   public void b(String message) {
      Log.d(tag, message);
   }

   public void i(String message) {
      Log.v(tag, message);
   }

   public void k(String message) {
      Log.w(tag, message);
   }
}
