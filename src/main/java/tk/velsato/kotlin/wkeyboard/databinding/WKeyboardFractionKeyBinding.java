/*
 * Binds one key layout whose root view is a FractionButton. It holds a label array and a gesture
 * detector, and on each pass it pushes whichever of them changed into the button. setFraction
 * raises bit 0x1, setGDetector raises 0x2, and invalidateAll sets 0x4, which sends both. The
 * detector goes through the binding component's setGestureDetector, so a component must be
 * present.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboardFractionKeyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups: the layout maps to a single slot, the button itself.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final view.FractionButton mboundView0;
    // variables
    private String[] mFraction;
    private tk.velsato.kotlin.wkeyboard.ButtonGestureDetector mGDetector;

    /**
     * Maps the single slot to the button and checks for a binding component. It ends with
     * invalidateAll, so the first pass applies both values.
     */
    public WKeyboardFractionKeyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Checks up front that a binding component is present, because executeBindings reaches
        // setGestureDetector through mBindingComponent.
        ensureBindingComponentIsNotNull(view.DatabindingComponents.class);
        this.mboundView0 = (view.FractionButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x4, dropping other pending bits. 0x4 passes both the 0x6 and the 0x5 checks,
        // so labels and detector are both reapplied.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits matter, because it has no child bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is routed to setFraction and id 8 to setGDetector, and any other id returns false.
        // A value of the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setFraction((String[]) variable);
        }
        else if (8 == variableId) {
            setGDetector((tk.velsato.kotlin.wkeyboard.ButtonGestureDetector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises 0x1 and schedules a pass. From clean flags the pass sees 0x1, which passes the 0x5
     * check but not the 0x6 check. The button gets the new labels, and the detector is not
     * reapplied.
     */
    public void setFraction(@Nullable String[] Fraction) {
        this.mFraction = Fraction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public String[] getFraction() {
        return mFraction;
    }
    /**
     * Raises 0x2 and schedules a pass. From clean flags, 0x2 passes only the 0x6 check, so only
     * the detector is reapplied.
     */
    public void setGDetector(@Nullable tk.velsato.kotlin.wkeyboard.ButtonGestureDetector GDetector) {
        this.mGDetector = GDetector;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public tk.velsato.kotlin.wkeyboard.ButtonGestureDetector getGDetector() {
        return mGDetector;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during the pass gets a new
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String[] fraction = mFraction;
        tk.velsato.kotlin.wkeyboard.ButtonGestureDetector gDetector = mGDetector;

        // Runs for 0x2 or 0x4. The detector, even a null one, is applied to the button through the
        // component's setGestureDetector.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getDatabindingComponents().setGestureDetector(this.mboundView0, gDetector);
        }
        // Runs for 0x1 or 0x4. The stored array, or null, is handed to the button as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setFraction(fraction);
        }
    }

    @NonNull
    public static WKeyboardFractionKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardFractionKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WKeyboardFractionKeyBinding) DataBindingUtil.inflate(inflater, R.layout.w_keyboard_fraction_key, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardFractionKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardFractionKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.w_keyboard_fraction_key, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardFractionKeyBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardFractionKeyBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the key layout, and otherwise throws with the tag that
        // was found.
        if (!"layout/w_keyboard_fraction_key_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new WKeyboardFractionKeyBinding(bindingComponent, root);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
