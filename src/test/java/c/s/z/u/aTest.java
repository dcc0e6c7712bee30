/*
 * Runs a with a fresh worker and future and judges the result only through the worker's own
 * future: with the constraints-unmet flag set, that future must hold "retry"; otherwise it stays
 * pending until the given future is set and then takes its value.
 */
package c.s.z.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.SettableFuture;

import org.junit.Test;

public class aTest {

    @Test
    public void retriesWhenConstraintsUnmetElseFollowsGivenFuture() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.mAreConstraintsUnmet = true;
        SettableFuture<Object> ignored = SettableFuture.create();
        new a(unmet, ignored).run();
        // The given future is set only after run, so finding "retry" proves the given future was
        // not followed.
        ignored.set("work");
        assertEquals("retry", unmet.mFuture.get());

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        SettableFuture<Object> given = SettableFuture.create();
        new a(met, given).run();
        assertFalse(met.mFuture.isDone());
        given.set("work");
        assertEquals("work", met.mFuture.get());
    }
}
