package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Stand-in for WorkManager's ConstraintTrackingWorker, with the shrunk member names that
 * c.s.z.u.a calls: the lock i, the "constraints unmet" flag j, the worker's future k and b(),
 * which sets that future to the retry result.
 */
public class ConstraintTrackingWorker {
    public final Object i = new Object();
    public volatile boolean j;
    public final SettableFuture<Object> k = new SettableFuture<>();

    public void b() {
        k.set("retry");
    }
}
