package w9;

/** A sink that bytes are written to. */
public interface y_2 {
}
