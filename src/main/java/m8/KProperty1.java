/*
 * Describes a property read from one receiver, also usable as a one-argument function.
 */
package m8;

import kotlin.jvm.functions.Function1;

public interface KProperty1 extends KProperty, Function1<Object, Object> {
   Object get(Object receiver);

   KProperty1.Getter getGetter();

   interface Getter extends KProperty.Getter, Function1<Object, Object> {
   }
}
