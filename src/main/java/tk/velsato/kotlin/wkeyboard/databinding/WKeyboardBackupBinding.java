/*
 * Connects the views of the w_keyboard_backup layout to a click listener and a caps state. The
 * constructor maps the layout's indexed views into fields and marks everything dirty. Setters
 * store a value, set a dirty bit and request a rebind. executeBindings later reads and clears the
 * bits under the lock, then applies only the affected updates: the listener on six buttons and the
 * shift icon chosen from the caps state. Every static inflate and bind factory ends in the
 * constructor, and bind first checks the root's layout tag.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboardBackupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views that carry no binding expression to fixed slots 7 to 12 of the
        // array that mapBindings fills; slot 0 is the root and slots 1 to 6 are the six buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputScroller, 7);
        sViewsWithIds.put(R.id.inputET, 8);
        sViewsWithIds.put(R.id.actionBar, 9);
        sViewsWithIds.put(R.id.suggestions, 10);
        sViewsWithIds.put(R.id.pager, 11);
        sViewsWithIds.put(R.id.primaryActions, 12);
    }

    @NonNull
    public final LinearLayout actionBar;
    @NonNull
    public final ImageButton backspace;
    @NonNull
    public final ImageButton commitB;
    @NonNull
    public final EditText inputET;
    @NonNull
    public final HorizontalScrollView inputScroller;
    @NonNull
    public final ImageButton keyboardClear;
    @NonNull
    public final ImageButton keyboardVariants;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout primaryActions;
    @NonNull
    public final ImageButton shift;
    @NonNull
    public final ImageButton space;
    @NonNull
    public final LinearLayout suggestions;
    @Nullable
    private boolean mAddExtraPadding;
    @Nullable
    private boolean mCapsON;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private View.OnClickListener mCallback;
    /**
     * Bit set of pending changes: 0x1 callback, 0x2 capsON, 0x8 full refresh; the constructor's
     * invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public WKeyboardBackupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 13 slots, one per indexed view, so each cast below depends on the
        // index the layout assigned; the setTag(null) calls clear the tags of the views that were
        // located through them.
        Object[] bindings =
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionBar = (LinearLayout) bindings[9];
        this.backspace = (ImageButton) bindings[6];
        this.backspace.setTag(null);
        this.commitB = (ImageButton) bindings[1];
        this.commitB.setTag(null);
        this.inputET = (EditText) bindings[8];
        this.inputScroller = (HorizontalScrollView) bindings[7];
        this.keyboardClear = (ImageButton) bindings[3];
        this.keyboardClear.setTag(null);
        this.keyboardVariants = (ImageButton) bindings[4];
        this.keyboardVariants.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager = (ViewPager) bindings[11];
        this.primaryActions = (LinearLayout) bindings[12];
        this.shift = (ImageButton) bindings[2];
        this.shift.setTag(null);
        this.space = (ImageButton) bindings[5];
        this.space.setTag(null);
        this.suggestions = (LinearLayout) bindings[10];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the listeners and the shift
        // icon even if no variable is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is covered by both masks tested in executeBindings (0xa and 0x9), so a full
            // refresh reapplies every binding.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 4 = callback, 5 = capsON, 1 = addExtraPadding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException, and null
        // for id 5 or 1 throws NullPointerException when unboxed.
        boolean variableSet = true;
        if (4 == variableId) {
            setCallback((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setCapsON((Boolean) variable);
        } else if (1 == variableId) {
            setAddExtraPadding((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // Only the bit is set here; the view update waits for executeBindings, so several
            // calls between rebinds collapse into one pass that uses the last listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getCallback() {
        return mCallback;
    }

    public void setCapsON(boolean capsON) {
        this.mCapsON = capsON;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public boolean getCapsON() {
        return mCapsON;
    }

    public void setAddExtraPadding(boolean addExtraPadding) {
        this.mAddExtraPadding = addExtraPadding;
    }
    public boolean getAddExtraPadding() {
        return mAddExtraPadding;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass sets its bit
        // anew and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Callback = mCallback;
        boolean capsON = mCapsON;
        android.graphics.drawable.Drawable shiftAndroidDrawableIcIconTrueShiftOnAndroidDrawableIcIconFalseShiftOff = null;

        // 0xa is capsON (0x2) or full refresh (0x8); for example setCapsON(true) leaves 0x2, 0x2 &
        // 0xa is nonzero so shift gets ic_shift_on, while 0x2 & 0x9 is zero and the listeners stay
        // as they were.
        if ((dirtyFlags & 0xaL) != 0) {

            if((dirtyFlags & 0xaL) != 0) {
                if(capsON) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read $capsON ? @drawable/ic_shift_on : @drawable/ic_shift_off
                shiftAndroidDrawableIcIconTrueShiftOnAndroidDrawableIcIconFalseShiftOff = capsON ? getDrawableFromResource(this.shift, R.drawable.ic_shift_on) : getDrawableFromResource(this.shift, R.drawable.ic_shift_off);
        }
        // 0x9 is callback (0x1) or full refresh (0x8); the same listener, which may be null, goes
        // on all six buttons, so the handler has to tell them apart by the clicked view.
        if ((dirtyFlags & 0x9L) != 0) {
            this.backspace.setOnClickListener(Callback);
            this.commitB.setOnClickListener(Callback);
            this.keyboardClear.setOnClickListener(Callback);
            this.keyboardVariants.setOnClickListener(Callback);
            this.shift.setOnClickListener(Callback);
            this.space.setOnClickListener(Callback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shift, shiftAndroidDrawableIcIconTrueShiftOnAndroidDrawableIcIconFalseShiftOff);
        }
    }

    @NonNull
    public static WKeyboardBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads differ only in the binding component; passing no component uses
        // DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WKeyboardBackupBinding>inflate(inflater, R.layout.w_keyboard_backup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WKeyboardBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes the result through bind, so the layout tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.w_keyboard_backup, null, false), bindingComponent);
    }
    @NonNull
    public static WKeyboardBackupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WKeyboardBackupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of w_keyboard_backup carries this tag; a view from another layout, or one
        // without a tag, fails here before any cast is attempted.
        if (!"layout/w_keyboard_backup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WKeyboardBackupBinding(bindingComponent, view);
    }
}
