package q4;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import r4.a_2;

/** Hands each event to every registered listener. */
public class d_2 implements r4.b_2, b_2 {
   private final List<a_2> listeners = new CopyOnWriteArrayList<>();

   @Override
   public void b(a_2 listener) {
      listeners.add(listener);
   }

   @Override
   public void a(String name, Bundle payload) {
      for (a_2 listener : listeners) {
         listener.a(name, payload);
      }
   }
}
