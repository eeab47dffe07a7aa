package m8;

import java.util.List;
import java.util.Map;

/**
 * Adds call, with positional arguments, and callBy, with a map, to KAnnotatedElement.
 */
public interface KCallable extends KAnnotatedElement {
   Object call(Object... args);

   Object callBy(Map args);

   List getParameters();

   KType getReturnType();

   List getTypeParameters();

   KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
