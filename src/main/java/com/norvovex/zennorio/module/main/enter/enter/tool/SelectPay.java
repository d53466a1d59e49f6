/*
 * Chooses how entry to the game server is paid for, based on the server user's wallet, and then
 * either continues entry or asks the user to pick a queue. The public enterServer() computes a
 * queue type and stores it in the shared Package. For concrete types it also stores a pay type and
 * advances EnterState to EnterServer. Type 100 instead opens SelectQueueTypeDialog, whose buttons
 * call back into the private enterServer with 2 or 101.
 */
package com.norvovex.zennorio.module.main.enter.enter.tool;

import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.module.dialog.customDialog.queue.SelectQueueTypeDialog;
import com.norvovex.zennorio.module.main.enter.EEnterGameState;
import com.norvovex.zennorio.module.main.enter.enter.EnterState;
import com.norvovex.zennorio.module.main.enter.enter.packet.Package;
import com.norvovex.zennorio.utils.NullChecker;

public class SelectPay {

    protected final Package aPackage;
    protected final EnterState enterState;

    public SelectPay(Package aPackage, EnterState enterState) {
        this.aPackage = aPackage;
        this.enterState = enterState;
    }

    /**
     * Queue type -1 (no server user) matches no case below, so only queueType is stored and entry
     * does not advance.
     */
    public void enterServer() {
        enterServer(this.calculateQueueType());
    }

    /**
     * Types 1 and 101 both set pay type 1 and type 2 sets pay type 2, while type 100 leaves
     * payType unchanged and waits for the dialog to supply a concrete type.
     */
    private void enterServer(int queueType) {
        this.aPackage.queueType = queueType;
        switch (queueType) {
            case 1:
                this.aPackage.payType = 1;
                this.enterState.processEnterGame(EEnterGameState.EnterServer);
                break;
            case 2:
                this.aPackage.payType = 2;
                this.enterState.processEnterGame(EEnterGameState.EnterServer);
                break;
            case 100:
                this.openSelectQueue();
                break;
            case 101:
                this.aPackage.payType = 1;
                this.enterState.processEnterGame(EEnterGameState.EnterServer);
                break;
        }
    }

    private void openSelectQueue() {
        // When the activity fails NullChecker's context check, no dialog opens and entry stays
        // where it is.
        if (NullChecker.isIllegalContext(this.aPackage.enterFragment.getActivity())) {
            return;
        }
        SelectQueueTypeDialog dialog = SelectQueueTypeDialog.show(this.aPackage.enterFragment.getParentFragmentManager(), this.aPackage.fastWaitingTime, this.aPackage.slowWaitingTime, new IOnDialogButtonClick() {
            public void onPositiveBtnClick() {
                SelectPay.this.enterServer(2);
            }

            public void onNegativeBtnClick() {
                SelectPay.this.enterServer(101);
            }

            // Closing the dialog calls nothing back, so entry does not advance.
            public void onCloseBtnClick() {
            }
        });
        // The Package runs this on destroy, so a dialog still showing is dismissed with its owner.
        this.aPackage.addDestroyAction(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        });
    }

    private int calculateQueueType() {
        if (AppDataSource.getInstance().isServerUserEmpty()) {
            return -1;
        } else {
            WalletBean walletData = AppDataSource.getInstance().getServerUser().getWalletData();
            // An active time card, or a non-null active experience card, wins over any remaining
            // time and yields 2.
            if (walletData.getTimeCardInfo().isOn() || walletData.getExperienceCardInfo() != null && walletData.getExperienceCardInfo().isOn()) {
                return 2;
            } else {
                boolean bHasFreeTime = walletData.getFreeTimeInfo().getLeftSeconds() > 0;
                boolean bHasPayTime = walletData.getPayTimeInfo().getLeftSeconds() > 0;
                // Example: 30 s free and 0 s paid gives 1, and 0 s free with 60 s paid gives 2.
                // Both positive gives 100 when local speedup is allowed, else 101. Neither gives
                // 100, which opens the selection dialog.
                if (bHasFreeTime && bHasPayTime) {
                    return LocalDataSource.getInstance().isbAllowQueueSpeedup() ? 100 : 101;
                } else if (bHasFreeTime) {
                    return 1;
                } else {
                    return bHasPayTime ? 2 : 100;
                }
            }
        }
    }
}
