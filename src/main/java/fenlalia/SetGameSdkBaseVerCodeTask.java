/*
 * Stores a game SDK base version code string and later passes it to
 * crashCatch.setGameSdkBaseVerCode, so it can run only after install has set crashCatch.
 */
package fenlalia;

import com.obrevo.utils.WLCGTaskRunnable;

public final class SetGameSdkBaseVerCodeTask extends WLCGTaskRunnable {
    public final FenlaLia owner;
    public final String gameSdkBaseVerCode;

    public SetGameSdkBaseVerCodeTask(FenlaLia owner, String gameSdkBaseVerCode) {
        super("setGameSdkBaseVerCode");
        this.owner = owner;
        this.gameSdkBaseVerCode = gameSdkBaseVerCode;
    }

    @Override
    public void runImpl() {
        this.owner.crashCatch.setGameSdkBaseVerCode(this.gameSdkBaseVerCode);
    }
}
