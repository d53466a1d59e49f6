// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): only the members this app's generated bindings call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings: finds the layout's views, schedules executeBindings on the main
 * looper after each change and watches the LiveData the bindings read.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    /** Root view to its binding (what setRootTag records); weak so dropped views are freed. */
    private static final Map<View, ViewDataBinding> sRootBindings = new WeakHashMap<>();

    private final View mRoot;
    private final LiveDataListener[] mLocalFieldObservers;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Runs even when the root is not attached; on API 19 and up the real runtime waits for the
        // root to be attached to a window first.
        executePendingBindings();
    };
    /** Runs the bindings that waited for the lifecycle owner to start. */
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;

    /** Unused: no layout of this app needs anything to be named in an include. */
    protected static class IncludedLayouts {
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Called when watched local field localFieldId changed; true asks for a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    /**
     * Watched LiveData follow this owner's lifecycle, and rebinds wait until it has started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.data.removeObserver(listener);
                listener.observe();
            }
        }
    }

    /** Schedules executePendingBindings on the main looper (once until it has run). */
    protected void requestRebind() {
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED)) {
            return; // mOnStartListener runs them
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posts to the main looper's Handler; on API 16 and up the real runtime waits for the next
        // Choreographer frame instead.
        UI_HANDLER.post(mRebindRunnable);
    }

    /** Runs the bindings now if any are pending; a call from within them reschedules instead. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Watches data for local field localFieldId (a null stops watching). Returns whether the
     * watched LiveData changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        LiveDataListener old = mLocalFieldObservers[localFieldId];
        if (old != null && old.data == data) {
            return false;
        }
        if (old != null) {
            old.data.removeObserver(old);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (data == null) {
            return old != null;
        }
        LiveDataListener listener = new LiveDataListener(localFieldId, data);
        mLocalFieldObservers[localFieldId] = listener;
        // The bindings have just read the value, so the delivery observe may make is not a change.
        mInLiveDataRegisterObserver = true;
        try {
            listener.observe();
        } finally {
            mInLiveDataRegisterObserver = false;
        }
        return true;
    }

    protected void setRootTag(View view) {
        sRootBindings.put(view, this);
    }

    static ViewDataBinding getBinding(View root) {
        return sRootBindings.get(root);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the layout's bound views: slot 0 is the root (tag "layout/..."), views tagged
     * "binding_N" go to slot N, other views to the slot viewsWithIds gives their id.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // includes is ignored, so included layouts get no binding, unlike the real runtime, which
        // binds them into their slots.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith("layout")) {
            index = 0;
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Watches one LiveData for a local field and reports its new values to onFieldChange. */
    private class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> data;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        /** Without a lifecycle owner nothing is watched, as in the real runtime. */
        void observe() {
            if (mLifecycleOwner != null) {
                data.observe(mLifecycleOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!mInLiveDataRegisterObserver && onFieldChange(localFieldId, data, 0)) {
                requestRebind();
            }
        }
    }
}
