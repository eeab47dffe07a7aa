package m8;

public enum q_2 {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;

   /**
    * Built once from values(), so it keeps the declaration order.
    */
   private static final a8.a_2 f = a8.b_2.a(values());
}
