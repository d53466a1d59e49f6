/*
 * Forwards a tenant id string to crashCatch.setTenantId on run; crashCatch is read only then, so
 * it must exist by that point.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetTenantIdTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String tenantId;

    public SetTenantIdTask(FenlaLia owner, String tenantId) {
        super("setTenantId", 20);
        this.owner = owner;
        this.tenantId = tenantId;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setTenantId(this.tenantId);
    }
}
