package a8;

import java.util.List;

/** An enum's entries, as a list in declaration order. */
public interface a_2<E> extends List<E> {
}
