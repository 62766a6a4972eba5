/*
 * Binds the settings screen layout: a settings object drives the checked state of the two key-type
 * radio buttons and the vibrate switch, and a click listener is attached to a button. Each setter
 * stores its variable, sets its dirty bit under the lock and requests a rebind. executeBindings
 * later snapshots and clears the bits, then updates only the views whose bits are set. Instances
 * come from the inflate or bind factories, which check the root view's layout tag before
 * constructing.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tk.velsato.kotlin.wkeyboard.BR;
import tk.velsato.kotlin.wkeyboard.BindingSettings;
import tk.velsato.kotlin.wkeyboard.R;

public class MainSettingsFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // keyType has no binding expression, so mapBindings finds it by id and puts it in slot 5;
        // this is also why its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.keyType, 5);
    }
    // views
    @NonNull
    public final android.widget.RadioButton keyDual;
    @NonNull
    public final android.widget.RadioButton keySeparated;
    @NonNull
    public final android.widget.RadioGroup keyType;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    public final android.widget.Switch vibrate;
    // variables
    @Nullable
    private View.OnClickListener mCallback;
    @Nullable
    private BindingSettings mBSettings;

    public MainSettingsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5, hold the scroll view, button, switch, the two radio buttons and the
        // radio group, and the casts below depend on that slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.keyDual = (android.widget.RadioButton) bindings[3];
        this.keyDual.setTag(null);
        this.keySeparated = (android.widget.RadioButton) bindings[4];
        this.keySeparated.setTag(null);
        this.keyType = (android.widget.RadioGroup) bindings[5];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.vibrate = (android.widget.Switch) bindings[2];
        this.vibrate.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views keep their layout defaults until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x4 alone stands for everything dirty.
                // Every mask in executeBindings includes it, so a full pass runs whatever bits
                // were set before.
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
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored; a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((View.OnClickListener) variable);
        }
        else if (BR.bSettings == variableId) {
            setBSettings((BindingSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 reaches only the listener step (mask 0x5), so changing the callback never
            // rewrites the checked states.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getCallback() {
        return mCallback;
    }
    public void setBSettings(@Nullable BindingSettings BSettings) {
        this.mBSettings = BSettings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bSettings);
        super.requestRebind();
    }
    @Nullable
    public BindingSettings getBSettings() {
        return mBSettings;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean keyDualFractionKeys = false;
        View.OnClickListener mCallback = this.mCallback;
        BindingSettings bSettings = mBSettings;
        boolean keySeparatedFractionKeys = false;
        boolean vibrateVibrate = false;

        // 0x6 means bSettings changed or a full invalidate. With bSettings null both reads are
        // skipped, leaving keyDual and vibrate false and keySeparated true. With fractionKeys
        // true, keyDual is checked and keySeparated cleared, so exactly one radio button is on.
        if ((dirtyFlags & 0x6L) != 0) {

                if (bSettings != null) {
                    // read BSettings.fractionKeys
                    keyDualFractionKeys = bSettings.getFractionKeys();
                    // read BSettings.vibrate
                    vibrateVibrate = bSettings.getVibrate();
                }
                // keySeparated.fractionKeys = !BSettings.fractionKeys
                keySeparatedFractionKeys = !keyDualFractionKeys;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Values only flow from bSettings to the views here; nothing in this class writes a
            // user's toggle back into bSettings.
            CompoundButtonBindingAdapter.setChecked(this.keyDual, keyDualFractionKeys);
            CompoundButtonBindingAdapter.setChecked(this.keySeparated, keySeparatedFractionKeys);
            CompoundButtonBindingAdapter.setChecked(this.vibrate, vibrateVibrate);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs when the callback changed or on a full invalidate; setBSettings alone (0x2)
            // skips this step.
            this.mboundView1.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): bSettings
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static MainSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainSettingsFragmentBinding)DataBindingUtil.<MainSettingsFragmentBinding>inflate(inflater, tk.velsato.kotlin.wkeyboard.R.layout.main_settings_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates and binds the resulting root.
        return bind(inflater.inflate(tk.velsato.kotlin.wkeyboard.R.layout.main_settings_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static MainSettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainSettingsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of main_settings_fragment carries this tag; any other view is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/main_settings_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainSettingsFragmentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so there is never a
        // field change to handle.
        return false;
    }
}
