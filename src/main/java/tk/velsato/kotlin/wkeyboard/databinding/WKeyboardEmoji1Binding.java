/*
 * Binds a three-row keyboard layout of fourteen dual-value keys (five, five and four per row) and
 * pushes two shared inputs, a caps flag and a ButtonGestureDetector, down into every key's own
 * WKeyDualBinding. Setters record a dirty bit and request a rebind. executeBindings later reads
 * and clears the bits and forwards only what changed, then flushes each child key in the same
 * pass. Each key's two label strings are loaded from resources only on a full invalidation, which
 * the constructor triggers, so they are set once per full refresh rather than per variable change.
 * Instances come from the static inflate and bind factories.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tk.velsato.kotlin.wkeyboard.ButtonGestureDetector;
import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboardEmoji1Binding extends ViewDataBinding {
    /**
     * Describes which binding slots are filled by included layouts: the row at slot 1 holds keys
     * at slots 4 to 8, slot 2 holds 9 to 13, slot 3 holds 14 to 17, for 18 slots in all.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2, new String[]{"w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual"}, new int[]{9, 10, 11, 12, 13}, new int[]{R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual});
        sIncludes.setIncludes(1, new String[]{"w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual});
        sIncludes.setIncludes(3, new String[]{"w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual"}, new int[]{14, 15, 16, 17}, new int[]{R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual});
        sViewsWithIds = null;
    }

    /**
     * Pending work as bits: 1 means caps changed, 2 means the detector changed, 4 means a full
     * refresh (all labels plus both inputs); guarded by synchronizing on this.
     */
    private long mDirtyFlags;

    /**
     * Read without the lock in executeBindings; only the dirty bit is written under
     * synchronization.
     */
    @Nullable
    private boolean mCapsOn;

    /**
     * May be null, and null is then handed on to every key as is.
     */
    @Nullable
    private ButtonGestureDetector mGDetector;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final android.widget.LinearLayout mboundView1;

    @Nullable
    private final WKeyDualBinding mboundView11;

    @Nullable
    private final WKeyDualBinding mboundView12;

    @Nullable
    private final WKeyDualBinding mboundView13;

    @Nullable
    private final WKeyDualBinding mboundView14;

    @Nullable
    private final WKeyDualBinding mboundView15;

    @NonNull
    private final android.widget.LinearLayout mboundView2;

    @Nullable
    private final WKeyDualBinding mboundView21;

    @Nullable
    private final WKeyDualBinding mboundView22;

    @Nullable
    private final WKeyDualBinding mboundView23;

    @Nullable
    private final WKeyDualBinding mboundView24;

    @Nullable
    private final WKeyDualBinding mboundView25;

    @NonNull
    private final android.widget.LinearLayout mboundView3;

    @Nullable
    private final WKeyDualBinding mboundView31;

    @Nullable
    private final WKeyDualBinding mboundView32;

    @Nullable
    private final WKeyDualBinding mboundView33;

    @Nullable
    private final WKeyDualBinding mboundView34;

    /**
     * Looks up the root, three row layouts and fourteen included key bindings by slot index, then
     * forces a full bind so labels and inputs reach the keys before first draw.
     */
    public WKeyboardEmoji1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty while fields are still being assigned; invalidateAll below then
        // replaces this with the full-refresh bit 4.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on each mapped row so it no longer carries a binding marker once this
        // object holds the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (WKeyDualBinding) bindings[4];
        // Registers each key as a child of this binding so the library treats it as part of this
        // hierarchy.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (WKeyDualBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (WKeyDualBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (WKeyDualBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (WKeyDualBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (WKeyDualBinding) bindings[9];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (WKeyDualBinding) bindings[10];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (WKeyDualBinding) bindings[11];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (WKeyDualBinding) bindings[12];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (WKeyDualBinding) bindings[13];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (WKeyDualBinding) bindings[14];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (WKeyDualBinding) bindings[15];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (WKeyDualBinding) bindings[16];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (WKeyDualBinding) bindings[17];
        setContainedBinding(this.mboundView34);
        // Ties this binding to the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 4 by assignment, not OR; any pending 1 or 2 bit is dropped, yet nothing is
     * lost because the masks 6 and 5 used in executeBindings both include bit 4.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Children are invalidated too, so their own state is refreshed when this binding flushes
        // them.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.mboundView23.invalidateAll();
        this.mboundView24.invalidateAll();
        this.mboundView25.invalidateAll();
        this.mboundView31.invalidateAll();
        this.mboundView32.invalidateAll();
        this.mboundView33.invalidateAll();
        this.mboundView34.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit or any of the fourteen keys still has pending
     * work; it stops at the first key that does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView13.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView14.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView15.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView21.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView22.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView23.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView24.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView25.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView31.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView32.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView33.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView34.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry point by variable id: 8 routes to setGDetector, 6 to setCapsOn, and any other
     * id returns false so the caller knows it was not handled. A value of the wrong type throws
     * ClassCastException, and null for id 6 throws NullPointerException when unboxed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 8:
                setGDetector((ButtonGestureDetector) variable);
                return true;
            case 6:
                setCapsOn(((Boolean) variable).booleanValue());
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the flag first, then sets dirty bit 1 under the lock, so the next executeBindings
     * sees both the bit and the new value. Example: flags 0 become 1, and only the caps block runs
     * since 1 & 5 is nonzero while 1 & 6 and 1 & 4 are zero.
     */
    public void setCapsOn(boolean capsOn) {
        this.mCapsOn = capsOn;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners on property id 6, the same id setVariable maps to caps.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean getCapsOn() {
        return this.mCapsOn;
    }

    /**
     * Same pattern as setCapsOn with dirty bit 2 and property id 8; for flags 2, 2 & 6 is nonzero
     * so only the detector block runs.
     */
    public void setGDetector(@Nullable ButtonGestureDetector GDetector) {
        this.mGDetector = GDetector;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public ButtonGestureDetector getGDetector() {
        return this.mGDetector;
    }

    /**
     * Passes the owner to every key as well as to this binding, so all nested bindings share one
     * lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
        this.mboundView23.setLifecycleOwner(lifecycleOwner);
        this.mboundView24.setLifecycleOwner(lifecycleOwner);
        this.mboundView25.setLifecycleOwner(lifecycleOwner);
        this.mboundView31.setLifecycleOwner(lifecycleOwner);
        this.mboundView32.setLifecycleOwner(lifecycleOwner);
        this.mboundView33.setLifecycleOwner(lifecycleOwner);
        this.mboundView34.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false because this binding observes no fields; the constructor passes zero as its
     * local field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs all pending updates in one pass: takes a snapshot of the flags and clears them under
     * the lock, then works from the snapshot without holding it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing here means a setter called during the rest of this pass sets a fresh bit
            // and gets its own rebind instead of being lost.
            this.mDirtyFlags = 0;
        }
        // Both inputs are copied into locals so every key in this pass receives the same values.
        boolean capsOn = this.mCapsOn;
        ButtonGestureDetector GDetector = this.mGDetector;

        // Mask 6 covers bit 2 (detector changed) and bit 4 (full refresh), so the detector is
        // pushed to all fourteen keys in either case.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView11.setGDetector(GDetector);
            this.mboundView12.setGDetector(GDetector);
            this.mboundView13.setGDetector(GDetector);
            this.mboundView14.setGDetector(GDetector);
            this.mboundView15.setGDetector(GDetector);
            this.mboundView21.setGDetector(GDetector);
            this.mboundView22.setGDetector(GDetector);
            this.mboundView23.setGDetector(GDetector);
            this.mboundView24.setGDetector(GDetector);
            this.mboundView25.setGDetector(GDetector);
            this.mboundView31.setGDetector(GDetector);
            this.mboundView32.setGDetector(GDetector);
            this.mboundView33.setGDetector(GDetector);
            this.mboundView34.setGDetector(GDetector);
        }
        // Only a full refresh (bit 4) reloads the labels, because neither variable affects them.
        // Each key gets an A label from emoji_28 to emoji_41 in key order and a B label fourteen
        // resource names later, e.g. the first key takes emoji_28 and emoji_42, the last takes
        // emoji_41 and emoji_55.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView11.setValA(getRoot().getResources().getString(R.string.emoji_28));
            this.mboundView11.setValB(getRoot().getResources().getString(R.string.emoji_42));
            this.mboundView12.setValA(getRoot().getResources().getString(R.string.emoji_29));
            this.mboundView12.setValB(getRoot().getResources().getString(R.string.emoji_43));
            this.mboundView13.setValA(getRoot().getResources().getString(R.string.emoji_30));
            this.mboundView13.setValB(getRoot().getResources().getString(R.string.emoji_44));
            this.mboundView14.setValA(getRoot().getResources().getString(R.string.emoji_31));
            this.mboundView14.setValB(getRoot().getResources().getString(R.string.emoji_45));
            this.mboundView15.setValA(getRoot().getResources().getString(R.string.emoji_32));
            this.mboundView15.setValB(getRoot().getResources().getString(R.string.emoji_46));
            this.mboundView21.setValA(getRoot().getResources().getString(R.string.emoji_33));
            this.mboundView21.setValB(getRoot().getResources().getString(R.string.emoji_47));
            this.mboundView22.setValA(getRoot().getResources().getString(R.string.emoji_34));
            this.mboundView22.setValB(getRoot().getResources().getString(R.string.emoji_48));
            this.mboundView23.setValA(getRoot().getResources().getString(R.string.emoji_35));
            this.mboundView23.setValB(getRoot().getResources().getString(R.string.emoji_49));
            this.mboundView24.setValA(getRoot().getResources().getString(R.string.emoji_36));
            this.mboundView24.setValB(getRoot().getResources().getString(R.string.emoji_50));
            this.mboundView25.setValA(getRoot().getResources().getString(R.string.emoji_37));
            this.mboundView25.setValB(getRoot().getResources().getString(R.string.emoji_51));
            this.mboundView31.setValA(getRoot().getResources().getString(R.string.emoji_38));
            this.mboundView31.setValB(getRoot().getResources().getString(R.string.emoji_52));
            this.mboundView32.setValA(getRoot().getResources().getString(R.string.emoji_39));
            this.mboundView32.setValB(getRoot().getResources().getString(R.string.emoji_53));
            this.mboundView33.setValA(getRoot().getResources().getString(R.string.emoji_40));
            this.mboundView33.setValB(getRoot().getResources().getString(R.string.emoji_54));
            this.mboundView34.setValA(getRoot().getResources().getString(R.string.emoji_41));
            this.mboundView34.setValB(getRoot().getResources().getString(R.string.emoji_55));
        }
        // Mask 5 covers bit 1 (caps changed) and bit 4, so caps reaches every key after its own
        // change or a full refresh.
        if ((dirtyFlags & 5) != 0) {
            this.mboundView11.setCapsOn(capsOn);
            this.mboundView12.setCapsOn(capsOn);
            this.mboundView13.setCapsOn(capsOn);
            this.mboundView14.setCapsOn(capsOn);
            this.mboundView15.setCapsOn(capsOn);
            this.mboundView21.setCapsOn(capsOn);
            this.mboundView22.setCapsOn(capsOn);
            this.mboundView23.setCapsOn(capsOn);
            this.mboundView24.setCapsOn(capsOn);
            this.mboundView25.setCapsOn(capsOn);
            this.mboundView31.setCapsOn(capsOn);
            this.mboundView32.setCapsOn(capsOn);
            this.mboundView33.setCapsOn(capsOn);
            this.mboundView34.setCapsOn(capsOn);
        }
        // Flushes each key's pending bindings now, so values set above are applied in the same
        // frame and not on a later scheduled pass.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView13);
        executeBindingsOn(this.mboundView14);
        executeBindingsOn(this.mboundView15);
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
        executeBindingsOn(this.mboundView23);
        executeBindingsOn(this.mboundView24);
        executeBindingsOn(this.mboundView25);
        executeBindingsOn(this.mboundView31);
        executeBindingsOn(this.mboundView32);
        executeBindingsOn(this.mboundView33);
        executeBindingsOn(this.mboundView34);
    }

    /**
     * Inflates with the default binding component; delegates to the four-argument overload.
     */
    @NonNull
    public static WKeyboardEmoji1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardEmoji1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil with the given parent and attach flag; the cast
        // assumes the layout resolves to this binding class.
        return (WKeyboardEmoji1Binding) DataBindingUtil.inflate(inflater, R.layout.w_keyboard_emoji_1, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static WKeyboardEmoji1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardEmoji1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates and wraps the view through bind.
        return bind(inflater.inflate(R.layout.w_keyboard_emoji_1, null, false), bindingComponent);
    }


    @NonNull
    public static WKeyboardEmoji1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardEmoji1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals the layout tag string; any other tag, including
        // null, falls through to the exception below.
        if ("layout/w_keyboard_emoji_1_0".equals(view.getTag())) {
            return new WKeyboardEmoji1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
