/*
 * Each static method takes a SmartRefreshLayout and either reads or writes one of its fields, or
 * calls one of its non-public methods, and does nothing else: there are no checks and no caching,
 * so every read returns the field's value at that moment. The setters only assign, with no state
 * notification, relayout or redraw after them, so a caller that changes the spinner, paint or
 * background colours must bring that about itself. The forwarding methods at the end run the
 * layout's own logic, side effects included. A null layout fails with NullPointerException.
 */
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Reads and writes SmartRefreshLayout's protected state for the app's refresh kernel code
 * (app/adapter/SmartRefreshNames.kt names each member the way that code calls it). It sits in the
 * layout's package, which is what gives it access.
 */
public final class SmartRefreshAccess {
    /**
     * Holds no state; all members are static, so it is never instantiated.
     */
    private SmartRefreshAccess() {
    }

    public static int getSpinner(SmartRefreshLayout l) { return l.mSpinner; }
    /**
     * Assigns the field only; nothing here moves views or starts an animation, unlike animSpinner
     * below.
     */
    public static void setSpinner(SmartRefreshLayout l, int v) { l.mSpinner = v; }
    /**
     * Returned exactly as stored, with no copy or wrapping.
     */
    public static RefreshComponent getHeader(SmartRefreshLayout l) { return l.mRefreshHeader; }
    public static RefreshComponent getFooter(SmartRefreshLayout l) { return l.mRefreshFooter; }
    public static RefreshContent getContent(SmartRefreshLayout l) { return l.mRefreshContent; }
    public static RefreshKernel getKernel(SmartRefreshLayout l) { return l.mKernel; }
    /**
     * Two separate fields: mState and mViceState can differ, and each getter reads only its own.
     */
    public static RefreshState getState(SmartRefreshLayout l) { return l.mState; }
    public static RefreshState getViceState(SmartRefreshLayout l) { return l.mViceState; }
    /**
     * The same Paint object the layout holds, so changing its colour or style changes the
     * layout's.
     */
    public static Paint getPaint(SmartRefreshLayout l) { return l.mPaint; }
    public static void setPaint(SmartRefreshLayout l, Paint v) { l.mPaint = v; }
    public static int getHeaderBackgroundColor(SmartRefreshLayout l) { return l.mHeaderBackgroundColor; }
    public static void setHeaderBackgroundColor(SmartRefreshLayout l, int v) { l.mHeaderBackgroundColor = v; }
    public static int getFooterBackgroundColor(SmartRefreshLayout l) { return l.mFooterBackgroundColor; }
    public static void setFooterBackgroundColor(SmartRefreshLayout l, int v) { l.mFooterBackgroundColor = v; }
    public static int getHeaderHeight(SmartRefreshLayout l) { return l.mHeaderHeight; }
    public static int getFooterHeight(SmartRefreshLayout l) { return l.mFooterHeight; }
    public static int getHeaderInsetStart(SmartRefreshLayout l) { return l.mHeaderInsetStart; }
    public static int getFooterInsetStart(SmartRefreshLayout l) { return l.mFooterInsetStart; }
    /**
     * Raw float fields; no conversion from rate to pixels is done here.
     */
    public static float getHeaderMaxDragRate(SmartRefreshLayout l) { return l.mHeaderMaxDragRate; }
    public static float getFooterMaxDragRate(SmartRefreshLayout l) { return l.mFooterMaxDragRate; }
    public static float getHeaderTriggerRate(SmartRefreshLayout l) { return l.mHeaderTriggerRate; }
    public static float getFooterTriggerRate(SmartRefreshLayout l) { return l.mFooterTriggerRate; }
    public static boolean getEnableRefresh(SmartRefreshLayout l) { return l.mEnableRefresh; }
    public static boolean getEnableLoadMore(SmartRefreshLayout l) { return l.mEnableLoadMore; }
    public static boolean getEnableClipHeaderWhenFixedBehind(SmartRefreshLayout l) { return l.mEnableClipHeaderWhenFixedBehind; }
    public static boolean getEnableClipFooterWhenFixedBehind(SmartRefreshLayout l) { return l.mEnableClipFooterWhenFixedBehind; }
    public static boolean getEnableHeaderTranslationContent(SmartRefreshLayout l) { return l.mEnableHeaderTranslationContent; }
    public static boolean getEnableFooterTranslationContent(SmartRefreshLayout l) { return l.mEnableFooterTranslationContent; }
    public static boolean getEnableFooterFollowWhenNoMoreData(SmartRefreshLayout l) { return l.mEnableFooterFollowWhenNoMoreData; }
    /**
     * Two distinct flags, read separately; neither getter combines them.
     */
    public static boolean getFooterNoMoreData(SmartRefreshLayout l) { return l.mFooterNoMoreData; }
    public static boolean getFooterNoMoreDataEffective(SmartRefreshLayout l) { return l.mFooterNoMoreDataEffective; }
    public static int getHeaderTranslationViewId(SmartRefreshLayout l) { return l.mHeaderTranslationViewId; }
    public static int getFooterTranslationViewId(SmartRefreshLayout l) { return l.mFooterTranslationViewId; }
    public static float getLastTouchX(SmartRefreshLayout l) { return l.mLastTouchX; }
    public static Interpolator getReboundInterpolator(SmartRefreshLayout l) { return l.mReboundInterpolator; }
    public static int getReboundDuration(SmartRefreshLayout l) { return l.mReboundDuration; }
    /**
     * Static and shared: the object returned is the layout class's single instance, so mutating it
     * changes it for every later reader.
     */
    public static ViewGroup.MarginLayoutParams getDefaultMarginLayoutParams() { return SmartRefreshLayout.sDefaultMarginLP; }

    /**
     * Calls the layout's own method, passing enable through unchanged.
     */
    public static boolean isEnableRefreshOrLoadMore(SmartRefreshLayout l, boolean enable) { return l.isEnableRefreshOrLoadMore(enable); }
    public static boolean isEnableTranslationContent(SmartRefreshLayout l, boolean enable, RefreshComponent component) { return l.isEnableTranslationContent(enable, component); }
    /**
     * Unlike the field getters, this runs the layout's own state change logic and whatever it
     * triggers.
     */
    public static void notifyStateChanged(SmartRefreshLayout l, RefreshState state) { l.notifyStateChanged(state); }
    public static void setViceState(SmartRefreshLayout l, RefreshState state) { l.setViceState(state); }
    /**
     * The notify flag is passed straight to the layout's method.
     */
    public static void setStateRefreshing(SmartRefreshLayout l, boolean notify) { l.setStateRefreshing(notify); }
    public static void setStateLoading(SmartRefreshLayout l, boolean notify) { l.setStateLoading(notify); }
    /**
     * Arguments go to the layout's animSpinner in the same order, and its animator is returned as
     * given.
     */
    public static ValueAnimator animSpinner(SmartRefreshLayout l, int endSpinner, int startDelay, Interpolator interpolator, int duration) { return l.animSpinner(endSpinner, startDelay, interpolator, duration); }
}
