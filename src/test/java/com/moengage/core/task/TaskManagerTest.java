/*
 * Tests of the SDK's background task queue: TaskManager accepts tasks, TaskProcessor runs them off
 * the test thread and tells registered listeners each task's tag and result. A unique task's tag
 * is refused at the back or the front of the queue while a task with that tag is still waiting or
 * running, and accepted again once it has finished. A task that throws does not stop the tasks
 * queued after it. A third test checks that a TaskResult read from a Parcel consumes exactly the
 * bytes it wrote.
 */
package com.moengage.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    /** A unique task that waits for the latch, then succeeds. */
    private static Task syncTask(CountDownLatch release) {
        return new Task() {
            public boolean isUnique() { return true; }
            public String getTag() { return "SYNC_TEST"; }
            public TaskResult execute() {
                try {
                    // The task blocks until the latch opens, which keeps its tag taken while the
                    // test tries to add copies; the five-second limit ends the wait if the latch
                    // is never released.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                TaskResult result = new TaskResult();
                result.setSuccess(true);
                return result;
            }
        };
    }

    @Test
    public void runsAQueuedTaskTellsListenersAndRefusesAQueuedUniqueTag() throws Exception {
        // A blocking queue is used because the listener runs on the processor's thread, while the
        // test thread waits on poll.
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        TaskResultListener listener = (tag, result) -> results.add(tag + " " + result.isSuccess());
        // The returned reference is the handle removeListener takes at the end of the test.
        WeakReference<TaskResultListener> registered = TaskProcessor.getInstance().addListener(listener);
        CountDownLatch release = new CountDownLatch(1);
        TaskManager manager = TaskManager.getInstance();

        // The first task is accepted and then blocks on the latch, so the next two, with the same
        // unique tag, are refused at both ends of the queue.
        assertTrue(manager.addTaskToQueue(syncTask(release)));
        assertFalse(manager.addTaskToQueue(syncTask(release)));
        assertFalse(manager.addTaskToFront(syncTask(release)));
        release.countDown();
        assertEquals("SYNC_TEST true", results.poll(5, TimeUnit.SECONDS));

        // Once it has run, its tag is free again.
        assertTrue(manager.addTaskToQueue(syncTask(release)));
        assertEquals("SYNC_TEST true", results.poll(5, TimeUnit.SECONDS));

        TaskProcessor.getInstance().removeListener(registered);
        // This keeps the lambda strongly reachable until the listener has been removed, so it
        // cannot be collected while the processor may still hold only a weak reference to it.
        Reference.reachabilityFence(listener);
    }

    @Test
    public void aQueuedTaskThatThrowsDoesNotStallTheQueue() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // Two tasks are added straight to the processor, the first of which throws; the latch
        // shows that the second still ran within five seconds.
        TaskProcessor.getInstance().addTask(new Task() {
            public boolean isUnique() { return false; }
            public String getTag() { return "THROWS_TEST"; }
            public TaskResult execute() { throw new IllegalStateException("broken task"); }
        });
        TaskProcessor.getInstance().addTask(new Task() {
            public boolean isUnique() { return false; }
            public String getTag() { return "AFTER_TEST"; }
            public TaskResult execute() {
                ran.countDown();
                return new TaskResult();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aParcelledResultLeavesTheValuesAfterItReadable() {
        TaskResult result = new TaskResult();
        result.setSuccess(true);
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // An int written after the result lets the test check that reading the result stops
        // exactly where writing it ended.
        parcel.writeInt(7);
        parcel.setDataPosition(0);

        assertTrue(TaskResult.CREATOR.createFromParcel(parcel).isSuccess());
        // If createFromParcel read more or fewer bytes than writeToParcel wrote, this read would
        // not return 7.
        assertEquals(7, parcel.readInt());
        parcel.recycle();
    }
}
