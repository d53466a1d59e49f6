/*
 * Runnable that runs DownloadWorker.execute with the given worker and name, then counts down the
 * latch so a waiting thread can proceed.
 */
package task.async;

import java.util.concurrent.CountDownLatch;

public final class LatchedTask implements Runnable
{
    public final CountDownLatch latch;

    public final DownloadWorker target;

    public final String name;

    @Override
    public void run()
    {
        DownloadWorker.execute(target, name);
        // Counts down only after execute returns, so a waiter resumes after the work ends.
        latch.countDown();
    }

    public LatchedTask(CountDownLatch latch, DownloadWorker target, String name)
    {
        this.latch = latch;
        this.target = target;
        this.name = name;
    }
}
