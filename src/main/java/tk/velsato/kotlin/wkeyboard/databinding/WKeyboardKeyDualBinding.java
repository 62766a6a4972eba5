/*
 * Binds one key button that shows one of two strings. The setters store valueA, valueB, a caps
 * flag and a click listener, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * copies the dirty values onto the single AppCompatButton at the root: it shows valueA when capsON
 * is true and valueB otherwise. The static inflate and bind methods create instances after
 * checking the root view's tag.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class WKeyboardKeyDualBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView0;
    // variables
    @Nullable
    private java.lang.String mValueB;
    @Nullable
    private android.view.View.OnClickListener mCallback;
    @Nullable
    private boolean mCapsON;
    @Nullable
    private boolean mIsEmoji;
    @Nullable
    private java.lang.String mValueA;

    /**
     * Maps the layout's one view, the root button in slot 0, and clears the layout tag on it. It
     * then records the root tag and marks everything dirty, so the first executeBindings sets both
     * the text and the listener.
     */
    public WKeyboardKeyDualBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.AppCompatButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, the full-refresh bit, and replaces any pending bits. 0x20 is in both
     * masks that executeBindings tests (0x35 for text, 0x22 for the listener), so the next pass
     * rewrites both.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings resets the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by numeric id to its setter and returns false for an unknown id. A null
     * passed for id 5 or 9 throws NullPointerException when unboxed to boolean, and a value of the
     * wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (16 == variableId) {
                setValueB((java.lang.String) variable);
            }
            else if (4 == variableId) {
                setCallback((android.view.View.OnClickListener) variable);
            }
            else if (5 == variableId) {
                setCapsON((boolean) variable);
            }
            else if (9 == variableId) {
                setIsEmoji((boolean) variable);
            }
            else if (15 == variableId) {
                setValueA((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 is part of the 0x35 text mask, so the text is recomputed even while caps is on and
     * valueB is not shown.
     */
    public void setValueB(@Nullable java.lang.String ValueB) {
        this.mValueB = ValueB;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getValueB() {
        return mValueB;
    }
    public void setCallback(@Nullable android.view.View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getCallback() {
        return mCallback;
    }
    public void setCapsON(boolean CapsON) {
        this.mCapsON = CapsON;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public boolean getCapsON() {
        return mCapsON;
    }
    public void setIsEmoji(boolean IsEmoji) {
        this.mIsEmoji = IsEmoji;
    }
    public boolean getIsEmoji() {
        return mIsEmoji;
    }
    /**
     * Bit 0x10 marks valueA dirty for the 0x35 text mask.
     */
    public void setValueA(@Nullable java.lang.String ValueA) {
        this.mValueA = ValueA;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getValueA() {
        return mValueA;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock and copies the variables into locals. It then
     * applies only the bindings whose mask overlaps the bits it took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // valueB
        java.lang.String valueB = mValueB;
        // callback
        android.view.View.OnClickListener callback = mCallback;
        // capsON
        boolean capsON = mCapsON;
        // valueA
        java.lang.String valueA = mValueA;
        // 0x35 is valueB (0x1), capsON (0x4), valueA (0x10) and full refresh (0x20); any of them
        // can change which string is shown. The 0x80/0x40 bits record the caps branch in the local
        // copy.
        if ((dirtyFlags & 0x35L) != 0) {

                if ((dirtyFlags & 0x35L) != 0) {
                    if(capsON) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }

        // Example: with valueA "A" and valueB "a", capsON true shows "A" and false shows "a". A
        // null string is passed to setText unchanged.
        java.lang.String valueBValueA = null;
        if ((dirtyFlags & 0x35L) != 0) {
            // read capsON ? valueA : valueB
            valueBValueA = capsON ? valueA : valueB;
        }

        // 0x22 is the callback bit (0x2) plus full refresh (0x20). A null callback is passed
        // through to setOnClickListener.
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView0.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, valueBValueA);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static WKeyboardKeyDualBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind, so the root tag is checked.
     */
    @NonNull
    public static WKeyboardKeyDualBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key_dual, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardKeyDualBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates and binds with the given parent and attach choice.
     */
    @NonNull
    public static WKeyboardKeyDualBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WKeyboardKeyDualBinding>inflate(inflater, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key_dual, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardKeyDualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the tag "layout/w_keyboard_key_dual_0". Any other tag, including
     * none, throws RuntimeException naming the tag found.
     */
    @NonNull
    public static WKeyboardKeyDualBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/w_keyboard_key_dual_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WKeyboardKeyDualBinding(bindingComponent, view);
    }
}
