package p4;

import android.util.Log;

/** The logger, writing through android.util.Log: d debug, v verbose, w warning. */
public class Logger {
   private static final Logger instance = new Logger("FirebaseCrashlytics");
   private final String tag;

   public Logger(String tag) {
      this.tag = tag;
   }

   public static Logger getLogger() {
      return instance;
   }

   public void d(String message) {
      Log.d(tag, message);
   }

   public void v(String message) {
      Log.v(tag, message);
   }

   public void w(String message) {
      Log.w(tag, message);
   }
}
