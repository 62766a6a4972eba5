// Stand-in for com.android.databinding:viewbinding (not served): the interface that the
// served ViewDataBinding 9.5.0 implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
