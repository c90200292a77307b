package lv.meldenia.util;

import android.os.AsyncTask;

/**
 * <code>AsyncTask</code> utils.
 */
public class AsyncTaskUtil {

    /**
     * Cancels given <code>task</code> (<code>cancel()</code> with <code>interruption</code>) if it is pending or running.
     */
    public static void cancel(AsyncTask<?, ?, ?> task) {
        // A FINISHED task is left alone, and a null task is ignored because isRunning returns
        // false for it.
        if (isRunning(task)) {
            task.cancel(true);
        }
    }

    /**
     * Cancels given <code>tasks</code> (<code>cancel()</code> with <code>interruption</code>).
     */
    public static void cancelAll(AsyncTask<?, ?, ?>... tasks) {
        // A null varargs array is a no-op; null elements inside it are skipped by cancel.
        if (tasks != null) {
            for (int i = 0; i < tasks.length; i++) {
                cancel(tasks[i]);
            }
        }
    }

    /**
     * @return <code>true</code> if task either {@link AsyncTask.Status#PENDING} or {@link AsyncTask.Status#RUNNING},
     * else <code>false</code>
     */
    public static boolean isRunning(AsyncTask<?, ?, ?> task) {
        // A PENDING task counts as running, so it is cancelled before it ever starts.
        return task != null && (task.getStatus() == AsyncTask.Status.PENDING || task.getStatus() == AsyncTask.Status.RUNNING);
    }
}
