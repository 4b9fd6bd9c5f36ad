package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

/**
 * Stand-in (minimal, for XActivity to compile) for the swipe-back library's helper: the screen
 * that was swiped away closes.
 */
public class BGASwipeBackHelper {
    private final Activity activity;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
    }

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
