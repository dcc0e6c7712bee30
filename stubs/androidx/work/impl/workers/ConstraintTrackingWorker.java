package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Stand-in for WorkManager's ConstraintTrackingWorker, with the members that c.s.z.u.a calls:
 * the lock, the "constraints unmet" flag, the worker's future and setFutureRetry(), which sets
 * that future to the retry result.
 */
public class ConstraintTrackingWorker {
    public final Object mLock = new Object();
    public volatile boolean mAreConstraintsUnmet;
    public final SettableFuture<Object> mFuture = new SettableFuture<>();

    public void setFutureRetry() {
        mFuture.set("retry");
    }
}
