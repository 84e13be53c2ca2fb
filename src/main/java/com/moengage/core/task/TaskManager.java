package com.moengage.core.task;

import com.moengage.core.logger.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Task manager will be used to submit task using {@link Task} interface to queue or it starts the task as well.
 * Responsibility of this class is to queue the task in the executor service and maintains a queuedTags set to prevent same task to be
 * added again multiple times.
 */
public class TaskManager {
    private static TaskManager instance;
    /**
     * Holds the tags of every accepted task, unique or not. A tag leaves only through
     * removeTaskFromList after the task has run.
     */
    private Set<String> queuedTags = new HashSet<>();
    private TaskManager() {
    }

    /**
     *
     * @return Returns instance of the class.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Used to check if a task can be queued or not.
     * @param task Required task to queue or not.
     * @return Returns true if a task is not unique or its tag is not already queued.
     */
    private boolean canQueue(Task task) {
        // Non-unique tasks are always accepted, even if their tag is already in the set.
        if (!task.isUnique()) {
            return true;
        } else {
            // A unique task is refused while any accepted task with the same tag is unfinished,
            // including a non-unique one.
            return !queuedTags.contains(task.getTag());
        }
    }

    /**
     * Used to add task into the beginning of the queue if and only if the same task is not already queued or running.
     * @param task This task should be unique in the tasks queue.
     * @return Returns false if the task cannot be queued.
     */
    public boolean addTaskToFront(Task task) {
        if (task == null){
            return false;
        }
        Logger.verbose("Core_TaskManager addTaskToQueueBeginning() Trying to add " + task.getTag() + " to the queue");
        if (canQueue(task)) {
            Logger.verbose("Core_TaskManager addTaskToQueueBeginning() " + task.getTag() + " added to beginning of queue");
            // The tag is recorded before the task is handed over, so a duplicate submitted while
            // this one runs is refused.
            queuedTags.add(task.getTag());
            TaskProcessor.getInstance().addTaskFirst(task);
            return true;
        } else {
            Logger.verbose("Core_TaskManager addTaskToQueueBeginning() : Task is already queued. Cannot add it to queue.");
            return false;
        }
    }

    /**
     * Starts the task right away, without queueing it, if the same unique task is not already queued or running.
     * @param task Task to be performed.
     * @return Returns false if the task cannot be started.
     */
    public boolean startTask(Task task){
        if (task == null){
            return false;
        }
        Logger.verbose("Core_TaskManager startTask() : Try to start task " + task.getTag());
        if (canQueue(task)){
            Logger.verbose("Core_TaskManager Starting task " + task.getTag());
            // This bypasses the queue but still records the tag, so a queued unique task with the
            // same tag is refused until this run ends.
            queuedTags.add(task.getTag());
            TaskProcessor.getInstance().submitTask(task);
            return true;
        }else {
            Logger.verbose("Core_TaskManager startTask() : Cannot start task. Task is already in progress or queued. " + task.getTag());
            return false;
        }
    }

    /**
     * Adds the task to the end of the queue if the same unique task is not already queued or running.
     * @param task Task to be added in the queue.
     * @return Returns false if the task is not added to the queue.
     */
    public boolean addTaskToQueue(Task task) {
        if (task == null) {
            return false;
        }
        Logger.verbose("Core_TaskManager addTaskToQueue() Trying to add " + task.getTag() + " to the queue");
        if (canQueue(task)) {
            Logger.verbose(task.getTag() + " added to queue");
            queuedTags.add(task.getTag());
            TaskProcessor.getInstance().addTask(task);
            return true;
        } else {
            Logger.verbose("Core_TaskManager addTaskToQueue() Task is already queued. Cannot add it to queue. Task : " + task.getTag());
            return false;
        }
    }

    /**
     * Runs the job on the executor without adding it to the task queue.
     * @param job Job to be performed. It is not tracked like a task.
     */
    public void enqueueJob(ProcessorJob job) {
        // Jobs carry no tag, so they are never de-duplicated and no listener is told when they
        // finish.
        TaskProcessor.getInstance().executeJob(job);
    }

    /**
     * Removes tag from the queued list. Called from {@link TaskProcessor#runTask(Task)}
     * @param tag Task tag.
     */
    void removeTaskFromList(String tag) {
        Logger.verbose("Core_TaskManager removeTaskFromList() : Removing tag from list: " + tag);
        // Removing the tag unblocks new unique tasks with it, even if another accepted task with
        // that tag is still pending.
        queuedTags.remove(tag);
    }
}
