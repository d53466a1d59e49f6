/*
 * Lazily builds one BoundedTaskExecutor per holder from poolSize, an hour-based keep-alive unit, a
 * fresh TaskQueue and the default thread factory, with AbortPolicy given as the rejection handler.
 */
package download.events;

import executor.BoundedTaskExecutor;
import executor.TaskQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder
{
    public static final TimeUnit keepAliveUnit = TimeUnit.HOURS;

    public volatile BoundedTaskExecutor executor;

    /**
     * Read only when the executor is first built, so changing it afterwards does not resize an
     * existing executor.
     */
    public int poolSize = 3;

    public BoundedTaskExecutor getExecutor()
    {
        // Double-checked locking: once the executor exists, the volatile read skips the lock. The
        // second check inside the lock stops two threads from each building an executor. The lock
        // is the class object, so every holder shares it.
        if (executor == null)
        {
            synchronized (ExecutorHolder.class)
            {
                if (executor == null)
                {
                    executor = new BoundedTaskExecutor(poolSize, keepAliveUnit,
                            new TaskQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return executor;
    }


}
