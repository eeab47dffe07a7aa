package i9;

/** An HTTP request. */
public interface z_2 {
}
