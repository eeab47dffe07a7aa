package m8;

/**
 * Receiver-less form: get() takes no arguments, and the getter is typed.
 */
public interface k_2 extends j_2, g8.a_2 {
   Object get();

   Object getDelegate();

   k_2.a_2 getGetter();

   interface a_2 extends j_2.a_2, g8.a_2 {
   }
}
