/*
 * Draws an animated shimmer. A linear or radial gradient shader, sized from the ShimmerConfig, is
 * rebuilt whenever the bounds change. Each draw rotates it by the configured tilt and slides it
 * across the bounds by the animator's fraction. onBoundsChange keeps a zero-origin copy of the
 * bounds, rebuilds the shader, and tries to start the animator. config and animator are public
 * fields that are not assigned in this class, and draw does nothing until both a config and a
 * shader exist.
 */
package app.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.measurement.u2;

public final class ShimmerDrawable extends Drawable {
    public final Rect bounds = new Rect();
    public ValueAnimator animator;
    public ShimmerConfig config;
    public final Paint shaderPaint = new Paint();
    public final Matrix shaderMatrix = new Matrix();
    /**
     * Calls invalidateSelf on this drawable for each frame it receives; it is not attached to
     * animator within this class.
     */
    public final ScaleAnimatorListener updateListener = new ScaleAnimatorListener(0, this);

    @Override
    public final int getOpacity() {
        ShimmerConfig config2 = this.config;
        // -3 and -1 are PixelFormat.TRANSLUCENT and OPAQUE. The drawable reports translucent when
        // translucent or alphaShimmer is set, and opaque otherwise, including when there is no
        // config.
        return (config2 != null && (config2.translucent || config2.alphaShimmer)) ? -3 : -1;
    }

    /**
     * Ignored: these calls leave shaderPaint and the config unchanged.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public ShimmerDrawable() {
        this.shaderPaint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator animator2 = this.animator;
        // isStarted keeps an animator that is running or waiting out its start delay from being
        // restarted. A null getCallback() means nothing would receive invalidations yet, so the
        // animator does not start.
        if (animator2 != null && !animator2.isStarted()) {
            ShimmerConfig config2 = this.config;
            if (config2 != null && config2.autoStart && getCallback() != null) {
                this.animator.start();
            }
        }
    }

    /** Builds the gradient shader for the current bounds. */
    public final void updateShader() {
        Rect bounds2 = getBounds();
        int i = bounds2.width();
        int i2 = bounds2.height();
        // Zero-width or zero-height bounds, or a missing config, leave the current shader on
        // shaderPaint unchanged.
        if (i != 0 && i2 != 0) {
            ShimmerConfig config2 = this.config;
            if (config2 != null) {
                int i4 = config2.fixedWidth;
                // A positive fixedWidth takes priority; otherwise the bounds width is scaled. For
                // example, 200 px wide with a widthRatio of 1.5 gives 300; height follows the same
                // rule with fixedHeight and heightRatio.
                if (i4 <= 0) {
                    i4 = Math.round(((float) i) * config2.widthRatio);
                }
                ShimmerConfig config3 = this.config;
                int i6 = config3.fixedHeight;
                if (i6 <= 0) {
                    i6 = Math.round(((float) i2) * config3.heightRatio);
                }
                ShimmerConfig config4 = this.config;
                int i8 = config4.shape;
                Shader shader;
                if (i8 != 1) {
                    int orientation = config4.direction;
                    boolean z = true;
                    // Directions 1 and 3 run the gradient vertically, from (0,0) to (0,i6); every
                    // other direction runs it horizontally, to (i4,0). Any shape other than 1
                    // takes this linear branch.
                    if (!(orientation == 1 || orientation == 3)) {
                        z = false;
                    }
                    float x1 = z ? 0.0f : (float) i4;
                    float y1 = z ? (float) i6 : 0.0f;
                    ShimmerConfig config5 = this.config;
                    shader = new LinearGradient(0.0f, 0.0f, x1, y1, config5.colors, config5.positions, Shader.TileMode.CLAMP);
                } else {
                    float p02 = ((float) i4) / 2.0f;
                    float f = ((float) i6) / 2.0f;
                    // Centers the circle in the band and divides the larger side by √2. For
                    // 300×200 the radius is 300/1.414, about 212, which is the half-diagonal of a
                    // 300-wide square.
                    float radius = (float) (Math.max(i4, i6) / Math.sqrt(2.0d));
                    ShimmerConfig config5 = this.config;
                    shader = new RadialGradient(p02, f, radius, config5.colors, config5.positions, Shader.TileMode.CLAMP);
                }
                this.shaderPaint.setShader(shader);
            }
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds2) {
        super.onBoundsChange(bounds2);
        // draw takes its size, rotation pivot and fill rect from this copy, which always starts at
        // 0,0.
        this.bounds.set(0, 0, bounds2.width(), bounds2.height());
        updateShader();
        startAnimation();
    }

    @Override
    public final void draw(Canvas canvas) {
        ShimmerConfig config2 = this.config;
        if (config2 != null) {
            Paint shader = this.shaderPaint;
            if (shader.getShader() != null) {
                // The travel distances grow by the tilt's slant. For a 100×50 rect at tilt 20°,
                // tan is about 0.364, so tDx = 50·0.364 + 100 ≈ 118.2 and tDy = 100·0.364 + 50 ≈
                // 86.4.
                float rad = (float) Math.tan(Math.toRadians((double) config2.tilt));
                Rect rect = this.bounds;
                float tDy = (rect.width() * rad) + ((float) rect.height());
                float tDx = (rect.height() * rad) + ((float) rect.width());
                ValueAnimator animator2 = this.animator;
                float offsetX = 0.0f;
                // Without an animator the fraction stays 0, so every draw produces the same frame.
                float fraction = animator2 != null ? animator2.getAnimatedFraction() : 0.0f;
                float offsetY = 0.0f;
                // Direction picks the axis. Directions 1 and 3 set only offsetY, from ±tDy, while
                // 2 and any other value set only offsetX, from ±tDx. Each passes the animator
                // fraction to u2.f, and the other offset stays 0.
                int i = config2.direction;
                if (i != 1) {
                    if (i == 2) {
                        offsetX = u2.f(-tDx, tDx, fraction, tDx);
                    } else if (i != 3) {
                        offsetX = u2.f(tDx, -tDx, fraction, -tDx);
                    } else {
                        offsetY = u2.f(-tDy, tDy, fraction, tDy);
                    }
                } else {
                    offsetY = u2.f(tDy, -tDy, fraction, -tDy);
                }
                Matrix baseMatrix = this.shaderMatrix;
                // reset and setRotate replace the previous frame's matrix. Because the translation
                // is post-applied, the offset moves the rotated gradient along the canvas axes
                // instead of being rotated itself.
                baseMatrix.reset();
                baseMatrix.setRotate(config2.tilt, ((float) rect.width()) / 2.0f, ((float) rect.height()) / 2.0f);
                baseMatrix.postTranslate(offsetX, offsetY);
                // The local matrix of the existing shader is replaced each frame, so the gradient
                // built in updateShader is reused rather than reallocated on every draw.
                shader.getShader().setLocalMatrix(baseMatrix);
                canvas.drawRect(this.bounds, shader);
            }
        }
    }
}
