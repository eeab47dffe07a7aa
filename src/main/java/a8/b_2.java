package a8;

import java.util.AbstractList;

/** Makes the entries list of an enum from its values(). */
public final class b_2 {
   public static <E> a_2<E> a(E[] entries) {
      final E[] copy = entries.clone();
      class Entries extends AbstractList<E> implements a_2<E> {
         @Override
         public E get(int index) {
            return copy[index];
         }

         @Override
         public int size() {
            return copy.length;
         }
      }
      return new Entries();
   }
}
