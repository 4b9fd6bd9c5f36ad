package com.xiaochao.lcrapiddeveloplibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the library's pull-to-refresh layout (the library is not served). Its child (the
 * list) is pulled down past the header to refresh, or, when a footer is set, up past the footer
 * to load more; the listener is told, and onFinishFreshAndLoad() puts the list back. Header and
 * footer move with the list.
 */
public class SpringView extends FrameLayout {
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: told how far it is pulled (1 = its own height), and when its work starts and ends. */
    public interface DragHander {
        void onDrag(float fraction);

        void onStart();

        void onFinish();
    }

    private final int touchSlop;
    private OnFreshListener listener;
    private View content;
    private View header;
    private View footer;
    private boolean enable = true;
    private boolean busy;
    private float downY;
    private float offset;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Header and footer always follow the list here, the one type the app asks for. */
    public void setType(Type type) {
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public <T extends View & DragHander> void setHeader(T view) {
        header = replace(header, view, Gravity.TOP);
    }

    public <T extends View & DragHander> void setFooter(T view) {
        footer = replace(footer, view, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    public void onFinishFreshAndLoad() {
        busy = false;
        if (header != null) {
            ((DragHander) header).onFinish();
        }
        if (footer != null) {
            ((DragHander) footer).onFinish();
        }
        moveTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    /**
     * Sets the offset at once, so on release and on onFinishFreshAndLoad the list snaps straight
     * back, whereas the library's SpringView animates that return.
     */
    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (header != null) {
            header.setTranslationY(y - header.getHeight());
        }
        if (footer != null) {
            footer.setTranslationY(y + footer.getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && enable && !busy && content != null) {
            float dy = event.getY() - downY;
            return dy > touchSlop && header != null && !content.canScrollVertically(-1)
                    || dy < -touchSlop && footer != null && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || busy) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) / 2;
                View handler = dy > 0 ? header : footer;
                moveTo(handler == null ? 0 : dy);
                if (handler != null && handler.getHeight() > 0) {
                    ((DragHander) handler).onDrag(Math.abs(dy) / handler.getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    private void release() {
        View handler = offset > 0 ? header : footer;
        if (offset == 0 || handler == null || listener == null || Math.abs(offset) < handler.getHeight()) {
            moveTo(0);
            return;
        }
        busy = true;
        moveTo(offset > 0 ? handler.getHeight() : -handler.getHeight());
        ((DragHander) handler).onStart();
        if (offset > 0) {
            listener.onRefresh();
        } else {
            listener.onLoadmore();
        }
    }
}
