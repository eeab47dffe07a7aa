package j5;

/** A deferred value: the handler is called once the value is available. */
public interface Deferred {
   void whenAvailable(DeferredHandler handler);

   interface DeferredHandler {
      void handle(Provider provider);
   }
}
