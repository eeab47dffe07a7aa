package m8;

/**
 * Adds const and lateinit queries to KCallable and nests Getter.
 */
public interface KProperty extends KCallable {
   boolean isConst();

   boolean isLateinit();

   interface Getter extends f_2 {
   }
}
