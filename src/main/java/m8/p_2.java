package m8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum p_2 {
   INVARIANT,
   IN,
   OUT;

   /**
    * Built once from values(), so it keeps the declaration order.
    */
   private static final EnumEntries<p_2> e = EnumEntriesKt.enumEntries(values());
}
