/*
 * Lists three variance kinds and keeps a cached entries list.
 */
package m8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KVariance {
   INVARIANT,
   IN,
   OUT;

   private static final EnumEntries<KVariance> ENTRIES = EnumEntriesKt.enumEntries(values());
}
