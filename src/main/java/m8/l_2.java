package m8;

/**
 * One-receiver form: get(receiver) takes the receiver, and the getter is typed.
 */
public interface l_2 extends j_2, g8.l_2 {
   Object get(Object receiver);

   l_2.a_2 getGetter();

   interface a_2 extends j_2.a_2, g8.l_2 {
   }
}
