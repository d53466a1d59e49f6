/*
 * Forwards a container SDK version name to the crash SDK; unlike the other setters, the value is a
 * constant fixed in the constructor rather than a caller argument.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetContainerSdkVerNameTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String containerSdkVerName;

    public SetContainerSdkVerNameTask(FenlaLia owner) {
        super("setContainerSdkVerName", 20);
        this.owner = owner;
        this.containerSdkVerName = "5.6.8-custom-20250429";
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setContainerSdkVerName(this.containerSdkVerName);
    }
}
