package r4;

import android.os.Bundle;

/** Listens to analytics events. */
public interface a_2 {
   void a(String name, Bundle payload);
}
