package j5;

/** Provides a value that is now available. */
public interface b_2<T> {
   T get();
}
