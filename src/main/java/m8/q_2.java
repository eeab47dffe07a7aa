package m8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum q_2 {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;

   /**
    * Built once from values(), so it keeps the declaration order.
    */
   private static final EnumEntries<q_2> f = EnumEntriesKt.enumEntries(values());
}
