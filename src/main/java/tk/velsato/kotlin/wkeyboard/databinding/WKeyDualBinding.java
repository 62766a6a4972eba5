/*
 * Binds a single key button whose label switches between two strings by caps state and which
 * carries a gesture detector. The label is valB when capsOn is true and valA otherwise. The
 * detector is applied through the setGestureDetector adapter on the DatabindingComponents that the
 * binding component supplies, which is why construction requires such a component. Setters record
 * a dirty bit and request a rebind, and executeBindings rewrites the label or the detector only
 * when their inputs changed.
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

import tk.velsato.kotlin.wkeyboard.BR;

import view.DatabindingComponents;

public class WKeyDualBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button mboundView0;
    // variables
    @Nullable
    private java.lang.String mValB;
    @Nullable
    private java.lang.String mValA;
    @Nullable
    private boolean mCapsOn;
    @Nullable
    private tk.velsato.kotlin.wkeyboard.ButtonGestureDetector mGDetector;

    public WKeyDualBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Construction fails here when no binding component is given, rather than later when
        // executeBindings calls getDatabindingComponents. The overloads without a component
        // therefore rely on a default set through DataBindingUtil.
        ensureBindingComponentIsNotNull(DatabindingComponents.class);
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone means everything is dirty; it is part of both the label mask 0x17 and
                // the detector mask 0x18.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.valB == variableId) {
            setValB((java.lang.String) variable);
        }
        else if (BR.valA == variableId) {
            setValA((java.lang.String) variable);
        }
        else if (BR.capsOn == variableId) {
            // capsOn is a primitive, so a null passed through setVariable fails on unboxing.
            setCapsOn((boolean) variable);
        }
        else if (BR.gDetector == variableId) {
            setGDetector((tk.velsato.kotlin.wkeyboard.ButtonGestureDetector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValB(@Nullable java.lang.String ValB) {
        this.mValB = ValB;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.valB);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getValB() {
        return mValB;
    }
    public void setValA(@Nullable java.lang.String ValA) {
        this.mValA = ValA;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.valA);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getValA() {
        return mValA;
    }
    public void setCapsOn(boolean CapsOn) {
        this.mCapsOn = CapsOn;
        synchronized(this) {
            // Bit 0x4 falls in the label mask only, so toggling caps relabels the key without
            // reapplying the gesture detector.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.capsOn);
        super.requestRebind();
    }
    public boolean getCapsOn() {
        return mCapsOn;
    }
    public void setGDetector(@Nullable tk.velsato.kotlin.wkeyboard.ButtonGestureDetector GDetector) {
        this.mGDetector = GDetector;
        synchronized(this) {
            // Bit 0x8 reaches only the detector step, so the label is left as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.gDetector);
        super.requestRebind();
    }
    @Nullable
    public tk.velsato.kotlin.wkeyboard.ButtonGestureDetector getGDetector() {
        return mGDetector;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setter that runs mid-pass set new bits
            // and trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String valBCapsOnValBValA = null;
        java.lang.String valB = mValB;
        java.lang.String valA = mValA;
        boolean capsOn = mCapsOn;
        tk.velsato.kotlin.wkeyboard.ButtonGestureDetector gDetector = mGDetector;

        // Bits 0x20 and 0x40 record which branch of the ternary is taken. Neither appears in the
        // masks tested later, so they do not change which steps run.
        if ((dirtyFlags & 0x17L) != 0) {
                if(capsOn) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }

        if ((dirtyFlags & 0x17L) != 0) {
            // read capsOn ? valB : valA
            valBCapsOnValBValA = ((capsOn) ? (valB) : (valA));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the detector changed or on a full invalidate; a null gDetector is passed
            // to the adapter unchanged.
            mBindingComponent.getDatabindingComponents().setGestureDetector(this.mboundView0, gDetector);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, valBCapsOnValBValA);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): valB
        flag 1 (0x2L): valA
        flag 2 (0x4L): capsOn
        flag 3 (0x8L): gDetector
        flag 4 (0x10L): null
        flag 5 (0x20L): capsOn ? valB : valA == false
        flag 6 (0x40L): capsOn ? valB : valA == true
    flag mapping end*/

    @NonNull
    public static WKeyDualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyDualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WKeyDualBinding)DataBindingUtil.<WKeyDualBinding>inflate(inflater, tk.velsato.kotlin.wkeyboard.R.layout.w_key_dual, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyDualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyDualBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, which checks the layout tag.
        return bind(inflater.inflate(tk.velsato.kotlin.wkeyboard.R.layout.w_key_dual, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyDualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyDualBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of w_key_dual carries this tag; other views are rejected with a
        // RuntimeException.
        if (!"layout/w_key_dual_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WKeyDualBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports no change.
        return false;
    }
}
