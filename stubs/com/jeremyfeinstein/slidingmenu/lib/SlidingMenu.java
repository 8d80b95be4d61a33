/*
 * Stand-in for the SlidingMenu library, which no package registry here serves. Written from
 * CITActivity's calls alone: it takes over the activity's content, keeps a menu behind it on each
 * side and slides the content aside to show one, by toggle() or by a horizontal swipe. It is built
 * with the library for its tests and example, and kept out of the library's jar.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    /** Holds the activity's views, above the menus. */
    private final FrameLayout content;
    private View menu;
    private View secondaryMenu;
    private int mode = LEFT;
    private int touchMode = TOUCHMODE_FULLSCREEN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private Drawable secondaryShadow;
    private boolean fadeEnabled;
    private float fadeDegree;
    private CanvasTransformer canvasTransformer;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;
    /** How far a menu is open, from -1 to 1: above 0 the left one, below 0 the right one. */
    private float open;
    /** The state the last toggle or swipe came to rest at. */
    private float settled;
    private float downX;
    private float downOpen;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        attachToActivity(activity, slideStyle, false);
    }

    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeMenus();
    }

    public int getMode() {
        return mode;
    }

    public void setMenu(View view) {
        menu = replace(menu, view);
    }

    public void setSecondaryMenu(View view) {
        secondaryMenu = replace(secondaryMenu, view);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, indexOfChild(content));
        placeMenus();
        return view;
    }

    /** The menu on the left (side 1) or on the right (side -1), or null. */
    private View side(float side) {
        if (side > 0) {
            return mode == RIGHT ? null : menu;
        }
        return mode == RIGHT ? menu : mode == LEFT_RIGHT ? secondaryMenu : null;
    }

    private void placeMenus() {
        for (int side = 1; side >= -1; side -= 2) {
            View view = side(side);
            if (view != null) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.leftMargin = side < 0 ? behindOffset : 0;
                params.rightMargin = side > 0 ? behindOffset : 0;
                view.setLayoutParams(params);
            }
        }
        slideTo(open);
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        placeMenus();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }

    public void setShadowDrawable(Drawable drawable) {
        shadow = drawable;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        setShadowDrawable(getContext().getResources().getDrawable(resId));
    }

    public void setSecondaryShadowDrawable(int resId) {
        secondaryShadow = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setBehindCanvasTransformer(CanvasTransformer canvasTransformer) {
        this.canvasTransformer = canvasTransformer;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return menu != null && Math.abs(open) == 1 && side(open) == menu;
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryMenu != null && open == -1 && side(open) == secondaryMenu;
    }

    /** Opens the menu when none is open, and closes whichever is open. */
    public void toggle(boolean animate) {
        // The animate argument is ignored in this stub, so the content jumps straight to its new
        // place and the listeners fire at once, whereas the library scrolls smoothly when it is
        // true.
        settle(open != 0 ? 0 : mode == RIGHT ? -1 : 1);
    }

    private void settle(float to) {
        float from = settled;
        settled = to;
        slideTo(to);
        if (from != 0 && from != to && closedListener != null) {
            closedListener.onClosed();
        }
        if (to != 0 && from != to && openedListener != null) {
            openedListener.onOpened();
        }
    }

    /** Moves the content aside, as far as there is a menu to show on that side. */
    private void slideTo(float to) {
        open = Math.max(side(-1) == null ? 0 : -1, Math.min(side(1) == null ? 0 : 1, to));
        content.setTranslationX(open * range());
        for (View view : new View[]{menu, secondaryMenu}) {
            if (view != null) {
                view.setVisibility(open != 0 && side(open) == view ? VISIBLE : INVISIBLE);
            }
        }
        invalidate();
    }

    /** How far the content moves to show a menu whole: all but behindOffset pixels of it. */
    private int range() {
        return Math.max(getWidth() - behindOffset, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        slideTo(open);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch mode but fullscreen turns swiping off in this stub. The library also has a
        // margin mode, which takes swipes only near the screen edge; that mode has no constant
        // here and, like any other value, would block swipes.
        if (touchMode != TOUCHMODE_FULLSCREEN) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downOpen = open;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchMode != TOUCHMODE_FULLSCREEN) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && range() > 0) {
            slideTo(downOpen + (ev.getX() - downX) / range());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            settle(Math.abs(open) > 0.5f ? Math.signum(open) : 0);
        }
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float percentOpen = Math.abs(open);
        if (child == content) {
            boolean drawn = super.drawChild(canvas, child, drawingTime);
            Drawable edge = side(open) == secondaryMenu && secondaryShadow != null ? secondaryShadow : shadow;
            if (open != 0 && edge != null) {
                int x = (int) (child.getLeft() + child.getTranslationX());
                if (open > 0) {
                    edge.setBounds(x - shadowWidth, 0, x, getHeight());
                } else {
                    edge.setBounds(x + child.getWidth(), 0, x + child.getWidth() + shadowWidth, getHeight());
                }
                edge.draw(canvas);
            }
            return drawn;
        }
        int save = canvas.save();
        if (canvasTransformer != null) {
            canvasTransformer.transformCanvas(canvas, percentOpen);
        }
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        if (fadeEnabled && percentOpen < 1) {
            canvas.drawColor(Color.argb((int) (fadeDegree * (1 - percentOpen) * 255), 0, 0, 0));
        }
        return drawn;
    }
}
