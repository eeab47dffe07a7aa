package r4;

import p4.Logger;

/** Registers nothing while analytics is not available, with a log line. */
public class UnavailableListenerRegistry implements ListenerRegistry {
   @Override
   public void register(EventListener listener) {
      Logger.getLogger().d("Analytics is not available: listener not registered yet.");
   }
}
