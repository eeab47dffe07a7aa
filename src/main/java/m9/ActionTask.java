package m9;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.Task;

/**
 * Runs the given action on every runOnce() call and always returns -1.
 */
public final class ActionTask extends Task {
   final String label;
   final boolean cancelable;
   final Function0<?> action;

   /**
    * Both label and cancelable go to the superclass and are also kept here.
    */
   public ActionTask(String label, boolean cancelable, Function0<?> action) {
      super(label, cancelable);
      this.label = label;
      this.cancelable = cancelable;
      this.action = action;
   }

   @Override
   public long runOnce() {
      this.action.invoke();
      return -1L;
   }
}
