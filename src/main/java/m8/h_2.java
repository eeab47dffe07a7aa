package m8;

import kotlin.jvm.functions.Function1;

/**
 * Mutable form of k_2: adds set(value) and a typed setter accessor.
 */
public interface h_2 extends k_2, j_2 {
   h_2.a_2 getSetter();

   void set(Object value);

   interface a_2 extends g_2, Function1<Object, Object> {
   }
}
