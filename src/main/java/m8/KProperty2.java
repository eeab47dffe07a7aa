package m8;

import kotlin.jvm.functions.Function2;

/**
 * Two-receiver form: get() takes both receivers in the order declared.
 */
public interface KProperty2 extends KProperty, Function2<Object, Object, Object> {
   Object get(Object receiver1, Object receiver2);

   KProperty2.Getter getGetter();

   interface Getter extends KProperty.Getter, Function2<Object, Object, Object> {
   }
}
