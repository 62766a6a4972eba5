/*
 * Binds a single Button key to two variables: a gesture detector, which is applied through the
 * DatabindingComponents adapter of the binding component, and a text value shown on the button.
 * Setters record a bit in a dirty mask and schedule a rebind. executeBindings clears the mask and
 * reapplies only the parts whose own bit, or the full-rebind bit, is set. A non-null binding
 * component is required because the detector is applied through it.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tk.velsato.kotlin.wkeyboard.ButtonGestureDetector;
import tk.velsato.kotlin.wkeyboard.R;

import view.DatabindingComponents;

public class WSimpleKeyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts and no views looked up by id, so its single slot is
        // the Button root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final Button mboundView0;
    /**
     * The detector is handed to the adapter on each rebind; null is passed through unchanged.
     */
    @Nullable
    private ButtonGestureDetector mGDetector;
    @Nullable
    private String mVal;
    // bit 0x1: gDetector, bit 0x2: val, bit 0x4: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps the one-slot tree, checks the component, then marks a full rebind, which schedules the
     * first executeBindings.
     */
    public WSimpleKeyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Fails at once if no binding component was supplied, instead of later inside
        // executeBindings, which calls mBindingComponent to apply the detector.
        ensureBindingComponentIsNotNull(DatabindingComponents.class);
        this.mboundView0 = (Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4. Because executeBindings tests 0x5 and 0x6, that bit alone reapplies both
     * the detector and the text.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 8 goes to setGDetector and id 11 to setVal; any other id returns false. A value of the
     * wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setGDetector((tk.velsato.kotlin.wkeyboard.ButtonGestureDetector) variable);
        } else if (11 == variableId) {
            setVal((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGDetector(@Nullable ButtonGestureDetector GDetector) {
        this.mGDetector = GDetector;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public ButtonGestureDetector getGDetector() {
        return mGDetector;
    }

    /**
     * Sets bit 0x2, notifies property 11 and schedules a rebind; the button text changes only when
     * executeBindings runs.
     */
    public void setVal(@Nullable String val) {
        this.mVal = val;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public String getVal() {
        return mVal;
    }

    /**
     * Example: after setVal alone the mask is 0x2. 0x2 & 0x5 is 0, so the detector is not set
     * again; 0x2 & 0x6 is 2, so the text is written. After invalidateAll the mask is 0x4, which
     * passes both tests.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonGestureDetector gDetector = mGDetector;
        java.lang.String val = mVal;

        if ((dirtyFlags & 0x5L) != 0) {
            // The detector is applied to the button by the component's adapter, not by this class.
            this.mBindingComponent.getDatabindingComponents().setGestureDetector(this.mboundView0, gDetector);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, val);
        }
    }

    @NonNull
    public static WSimpleKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WSimpleKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WSimpleKeyBinding)
                DataBindingUtil.<WSimpleKeyBinding>inflate(
                        inflater,
                        R.layout.w_simple_key,
                        root,
                        attachToRoot,
                        bindingComponent);
    }

    @NonNull
    public static WSimpleKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WSimpleKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.w_simple_key, null, false), bindingComponent);
    }

    @NonNull
    public static WSimpleKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged as the root of w_simple_key is accepted; any other tag, including null,
     * throws a RuntimeException that names the tag it found.
     */
    @NonNull
    public static WSimpleKeyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/w_simple_key_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WSimpleKeyBinding(bindingComponent, view);
    }

    /**
     * No observable fields are tracked, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
