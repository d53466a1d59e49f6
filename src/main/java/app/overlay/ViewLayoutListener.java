/*
 * Callbacks for a CustomView's new layout bounds and for it being shown or hidden.
 */
package app.overlay;

import com.eldanex.gamesdk.gamecontrol.view.CustomView;

public interface ViewLayoutListener {

    void onLayoutChanged(CustomView customView, int left, int top, int right, int bottom);

    void onShow();

    void onHide();
}
