/*
 * Binds a keyboard block whose root LinearLayout holds three row layouts filled with fourteen
 * included WKeyboardKeyBinding children, and drives those children from two variables, a click
 * listener and a caps flag. Construction maps the inflated tree, registers each key as a contained
 * binding and calls invalidateAll. Setters raise a dirty bit under the object's lock and request a
 * rebind. executeBindings then copies the listener and caps state down to every key, writes the
 * fixed letters only on a full rebind, and runs each key's own pass. Instances come from inflate
 * or bind, and bind checks the root tag before constructing.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The right-hand twin of WKeyboardLatinLeftBinding: three rows of included key bindings with
 * fixed lowercase letters, a period and a comma. All keys share one click callback and one caps
 * state. Dirty bits: 0x1 callback, 0x2 capsON, 0x4 full rebind.
 */
public class WKeyboardLatinRightBinding extends android.databinding.ViewDataBinding  {

    /**
     * Maps each row slot to the key layouts it includes, so mapBindings can build a
     * WKeyboardKeyBinding for each included key and place it in the right slot.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots: 0 is the root, 1 to 3 are the row layouts, and 4 to 17 are the fourteen keys.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        // Row 2 includes five key layouts into slots 9 to 13. Field names follow row and position,
        // so mboundView21 is slot 9 and mboundView25 is slot 13.
        sIncludes.setIncludes(2, 
            new String[] {"w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key"},
            new int[] {9, 10, 11, 12, 13},
            new int[] {tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key});
        // Row 3 has only four keys, slots 14 to 17.
        sIncludes.setIncludes(3, 
            new String[] {"w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key"},
            new int[] {14, 15, 16, 17},
            new int[] {tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key});
        // Row 1 takes slots 4 to 8, the first key slots after the three rows.
        sIncludes.setIncludes(1, 
            new String[] {"w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key", "w_keyboard_key"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key});
        // Null because no view is found by id; all eighteen slots come from the layout tags and
        // the include table above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The first row; its five keys are the fields mboundView11 to mboundView15, in slots 4 to 8.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Marked nullable, but invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings call every key field without a null check, so the constructor must find all
     * fourteen includes in the tree.
     */
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView11;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView12;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView13;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView14;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView21;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView22;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView23;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView24;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView31;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView32;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView33;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding mboundView34;
    // variables
    @Nullable
    private android.view.View.OnClickListener mCallback;
    /**
     * Starts false, and the first full rebind still pushes that false to every key through the 0x6
     * branch.
     */
    @Nullable
    private boolean mCapsON;

    public WKeyboardLatinRightBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero tells the base class this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // The slot count 18 must equal the size given to IncludedLayouts in the static block, or
        // the index casts below no longer line up.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; only the root gets a tag
        // again, through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[4];
        // Makes this key a child of this binding, so a rebind the key requests is scheduled
        // through this parent.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[9];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[10];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[11];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[12];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[13];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[14];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[15];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[16];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding) bindings[17];
        setContainedBinding(this.mboundView34);
        // Stores this binding in the root's tag, which lets DataBindingUtil find the binding again
        // from the view.
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll calls invalidateAll on
        // each key.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit here and invalidates every key as well, so the
                // whole tree redraws in the next pass.
                mDirtyFlags = 0x4L;
        }
        // Each key resets its own flags to its full-rebind bit, so the key passes at the end of
        // executeBindings reapply text and listener too.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView34.invalidateAll();
        // One request covers the whole tree, since the key passes run inside this binding's
        // executeBindings.
        requestRebind();
    }

    /**
     * Pending if this binding or any one of the fourteen keys still has unapplied changes. It
     * stops at the first one found.
     */
    public boolean hasPendingBindings() {
        // The lock matches the setters and executeBindings, so a bit set on another thread is seen
        // here.
        synchronized(this) {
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
        if (mboundView25.hasPendingBindings()) {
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
        if (mboundView34.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the callback and caps ids are accepted. Other ids return false. A null caps value
     * throws NullPointerException on unboxing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true for the two ids handled below; only the else branch clears it.
        boolean variableSet = true;
            // The cast throws ClassCastException when the object is not a View.OnClickListener;
            // null is accepted and later clears every key's listener.
            if (4 == variableId) {
                setCallback((android.view.View.OnClickListener) variable);
            }
            else if (5 == variableId) {
                setCapsON((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setCallback(@Nullable android.view.View.OnClickListener Callback) {
        // The field is written before the bit is raised, so a pass that copies the flags after
        // this line also reads the new listener.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks with id 4, the same id setVariable accepts for
        // the callback.
        notifyPropertyChanged(4);
        // Only schedules a pass; the keys keep the old listener until executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getCallback() {
        return mCallback;
    }
    public void setCapsON(boolean CapsON) {
        // Example: with caps true, the next pass sends true to each key, and the key holding "y"
        // then shows "Y".
        this.mCapsON = CapsON;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public boolean getCapsON() {
        return mCapsON;
    }

    /**
     * Each key gets the same owner as this binding.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class gets the owner first, then each key is given the same owner by hand.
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
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView34.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock. A setter that runs during the pass raises a
        // fresh bit and gets its own pass.
        synchronized(this) {
            // Copying the flags into a local lets the rest of the pass work without holding the
            // lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // callback
        android.view.View.OnClickListener callback = mCallback;
        // capsON
        boolean capsON = mCapsON;
        // 0x5 = callback | full rebind. Every key gets the same listener, so one handler serves
        // the whole block.
        if ((dirtyFlags & 0x5L) != 0) {

            // Each key's setCallback raises that key's own 0x1 bit, which the key pass below
            // applies to its button.
            this.mboundView11.setCallback(callback);
            this.mboundView12.setCallback(callback);
            this.mboundView13.setCallback(callback);
            this.mboundView14.setCallback(callback);
            this.mboundView15.setCallback(callback);
            this.mboundView21.setCallback(callback);
            this.mboundView22.setCallback(callback);
            this.mboundView23.setCallback(callback);
            this.mboundView24.setCallback(callback);
            this.mboundView25.setCallback(callback);
            this.mboundView31.setCallback(callback);
            this.mboundView32.setCallback(callback);
            this.mboundView33.setCallback(callback);
            this.mboundView34.setCallback(callback);
        }
        // Letters and the non-emoji state are pushed only on a full rebind (0x4). Setting the
        // callback or caps never resends them.
        if ((dirtyFlags & 0x4L) != 0) {

            // setIsEmoji on the key only stores the value and raises no bit, so it needs no key
            // pass to take effect.
            this.mboundView11.setIsEmoji(false);
            // setValue raises the key's 0x8 bit, so the key recomputes its text, upper-casing it
            // when caps is on.
            this.mboundView11.setValue("y");
            this.mboundView12.setIsEmoji(false);
            this.mboundView12.setValue("u");
            this.mboundView13.setIsEmoji(false);
            this.mboundView13.setValue("i");
            this.mboundView14.setIsEmoji(false);
            this.mboundView14.setValue("o");
            this.mboundView15.setIsEmoji(false);
            this.mboundView15.setValue("p");
            this.mboundView21.setIsEmoji(false);
            this.mboundView21.setValue("h");
            this.mboundView22.setIsEmoji(false);
            this.mboundView22.setValue("j");
            this.mboundView23.setIsEmoji(false);
            this.mboundView23.setValue("k");
            this.mboundView24.setIsEmoji(false);
            this.mboundView24.setValue("l");
            this.mboundView25.setIsEmoji(false);
            // With caps on, toUpperCase leaves "." unchanged, so this key shows the same character
            // in both states.
            this.mboundView25.setValue(".");
            this.mboundView31.setIsEmoji(false);
            this.mboundView31.setValue("b");
            this.mboundView32.setIsEmoji(false);
            this.mboundView32.setValue("n");
            this.mboundView33.setIsEmoji(false);
            this.mboundView33.setValue("m");
            this.mboundView34.setIsEmoji(false);
            // Like the period key, the comma stays "," whatever caps state is pushed below.
            this.mboundView34.setValue(",");
        }
        // 0x6 = capsON | full rebind. Each key gets the same caps state.
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setCapsON(true) raises 0x2 here, so only this branch runs; every key then
            // shows its letter upper-cased, while the letters and listener are not resent.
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
            this.mboundView34.setCapsON(capsON);
        }
        // Key passes run after the new values were pushed to them, so each key shows this pass's
        // callback, caps state and letter before the method returns.
        executeBindingsOn(mboundView11);
        // The key passes follow the order of the fields: first row, then second, then third.
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView34);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static WKeyboardLatinRightBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload inflates with no parent, so the root view gets no layout parameters from a
     * container.
     */
    @NonNull
    public static WKeyboardLatinRightBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_latin_right, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardLatinRightBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardLatinRightBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding and, when attachToRoot is true, adds the
        // view to root.
        return DataBindingUtil.<WKeyboardLatinRightBinding>inflate(inflater, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_latin_right, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardLatinRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardLatinRightBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from w_keyboard_latin_right carries this tag. Any other view throws.
        if (!"layout/w_keyboard_latin_right_0".equals(view.getTag())) {
            // The message includes the tag found, so a view with no tag reports "null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only reached after the tag check, so the constructor always receives the root of
        // w_keyboard_latin_right.
        return new WKeyboardLatinRightBinding(bindingComponent, view);
    }
}
