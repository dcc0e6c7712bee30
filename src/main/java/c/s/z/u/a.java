package c.s.z.u;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs under the worker's lock: either calls {@code b()} on the worker or hands the given
 * future to the worker's own future.
 */
public class a implements Runnable {
    /**
     * The worker's lock field; the state check and the chosen action both happen while holding it.
     */
    public final ConstraintTrackingWorker d;
    public final ListenableFuture c;

    public a(ConstraintTrackingWorker worker, ListenableFuture future) {
        d = worker;
        c = future;
    }

    @Override
    public void run() {
        synchronized (d.i) {
            // Exactly one branch runs per call, and no other code holding d.i can interleave.
            if (d.j) {
                d.b();
            } else {
                d.k.n(c);
            }
        }
    }
}
