package n9;

/** A connection that exchanges run on. */
public interface f_2 {
}
