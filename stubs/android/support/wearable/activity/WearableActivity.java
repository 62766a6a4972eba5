// Stand-in for com.google.android.support:wearable (not served): the base activity of
// StateActivity. A phone has no ambient mode, so setAmbientEnabled has nothing to switch on.
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {
    public final void setAmbientEnabled() {
    }
}
