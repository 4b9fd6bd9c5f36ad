// Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout), which cannot be had here. The edge-swipe
// gesture is not rebuilt: the helper only ends its activity when swipeBackward() is called, and the delegate's
// slide callbacks are never called.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    private final Activity activity;

    /** The views listed are the ones a swipe would leave alone; with no gesture there is nothing to keep. */
    public static void init(Application application, List<Class<? extends View>> problemViewClasses) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
    }

    /** Closes the activity, as a finished swipe does. */
    public void swipeBackward() {
        activity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
