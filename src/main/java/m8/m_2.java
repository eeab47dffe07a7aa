package m8;

import kotlin.jvm.functions.Function2;

/**
 * Two-receiver form: g() takes both receivers in the order declared.
 */
public interface m_2 extends j_2, Function2<Object, Object, Object> {
   Object g(Object receiver1, Object receiver2);

   m_2.a_2 getGetter();

   interface a_2 extends j_2.a_2, Function2<Object, Object, Object> {
   }
}
