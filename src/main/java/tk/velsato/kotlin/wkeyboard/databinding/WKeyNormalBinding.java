/*
 * Binds a single SimpleButton key from the w_key_normal layout to two variables, its label text
 * and a ButtonGestureDetector. Each setter stores the value, sets a dirty bit under the object
 * lock and requests a rebind. executeBindings later takes a snapshot of the bits, clears them, and
 * pushes only the changed values to the button. The detector is applied through the
 * DatabindingComponents held by the binding component, so a binding component is required at
 * construction. The static inflate and bind methods create instances, and bind rejects any view
 * that lacks this layout's tag.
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

import tk.velsato.kotlin.wkeyboard.ButtonGestureDetector;
import tk.velsato.kotlin.wkeyboard.R;

import view.DatabindingComponents;
import view.SimpleButton;

public class WKeyNormalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 1 means the gesture detector changed, 2 means the text changed, and 4 means
     * everything must be rebound. The field starts with all bits set, and the constructor's
     * invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private String mVal;
    @Nullable
    private ButtonGestureDetector mGDetector;
    @NonNull
    private final SimpleButton mboundView0;

    public WKeyNormalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one binding slot is needed. Slot 0 is the root button itself, and no views are
        // looked up by id because sViewsWithIds is null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Checked up front because executeBindings calls getDatabindingComponents on the
        // component; a null component would otherwise fail only at the first rebind.
        this.ensureBindingComponentIsNotNull(DatabindingComponents.class);
        this.mboundView0 = (SimpleButton)((SimpleButton)bindings[0]);
        // Clears the layout marker tag that bind matched on. setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Replaces any pending bits with bit 4 alone. That bit lies inside both masks tested in
     * executeBindings, so the detector and the text are both reapplied.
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
     * Maps id 8 to the gesture detector and id 11 to the text. Any other id returns false and
     * changes nothing. A value of the wrong type throws ClassCastException at the cast.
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
        // Notifies observers of property 8 before scheduling the rebind that applies the new
        // detector to the view.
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
        // Property id 11 matches the id that setVariable routes to setVal.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public String getVal() {
        return this.mVal;
    }

    /**
     * The bits are read and zeroed in one locked step. A setter that runs while the views are
     * being updated sets fresh bits, which are handled on the next pass.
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
        // Mask 5 is bit 1 (detector) or bit 4 (all). For example, after only setVal the flags are
        // 2, and 2 & 5 = 0, so the detector is not reapplied.
        if ((dirtyFlags & 5L) != 0L) {
            this.mBindingComponent.getDatabindingComponents().setGestureDetector(this.mboundView0, gDetector);
        }

        // Mask 6 is bit 2 (text) or bit 4 (all). Right after construction the flags are 4, and 4 &
        // 6 = 4, so the text is set even if it is still null.
        if (valDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, val);
        }


    }

    /**
     * The binding observes no observable fields, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static WKeyNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WKeyNormalBinding)DataBindingUtil.inflate(inflater, R.layout.w_key_normal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WKeyNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.w_key_normal, null, false), bindingComponent);
    }

    @NonNull
    public static WKeyNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyNormalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. Otherwise a RuntimeException reports the
        // tag that was actually found.
        if (!"layout/w_key_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WKeyNormalBinding(bindingComponent, view);
        }
    }
}
