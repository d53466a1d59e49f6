/*
 * Keeps one shared WorkScheduler instance reachable through a static field.
 */
package app.work;

public abstract class WorkSchedulerHolder {
    public static final WorkScheduler scheduler = new WorkScheduler();
}
