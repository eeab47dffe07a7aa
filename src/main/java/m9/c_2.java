package m9;

/**
 * Runs the given action on every f() call and always returns -1.
 */
public final class c_2 extends a_2 {
   final String e;
   final boolean f;
   final g8.a_2 g;

   /**
    * Both label and repeating go to the superclass and are also kept here.
    */
   public c_2(String label, boolean repeating, g8.a_2 action) {
      super(label, repeating);
      this.e = label;
      this.f = repeating;
      this.g = action;
   }

   @Override
   public long f() {
      this.g.invoke();
      return -1L;
   }
}
