package m8;

import java.util.List;

/**
 * Extends KAnnotatedElement with a flag, a KClassifier accessor and a list.
 */
public interface KType extends KAnnotatedElement {
   boolean a();

   KClassifier b();

   List e();
}
