/*
 * Binds a three-row emoji keyboard layout, a root LinearLayout with three row layouts holding
 * fourteen included dual-key layouts (five, five and four), and holds a caps flag and a gesture
 * detector that it pushes down to every key. Each key also gets two strings from resources.
 * Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears the bits under the lock, forwards only what changed, then runs each child key's
 * own pending bindings. Bit 1 marks caps, bit 2 the detector, and bit 4 a full refresh that also
 * loads the strings.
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

import tk.velsato.kotlin.wkeyboard.ButtonGestureDetector;
import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboardEmoji0Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped array, the root container of the layout.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * The two digits in each key field's name give row and position. The field reads a different
     * array slot: row 1 keys come from slots 4 to 8, row 2 from 9 to 13, row 3 from 14 to 17.
     */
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
    private final LinearLayout mboundView2;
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
    private final LinearLayout mboundView3;
    @Nullable
    private final WKeyDualBinding mboundView31;
    @Nullable
    private final WKeyDualBinding mboundView32;
    @Nullable
    private final WKeyDualBinding mboundView33;
    @Nullable
    private final WKeyDualBinding mboundView34;
    /**
     * Pending-change bits read by executeBindings. The constructor's invalidateAll call replaces
     * the initial -1 with 4 before any binding pass runs.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private boolean mCapsOn;
    /**
     * Forwarded unchanged to each key, so null reaches the keys as null.
     */
    @Nullable
    private ButtonGestureDetector mGDetector;

    /**
     * Maps 18 slots from the view tree: 0 is the root, 1 to 3 are the rows, and 4 to 17 are the
     * included keys.
     */
    public WKeyboardEmoji0Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags only serve to locate views during mapBindings, so they are cleared once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (WKeyDualBinding) bindings[4];
        // Registers the key as a child binding of this one, so the library can tie the key to this
        // binding's rebind cycle.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (WKeyDualBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (WKeyDualBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (WKeyDualBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (WKeyDualBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (LinearLayout) bindings[2];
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
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (WKeyDualBinding) bindings[14];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (WKeyDualBinding) bindings[15];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (WKeyDualBinding) bindings[16];
        setContainedBinding(this.mboundView33);
        this.mboundView34 = (WKeyDualBinding) bindings[17];
        setContainedBinding(this.mboundView34);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Schedules the first full pass (bit 4), which fills every key with its strings, caps
        // state and detector.
        invalidateAll();
    }

    /**
     * Assigns 4 instead of OR-ing it in, because bit 4 alone already makes executeBindings run all
     * three branches. Each child is invalidated as well, so its own bindings rerun too.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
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
     * Checks its own bits under the lock, then asks the keys in row order and stops at the first
     * key that reports pending work.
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
        if (this.mboundView34.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 6 and 8 match the ids these setters pass to notifyPropertyChanged. For id 6 the value is
     * unboxed to boolean, so it must be a non-null Boolean. Any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 6:
                setCapsOn((boolean) variable);
                return true;
            case 8:
                setGDetector((ButtonGestureDetector) variable);
                return true;
            default:
                return false;
        }
    }

    @NonNull
    public static WKeyboardEmoji0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardEmoji0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and, with attachToRoot true,
        // adds the inflated view to root.
        return (WKeyboardEmoji0Binding) DataBindingUtil.inflate(inflater, R.layout.w_keyboard_emoji_0, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WKeyboardEmoji0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardEmoji0Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.w_keyboard_emoji_0, null, false), bindingComponent);
    }

    @NonNull
    public static WKeyboardEmoji0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboardEmoji0Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root must carry this exact layout tag. A missing or different tag, null
        // included, falls through to the RuntimeException, whose message shows the tag it found.
        if ("layout/w_keyboard_emoji_0_0".equals(view.getTag())) {
            return new WKeyboardEmoji0Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Nothing observable is registered here, so a field change never causes a rebind. Changes
     * arrive only through the setters.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setCapsOn(boolean CapsOn) {
        // The field is written before the dirty bit, so a pass that sees bit 1 also reads the new
        // value.
        this.mCapsOn = CapsOn;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners under the same id that setVariable accepts for caps, then schedules a
        // pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean getCapsOn() {
        return this.mCapsOn;
    }

    /**
     * Same pattern as setCapsOn, using bit 2 and id 8.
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
     * Passes the same owner to all fourteen keys, so every key follows the lifecycle this binding
     * does.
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

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a setter that runs after this
        // point sets a fresh bit and triggers another pass, not one lost in this pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean capsOn = this.mCapsOn;
        ButtonGestureDetector gDetector = this.mGDetector;
        // Mask 6 covers bit 2 (detector) and bit 4 (full refresh). Worked case: after only
        // setGDetector the flags are 2, so 6 & 2 gives 2 and the detector is forwarded, while 5 &
        // 2 and 4 & 2 are both 0, so caps and the strings are skipped.
        if ((6 & dirtyFlags) != 0) {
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
        // Mask 5 covers bit 1 (caps) and bit 4. After only setCapsOn the flags are 1, so only this
        // branch runs.
        if ((5 & dirtyFlags) != 0) {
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
        // The strings load only on bit 4, so ordinary caps or detector changes skip the resource
        // lookups. Key n in reading order, from 0 to 13, gets emoji_n as ValA and emoji_(n+14) as
        // ValB. For example the first key of row 2 is n = 5, so it gets emoji_5 and emoji_19.
        if ((4 & dirtyFlags) != 0) {
            this.mboundView11.setValA(getRoot().getResources().getString(R.string.emoji_0));
            this.mboundView11.setValB(getRoot().getResources().getString(R.string.emoji_14));
            this.mboundView12.setValA(getRoot().getResources().getString(R.string.emoji_1));
            this.mboundView12.setValB(getRoot().getResources().getString(R.string.emoji_15));
            this.mboundView13.setValA(getRoot().getResources().getString(R.string.emoji_2));
            this.mboundView13.setValB(getRoot().getResources().getString(R.string.emoji_16));
            this.mboundView14.setValA(getRoot().getResources().getString(R.string.emoji_3));
            this.mboundView14.setValB(getRoot().getResources().getString(R.string.emoji_17));
            this.mboundView15.setValA(getRoot().getResources().getString(R.string.emoji_4));
            this.mboundView15.setValB(getRoot().getResources().getString(R.string.emoji_18));
            this.mboundView21.setValA(getRoot().getResources().getString(R.string.emoji_5));
            this.mboundView21.setValB(getRoot().getResources().getString(R.string.emoji_19));
            this.mboundView22.setValA(getRoot().getResources().getString(R.string.emoji_6));
            this.mboundView22.setValB(getRoot().getResources().getString(R.string.emoji_20));
            this.mboundView23.setValA(getRoot().getResources().getString(R.string.emoji_7));
            this.mboundView23.setValB(getRoot().getResources().getString(R.string.emoji_21));
            this.mboundView24.setValA(getRoot().getResources().getString(R.string.emoji_8));
            this.mboundView24.setValB(getRoot().getResources().getString(R.string.emoji_22));
            this.mboundView25.setValA(getRoot().getResources().getString(R.string.emoji_9));
            this.mboundView25.setValB(getRoot().getResources().getString(R.string.emoji_23));
            this.mboundView31.setValA(getRoot().getResources().getString(R.string.emoji_10));
            this.mboundView31.setValB(getRoot().getResources().getString(R.string.emoji_24));
            this.mboundView32.setValA(getRoot().getResources().getString(R.string.emoji_11));
            this.mboundView32.setValB(getRoot().getResources().getString(R.string.emoji_25));
            this.mboundView33.setValA(getRoot().getResources().getString(R.string.emoji_12));
            this.mboundView33.setValB(getRoot().getResources().getString(R.string.emoji_26));
            this.mboundView34.setValA(getRoot().getResources().getString(R.string.emoji_13));
            this.mboundView34.setValB(getRoot().getResources().getString(R.string.emoji_27));
        }
        // Runs each key's pending bindings inside this same pass, so the values just set appear in
        // the key views before this method returns, in row order.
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

    static {
        // The size 18 matches the slot count passed to mapBindings in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(18);
        sIncludes = includedLayouts;
        // The first argument is the parent slot: row 1 (slot 1) includes the dual-key layout into
        // slots 4 to 8. Each array lists one entry per included key, giving its layout name, its
        // slot and its layout id.
        includedLayouts.setIncludes(1, new String[]{"w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual,
                R.layout.w_key_dual,
                R.layout.w_key_dual});
        // Row 3 (slot 3) holds only four keys, in slots 14 to 17, which is why that row has no
        // fifth key field.
        sIncludes.setIncludes(3, new String[]{"w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual"}, new int[]{14, 15, 16, 17}, new int[]{R.layout.w_key_dual,
                R.layout.w_key_dual,
                R.layout.w_key_dual,
                R.layout.w_key_dual});
        // Row 2 (slot 2) holds five keys, in slots 9 to 13.
        sIncludes.setIncludes(2, new String[]{"w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual", "w_key_dual"}, new int[]{9, 10, 11, 12, 13}, new int[]{R.layout.w_key_dual, R.layout.w_key_dual, R.layout.w_key_dual,
                R.layout.w_key_dual,
                R.layout.w_key_dual});
        sViewsWithIds = null;
    }
}
