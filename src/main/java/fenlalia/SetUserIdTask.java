/*
 * Passes a user id string to crashCatch.setUserId when run, after a successful install has set
 * crashCatch.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetUserIdTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String userId;

    public SetUserIdTask(FenlaLia owner, String userId) {
        super("setUserId");
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setUserId(this.userId);
    }
}
