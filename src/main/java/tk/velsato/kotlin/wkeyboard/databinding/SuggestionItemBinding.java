/*
 * Binds one suggestion row: the item's name is shown in a text view, and clicks on the card and on
 * its remove button go to a callback together with the item. Both clicks pass through listener
 * stubs created in the constructor, which call _internalCallbackOnClick with their source id. That
 * method reads the current callback and item at click time. Setters mark dirty bits and request a
 * rebind, and executeBindings applies the text and, on a full invalidate, attaches the listeners.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tk.velsato.kotlin.wkeyboard.BR;
import tk.velsato.kotlin.wkeyboard.BindingSUGGESTION;

public class SuggestionItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all three are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView itemContent;
    @NonNull
    public final android.widget.ImageButton itemRemove;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private wkl.ClickViewCallback mCallback;
    @Nullable
    private BindingSUGGESTION mBItem;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public SuggestionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the card root, 1 the text view, 2 the remove button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemContent = (android.support.v7.widget.CardView) bindings[0];
        this.itemContent.setTag(null);
        this.itemRemove = (android.widget.ImageButton) bindings[2];
        this.itemRemove.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both the listener mask and the text mask, so a full
                // invalidate attaches the listeners and sets the text.
                mDirtyFlags = 0x4L;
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
        if (BR.callback == variableId) {
            setCallback((wkl.ClickViewCallback) variable);
        }
        else if (BR.bItem == variableId) {
            setBItem((BindingSUGGESTION) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable wkl.ClickViewCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No step in executeBindings checks 0x1 alone, so changing the callback redraws
            // nothing. The stubs read mCallback when a click happens, so the new callback still
            // takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Nullable
    public wkl.ClickViewCallback getCallback() {
        return mCallback;
    }
    public void setBItem(@Nullable BindingSUGGESTION BItem) {
        this.mBItem = BItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bItem);
        super.requestRebind();
    }
    @Nullable
    public BindingSUGGESTION getBItem() {
        return mBItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        wkl.ClickViewCallback callback = mCallback;
        java.lang.String bItemName = null;
        BindingSUGGESTION bItem = mBItem;

        // 0x6 means bItem changed or a full invalidate. A null bItem leaves bItemName null, and
        // that null is passed on to the text view.
        if ((dirtyFlags & 0x6L) != 0) {


                if (bItem != null) {
                    // read BItem.name
                    bItemName = bItem.getName();
                }
        }
        // Listeners are attached only on a full invalidate and never need replacing, because they
        // look up the callback and item at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemContent.setOnClickListener(mCallback1);
            this.itemRemove.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, bItemName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        BindingSUGGESTION item = mBItem;
        // callback.onClick != null
        boolean callbackOnClickJavaLangObjectNull = false;
        // callback
        wkl.ClickViewCallback callback = mCallback;



        // Both ids make the same call, and the listener receives the clicked view, which is how it
        // can tell the card from the remove button. The item is whatever was last set with
        // setBItem, not the item bound when the listeners were attached. A click with no callback
        // set does nothing.
        switch(sourceId) {
            case 1: {

                callbackOnClickJavaLangObjectNull = (callback) != (null);
                if (callbackOnClickJavaLangObjectNull) {


                    callback.onClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {

                callbackOnClickJavaLangObjectNull = (callback) != (null);
                if (callbackOnClickJavaLangObjectNull) {


                    callback.onClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): bItem
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SuggestionItemBinding)DataBindingUtil.<SuggestionItemBinding>inflate(inflater, tk.velsato.kotlin.wkeyboard.R.layout.suggestion_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through bind, which checks the layout tag.
        return bind(inflater.inflate(tk.velsato.kotlin.wkeyboard.R.layout.suggestion_item, null, false), bindingComponent);
    }
    @NonNull
    public static SuggestionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SuggestionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from suggestion_item: the root must carry this layout tag, or
        // a RuntimeException is thrown.
        if (!"layout/suggestion_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuggestionItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes are always ignored.
        return false;
    }
}
