/*
 * Binds the w_keyboard_2 layout: it exposes its child views as fields and drives them from three
 * variables, a click listener, a caps flag and a show-suggestions flag. Setters store a value, set
 * a dirty bit under the lock and request a rebind. executeBindings then snapshots the bits and
 * applies only the affected groups. The listener is shared by all the buttons, the caps flag picks
 * the shift button's tint colour, and the suggestions flag switches the pager against the recycler
 * and settings panel. The static inflate and bind methods construct instances after checking the
 * root's layout tag.
 */
package tk.velsato.kotlin.wkeyboard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.wear.widget.WearableRecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tk.velsato.kotlin.wkeyboard.R;

public class WKeyboard2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression are placed in slots 12 to 15. Slots 0 to
        // 11 are taken by the root and by the views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputScroller, 12);
        sViewsWithIds.put(R.id.inputET, 13);
        sViewsWithIds.put(R.id.commitBL, 14);
        sViewsWithIds.put(R.id.actionBar, 15);
    }

    /**
     * Bit 1 marks the callback, 2 caps, 4 suggestions, and 8 a full rebind. The field starts at
     * all ones until invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mCallback;
    /**
     * Both flags are primitives that default to false. Before any setter runs, the first pass
     * tints shift white, shows the pager, and hides the recycler and settings panel.
     */
    @Nullable
    private boolean mShowSuggestions;
    @Nullable
    private boolean mCapsON;
    @NonNull
    public final LinearLayout actionBar;
    @NonNull
    public final ImageButton backspace;
    @NonNull
    public final ImageButton commitB;
    @NonNull
    public final FrameLayout commitBL;
    @NonNull
    public final EditText inputET;
    @NonNull
    public final ImageButton inputMethodSwap;
    @NonNull
    public final HorizontalScrollView inputScroller;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final WearableRecyclerView recycler;
    @NonNull
    public final ImageButton settings;
    @NonNull
    public final LinearLayout settingsPanel;
    @NonNull
    public final ImageButton shift;
    @NonNull
    public final ImageButton space;
    @NonNull
    public final TextView suggestions;
    @NonNull
    public final ImageButton suggestionsMoreB;

    public WKeyboard2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 16 slots cover indexes 0 to 15. Expression views get their marker tags cleared
        // below, while the id-only views in slots 12 to 15 are just assigned.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.actionBar = (LinearLayout)bindings[15];
        this.backspace = (ImageButton)bindings[1];
        this.backspace.setTag((Object)null);
        this.commitB = (ImageButton)bindings[2];
        this.commitB.setTag((Object)null);
        this.commitBL = (FrameLayout)bindings[14];
        this.inputET = (EditText)bindings[13];
        this.inputMethodSwap = (ImageButton)bindings[9];
        this.inputMethodSwap.setTag((Object)null);
        this.inputScroller = (HorizontalScrollView)bindings[12];
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.pager = (ViewPager)bindings[6];
        this.pager.setTag((Object)null);
        this.recycler = (WearableRecyclerView)bindings[10];
        this.recycler.setTag((Object)null);
        this.settings = (ImageButton)bindings[8];
        this.settings.setTag((Object)null);
        this.settingsPanel = (LinearLayout)bindings[7];
        this.settingsPanel.setTag((Object)null);
        this.shift = (ImageButton)bindings[3];
        this.shift.setTag((Object)null);
        this.space = (ImageButton)bindings[11];
        this.space.setTag((Object)null);
        this.suggestions = (TextView)bindings[4];
        this.suggestions.setTag((Object)null);
        this.suggestionsMoreB = (ImageButton)bindings[5];
        this.suggestionsMoreB.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 8 alone falls inside masks 9, 10 and 12, so all three groups are reapplied on the next
     * pass.
     */
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 8L;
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
     * Id 4 is the click listener, 5 is caps and 10 is suggestions. Other ids return false. For ids
     * 5 and 10, a null value throws NullPointerException when the Boolean is unboxed into the
     * boolean setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setCallback((View.OnClickListener)variable);
        } else if (5 == variableId) {
            this.setCapsON((Boolean)variable);
        } else {
            if (10 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setShowSuggestions((Boolean)variable);
        }

        return true;
    }

    public void setCallback(@Nullable View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getCallback() {
        return this.mCallback;
    }

    public void setCapsON(boolean CapsON) {
        this.mCapsON = CapsON;
        synchronized(this){
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean getCapsON() {
        return this.mCapsON;
    }

    public void setShowSuggestions(boolean ShowSuggestions) {
        this.mShowSuggestions = ShowSuggestions;
        synchronized(this){
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public boolean getShowSuggestions() {
        return this.mShowSuggestions;
    }

    /**
     * Flags are copied and cleared atomically, so a setter that runs mid-pass leaves its bit set
     * for the next rebind.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The visibility and colour locals keep these defaults only when their group is not dirty,
        // and in that case they are never written to a view.
        int pagerVisibilityJavaLangObjectNullViewGONEViewVISIBLE = 0;
        View.OnClickListener callback = this.mCallback;
        boolean capsON = this.mCapsON;
        int shiftImageTintListAndroidDatabindingAdaptersConvertersConvertColorToColorStateListAndroidDatabindingUtilGetColorFromResourceShiftAndroidR5CapsONAndroidR6R7 = 0;
        int showSuggestionsViewGONEViewVISIBLE = 0;
        // Mask 10 is the caps bit 2 plus the full bit 8; the tint is computed only when one of
        // them is set.
        long dirtyFlags_5 = dirtyFlags & 10L;
        if (dirtyFlags_5 != 0L) {
            if (dirtyFlags_5 != 0L) {
                if (capsON) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // Colours are resolved through the shift view's resources. Caps on selects the accent
            // colour, and caps off selects white.
            if (capsON) {
                shiftImageTintListAndroidDatabindingAdaptersConvertersConvertColorToColorStateListAndroidDatabindingUtilGetColorFromResourceShiftAndroidR5CapsONAndroidR6R7 = getColorFromResource(this.shift, R.color.accent);
            } else {
                shiftImageTintListAndroidDatabindingAdaptersConvertersConvertColorToColorStateListAndroidDatabindingUtilGetColorFromResourceShiftAndroidR5CapsONAndroidR6R7 = getColorFromResource(this.shift, R.color.white);
            }
        }

        boolean showSuggestions = this.mShowSuggestions;
        // Mask 12 is the suggestions bit 4 plus the full bit 8.
        long dirtyFlags_3 = dirtyFlags & 12L;
        if (dirtyFlags_3 != 0L) {
            if (dirtyFlags_3 != 0L) {
                if (showSuggestions) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // The recycler and settings panel become VISIBLE when suggestions are shown and GONE
            // otherwise.
            showSuggestionsViewGONEViewVISIBLE = showSuggestions ? View.VISIBLE : View.GONE;
            boolean showSuggestionsX = !showSuggestions;
            if ((dirtyFlags & 12L) != 0L) {
                if (showSuggestionsX) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // The pager takes the opposite state. For example, showSuggestions true gives pager
            // GONE, while recycler and settingsPanel become VISIBLE.
            pagerVisibilityJavaLangObjectNullViewGONEViewVISIBLE = showSuggestionsX ? View.VISIBLE : View.GONE;
        }

        // Mask 9 (callback or full) reassigns the one shared listener to all eight buttons. When
        // the callback is null, each button gets a null listener.
        if ((dirtyFlags & 9L) != 0L) {
            this.backspace.setOnClickListener(callback);
            this.commitB.setOnClickListener(callback);
            this.inputMethodSwap.setOnClickListener(callback);
            this.settings.setOnClickListener(callback);
            this.shift.setOnClickListener(callback);
            this.space.setOnClickListener(callback);
            this.suggestions.setOnClickListener(callback);
            this.suggestionsMoreB.setOnClickListener(callback);
        }

        // All three visibility changes are applied in the same pass, so the pager and the
        // suggestion views switch together.
        if ((dirtyFlags & 12L) != 0L) {
            this.pager.setVisibility(pagerVisibilityJavaLangObjectNullViewGONEViewVISIBLE);
            this.recycler.setVisibility(showSuggestionsViewGONEViewVISIBLE);
            this.settingsPanel.setVisibility(showSuggestionsViewGONEViewVISIBLE);
        }

        // ImageView.setImageTintList exists only from API 21. On older SDKs the caps state leaves
        // the shift tint unchanged.
        if ((dirtyFlags & 10L) != 0L && getBuildSdkInt() >= 21) {
            this.shift.setImageTintList(Converters.convertColorToColorStateList(shiftImageTintListAndroidDatabindingAdaptersConvertersConvertColorToColorStateListAndroidDatabindingUtilGetColorFromResourceShiftAndroidR5CapsONAndroidR6R7));
        }


    }

    /**
     * No observable fields are bound, so field changes never trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static WKeyboard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WKeyboard2Binding)DataBindingUtil.inflate(inflater, R.layout.w_keyboard_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WKeyboard2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passed through bind, which validates the
        // layout tag.
        return bind(inflater.inflate(R.layout.w_keyboard_2, null, false), bindingComponent);
    }

    @NonNull
    public static WKeyboard2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WKeyboard2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout. Any other tag raises a RuntimeException
        // that shows the tag that was actually found.
        if (!"layout/w_keyboard_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WKeyboard2Binding(bindingComponent, view);
        }
    }
}
