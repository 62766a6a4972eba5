/*
 * Keeps one AppCompatButton's click listener and text in step with its variables. Each setter that
 * has a dirty bit stores its value, ORs the bit into mDirtyFlags under the object lock, notifies
 * observers and asks for a rebind. executeBindings later snapshots and clears the flags and
 * applies only the parts whose bits are set. Construction maps the single root view, tags it with
 * this binding and invalidates everything, so the first pass sets both listener and text. The
 * static inflate and bind methods are the entry points, and bind accepts only a view inflated from
 * w_keyboard_key.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one button showing one value, upper-cased while caps is on. Dirty bits: 0x1 callback, 0x2
 * capsON, 0x8 value, 0x10 full rebind.
 */
public class WKeyboardKeyBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null: the layout has no includes and no views collected by id, so the root button is the
     * only slot.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mCallback;
    @Nullable
    private boolean mCapsON;
    @Nullable
    private boolean mIsEmoji;
    /**
     * Kept as it was set; upper-casing happens only in executeBindings, so getValue returns the
     * stored casing.
     */
    @Nullable
    private java.lang.String mValue;

    public WKeyboardKeyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.AppCompatButton) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the button.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; 0x10 is part of both binding masks in
                // executeBindings, so text and listener are both reapplied.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass, because the constructor leaves
     * 0x10 set.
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
     * Ids 4, 5, 9 and 14 map to the four setters, and any other id returns false. The boolean
     * cases unbox, so a null value for them throws NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setCallback((android.view.View.OnClickListener) variable);
            }
            else if (5 == variableId) {
                setCapsON((boolean) variable);
            }
            else if (9 == variableId) {
                setIsEmoji((boolean) variable);
            }
            else if (14 == variableId) {
                setValue((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setCallback(@Nullable android.view.View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Inside only the 0x11 mask, so this bit redoes the listener and leaves the text as it
            // is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Only schedules a pass; the listener reaches the button when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getCallback() {
        return mCallback;
    }
    public void setCapsON(boolean CapsON) {
        this.mCapsON = CapsON;
        synchronized(this) {
            // A caps change redoes only the text, since 0x2 is in mask 0x1a but not in 0x11.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public boolean getCapsON() {
        return mCapsON;
    }
    /**
     * Stores the flag with no dirty bit and no rebind request, so this call alone changes nothing
     * on the button.
     */
    public void setIsEmoji(boolean IsEmoji) {
        this.mIsEmoji = IsEmoji;
    }
    public boolean getIsEmoji() {
        return mIsEmoji;
    }
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            // Like 0x2, this bit reaches only the text block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getValue() {
        return mValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setter that runs during the pass sets its bit
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // callback
        android.view.View.OnClickListener callback = mCallback;
        // capsON
        boolean capsON = mCapsON;
        // value
        java.lang.String value = mValue;
        // Both stay null when the 0x1a block is skipped, and they are read only under that same
        // mask.
        java.lang.String valueToUpperCase = null;
        java.lang.String capsONValueToUpperCaseValue = null;

        // 0x1a = 0x10 | 0x8 | 0x2, that is, full rebind, value or capsON. Example: with value "q"
        // the button shows "Q" while capsON is true and "q" otherwise. A null value stays null.
        if ((dirtyFlags & 0x1aL) != 0) {

                // toUpperCase runs only on a non-null value and uses the default locale, so under
                // a Turkish locale "i" becomes "İ".
                if (value != null) {
                    // read value.toUpperCase()
                    valueToUpperCase = value.toUpperCase();
                }
                // read capsON ? value.toUpperCase() : value
                capsONValueToUpperCaseValue = ((capsON) ? (valueToUpperCase) : (value));
        }
        // 0x11 = full rebind | callback.
        if ((dirtyFlags & 0x11L) != 0) {

            // A null callback is passed on to the button as it is.
            this.mboundView0.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Applied through the library's text adapter, under the same mask as the computation
            // above, so it only ever sees a freshly computed value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, capsONValueToUpperCaseValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static WKeyboardKeyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardKeyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardKeyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardKeyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for its root.
        return DataBindingUtil.<WKeyboardKeyBinding>inflate(inflater, tk.velsato.kotlin.wkeyboard.R.layout.w_keyboard_key, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardKeyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from w_keyboard_key carries this tag. Any other view throws.
        if (!"layout/w_keyboard_key_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor clears the root's tag, so calling bind a second time on the same view
        // fails the tag check above.
        return new WKeyboardKeyBinding(bindingComponent, view);
    }
}
