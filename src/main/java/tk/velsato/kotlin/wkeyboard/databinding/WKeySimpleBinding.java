/*
 * Binds a single plain Button key from the w_key_simple layout to a label string and a
 * ButtonGestureDetector. Setters record the new value and a dirty bit under the object lock, then
 * request a rebind. executeBindings consumes the bits and updates only what changed: the detector
 * through the binding component's DatabindingComponents, and the text through
 * TextViewBindingAdapter. Instances come from the static inflate and bind methods, and these
 * require the root view to carry this layout's tag.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tk.velsato.kotlin.wkeyboard.ButtonGestureDetector;
import tk.velsato.kotlin.wkeyboard.R;

import view.DatabindingComponents;

public class WKeySimpleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks the detector, bit 2 the text, and bit 4 a full rebind. The field starts at all
     * ones until the constructor calls invalidateAll, which sets it to 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private String mVal;
    @Nullable
    private ButtonGestureDetector mGDetector;
    @NonNull
    private final Button mboundView0;

    public WKeySimpleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single slot holds the root Button at index 0. No id lookups are needed because
        // sViewsWithIds is null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The component is required because executeBindings calls getDatabindingComponents on it
        // to attach the detector.
        this.ensureBindingComponentIsNotNull(DatabindingComponents.class);
        this.mboundView0 = (Button)((Button)bindings[0]);
        // Removes the layout marker tag checked by bind, then setRootTag ties this binding to the
        // root.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only bit 4. Both masks in executeBindings include bit 4, so the next pass reapplies the
     * detector and the text together.
     */
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this){
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Id 8 goes to setGDetector and id 11 to setVal. Other ids return false untouched, and a
     * mismatched value type fails with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            this.setGDetector((ButtonGestureDetector)variable);
        } else {
            if (11 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setVal((String)variable);
        }
        return true;
    }

    public void setGDetector(@Nullable ButtonGestureDetector GDetector) {
        this.mGDetector = GDetector;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }
        // Property 8 is announced before the rebind is requested.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public ButtonGestureDetector getGDetector() {
        return this.mGDetector;
    }

    public void setVal(@Nullable String Val) {
        this.mVal = Val;
        synchronized(this){
            this.mDirtyFlags |= 2L;
        }
        // Uses the same id 11 that setVariable maps to the text.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public String getVal() {
        return this.mVal;
    }

    /**
     * Snapshotting and zeroing the flags together under the lock means changes made during this
     * pass are kept for the next one rather than lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ButtonGestureDetector gDetector = this.mGDetector;
        String val = this.mVal;
        long valDirty = dirtyFlags & 6L;
        // Mask 5 combines the detector bit 1 with the full-rebind bit 4. For example, flags of 2
        // from setVal give 2 & 5 = 0, so the detector call is skipped.
        if ((dirtyFlags & 5L) != 0L) {
            this.mBindingComponent.getDatabindingComponents().setGestureDetector(this.mboundView0, gDetector);
        }

        // Mask 6 combines the text bit 2 with bit 4. The first pass, with flags 4, always sets the
        // text, even to null.
        if (valDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, val);
        }


    }

    /**
     * No observable fields are watched, so this always reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static WKeySimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeySimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WKeySimpleBinding)DataBindingUtil.inflate(inflater, R.layout.w_key_simple, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WKeySimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeySimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and then calling bind keeps the tag check on this path as
        // well.
        return bind(inflater.inflate(R.layout.w_key_simple, null, false), bindingComponent);
    }

    @NonNull
    public static WKeySimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeySimpleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag means the view was not inflated from w_key_simple, and a
        // RuntimeException is thrown showing the actual tag.
        if (!"layout/w_key_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WKeySimpleBinding(bindingComponent, view);
        }
    }
}
