/*
 * Passes each analytics event to every registered listener in the order they registered, and
 * serves as both registry and receiver.
 */
package q4;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import r4.EventListener;
import r4.ListenerRegistry;

/** Hands each event to every registered listener. */
public class BroadcastEventReceiver implements ListenerRegistry, EventReceiver {
   /**
    * Copy-on-write lets a listener register during delivery; the running loop iterates a snapshot,
    * so the new listener first sees the next event.
    */
   private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

   @Override
   public void register(EventListener listener) {
      listeners.add(listener);
   }

   @Override
   public void onEvent(String name, Bundle payload) {
      for (EventListener listener : listeners) {
         listener.onEvent(name, payload);
      }
   }
}
