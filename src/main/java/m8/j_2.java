package m8;

/**
 * Adds const and lateinit queries to b_2 and nests a_2.
 */
public interface j_2 extends b_2 {
   boolean isConst();

   boolean isLateinit();

   interface a_2 extends f_2 {
   }
}
