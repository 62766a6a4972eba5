/*
 * Connects the views of the w_keyboard layout to a click listener. The constructor maps the 12
 * indexed views into fields and requests a full refresh. setCallback marks a bit and requests a
 * rebind, and executeBindings applies the listener to four buttons when the callback bit or the
 * refresh bit is set. capsON is stored and returned by its getter. The static inflate and bind
 * factories lead to the constructor, and bind checks the root's layout tag first.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 11 hold the views found by id; slot 0 is the root and slots 1 to 4 are the
        // four buttons that receive the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputScroller, 5);
        sViewsWithIds.put(R.id.inputET, 6);
        sViewsWithIds.put(R.id.commitBL, 7);
        sViewsWithIds.put(R.id.actionBar, 8);
        sViewsWithIds.put(R.id.suggestions, 9);
        sViewsWithIds.put(R.id.pager, 10);
        sViewsWithIds.put(R.id.primaryActions, 11);
    }

    @NonNull
    public final LinearLayout actionBar;
    @NonNull
    public final ImageButton backspace;
    @NonNull
    public final ImageButton commitB;
    @NonNull
    public final FrameLayout commitBL;
    @NonNull
    public final EditText inputET;
    @NonNull
    public final HorizontalScrollView inputScroller;
    @NonNull
    public final ImageButton keyboardVariants;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout primaryActions;
    @NonNull
    public final ImageButton space;
    @NonNull
    public final LinearLayout suggestions;
    @Nullable
    private boolean mCapsON;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private View.OnClickListener mCallback;
    /**
     * Bit set of pending changes: 0x1 callback, 0x4 full refresh; invalidateAll in the constructor
     * replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public WKeyboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 12 slots, and each cast below depends on the index the layout gave
        // that view; clearing the button and root tags follows the mapping.
        Object[] bindings =
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionBar = (LinearLayout) bindings[8];
        this.backspace = (ImageButton) bindings[4];
        this.backspace.setTag(null);
        this.commitB = (ImageButton) bindings[1];
        this.commitB.setTag(null);
        this.commitBL = (FrameLayout) bindings[7];
        this.inputET = (EditText) bindings[6];
        this.inputScroller = (HorizontalScrollView) bindings[5];
        this.keyboardVariants = (ImageButton) bindings[2];
        this.keyboardVariants.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[10];
        this.primaryActions = (LinearLayout) bindings[11];
        this.space = (ImageButton) bindings[3];
        this.space.setTag(null);
        this.suggestions = (LinearLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is covered by the 0x5 mask in executeBindings, so a full refresh reapplies the
            // listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 4 = callback, 5 = capsON
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a wrong value type throws ClassCastException, and null for id
        // 5 throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (4 == variableId) {
            setCallback((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setCapsON((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // Deferring the view update to executeBindings lets repeated calls before the next
            // pass end in a single update with the latest listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getCallback() {
        return mCallback;
    }

    public void setCapsON(boolean capsON) {
        this.mCapsON = capsON;
    }
    public boolean getCapsON() {
        return mCapsON;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setCallback arriving mid-pass sets its bit
        // again and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Callback = mCallback;
        // 0x5 is callback (0x1) or full refresh (0x4); for example setCallback(l) leaves 0x1, 0x1
        // & 0x5 is nonzero, and l goes on all four buttons.
        if ((dirtyFlags & 0x5L) != 0) {
            this.backspace.setOnClickListener(Callback);
            this.commitB.setOnClickListener(Callback);
            this.keyboardVariants.setOnClickListener(Callback);
            this.space.setOnClickListener(Callback);
        }
    }

    @NonNull
    public static WKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WKeyboardBinding>inflate(inflater, R.layout.w_keyboard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag before the constructor runs.
        return bind(inflater.inflate(R.layout.w_keyboard, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of w_keyboard has this tag; any other view throws here before any cast is
        // attempted.
        if (!"layout/w_keyboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WKeyboardBinding(bindingComponent, view);
    }
}
