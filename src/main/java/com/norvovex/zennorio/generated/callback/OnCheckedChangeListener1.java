/*
 * Same forwarding as the CustomRadioGroup adapter, but for the platform RadioGroup. It calls a
 * separately named method ending in 1, so one class can implement both Listener interfaces without
 * a name clash.
 */
package com.norvovex.zennorio.generated.callback;

public final class OnCheckedChangeListener1 implements android.widget.RadioGroup.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener1(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @java.lang.Override
    public void onCheckedChanged(android.widget.RadioGroup radioGroup, int checkedId) {
        mListener._internalCallbackOnCheckedChanged1(mSourceId, radioGroup, checkedId);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged1(int sourceId, android.widget.RadioGroup radioGroup, int checkedId);
    }
}
