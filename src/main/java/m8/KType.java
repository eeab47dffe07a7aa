package m8;

import java.util.List;

/**
 * Extends a_2 with a flag, a d_2 accessor and a list.
 */
public interface KType extends a_2 {
   boolean a();

   d_2 b();

   List e();
}
