package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A screen's loading overlay (layout include_loading_launch): the overlay [container], its
 * looping [animationView] and the [messageText] under it. Built by PagerBinding.bindLoading.
 */
public final class LoadingBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final LottieAnimationView animationView;
    public final TextView messageText;

    public LoadingBinding(ConstraintLayout container, LottieAnimationView animationView, TextView messageText) {
        this.container = container;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return container;
    }
}
