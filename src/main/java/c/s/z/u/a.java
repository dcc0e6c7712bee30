package c.s.z.u;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs under the worker's lock: either calls {@code setFutureRetry()} on the worker or hands the
 * given future to the worker's own future.
 */
public class a implements Runnable {
    /**
     * The worker whose lock is held; the state check and the chosen action both happen under it.
     */
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public a(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.mLock) {
            // Exactly one branch runs per call, and no other code holding the lock can interleave.
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(future);
            }
        }
    }
}
