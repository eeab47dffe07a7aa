package m8;

import kotlin.jvm.functions.Function0;

/**
 * Receiver-less form: get() takes no arguments, and the getter is typed.
 */
public interface k_2 extends j_2, Function0<Object> {
   Object get();

   Object getDelegate();

   k_2.a_2 getGetter();

   interface a_2 extends j_2.a_2, Function0<Object> {
   }
}
