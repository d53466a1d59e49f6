/*
 * Adapter that forwards a CustomRadioGroup checked change to one shared Listener. It tags each
 * change with the integer source id given at construction, so a single listener can tell several
 * groups apart.
 */
package com.norvovex.zennorio.generated.callback;

public final class OnCheckedChangeListener implements com.norvovex.zennorio.utils.CustomRadioGroup.OnCheckedChangeListener {
    /**
     * Both fields are final, so the target and the id are fixed for the life of this adapter.
     */
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @java.lang.Override
    public void onCheckedChanged(com.norvovex.zennorio.utils.CustomRadioGroup radioGroup, int checkedId) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, radioGroup, checkedId);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, com.norvovex.zennorio.utils.CustomRadioGroup radioGroup, int checkedId);
    }
}
