/*
 * A DownloadWorker built from an Android Context that also carries its own ContainerRegistry
 * instance.
 */
package plugin.host;

import android.content.Context;

import task.async.DownloadWorker;

public final class HostContainer extends DownloadWorker {


    public final ContainerRegistry registry = new ContainerRegistry();

    public HostContainer(Context context) {
        super(context);
    }
}
