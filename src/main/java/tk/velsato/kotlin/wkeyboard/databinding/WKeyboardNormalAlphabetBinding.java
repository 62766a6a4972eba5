/*
 * Binds the three-row letter layout to twenty-six key bindings and keeps them in step with one
 * gesture detector. The inflate and bind entry points reach the constructor, which maps all thirty
 * slots, links each key binding as a child and schedules a full pass. setGDetector and setVariable
 * record a change in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * flags, then pushes letters, the detector or both into the keys and runs each key's own pending
 * work. mDirtyFlags is shared state, and every read or write of it happens while holding the lock
 * on this binding.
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
 * Binding for w_keyboard_normal_alphabet: a root LinearLayout holding three row LinearLayouts of
 * included w_key_normal keys, one letter each in QWERTY order (ten, nine and seven keys). Every key
 * gets the same gesture detector. Letters are lowercase; WKeyboard applies caps when typing. Dirty
 * bits: 0x1 is gDetector and 0x2 is a full rebind.
 */
public class WKeyboardNormalAlphabetBinding extends android.databinding.ViewDataBinding  {

    /**
     * Include table that mapBindings reads to know which slots hold key layouts. It is built once
     * in the static block and shared by every instance.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Passed to mapBindings next to sIncludes. It stays null for every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirty binding slots: 0 is the root, 1–3 are the rows and 4–29 are the
        // included keys. The constructor passes the same count to mapBindings, so the two must
        // match.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(30);
        // The row in slot 2 includes nine keys, in slots 14–22.
        sIncludes.setIncludes(2, 
            new String[] {"w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal"},
            new int[] {14, 15, 16, 17, 18, 19, 20, 21, 22},
            new int[] {R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal,
                R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal});
        // The row in slot 3 includes seven keys, in slots 23–29.
        sIncludes.setIncludes(3, 
            new String[] {"w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal"},
            new int[] {23, 24, 25, 26, 27, 28, 29},
            new int[] {R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal,
                R.layout.w_key_normal, R.layout.w_key_normal});
        // The row in slot 1 includes ten keys, in slots 4–13.
        sIncludes.setIncludes(1, 
            new String[] {"w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal", "w_key_normal"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
            new int[] {R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal,
                R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal, R.layout.w_key_normal});
        // No view is looked up by id; every slot is found through the include table and the layout
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Key bindings are named by row and place: mboundView11 is the first key of the row in slot 1
     * (binding slot 4), and mboundView110 is its tenth (slot 13). mboundView21 starts the row in
     * slot 2 at slot 14, and mboundView31 starts the row in slot 3 at slot 23.
     */
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView11;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView12;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView13;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView14;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView15;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView16;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView17;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView18;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView19;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView110;
    /**
     * Second row container, binding slot 2, holding keys mboundView21 to mboundView29.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView21;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView22;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView23;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView24;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView25;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView26;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView27;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView28;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView29;
    /**
     * Third row container, binding slot 3, holding keys mboundView31 to mboundView37.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView31;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView32;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView33;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView34;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView35;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView36;
    @Nullable
    private final tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding mboundView37;
    // variables
    private tk.velsato.kotlin.wkeyboard.ButtonGestureDetector mGDetector;

    /**
     * Maps the inflated tree into thirty slots and keeps typed references to the rows and keys. It
     * then tags the root and schedules the first full pass. The 0 passed to super means no
     * observable fields are tracked, which is why onFieldChange always returns false.
     */
    public WKeyboardNormalAlphabetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag used to find this slot is cleared once it is mapped; the same is done for each
        // row below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[4];
        // Registers the key binding as a child of this one; its bindings are then run from this
        // binding's executeBindings through executeBindingsOn.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[9];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[10];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[11];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[12];
        setContainedBinding(this.mboundView19);
        this.mboundView110 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[13];
        setContainedBinding(this.mboundView110);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[14];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[15];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[16];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[17];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[18];
        setContainedBinding(this.mboundView25);
        this.mboundView26 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[19];
        setContainedBinding(this.mboundView26);
        this.mboundView27 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[20];
        setContainedBinding(this.mboundView27);
        this.mboundView28 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[21];
        setContainedBinding(this.mboundView28);
        this.mboundView29 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[22];
        setContainedBinding(this.mboundView29);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[23];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[24];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[25];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[26];
        setContainedBinding(this.mboundView34);
        this.mboundView35 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[27];
        setContainedBinding(this.mboundView35);
        this.mboundView36 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[28];
        setContainedBinding(this.mboundView36);
        this.mboundView37 = (tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding) bindings[29];
        setContainedBinding(this.mboundView37);
        // Marks the root view as owned by this binding, so DataBindingUtil can look the binding up
        // from the view later.
        setRootTag(root);
        // Without this first full pass no key would get its letter, because the letters are
        // written only when bit 0x2 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setGDetector, hasPendingBindings and executeBindings
        // also touch. Assigning 0x2 here replaces the all-ones starting value with just the
        // full-rebind bit.
        synchronized(this) {
                // 0x2 sets off both branches of executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Each key is also marked fully dirty, so its own bindings rerun when executeBindings
        // reaches executeBindingsOn for it.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView110.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        mboundView27.invalidateAll();
        mboundView28.invalidateAll();
        mboundView29.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView34.invalidateAll();
        mboundView35.invalidateAll();
        mboundView36.invalidateAll();
        mboundView37.invalidateAll();
        // Requested after the lock is released, so the scheduled pass sees the 0x2 just stored.
        requestRebind();
    }

    /**
     * True if this binding or any of the twenty-six keys still has unapplied changes. It stops at
     * the first one found.
     */
    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock; the keys are asked afterwards, outside
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Keys are checked in row order, from mboundView11 through mboundView37, and the first one
        // with pending work ends the search.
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
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView110.hasPendingBindings()) {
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
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        if (mboundView29.hasPendingBindings()) {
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
        if (mboundView35.hasPendingBindings()) {
            return true;
        }
        if (mboundView36.hasPendingBindings()) {
            return true;
        }
        if (mboundView37.hasPendingBindings()) {
            return true;
        }
        // Reached only when neither this binding nor any key has anything left to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is turned false only for an id this binding does not know.
        boolean variableSet = true;
        // Id 8 is gDetector. Any other id returns false and changes nothing.
        if (8 == variableId) {
            // A value that is not a ButtonGestureDetector makes this cast throw
            // ClassCastException. A null passes the cast and is stored as the detector.
            setGDetector((tk.velsato.kotlin.wkeyboard.ButtonGestureDetector) variable);
        }
        else {
            variableSet = false;
        }
            // Returns true for id 8 even when the value is null, because the id was recognised.
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass forward the detector to all twenty-six keys. A null detector is
     * forwarded as it is.
     */
    public void setGDetector(@Nullable tk.velsato.kotlin.wkeyboard.ButtonGestureDetector GDetector) {
        // The field is written before the bit is set. Several calls before the next pass collapse
        // into one: the bit stays set and only the last detector is forwarded.
        this.mGDetector = GDetector;
        synchronized(this) {
            // An OR rather than an assignment, so a pending full rebind (0x2) is kept. For
            // example, 0x2 | 0x1 gives 0x3, and both branches of executeBindings still run.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that id 8 changed; this is the same id that
        // setVariable accepts.
        notifyPropertyChanged(8);
        // Schedules the pass that forwards the new detector to the keys.
        super.requestRebind();
    }
    @Nullable
    public tk.velsato.kotlin.wkeyboard.ButtonGestureDetector getGDetector() {
        // Returns the last value given to setGDetector or setVariable, or null if none was set.
        return mGDetector;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // This binding takes the owner first, then each of the twenty-six keys, so every key
        // observes the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView110.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView26.setLifecycleOwner(lifecycleOwner);
        mboundView27.setLifecycleOwner(lifecycleOwner);
        mboundView28.setLifecycleOwner(lifecycleOwner);
        mboundView29.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView34.setLifecycleOwner(lifecycleOwner);
        mboundView35.setLifecycleOwner(lifecycleOwner);
        mboundView36.setLifecycleOwner(lifecycleOwner);
        mboundView37.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever need a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Starts at zero before the snapshot below replaces it.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change made while this pass
            // runs sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all twenty-six keys get the same detector even if setGDetector runs during
        // this pass.
        tk.velsato.kotlin.wkeyboard.ButtonGestureDetector gDetector = mGDetector;

        // the key letters are only set on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // First row, q to p. The second row runs a to l and the third z to m.
            this.mboundView11.setVal("q");
            this.mboundView12.setVal("w");
            this.mboundView13.setVal("e");
            this.mboundView14.setVal("r");
            this.mboundView15.setVal("t");
            this.mboundView16.setVal("y");
            this.mboundView17.setVal("u");
            this.mboundView18.setVal("i");
            this.mboundView19.setVal("o");
            this.mboundView110.setVal("p");
            this.mboundView21.setVal("a");
            this.mboundView22.setVal("s");
            this.mboundView23.setVal("d");
            this.mboundView24.setVal("f");
            this.mboundView25.setVal("g");
            this.mboundView26.setVal("h");
            this.mboundView27.setVal("j");
            this.mboundView28.setVal("k");
            this.mboundView29.setVal("l");
            this.mboundView31.setVal("z");
            this.mboundView32.setVal("x");
            this.mboundView33.setVal("c");
            this.mboundView34.setVal("v");
            this.mboundView35.setVal("b");
            this.mboundView36.setVal("n");
            this.mboundView37.setVal("m");
        }
        // 0x3 means the detector changed or a full rebind was requested.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after only setGDetector the flags are 0x1. The letter branch is skipped
            // because 0x1 & 0x2 is 0, while this branch runs because 0x1 & 0x3 is 1.
            this.mboundView11.setGDetector(gDetector);
            this.mboundView12.setGDetector(gDetector);
            this.mboundView13.setGDetector(gDetector);
            this.mboundView14.setGDetector(gDetector);
            this.mboundView15.setGDetector(gDetector);
            this.mboundView16.setGDetector(gDetector);
            this.mboundView17.setGDetector(gDetector);
            this.mboundView18.setGDetector(gDetector);
            this.mboundView19.setGDetector(gDetector);
            this.mboundView110.setGDetector(gDetector);
            this.mboundView21.setGDetector(gDetector);
            this.mboundView22.setGDetector(gDetector);
            this.mboundView23.setGDetector(gDetector);
            this.mboundView24.setGDetector(gDetector);
            this.mboundView25.setGDetector(gDetector);
            this.mboundView26.setGDetector(gDetector);
            this.mboundView27.setGDetector(gDetector);
            this.mboundView28.setGDetector(gDetector);
            this.mboundView29.setGDetector(gDetector);
            this.mboundView31.setGDetector(gDetector);
            this.mboundView32.setGDetector(gDetector);
            this.mboundView33.setGDetector(gDetector);
            this.mboundView34.setGDetector(gDetector);
            this.mboundView35.setGDetector(gDetector);
            this.mboundView36.setGDetector(gDetector);
            this.mboundView37.setGDetector(gDetector);
        }
        // The keys run their own pending bindings now, so the letters and detector set above reach
        // the key views in this same pass. These calls happen even when neither branch ran, so a
        // key that changed on its own is also updated here.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView110);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
        executeBindingsOn(mboundView27);
        executeBindingsOn(mboundView28);
        executeBindingsOn(mboundView29);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView34);
        executeBindingsOn(mboundView35);
        executeBindingsOn(mboundView36);
        executeBindingsOn(mboundView37);
    }

    @NonNull
    public static WKeyboardNormalAlphabetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardNormalAlphabetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns its binding, which is cast to this class.
        return (WKeyboardNormalAlphabetBinding) DataBindingUtil.inflate(inflater, R.layout.w_keyboard_normal_alphabet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardNormalAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the default component is used and the view is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardNormalAlphabetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag and binds
        // through bind.
        return bind(inflater.inflate(R.layout.w_keyboard_normal_alphabet, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardNormalAlphabetBinding bind(@NonNull View view) {
        // Same as the two-argument bind, with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardNormalAlphabetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of w_keyboard_normal_alphabet carries this tag. Any other view throws
        // here.
        if (!"layout/w_keyboard_normal_alphabet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag matched, so the constructor maps the thirty slots and schedules the first full
        // pass.
        return new WKeyboardNormalAlphabetBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
