/*
 * Passes the crashUpload flag to crashCatch.setCrashUpload when run, which requires a successful
 * install to have set crashCatch first.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetCrashUploadTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final boolean crashUpload;

    public SetCrashUploadTask(FenlaLia owner, boolean crashUpload) {
        super("setCrashUpload", 20);
        this.owner = owner;
        this.crashUpload = crashUpload;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setCrashUpload(this.crashUpload);
    }
}
