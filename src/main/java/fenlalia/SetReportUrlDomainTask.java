/*
 * Passes a report URL domain string to crashCatch.setReportUrlDomain; it is built with 20 as the
 * second base-class argument, like the container, upload and tenant setters.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetReportUrlDomainTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String reportUrlDomain;

    public SetReportUrlDomainTask(FenlaLia owner, String reportUrlDomain) {
        super("setReportUrlDomain", 20);
        this.owner = owner;
        this.reportUrlDomain = reportUrlDomain;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setReportUrlDomain(this.reportUrlDomain);
    }
}
