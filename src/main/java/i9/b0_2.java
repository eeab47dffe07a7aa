package i9;

/** An HTTP response, and its builder a_2. */
public interface b0_2 {
   interface a_2 {
   }
}
