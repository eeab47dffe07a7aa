package m8;

/**
 * Two-receiver form: g() takes both receivers in the order declared.
 */
public interface m_2 extends j_2, g8.p_2 {
   Object g(Object receiver1, Object receiver2);

   m_2.a_2 getGetter();

   interface a_2 extends j_2.a_2, g8.p_2 {
   }
}
