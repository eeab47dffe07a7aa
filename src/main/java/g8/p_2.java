package g8;

/** A function of two arguments. */
public interface p_2 {
   Object invoke(Object p1, Object p2);
}
