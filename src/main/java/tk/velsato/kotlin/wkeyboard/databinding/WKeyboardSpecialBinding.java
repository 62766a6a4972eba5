/*
 * Builds the bound view tree of a three-row special-character keyboard and keeps twelve nested
 * dual-key bindings in step with two shared variables, a click listener and a caps flag. The
 * constructor maps the inflated views into sixteen slots, registers each key binding as a child
 * and marks everything dirty. Setters record each change as a bit in a mask and schedule a rebind.
 * executeBindings reads and clears that mask, pushes the listener and caps state to every key, and
 * writes each key's fixed characters only on a full rebind. It then runs each child's own pending
 * bindings, and instances come from the inflate or bind factories, which do the slot mapping and
 * the root tag check.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboardSpecialBinding extends ViewDataBinding {

    /**
     * Describes which views in the inflated tree are included key layouts: the first argument of
     * each setIncludes call is the slot of the containing row, and the int array lists the binding
     * slots its keys occupy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots: 0 is the root, 1 to 3 are the three rows, and 4 to 15 are the twelve
        // keys, matching the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The row at slot 2 holds four keys in slots 9 to 12, which the constructor assigns to
        // mboundView21 through mboundView24.
        sIncludes.setIncludes(2,
                new String[]{"w_keyboard_key_dual", "w_keyboard_key_dual", "w_keyboard_key_dual", "w_keyboard_key_dual"},
                new int[]{9, 10, 11, 12},
                new int[]{R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual});
        // The row at slot 1 holds five keys in slots 4 to 8, assigned to mboundView11 through
        // mboundView15.
        sIncludes.setIncludes(1,
                new String[]{"w_keyboard_key_dual", "w_keyboard_key_dual", "w_keyboard_key_dual", "w_keyboard_key_dual", "w_keyboard_key_dual"},
                new int[]{4, 5, 6, 7, 8},
                new int[]{R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual});
        // The row at slot 3 holds three keys in slots 13 to 15, assigned to mboundView31 through
        // mboundView33.
        sIncludes.setIncludes(3,
                new String[]{"w_keyboard_key_dual", "w_keyboard_key_dual", "w_keyboard_key_dual"},
                new int[]{13, 14, 15},
                new int[]{R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual,
                        R.layout.w_keyboard_key_dual});
        // No views are looked up by id; every view used here is reached through the slot positions
        // above.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView11;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView12;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView13;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView14;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView21;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView22;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView23;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView31;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView32;
    @Nullable
    private final WKeyboardKeyDualBinding mboundView33;
    /**
     * The shared listener is copied to every key on the next rebind; a null value is passed on to
     * each key as null.
     */
    @Nullable
    private View.OnClickListener mCallback;
    /**
     * The caps state is forwarded to every key; it stays false until setCapsON is called.
     */
    @Nullable
    private boolean mCapsON;
    // bit 0x1: callback, bit 0x2: capsON, bit 0x4: constant key values
    private long mDirtyFlags = -1L;

    /**
     * Every row and key field must be assigned before the closing invalidateAll, because that call
     * reaches into each key binding and would otherwise hit a null field.
     */
    public WKeyboardSpecialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns one object per slot; slots 4 to 15 hold the included key bindings rather than
        // views, which is why they are cast to WKeyboardKeyDualBinding.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view; the same step follows for each
        // row below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (WKeyboardKeyDualBinding) bindings[4];
        // Registers the key as a child of this binding so that its rebind requests are handled
        // through this binding; the same step follows for each key below.
        setContainedBinding(this.mboundView11);

        this.mboundView12 = (WKeyboardKeyDualBinding) bindings[5];
        setContainedBinding(this.mboundView12);

        this.mboundView13 = (WKeyboardKeyDualBinding) bindings[6];
        setContainedBinding(this.mboundView13);

        this.mboundView14 = (WKeyboardKeyDualBinding) bindings[7];
        setContainedBinding(this.mboundView14);

        this.mboundView15 = (WKeyboardKeyDualBinding) bindings[8];
        setContainedBinding(this.mboundView15);

        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (WKeyboardKeyDualBinding) bindings[9];
        setContainedBinding(this.mboundView21);

        this.mboundView22 = (WKeyboardKeyDualBinding) bindings[10];
        setContainedBinding(this.mboundView22);

        this.mboundView23 = (WKeyboardKeyDualBinding) bindings[11];
        setContainedBinding(this.mboundView23);

        this.mboundView24 = (WKeyboardKeyDualBinding) bindings[12];
        setContainedBinding(this.mboundView24);

        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (WKeyboardKeyDualBinding) bindings[13];
        setContainedBinding(this.mboundView31);

        this.mboundView32 = (WKeyboardKeyDualBinding) bindings[14];
        setContainedBinding(this.mboundView32);

        this.mboundView33 = (WKeyboardKeyDualBinding) bindings[15];
        setContainedBinding(this.mboundView33);

        // Attaches this binding to the root view so that later lookups of the binding from the
        // root return this object.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 alone. Because executeBindings tests 0x5 and 0x6, that
     * one bit makes the next pass reapply the listener, the caps flag and the fixed characters.
     * Each key is also invalidated so that its own bindings rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several changes made before
        // the next pass are applied together.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the twelve keys does. Its
     * own mask is checked first under the lock, and the checks stop at the first key that answers
     * true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView33.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by numeric id: 4 goes to setCallback and 5 to setCapsON. Any other id is
     * ignored and false is returned. For id 5 a null value fails when it is unboxed to boolean,
     * and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setCallback((android.view.View.OnClickListener) variable);
        } else if (5 == variableId) {
            setCapsON((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x1 under the lock, notifies observers of property 4 and
     * schedules a rebind; the keys see the new listener only when executeBindings runs.
     */
    public void setCallback(@Nullable View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getCallback() {
        return mCallback;
    }

    /**
     * Follows the same pattern as setCallback with bit 0x2 and property 5; if it is called twice
     * before a rebind, only the last value reaches the keys.
     */
    public void setCapsON(boolean capsON) {
        this.mCapsON = capsON;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean getCapsON() {
        return mCapsON;
    }

    /**
     * Passes the owner on to every key so that they observe under the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The mask is copied and cleared inside the lock, so a setter that runs during this pass sets
     * fresh bits and causes another pass instead of being lost. Example: after setCapsON alone the
     * mask is 0x2. 0x2 & 0x5 is 0, so the listener is skipped; 0x2 & 0x6 is 2, so caps is pushed;
     * and 0x2 & 0x4 is 0, so the fixed characters are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read after the lock is released, so a value set between the two
        // points is applied now and again on the pass its bit schedules.
        android.view.View.OnClickListener callback = mCallback;
        boolean capsON = mCapsON;
        java.lang.String regular3 = null;
        java.lang.String regular0 = null;
        java.lang.String regular1 = null;
        java.lang.String regular2 = null;

        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setCallback(callback);
            this.mboundView12.setCallback(callback);
            this.mboundView13.setCallback(callback);
            this.mboundView14.setCallback(callback);
            this.mboundView15.setCallback(callback);
            this.mboundView21.setCallback(callback);
            this.mboundView22.setCallback(callback);
            this.mboundView23.setCallback(callback);
            this.mboundView24.setCallback(callback);
            this.mboundView31.setCallback(callback);
            this.mboundView32.setCallback(callback);
            this.mboundView33.setCallback(callback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView11.setCapsON(capsON);
            this.mboundView12.setCapsON(capsON);
            this.mboundView13.setCapsON(capsON);
            this.mboundView14.setCapsON(capsON);
            this.mboundView15.setCapsON(capsON);
            this.mboundView21.setCapsON(capsON);
            this.mboundView22.setCapsON(capsON);
            this.mboundView23.setCapsON(capsON);
            this.mboundView24.setCapsON(capsON);
            this.mboundView31.setCapsON(capsON);
            this.mboundView32.setCapsON(capsON);
            this.mboundView33.setCapsON(capsON);
        }
        // Only a full rebind writes the characters. Other updates therefore skip these setter
        // calls and the string resource lookups. Every key gets the same text for valueA and
        // valueB, with isEmoji false.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView11.setValueA("!");
            this.mboundView11.setIsEmoji(false);
            this.mboundView11.setValueB("!");
            this.mboundView12.setIsEmoji(false);
            this.mboundView12.setValueA("@");
            this.mboundView12.setValueB("@");
            this.mboundView13.setIsEmoji(false);
            this.mboundView13.setValueA("#");
            this.mboundView13.setValueB("#");
            this.mboundView14.setIsEmoji(false);
            this.mboundView14.setValueA("$");
            this.mboundView14.setValueB("$");
            this.mboundView15.setIsEmoji(false);
            this.mboundView15.setValueA("%");
            this.mboundView15.setValueB("%");
            this.mboundView21.setIsEmoji(false);
            this.mboundView21.setValueA("&");
            this.mboundView21.setValueB("&");
            this.mboundView22.setIsEmoji(false);
            this.mboundView22.setValueA("*");
            this.mboundView22.setValueB("*");
            this.mboundView23.setIsEmoji(false);
            this.mboundView23.setValueA("(");
            this.mboundView23.setValueB("(");
            this.mboundView24.setValueA(")");
            this.mboundView24.setIsEmoji(false);
            this.mboundView24.setValueB(")");
            this.mboundView31.setIsEmoji(false);
            // The first two keys of the third row take their text from string resources, read
            // through the root view's resources at the moment of the full rebind.
            regular3 = getRoot().getResources().getString(R.string.spec_char_rdquoto);
            this.mboundView31.setValueA(regular3);
            regular2 = getRoot().getResources().getString(R.string.spec_char_rdquoto);
            this.mboundView31.setValueB(regular2);
            this.mboundView32.setIsEmoji(false);
            regular1 = getRoot().getResources().getString(R.string.spec_char_rsquoto);
            this.mboundView32.setValueA(regular1);
            regular0 = getRoot().getResources().getString(R.string.spec_char_rsquoto);
            this.mboundView32.setValueB(regular0);
            this.mboundView33.setIsEmoji(false);
            this.mboundView33.setValueA("?");
            this.mboundView33.setValueB("?");
        }
        // Runs each key's pending bindings right away, so the values pushed above reach the key
        // views in this same pass instead of waiting for a separate schedule.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
    }

    /**
     * Inflates through DataBindingUtil with the default component and lets the caller choose the
     * parent and whether to attach.
     */
    @NonNull
    public static WKeyboardSpecialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardSpecialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WKeyboardSpecialBinding)
                android.databinding.DataBindingUtil.<WKeyboardSpecialBinding>inflate(
                        inflater,
                        R.layout.w_keyboard_special,
                        root,
                        attachToRoot,
                        bindingComponent);
    }

    @NonNull
    public static WKeyboardSpecialBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the root tag check applies to this
     * path as well.
     */
    @NonNull
    public static WKeyboardSpecialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.w_keyboard_special, null, false), bindingComponent);
    }

    @NonNull
    public static WKeyboardSpecialBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged as the root of w_keyboard_special. A view with no tag fails with
     * the message "view tag isn't correct on view:null".
     */
    @NonNull
    public static WKeyboardSpecialBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/w_keyboard_special_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WKeyboardSpecialBinding(bindingComponent, view);
    }

    /**
     * No observable fields are tracked (the constructor passes 0 to the superclass), so field
     * changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
