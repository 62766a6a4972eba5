/*
 * Connects the numeric keyboard layout to its data: a root LinearLayout holds three row
 * LinearLayouts, and those rows contain thirteen included key bindings (five, five and three).
 * Callers supply a click callback and a caps flag through the typed setters or setVariable. Each
 * setter sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears
 * those bits under the lock, pushes the callback and caps flag to every key as the bits require,
 * and on the full-refresh bit writes each key's fixed label. Invalidation, pending checks and the
 * lifecycle owner are passed on to all child bindings together with this one.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboardNumericBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 17 view slots: index 0 is the root, 1 to 3 are the rows, and 4 to 16 are the
        // included keys.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        // The row in slot 2 includes five key layouts, and their bindings land in slots 9 to 13.
        // mapBindings uses these indices, and the constructor's casts depend on them.
        sIncludes.setIncludes(2, new String[]{"w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key"}, new int[]{9, 10, 11, 12, 13}, new int[]{R.layout.w_keyboard_key, R.layout.w_keyboard_key, R.layout.w_keyboard_key, R.layout.w_keyboard_key, R.layout.w_keyboard_key});
        sIncludes.setIncludes(3, new String[]{"w_keyboard_key", "w_keyboard_key", "w_keyboard_key"}, new int[]{14, 15, 16}, new int[]{R.layout.w_keyboard_key, R.layout.w_keyboard_key, R.layout.w_keyboard_key});
        sIncludes.setIncludes(1, new String[]{"w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.w_keyboard_key, R.layout.w_keyboard_key, R.layout.w_keyboard_key, R.layout.w_keyboard_key, R.layout.w_keyboard_key});
        // No views are looked up by id, so only tagged and included views are mapped.
        sViewsWithIds = null;
    }

    /**
     * Bit 1 means the callback changed, bit 2 means caps changed, and bit 4 requests a full
     * refresh that also writes the static key labels.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final WKeyboardKeyBinding mboundView11;
    @Nullable
    private final WKeyboardKeyBinding mboundView12;
    @Nullable
    private final WKeyboardKeyBinding mboundView13;
    @Nullable
    private final WKeyboardKeyBinding mboundView14;
    @Nullable
    private final WKeyboardKeyBinding mboundView15;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final WKeyboardKeyBinding mboundView21;
    @Nullable
    private final WKeyboardKeyBinding mboundView22;
    @Nullable
    private final WKeyboardKeyBinding mboundView23;
    @Nullable
    private final WKeyboardKeyBinding mboundView24;
    @Nullable
    private final WKeyboardKeyBinding mboundView25;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final WKeyboardKeyBinding mboundView31;
    @Nullable
    private final WKeyboardKeyBinding mboundView32;
    @Nullable
    private final WKeyboardKeyBinding mboundView33;
    @Nullable
    private View.OnClickListener mCallback;
    private boolean mCapsON;

    public WKeyboardNumericBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means this binding observes no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The returned array has 17 entries. Slots 4 to 16 hold child binding objects rather than
        // views, which is why they are cast to WKeyboardKeyBinding.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (WKeyboardKeyBinding) bindings[4];
        // Registering the key as a contained binding makes it a child of this binding, so its
        // rebinding is driven by this one.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (WKeyboardKeyBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (WKeyboardKeyBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (WKeyboardKeyBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (WKeyboardKeyBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (WKeyboardKeyBinding) bindings[9];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (WKeyboardKeyBinding) bindings[10];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (WKeyboardKeyBinding) bindings[11];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (WKeyboardKeyBinding) bindings[12];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (WKeyboardKeyBinding) bindings[13];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (WKeyboardKeyBinding) bindings[14];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (WKeyboardKeyBinding) bindings[15];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (WKeyboardKeyBinding) bindings[16];
        setContainedBinding(this.mboundView33);
        setRootTag(root);
        // The first pass runs with bit 4 set, so the labels, callback and caps flag are all pushed
        // to the keys at least once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing drops any pending 1 or 2 bits, but nothing is lost.
            // Bit 4 also satisfies both the 5 mask and the 6 mask in executeBindings, so the
            // callback and caps flag are still pushed.
            this.mDirtyFlags = 4;
        }
        // Each key is invalidated as well, so its own views are fully refreshed when
        // executeBindingsOn runs for it.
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
        requestRebind();
    }

    /**
     * Returns true if this binding has dirty bits or if any key binding does. The keys are checked
     * in row order, and the check stops at the first pending one.
     */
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
        return false;
    }

    /**
     * Id 4 routes to setCallback and id 5 to setCapsON; any other id returns false so the caller
     * knows the variable is not handled here. A non-listener value for id 4 fails the cast. A null
     * or non-Boolean value for id 5 throws when it is unboxed or cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setCallback((View.OnClickListener) variable);
        } else if (5 != variableId) {
            return false;
        } else {
            setCapsON((Boolean) variable);
        }
        return true;
    }

    public void setCallback(@Nullable View.OnClickListener Callback) {
        // The field is written before the lock is taken; only the dirty bit is changed under
        // synchronization.
        this.mCallback = Callback;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 4 is the same id that setVariable maps to the callback.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getCallback() {
        return this.mCallback;
    }

    public void setCapsON(boolean capsON) {
        this.mCapsON = capsON;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Property id 5 is the same id that setVariable maps to the caps flag.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean getCapsON() {
        return this.mCapsON;
    }

    /**
     * Every key binding receives the same owner, so they share this binding's lifecycle.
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
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The dirty bits are copied and reset atomically. A setter that runs during this pass
     * therefore sets fresh bits and triggers another rebind instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener Callback = this.mCallback;
        boolean capsON = this.mCapsON;
        // Mask 6 is non-zero when caps changed (bit 2) or a full refresh is pending (bit 4).
        long dirtyFlagsOrNot6 = 6 & dirtyFlags;
        // Mask 5 is non-zero when the callback changed (bit 1) or a full refresh is pending (bit
        // 4).
        long capsAll = 5 & dirtyFlags;
        // Worked example: after only setCallback, dirtyFlags is 1, so 5&1 is 1 and the callback is
        // pushed. 6&1 is 0, so caps is skipped, and 4&1 is 0, so the labels are skipped. On the
        // first pass, dirtyFlags is 4, so all three blocks run.
        if (capsAll != 0) {
            // The same listener instance goes to all thirteen keys. A null callback is also passed
            // through.
            this.mboundView11.setCallback(Callback);
            this.mboundView12.setCallback(Callback);
            this.mboundView13.setCallback(Callback);
            this.mboundView14.setCallback(Callback);
            this.mboundView15.setCallback(Callback);
            this.mboundView21.setCallback(Callback);
            this.mboundView22.setCallback(Callback);
            this.mboundView23.setCallback(Callback);
            this.mboundView24.setCallback(Callback);
            this.mboundView25.setCallback(Callback);
            this.mboundView31.setCallback(Callback);
            this.mboundView32.setCallback(Callback);
            this.mboundView33.setCallback(Callback);
        }
        if (dirtyFlagsOrNot6 != 0) {
            // Each key receives the same caps state; how a key uses it depends on
            // WKeyboardKeyBinding.
            this.mboundView11.setCapsON(capsON);
            this.mboundView12.setCapsON(capsON);
            this.mboundView13.setCapsON(capsON);
            this.mboundView14.setCapsON(capsON);
            this.mboundView15.setCapsON(capsON);
            this.mboundView21.setCapsON(capsON);
            this.mboundView22.setCapsON(capsON);
            this.mboundView23.setCapsON(capsON);
            this.mboundView24.setCapsON(capsON);
            this.mboundView25.setCapsON(capsON);
            this.mboundView31.setCapsON(capsON);
            this.mboundView32.setCapsON(capsON);
            this.mboundView33.setCapsON(capsON);
        }
        // The labels are constant, so they are written only on a full refresh. The rows read "+ 7
        // 8 9 0", "- 4 5 6 ." and "1 2 3", and isEmoji is set to false for every key.
        if ((4 & dirtyFlags) != 0) {
            this.mboundView11.setIsEmoji(false);
            this.mboundView11.setValue("+");
            this.mboundView12.setIsEmoji(false);
            this.mboundView12.setValue("7");
            this.mboundView13.setIsEmoji(false);
            this.mboundView13.setValue("8");
            this.mboundView14.setIsEmoji(false);
            this.mboundView14.setValue("9");
            this.mboundView15.setIsEmoji(false);
            this.mboundView15.setValue("0");
            this.mboundView21.setIsEmoji(false);
            this.mboundView21.setValue("-");
            this.mboundView22.setIsEmoji(false);
            this.mboundView22.setValue("4");
            this.mboundView23.setIsEmoji(false);
            this.mboundView23.setValue("5");
            this.mboundView24.setIsEmoji(false);
            this.mboundView24.setValue("6");
            this.mboundView25.setIsEmoji(false);
            this.mboundView25.setValue(".");
            this.mboundView31.setIsEmoji(false);
            this.mboundView31.setValue("1");
            this.mboundView32.setIsEmoji(false);
            this.mboundView32.setValue("2");
            this.mboundView33.setIsEmoji(false);
            this.mboundView33.setValue("3");
        }
        // Child bindings run after their variables have been set, so the callback, caps and label
        // changes from this pass appear in the keys right away instead of waiting for their own
        // scheduled rebind.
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
    }

    @NonNull
    public static WKeyboardNumericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardNumericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout and may attach the view to
        // root, depending on attachToRoot.
        return (WKeyboardNumericBinding) DataBindingUtil.inflate(inflater, R.layout.w_keyboard_numeric, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WKeyboardNumericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardNumericBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, so the root's layout params are
        // not resolved against any container.
        return bind(inflater.inflate(R.layout.w_keyboard_numeric, null, false), bindingComponent);
    }

    @NonNull
    public static WKeyboardNumericBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardNumericBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is the layout marker of this layout is accepted. Any other view,
        // including one with no tag, throws, so a mismatched view is caught before mapBindings and
        // its casts run.
        if ("layout/w_keyboard_numeric_0".equals(view.getTag())) {
            return new WKeyboardNumericBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
