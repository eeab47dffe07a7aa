package m8;

import java.util.List;
import java.util.Map;

/**
 * Adds call, with positional arguments, and callBy, with a map, to a_2.
 */
public interface b_2 extends a_2 {
   Object call(Object... args);

   Object callBy(Map args);

   List getParameters();

   n_2 getReturnType();

   List getTypeParameters();

   q_2 getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
