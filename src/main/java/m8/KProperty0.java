/*
 * Describes a property read with no receiver, also usable as a zero-argument function.
 */
package m8;

import kotlin.jvm.functions.Function0;

public interface KProperty0 extends KProperty, Function0<Object> {
   Object get();

   Object getDelegate();

   KProperty0.Getter getGetter();

   interface Getter extends KProperty.Getter, Function0<Object> {
   }
}
