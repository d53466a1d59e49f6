/*
 * Delivers a record id string to crashCatch.setRecordId when run; runImpl dereferences crashCatch,
 * so it must run after a successful install.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetRecordIdTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String recordId;

    public SetRecordIdTask(FenlaLia owner, String recordId) {
        super("setRecordId");
        this.owner = owner;
        this.recordId = recordId;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setRecordId(this.recordId);
    }
}
