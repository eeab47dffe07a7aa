package m8;

import kotlin.jvm.functions.Function1;

/**
 * Mutable form of KProperty0: adds set(value) and a typed setter accessor.
 */
public interface KMutableProperty0 extends KProperty0, KProperty {
   KMutableProperty0.Setter getSetter();

   void set(Object value);

   interface Setter extends g_2, Function1<Object, Object> {
   }
}
