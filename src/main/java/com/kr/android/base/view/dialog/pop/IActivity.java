/*
 * Names Activity lifecycle stages as string constants, plus an optional onActivityResult hook that
 * does nothing unless an implementer overrides it.
 */
package com.kr.android.base.view.dialog.pop;

import android.content.Context;
import android.content.Intent;

public interface IActivity {

    String ON_CREATE = "ON_CREATE";
    String ON_START = "ON_START";
    String ON_RESUME = "ON_RESUME";
    String ON_PAUSE = "ON_PAUSE";
    String ON_STOP = "ON_STOP";
    String ON_DESTROY = "ON_DESTROY";
    String ON_NONE = "ON_NONE";

    default void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

    }

}
