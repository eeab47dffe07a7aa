/*
 * Enumerates four visibility levels, from PUBLIC to PRIVATE, in declaration order.
 */
package m8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KVisibility {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;

   /**
    * Built once, from values(), in the same order.
    */
   private static final EnumEntries<KVisibility> ENTRIES = EnumEntriesKt.enumEntries(values());
}
