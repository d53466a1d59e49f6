/*
 * Forwards a container SDK version code string to crashCatch.setContainerSdkVerCode when run;
 * crashCatch must already be set by a successful install or runImpl throws NullPointerException.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetContainerSdkVerCodeTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String containerSdkVerCode;

    public SetContainerSdkVerCodeTask(FenlaLia owner, String containerSdkVerCode) {
        super("setContainerSdkVerCode", 20);
        this.owner = owner;
        this.containerSdkVerCode = containerSdkVerCode;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setContainerSdkVerCode(this.containerSdkVerCode);
    }
}
