// Stand-in for com.android.support:wear (not served): the suggestions list of w_keyboard_2,
// a plain RecyclerView without the round-screen curving of a watch.
package android.support.wear.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WearableRecyclerView extends RecyclerView {
    public WearableRecyclerView(Context context) {
        super(context);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
