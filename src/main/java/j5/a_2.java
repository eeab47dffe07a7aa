package j5;

/** A deferred value: the handler is called once the value is available. */
public interface a_2 {
   void a(a_3 handler);

   interface a_3 {
      void a(b_2 provider);
   }
}
