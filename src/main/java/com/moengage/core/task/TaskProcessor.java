package com.moengage.core.task;

import android.text.TextUtils;

import com.moengage.core.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * The job performer class runs the task using the thread pool. It notifies the TaskResultListeners once the task is completed.
 */
public class TaskProcessor {
    private static volatile TaskProcessor instance;
    /**
     * Queued tasks run one after another, but submitTask and executeJob work may run on other pool
     * threads at the same time.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private final Object listenerLock = new Object();
    private ArrayList<WeakReference<TaskResultListener>> listeners;
    /**
     * Double-ended so that addTaskFirst can place a task ahead of those already waiting.
     */
    private BlockingDeque<Task> taskQueue = new LinkedBlockingDeque<>();
    /**
     * Non-null while a queued task runs. Null means the queue loop has stopped and the next add
     * restarts it.
     */
    private Task currentTask;

    private TaskProcessor() {
        listeners  = new ArrayList<>();
    }

    /**
     * If there's no task being executed, we  begin processing the queue.
     */
    private synchronized void startNextIfIdle() {
        if (currentTask == null) {
            processNextTask();
            //This will start the processor loop.
        }
    }

    /**
     * Used to run the current task. Once the current task execution is over. Notifies all the listeners about event.
     * @param task Task to run.
     */
    private void runTask(Task task) {
        TaskResult taskResult = task.execute();
        String tag = task.getTag();
        // With a null or empty tag, listeners are not notified and the tag stays in TaskManager's
        // set.
        if (!TextUtils.isEmpty(tag)) {
            // The tag is cleared before listeners run, so a listener can queue the same unique
            // task again.
            TaskManager.getInstance().removeTaskFromList(tag);
            notifyListeners(tag, taskResult);
        }
    }

    /**
     * Adds task to the beginning of the queue.
     * @param task Task to be added to the queue.
     */
    public void addTaskFirst(Task task){
        if(task == null){
            return;
        }
        taskQueue.addFirst(task);
        startNextIfIdle();
    }

    /**
     *
     * @return Returns an instance of the class.
     */
    public static TaskProcessor getInstance() {
        if (instance == null) {
            synchronized (TaskProcessor.class) {
                if (instance == null) {
                    instance = new TaskProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * Execute task without adding it to the queue. Called from {@link TaskManager#startTask(Task)}
     * @param task Task to be run.
     */
    public void submitTask(final Task task){
        executor.submit(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
    }
    /**
     * Takes the next task from the queue and runs it; once it is done, continues with the following one.
     */
    private synchronized void processNextTask(){
        // Polling an empty deque resets currentTask to null, which ends the loop.
        currentTask = taskQueue.poll();
        if(currentTask == null){
            return;
        }
        executor.submit(new Runnable(){
            @Override
            public void run() {
                // Chaining the next poll after each run, even one that throws, keeps queued tasks one
                // at a time, in deque order.
                try {
                    runTask(currentTask);
                } finally {
                    processNextTask();
                }
            }
        });
    }

    /**
     * Adds task to the queue and executes next task.
     * @param task Task to be added in the queue.
     */
    public void addTask(Task task) {
        if(task == null){
            return;
        }
        taskQueue.add(task);
        startNextIfIdle();
    }

    /**
     * Used to remove a task result listener and prevent from memory leak.
     * @param listener Weak reference of the added TaskResultListener.
     */
    public void removeListener(WeakReference<TaskResultListener> listener) {
        if(listeners == null || listener == null){
            return;
        }
        // indexOf matches by WeakReference identity, so only the exact object returned by
        // addListener is found.
        synchronized (listenerLock) {
            int position = this.listeners.indexOf(listener);
            if (position != -1){
                this.listeners.remove(position);
            }
        }
    }

    /**
     * Used to register TaskResultListener to get the required result as soon as the task is completed.
     * @param listener Listener to be added into the listeners queue. This method returns the weak reference object which should be
     *                 used to remove the listener from the queue.
     * @return Weak Reference of the added listener.
     */
    public WeakReference<TaskResultListener> addListener(TaskResultListener listener) {
        if(listener == null){
            return null;
        }
        WeakReference<TaskResultListener> weakListener = new WeakReference<>(listener);
        // Held weakly: a listener with no other strong reference may be collected and then
        // skipped.
        synchronized (listenerLock) {
            this.listeners.add(weakListener);
        }
        return weakListener;
    }

    /**
     * Method called to notify the TaskResultListeners as soon as the task is completed.
     * @param tag Tag of the task whose work is done.
     * @param taskResult Task result to be passed to the listeners.
     */
    private void notifyListeners(String tag, TaskResult taskResult) {
        if (listeners == null){
            return;
        }
        synchronized (listenerLock) {
            for (WeakReference<TaskResultListener> listener : listeners) {
                // Cleared references are skipped but stay in the list.
                if (listener.get() != null){
                    listener.get().onTaskCompleted(tag, taskResult);
                }
            }
        }
    }

    /**
     * Used to execute the job. Called from {@link TaskManager#enqueueJob(ProcessorJob)}
     * @param job Job to be performed.
     */
    void executeJob(final ProcessorJob job) {
        if(job == null)
            return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Catching here keeps a failing job from reaching the thread's uncaught exception
                // handler.
                try{
                    job.perform();
                }catch (Exception e){
                    Logger.error("Core_TaskProcessor run() : ",e);
                }
            }
        });
    }
}
