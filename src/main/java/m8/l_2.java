package m8;

import kotlin.jvm.functions.Function1;

/**
 * One-receiver form: get(receiver) takes the receiver, and the getter is typed.
 */
public interface l_2 extends j_2, Function1<Object, Object> {
   Object get(Object receiver);

   l_2.a_2 getGetter();

   interface a_2 extends j_2.a_2, Function1<Object, Object> {
   }
}
