package m9;

/** A task with a label, run once or repeating; f() runs it and returns the delay to the next run. */
public abstract class a_2 {
   public final String label;
   public final boolean repeating;

   public a_2(String label, boolean repeating) {
      this.label = label;
      this.repeating = repeating;
   }

   public abstract long f();
}
