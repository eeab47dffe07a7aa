package r4;

/** Registers analytics event listeners. */
public interface ListenerRegistry {
   void register(EventListener listener);
}
