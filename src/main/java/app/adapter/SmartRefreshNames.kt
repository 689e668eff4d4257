package app.adapter

import android.animation.ValueAnimator
import android.graphics.Paint
import android.view.ViewGroup
import android.view.animation.Interpolator
import com.scwang.smart.refresh.layout.SmartRefreshAccess
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshContent
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/*
 * The short (R8) names WrapperHolder's refresh-kernel code (moveSpinner, applyState,
 * setComponentState, createSpinnerAnimator) uses for SmartRefreshLayout's state, each read through
 * the layout member it stands for. The header, footer, content, kernel, paint and states may be
 * null (as the layout's own fields may): the code checks them before use, so they are handed on
 * unchecked.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any?): T = value as T

/** mSpinner: the current spinner offset. */
var SmartRefreshLayout.b: Int
    get() = SmartRefreshAccess.getSpinner(this)
    set(value) = SmartRefreshAccess.setSpinner(this, value)

/** mRefreshHeader. */
val SmartRefreshLayout.H0: RefreshComponent get() = unchecked(SmartRefreshAccess.getHeader(this))

/** mRefreshFooter. */
val SmartRefreshLayout.I0: RefreshComponent get() = unchecked(SmartRefreshAccess.getFooter(this))

/** mRefreshContent. */
val SmartRefreshLayout.J0: RefreshContent get() = unchecked(SmartRefreshAccess.getContent(this))

/** mPaint: the background paint, created on first use. */
var SmartRefreshLayout.K0: Paint
    get() = unchecked(SmartRefreshAccess.getPaint(this))
    set(value) = SmartRefreshAccess.setPaint(this, value)

/** mKernel. */
val SmartRefreshLayout.M0: RefreshKernel get() = unchecked(SmartRefreshAccess.getKernel(this))

/** mState. */
val SmartRefreshLayout.N0: RefreshState get() = unchecked(SmartRefreshAccess.getState(this))

/** mViceState. */
val SmartRefreshLayout.O0: RefreshState get() = unchecked(SmartRefreshAccess.getViceState(this))

/** mHeaderBackgroundColor. */
var SmartRefreshLayout.Q0: Int
    get() = SmartRefreshAccess.getHeaderBackgroundColor(this)
    set(value) = SmartRefreshAccess.setHeaderBackgroundColor(this, value)

/** mFooterBackgroundColor. */
var SmartRefreshLayout.R0: Int
    get() = SmartRefreshAccess.getFooterBackgroundColor(this)
    set(value) = SmartRefreshAccess.setFooterBackgroundColor(this, value)

/** mHeaderHeight. */
val SmartRefreshLayout.w0: Int get() = SmartRefreshAccess.getHeaderHeight(this)

/** mFooterHeight. */
val SmartRefreshLayout.y0: Int get() = SmartRefreshAccess.getFooterHeight(this)

/** mHeaderInsetStart. */
val SmartRefreshLayout.A0: Int get() = SmartRefreshAccess.getHeaderInsetStart(this)

/** mFooterInsetStart. */
val SmartRefreshLayout.B0: Int get() = SmartRefreshAccess.getFooterInsetStart(this)

/** mHeaderMaxDragRate. */
val SmartRefreshLayout.C0: Float get() = SmartRefreshAccess.getHeaderMaxDragRate(this)

/** mFooterMaxDragRate. */
val SmartRefreshLayout.D0: Float get() = SmartRefreshAccess.getFooterMaxDragRate(this)

/** mHeaderTriggerRate. */
val SmartRefreshLayout.E0: Float get() = SmartRefreshAccess.getHeaderTriggerRate(this)

/** mFooterTriggerRate. */
val SmartRefreshLayout.F0: Float get() = SmartRefreshAccess.getFooterTriggerRate(this)

/** mEnableRefresh. */
val SmartRefreshLayout.B: Boolean get() = SmartRefreshAccess.getEnableRefresh(this)

/** mEnableLoadMore. */
val SmartRefreshLayout.C: Boolean get() = SmartRefreshAccess.getEnableLoadMore(this)

/** mEnableClipHeaderWhenFixedBehind. */
val SmartRefreshLayout.D: Boolean get() = SmartRefreshAccess.getEnableClipHeaderWhenFixedBehind(this)

/** mEnableClipFooterWhenFixedBehind. */
val SmartRefreshLayout.E: Boolean get() = SmartRefreshAccess.getEnableClipFooterWhenFixedBehind(this)

/** mEnableHeaderTranslationContent. */
val SmartRefreshLayout.F: Boolean get() = SmartRefreshAccess.getEnableHeaderTranslationContent(this)

/** mEnableFooterTranslationContent. */
val SmartRefreshLayout.G: Boolean get() = SmartRefreshAccess.getEnableFooterTranslationContent(this)

/** mEnableFooterFollowWhenNoMoreData. */
val SmartRefreshLayout.H: Boolean get() = SmartRefreshAccess.getEnableFooterFollowWhenNoMoreData(this)

/** mFooterNoMoreData. */
val SmartRefreshLayout.n0: Boolean get() = SmartRefreshAccess.getFooterNoMoreData(this)

/** mFooterNoMoreDataEffective. */
val SmartRefreshLayout.o0: Boolean get() = SmartRefreshAccess.getFooterNoMoreDataEffective(this)

/** mHeaderTranslationViewId. */
val SmartRefreshLayout.s: Int get() = SmartRefreshAccess.getHeaderTranslationViewId(this)

/** mFooterTranslationViewId. */
val SmartRefreshLayout.t: Int get() = SmartRefreshAccess.getFooterTranslationViewId(this)

/** mLastTouchX. */
val SmartRefreshLayout.j: Float get() = SmartRefreshAccess.getLastTouchX(this)

/** mReboundInterpolator (the R8 name z is taken by View.getZ here). */
val SmartRefreshLayout.reboundInterpolator: Interpolator get() = unchecked(SmartRefreshAccess.getReboundInterpolator(this))

/** mReboundDuration. */
val SmartRefreshLayout.f: Int get() = SmartRefreshAccess.getReboundDuration(this)

/** isEnableRefreshOrLoadMore(enable). */
fun SmartRefreshLayout.r(enable: Boolean): Boolean = SmartRefreshAccess.isEnableRefreshOrLoadMore(this, enable)

/** isEnableTranslationContent(enable, component). */
fun SmartRefreshLayout.s(enable: Boolean, component: RefreshComponent?): Boolean =
    SmartRefreshAccess.isEnableTranslationContent(this, enable, component)

/** notifyStateChanged(state). */
fun SmartRefreshLayout.u(state: RefreshState) = SmartRefreshAccess.notifyStateChanged(this, state)

/** animSpinner(endSpinner, startDelay, interpolator, duration). */
fun SmartRefreshLayout.m(endSpinner: Int, startDelay: Int, interpolator: Interpolator?, duration: Int): ValueAnimator =
    SmartRefreshAccess.animSpinner(this, endSpinner, startDelay, interpolator, duration)

/** The layout's setViceState (protected there). */
fun SmartRefreshLayout.setViceState(state: RefreshState) = SmartRefreshAccess.setViceState(this, state)

/** The layout's setStateRefreshing (protected there). */
fun SmartRefreshLayout.setStateRefreshing(notify: Boolean) = SmartRefreshAccess.setStateRefreshing(this, notify)

/** The layout's setStateLoading (protected there). */
fun SmartRefreshLayout.setStateLoading(notify: Boolean) = SmartRefreshAccess.setStateLoading(this, notify)

/** The layout's default margin layout params (sDefaultMarginLP). */
val smartRefreshDefaultMargins: ViewGroup.MarginLayoutParams get() = SmartRefreshAccess.getDefaultMarginLayoutParams()

/** The kernel's setState. */
fun RefreshKernel.applyState(state: RefreshState) {
    setState(state)
}

/** onMoving(isDragging, percent, offset, height, maxDragHeight). */
fun RefreshComponent.f(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) =
    onMoving(isDragging, percent, offset, height, maxDragHeight)

/** isSupportHorizontalDrag(). */
fun RefreshComponent.h(): Boolean = isSupportHorizontalDrag

/** onHorizontalDrag(percentX, offsetX, offsetMax). */
fun RefreshComponent.i(percentX: Float, offsetX: Int, offsetMax: Int) = onHorizontalDrag(percentX, offsetX, offsetMax)

/** Whether the style resizes the component with the spinner. */
val SpinnerStyle.isScale: Boolean get() = scale
