package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground off the main thread, then onPostExecute on the main looper. The constructor
 * starts it; the work begins from the main looper, once the subclass is fully built.
 */
public abstract class BackgroundTask {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundTask() {
        mainHandler.post(() -> executor.execute(() -> {
            doInBackground();
            mainHandler.post(this::onPostExecute);
        }));
    }

    protected abstract void doInBackground();

    public abstract void onPostExecute();
}
