/*
 * Drives a keyboard panel of fourteen included key bindings from one gesture detector variable and
 * from fixed label arrays read from resources. The constructor lets mapBindings fill eighteen
 * slots from the inflated tree, registers each key binding as contained, tags the root and calls
 * invalidateAll. setGDetector and invalidateAll mark bits in mDirtyFlags under the object lock and
 * ask for a rebind. executeBindings then takes and clears those bits, pushes labels and the
 * detector into the keys as the bits require, and runs each key's pending bindings in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach every key.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tk.velsato.kotlin.wkeyboard.R;

/**
 * Binding for w_keyboard_fraction_numbers_and_spec: a root LinearLayout holding three row
 * LinearLayouts, each filled with included w_keyboard_fraction_key layouts. Keys pair a digit or
 * a special character on top with a special character below. Every key gets the same gesture
 * detector and its own label array. Dirty bits: 0x2 is gDetector and 0x4 is a full rebind. capsOn
 * has no bit.
 */
public class WKeyboardFractionNumbersAndSpecBinding extends android.databinding.ViewDataBinding  {

    /**
     * Says which included layouts sit under which view: for each row slot, the layout names, the
     * binding slots they fill and their layout ids. mapBindings reads it to place each key
     * binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 18 to match the slots that mapBindings fills: root at 0, rows at 1 to 3 and
        // fourteen keys at 4 to 17, as 1 + 3 + 5 + 5 + 4 = 18.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        // The keys under the view in slot 2 take slots 9 to 13, and the constructor reads them
        // back as mboundView21 to mboundView25.
        sIncludes.setIncludes(2, 
            new String[] {"w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key"},
            new int[] {9, 10, 11, 12, 13},
            new int[] {R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key,
                R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key});
        // Slot 3 holds the shorter row: four keys in slots 14 to 17, which become mboundView31 to
        // mboundView34.
        sIncludes.setIncludes(3, 
            new String[] {"w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key"},
            new int[] {14, 15, 16, 17},
            new int[] {R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key,
                R.layout.w_keyboard_fraction_key});
        // The five keys under slot 1 fill slots 4 to 8, read back as mboundView11 to mboundView15.
        sIncludes.setIncludes(1, 
            new String[] {"w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key", "w_keyboard_fraction_key"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key,
                R.layout.w_keyboard_fraction_key, R.layout.w_keyboard_fraction_key});
        // Null tells mapBindings there are no views to collect by id, so every slot comes from
        // layout tags and the include table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row LinearLayouts from slots 1, 2 and 3; the constructor clears their tags once mapBindings
     * has read them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView11 to mboundView15 hold the key bindings from slots 4 to 8, the includes under the
     * view in slot 1.
     */
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView11;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView12;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView13;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView14;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView21 to mboundView25 hold slots 9 to 13, under the view in slot 2.
     */
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView21;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView22;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView23;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView24;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * mboundView31 to mboundView34 hold slots 14 to 17, under the view in slot 3; this row has one
     * key fewer than the others.
     */
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView31;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView32;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView33;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding mboundView34;
    // variables
    private boolean mCapsOn;
    /**
     * executeBindings hands this same instance to each of the fourteen key bindings, and a null is
     * passed along as it is.
     */
    private tk.velsato.kotlin.wkeyboard.ButtonGestureDetector mGDetector;

    public WKeyboardFractionNumbersAndSpecBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns 18 slots holding the views, along with the key
        // bindings created for each include, placed as the sIncludes table says.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has finished with this view's tag, so it is cleared here, and the same is
        // done for each row. Because slot 0 is the root, a second bind on the same view then fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[4];
        // Registers the key as contained, so a rebind that the key asks for is routed through this
        // binding instead of being scheduled on its own.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[9];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[10];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[11];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[12];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[13];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[14];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[15];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[16];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding) bindings[17];
        setContainedBinding(this.mboundView34);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Comes last because invalidateAll calls into every key field, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x4 lies inside both masks in
        // executeBindings, so a pending 0x2 need not be kept: 0x4 & 0x6 = 0x4, and the detector is
        // still pushed.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Each key is invalidated too, so its own bindings are redone and not only the values
        // pushed from here.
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
        // Asks for one pass of executeBindings, and that pass also runs the keys' passes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own flags are read under the lock; the keys are then asked one by one
        // outside it, and the first key with pending work ends the search with true.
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
        // False only when this binding and all fourteen keys have nothing pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 6 and 8 belong to this layout; any other id changes nothing and returns false,
        // so the caller can tell.
        boolean variableSet = true;
        if (6 == variableId) {
            // Unboxing cast: a null variable throws NullPointerException, and a value that isn't a
            // Boolean throws ClassCastException.
            setCapsOn((boolean) variable);
        }
        else if (8 == variableId) {
            // A null detector is accepted and is later handed to every key.
            setGDetector((tk.velsato.kotlin.wkeyboard.ButtonGestureDetector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCapsOn(boolean CapsOn) {
        this.mCapsOn = CapsOn;
    }
    public boolean getCapsOn() {
        return mCapsOn;
    }
    public void setGDetector(@Nullable tk.velsato.kotlin.wkeyboard.ButtonGestureDetector GDetector) {
        // The field is written before the lock is taken; executeBindings reads it only after
        // taking and clearing the flags, so any pass that sees bit 0x2 also sees this value.
        this.mGDetector = GDetector;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 8 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(8);
        // Schedules executeBindings. That pass sees only 0x2, so it pushes the detector to every
        // key but leaves the labels alone, since 0x2 & 0x4 is 0.
        super.requestRebind();
    }
    @Nullable
    public tk.velsato.kotlin.wkeyboard.ButtonGestureDetector getGDetector() {
        return mGDetector;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is set on this binding first and then on each key, so all fourteen keys use
        // the same owner.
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
        // No observed fields are registered, so nothing can reach here; false means no rebind is
        // asked for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter that runs during this pass sets its bit
        // again on the fresh zero, and that bit gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every key gets the same detector even if setGDetector runs partway through
        // the pass.
        tk.velsato.kotlin.wkeyboard.ButtonGestureDetector gDetector = mGDetector;

        // the key labels are only loaded on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Each array is read from resources again on every full rebind and replaces that key's
            // labels; the order of keys and arrays here fixes the panel's layout.
            this.mboundView11.setFraction(getRoot().getResources().getStringArray(R.array.numbers_1_exclamation));
            this.mboundView12.setFraction(getRoot().getResources().getStringArray(R.array.numbers_2_at));
            this.mboundView13.setFraction(getRoot().getResources().getStringArray(R.array.numbers_3_hash));
            this.mboundView14.setFraction(getRoot().getResources().getStringArray(R.array.numbers_4_dollar));
            this.mboundView15.setFraction(getRoot().getResources().getStringArray(R.array.numbers_5_percent));
            this.mboundView21.setFraction(getRoot().getResources().getStringArray(R.array.numbers_6_caret));
            this.mboundView22.setFraction(getRoot().getResources().getStringArray(R.array.numbers_7_asterisk));
            this.mboundView23.setFraction(getRoot().getResources().getStringArray(R.array.numbers_8_lparen));
            this.mboundView24.setFraction(getRoot().getResources().getStringArray(R.array.numbers_9_rparen));
            this.mboundView25.setFraction(getRoot().getResources().getStringArray(R.array.numbers_0_equals));
            this.mboundView31.setFraction(getRoot().getResources().getStringArray(R.array.spec_minus_underscore));
            this.mboundView32.setFraction(getRoot().getResources().getStringArray(R.array.spec_plus_slash));
            this.mboundView33.setFraction(getRoot().getResources().getStringArray(R.array.spec_comma_semicolon));
            this.mboundView34.setFraction(getRoot().getResources().getStringArray(R.array.spec_question_colon));
        }
        // 0x6 = 0x4 | 0x2, that is, a full rebind or a new detector. Example: after only
        // setGDetector the flags are 0x2, so this block runs and the label block does not.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView11.setGDetector(gDetector);
            this.mboundView12.setGDetector(gDetector);
            this.mboundView13.setGDetector(gDetector);
            this.mboundView14.setGDetector(gDetector);
            this.mboundView15.setGDetector(gDetector);
            this.mboundView21.setGDetector(gDetector);
            this.mboundView22.setGDetector(gDetector);
            this.mboundView23.setGDetector(gDetector);
            this.mboundView24.setGDetector(gDetector);
            this.mboundView25.setGDetector(gDetector);
            this.mboundView31.setGDetector(gDetector);
            this.mboundView32.setGDetector(gDetector);
            this.mboundView33.setGDetector(gDetector);
            this.mboundView34.setGDetector(gDetector);
        }
        // Runs each key's pending bindings now, within this pass, so the labels and detector just
        // set are applied before executeBindings returns.
        executeBindingsOn(mboundView11);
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

    @NonNull
    public static WKeyboardFractionNumbersAndSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardFractionNumbersAndSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it created for the root, so
        // the cast matches that layout.
        return (WKeyboardFractionNumbersAndSpecBinding) DataBindingUtil.inflate(inflater, R.layout.w_keyboard_fraction_numbers_and_spec, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardFractionNumbersAndSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardFractionNumbersAndSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.w_keyboard_fraction_numbers_and_spec, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardFractionNumbersAndSpecBinding bind(@NonNull View view) {
        // Same as the overload below, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardFractionNumbersAndSpecBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of w_keyboard_fraction_numbers_and_spec carries this tag. Any other
        // view throws here.
        if (!"layout/w_keyboard_fraction_numbers_and_spec_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the tree and invalidates everything, so the first pass applies both
        // labels and detector.
        return new WKeyboardFractionNumbersAndSpecBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
