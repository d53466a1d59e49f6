/*
 * An image view the user can drag with one finger and resize with a two-finger pinch, kept within
 * its parent's bounds. The first onLayout stores the starting bounds, and the first global layout
 * fixes size limits at half and double the starting size. A task posted from initView reads the
 * parent's size into parentWidth and parentHeight. onTouch moves the view with layout() and sends
 * pinch moves to setScale; both report the new frame through the ViewLayoutListener, whose onShow
 * and onHide bracket each touch. On release the view hides itself if deletion was armed with
 * setCanDelete.
 */
package com.eldanex.gamesdk.gamecontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.overlay.ViewLayoutListener;

public class CustomView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Parent size in pixels, written by ParentSizeTask after initView posts it; both stay 0 until
     * that runs, and drag clamping is measured against them.
     */
    int parentHeight;
    int parentWidth;
    private int lastRawX;
    private int lastRawY;
    /**
     * Gesture state: 0 before any touch, 1 dragging after a first finger goes down, 2 pinching
     * once a second finger joins, 3 after the last finger lifts.
     */
    private int touchMode;
    /**
     * -1 marks that onLayout has not yet captured the starting bounds into initTop, initLeft,
     * initRight and initBottom.
     */
    private int initTop = -1;
    private int initLeft;
    private int initRight;
    private int downRawX;
    private int downRawY;
    private int downX;
    private int downOffsetY;
    private float initialWidth;
    private float initialHeight;
    /**
     * Size limits, set once in onGlobalLayout; setScale checks the current width against minWidth
     * and maxWidth before each step.
     */
    private float minHeight;
    private float minWidth;
    private float maxWidth;
    private float maxHeight;
    /**
     * Set when an enlarged frame spans the parent's full height (clampedTop) or full width
     * (clampedLeft); while set, shrinking keeps that span pinned to the parent's edges.
     */
    private boolean clampedTop;
    private boolean clampedLeft;
    /**
     * Finger spacing at the last applied pinch step; each scale factor is measured against it.
     */
    private float pinchDistance;
    /**
     * Last frame computed by setScale, which is also what it reports to the listener.
     */
    private int frameLeft;
    private int frameTop;
    private int frameRight;
    private int frameBottom;
    private float defaultScale = 4f;
    private ViewLayoutListener touchCallback;
    private int initBottom;
    private boolean layoutDone;
    private boolean canDelete;

    /**
     * Each constructor resets the gesture state and calls initView, so views built in code and
     * views inflated from XML both get the touch listener and the parent-size task.
     */
    public CustomView(Context context) {
        super(context);
        this.touchMode = 0;
        this.layoutDone = false;
        this.canDelete = false;
        this.initView();
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchMode = 0;
        this.layoutDone = false;
        this.canDelete = false;
        this.initView();
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchMode = 0;
        this.layoutDone = false;
        this.canDelete = false;
        this.initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and removed on detach, so onGlobalLayout can capture the first laid-out
        // size.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Runs only once; for a first size of 120x80, the width may range from 60 to 240 and the
        // height from 40 to 160.
        if (!layoutDone) {
            this.initialHeight = this.getHeight();
            this.initialWidth = this.getWidth();
            this.maxWidth = this.initialWidth * 2;
            this.maxHeight = this.initialHeight * 2;
            this.minWidth = this.initialWidth / 2;
            this.minHeight = this.initialHeight / 2;
            layoutDone = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout is recorded; later calls, including those made by dragging, leave
        // the starting bounds untouched.
        if (this.initTop == -1) {
            this.initTop = top;
            this.initLeft = left;
            this.initBottom = bottom;
            this.initRight = right;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        int deleteXRadius = this.getWidth() / 2;
        int deleteYRadius = this.getHeight() / 2;

        // The mask keeps the action code and drops the pointer index: 0 down, 1 up, 2 move, 5
        // extra pointer down, 6 pointer up; cancel and outside have no effect.
        switch (event.getAction() & 255) {
            case 0:
                // A first finger always starts a drag, and raw screen positions are kept so each
                // move is measured from the previous one.
                touchMode = 1;
                v.requestFocus();
                if (this.touchCallback != null) touchCallback.onShow();
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                downX = (int) event.getX();
                downOffsetY = downRawY - getTop();
                break;
            case 1:
                touchMode = 3;
                v.clearFocus();
                if (this.touchCallback != null) {
                    touchCallback.onHide();
                }
                // The cast needs a RelativeLayout parent; the params take the current bounds,
                // which differ from the margins once layout() has moved the view.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
                lp.leftMargin = this.getLeft();
                lp.topMargin = this.getTop();

                lp.width = this.getWidth();
                lp.height = this.getHeight();
                this.hideIfDeletable(lp.leftMargin, lp.rightMargin, lp.topMargin, lp.bottomMargin);
                break;
            case 2:
                // Delta since the last handled move, in screen pixels, so the view's own movement
                // does not skew it.
                int tempDeltaX = (int) event.getRawX() - lastRawX;
                int tempDeltaY = (int) event.getRawY() - lastRawY;
                if (touchMode == 1) {
                    int formerLeft = this.getLeft() + tempDeltaX;  //获取新位置参数
                    int formerTop = this.getTop() + tempDeltaY;
                    int formerRight = this.getWidth() + formerLeft;
                    int formerBottom = this.getHeight() + formerTop;
                    // Clamping lets at most half the view leave the parent: with width 100 and
                    // parentWidth 1000, left stays at least -50 and right at most 1050, and the
                    // opposite edge moves to keep the width.
                    if (formerLeft < -(this.getWidth() / 2)) {
                        formerLeft = -(this.getWidth() / 2);//设置左边不能越出边界
                        formerRight = formerLeft + this.getWidth();
                    }
                    if (formerRight > this.parentWidth + this.getWidth() / 2) {
                        formerRight = this.parentWidth + this.getWidth() / 2;//设置右边不能越出边界
                        formerLeft = formerRight - this.getWidth();
                    }
                    if (formerTop < -(this.getHeight() / 2)) {
                        formerTop = -(this.getHeight() / 2);
                        formerBottom = formerTop + this.getHeight();
                    }
                    if (formerBottom > this.parentHeight + this.getHeight() / 2) {
                        formerBottom = this.parentHeight + this.getHeight() / 2;
                        formerTop = formerBottom - this.getHeight();
                    }
                    this.layout(formerLeft, formerTop, formerRight, formerBottom);
                    // The base advances only after a drag step, so each move applies just the new
                    // distance.
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    this.notifyTouchCallback(formerLeft, formerTop, formerRight, formerBottom);
                } else if (touchMode == 2) {//缩放
                    try {
                        float newPinchDistance = pinchSpacing(event);
                        // Example: spacing that grows from 200 to 240 gives a factor of 1.2.
                        float scaleFactor = newPinchDistance / pinchDistance;
                        // Changes of 5 pixels or less are skipped without updating pinchDistance,
                        // so a slow pinch builds up until it crosses the threshold.
                        if (Math.abs(newPinchDistance - pinchDistance) > 5) {
                            setScale(scaleFactor);//缩放
                            pinchDistance = newPinchDistance;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
            case 4:
            default:
                break;
            case 5:
                // After a release the extra pointer is ignored; with exactly two fingers down the
                // gesture switches to pinching and stays there until the next release.
                if (touchMode == 3) {
                    return true;
                } else if (event.getPointerCount() == 2) {
                    touchMode = 2;
                    pinchDistance = pinchSpacing(event);//多指触摸时，得到初始间距
                }
                break;
            case 6:
                break;
        }
        return true;
    }

    /**
     * Arms a one-shot hide for the next release; hideIfDeletable clears it again.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * The listener gets onShow on touch down, onHide on release, and onLayoutChanged after each
     * drag or scale step.
     */
    public void setOnCustomViewTouchCallBack(ViewLayoutListener mCustomViewTouchCallback) {
        touchCallback = mCustomViewTouchCallback;
    }

    /**
     * Each step moves every side by a quarter of the size times |1 - factor|: width 200 with
     * factor 1.2 gives 200*0.2/4 = 10, so each horizontal edge moves out by 10 and the width
     * becomes 220.
     */
    void setScale(float scaleFactor) {
        //在当前的位置进行缩放缩大缩小，保证当前视图的中心不会发生改变
        float width = this.getWidth();//视图的宽
        float height = this.getHeight();//视图的高
        float deltaScale = 1 - scaleFactor;
        int deltaWidth = (int) (width * Math.abs(deltaScale)) / 4;//宽度的变化量
        int deltaHeight = (int) (height * Math.abs(deltaScale)) / 4;//高度的变化量

        // The limit is checked before the step, so the last step may end slightly past maxWidth or
        // minWidth; a factor of exactly 1, or a limit already passed, changes nothing.
        if (scaleFactor > 1 && this.getWidth() <= this.maxWidth) {
            //宽高放大
            this.frameLeft = this.getLeft() - deltaWidth;
            this.frameTop = this.getTop() - deltaHeight;
            this.frameRight = this.getRight() + deltaWidth;
            this.frameBottom = this.getBottom() + deltaHeight;
            this.setFrame(this.frameLeft, this.frameTop, this.frameRight, this.frameBottom);
            // Spanning the parent in one dimension marks that dimension as clamped for later
            // shrinking.
            if (this.frameTop <= 0 && this.frameBottom >= this.parentHeight) {
                this.clampedTop = true;
            } else {
                this.clampedTop = false;
            }

            if (this.frameLeft <= 0 && this.frameRight >= this.parentWidth) {
                this.clampedLeft = true;
            } else {
                this.clampedLeft = false;
            }
        } else if (scaleFactor < 1 && this.getWidth() >= this.minWidth) {
            //宽高缩小
            this.frameLeft = this.getLeft() + deltaWidth;
            this.frameTop = this.getTop() + deltaHeight;
            this.frameRight = this.getRight() - deltaWidth;
            this.frameBottom = this.getBottom() - deltaHeight;
            // When a clamped view would pull its top edge inside the parent, the top stays at 0
            // and the bottom takes the whole double shrink; if the bottom would then also move
            // inside, it is pinned at parentHeight and the clamp is released.
            if (this.clampedTop && this.frameTop > 0) {
                this.frameTop = 0;
                this.frameBottom = this.getBottom() - deltaHeight * 2;
                if (this.frameBottom < this.parentHeight) {
                    this.frameBottom = this.parentHeight;
                    this.clampedTop = false;
                }
            }

            // The same rule from the bottom edge: the bottom stays on the parent's edge and the
            // top takes the double shrink.
            if (this.clampedTop && this.frameBottom < this.parentHeight) {
                this.frameBottom = this.parentHeight;
                this.frameTop = this.getTop() + deltaHeight * 2;
                if (this.frameTop > 0) {
                    this.frameTop = 0;
                    this.clampedTop = false;
                }
            }

            // The horizontal counterpart, pinning left at 0 or right at parentWidth.
            if (this.clampedLeft && this.frameLeft >= 0) {
                this.frameLeft = 0;
                this.frameRight = this.getRight() - deltaWidth * 2;
                if (this.frameRight <= this.parentWidth) {
                    this.frameRight = this.parentWidth;
                    this.clampedLeft = false;
                }
            }

            if (this.clampedLeft && this.frameRight <= this.parentWidth) {
                this.frameRight = this.parentWidth;
                this.frameLeft = this.getLeft() + deltaWidth * 2;
                if (this.frameLeft >= 0) {
                    this.frameLeft = 0;
                    this.clampedLeft = false;
                }
            }

            if (this.clampedLeft || this.clampedTop) {
                this.setFrame(this.frameLeft, this.frameTop, this.frameRight, this.frameBottom);
            } else {
                this.setFrame(this.frameLeft, this.frameTop, this.frameRight, this.frameBottom);
            }
        }

        // Runs even when neither branch changed the frame, so the listener then gets the frame
        // from the previous step.
        this.notifyTouchCallback(this.frameLeft, this.frameTop, this.frameRight, this.frameBottom);
    }

    private void initView() {
        this.setOnTouchListener(this);
        // Posted so the parent's size is read from a later message on the queue, after layout has
        // had a chance to run.
        this.post(new ParentSizeTask(this));
    }

    private void notifyTouchCallback(int l, int t, int r, int b) {
        if (this.touchCallback != null) {
            this.touchCallback.onLayoutChanged(this, l, t, r, b);
        }

    }

    /**
     * Euclidean distance between the first two pointers; getX(1) needs at least two pointers in
     * the event.
     */
    private float pinchSpacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt((double) (x * x + y * y));
    }

    /**
     * Setting GONE also takes the view out of layout, and clearing the flag means the next release
     * keeps it visible unless setCanDelete is called again.
     */
    private void hideIfDeletable(int l, int t, int r, int b) {
        if (this.canDelete) {
            this.setVisibility(View.GONE);
            this.canDelete = false;
        }
    }
}
