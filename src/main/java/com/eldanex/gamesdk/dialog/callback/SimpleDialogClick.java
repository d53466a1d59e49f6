/*
 * No-op OnDialogClick with String data, so callers override only the methods they need.
 */
package com.eldanex.gamesdk.dialog.callback;

public class SimpleDialogClick implements OnDialogClick<String> {
    @Override
    public void onCancelClick() {

    }

    @Override
    public void onSureClick(String data) {

    }
}
