package w9;

/** A source that bytes are read from. */
public interface a0_2 {
}
