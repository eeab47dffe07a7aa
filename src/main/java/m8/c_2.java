package m8;

/**
 * Joins e_2, a_2 and d_2 and adds the String-returning d().
 */
public interface c_2 extends e_2, a_2, d_2 {
   String d();
}
