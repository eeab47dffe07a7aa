package j5;

/** Provides a value that is now available. */
public interface Provider<T> {
   T get();
}
