/*
 * Runs a Callable on the bridge Activity's UI thread and blocks the caller until it finishes. It
 * returns the Callable's value, or null after logging if the task throws or the wait is
 * interrupted.
 */
package galnofen.bridgehelper;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ThreadHelper {
    public static <T> T runOnUiThreadSynch(Callable<T> c)
    {
        FutureTask<T> task = new FutureTask<T>(c);
        Bridge.getActivity().runOnUiThread(task);
        T result = null;
        try {
            result = task.get();
        } catch (Exception e) {
            // Restoring the interrupt flag lets callers further up still see the interruption.
            if (e instanceof InterruptedException)
                Thread.currentThread().interrupt();
            Log.e("GALNOFEN_BRIDGE_JAVA", e.getMessage());
        }
        return result;
    }
}
