package r4;

/** Registers analytics event listeners. */
public interface b_2 {
   void b(a_2 listener);
}
