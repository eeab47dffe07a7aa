package m8;

public enum p_2 {
   INVARIANT,
   IN,
   OUT;

   /**
    * Built once from values(), so it keeps the declaration order.
    */
   private static final a8.a_2 e = a8.b_2.a(values());
}
