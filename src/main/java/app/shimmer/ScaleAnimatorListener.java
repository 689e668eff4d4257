/*
 * Routes each ValueAnimator frame to one target, chosen by kind, with target cast to the type that
 * kind expects. Kind 0 and the default only invalidate a ShimmerDrawable or a View so they redraw.
 * The other kinds forward getAnimatedValue into a refresh layout, a collapsing toolbar, a bottom
 * sheet, a text view, a slider, a text input layout or a tab layout. Kinds 1, 2, 3 and 8 need
 * Integer values and kinds 4 to 7 need Float values. A kind paired with a target or value of
 * another type fails with ClassCastException on the first update.
 */
package app.shimmer;

import S0.W;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import o7.j_2;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object target;

    public ScaleAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ((ShimmerDrawable) this.target).invalidateSelf();
                return;
            case 1:
                ((SmartRefreshLayout) this.target).M0.A((Integer) valueAnimator.getAnimatedValue(), false);
                return;
            case 2:
                SmartRefreshLayout refreshLayout = ((J8.f_2) this.target).c;
                // Frames that arrive while a1 or H0 is null are dropped rather than applied.
                if (refreshLayout.a1 != null && refreshLayout.H0 != null) {
                    refreshLayout.M0.A((Integer) valueAnimator.getAnimatedValue(), true);
                    return;
                }
                return;
            // The Integer is unboxed into setScrimAlpha's int parameter, so the animator must
            // produce Integer values.
            case 3:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha((Integer) valueAnimator.getAnimatedValue());
                return;
            case 4:
                float interpolation = (Float) valueAnimator.getAnimatedValue();
                j_2 sheetBackground = ((BottomSheetBehavior) this.target).i;
                if (sheetBackground != null) {
                    sheetBackground.n(interpolation);
                }
                return;
            case 5:
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                TextView textView = (TextView) this.target;
                // The same value scales both axes, so a value of 1.2 enlarges the text uniformly
                // by 20%.
                textView.setScaleX(floatValue);
                textView.setScaleY(floatValue);
                return;
            case 6:
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                com.google.android.material.slider.c_2 slider = (com.google.android.material.slider.c_2) this.target;
                ArrayList arrayList = slider.l;
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    u7.a_2 label = (u7.a_2) arrayList.get(i2);
                    label.e0 = 1.2f;
                    label.Y = floatValue2;
                    label.Z = floatValue2;
                    // Each label keeps a fixed e0 of 1.2 and takes the raw fraction for Y and Z.
                    // Only f0 goes through Q6.a_2.b, with the fraction as its last argument.
                    label.f0 = Q6.a_2.b(0.0f, 1.0f, 0.19f, 1.0f, floatValue2);
                    label.invalidateSelf();
                }
                WeakHashMap weakHashMap = W.a;
                // A single postInvalidateOnAnimation after the loop schedules one slider redraw
                // for all of its labels.
                slider.postInvalidateOnAnimation();
                return;
            case 7:
                ((TextInputLayout) this.target).M0.p((Float) valueAnimator.getAnimatedValue());
                return;
            case 8:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            default:
                ((View) this.target).invalidate();
                return;
        }
    }
}
