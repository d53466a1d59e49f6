/*
 * Copies the parent's current width and height into the CustomView's parentWidth and parentHeight;
 * if there is no parent yet, the earlier values stay.
 */
package com.eldanex.gamesdk.gamecontrol.view;

import android.view.View;

class ParentSizeTask implements Runnable {
    final CustomView view;

    ParentSizeTask(CustomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        View p = (View) this.view.getParent();
        if (p != null) {
            this.view.parentWidth = p.getWidth();
            this.view.parentHeight = p.getHeight();
        }
    }
}
