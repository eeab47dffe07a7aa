package nativead;

/** Native ad callbacks: the list's and the details screen's. */
public class NativeListener {
    public interface Callbacks {
        void onNativeLoaded();
    }

    public interface Callback extends Callbacks {
        void onNativeReady();

        default void onNativeLoaded() {
            onNativeReady();
        }
    }
}
