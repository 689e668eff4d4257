/*
 * Holds a ConstraintLayout root and one ImageView for callers that build the binding through its
 * constructor; getRoot returns the same root for every viewType.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
  public final int viewType;
  public final ConstraintLayout rootView;
  public final ImageView imageView;

  public ImageBinding(ConstraintLayout rootView, ImageView imageView, int viewType) {
    this.viewType = viewType;
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public View getRoot() {
    // Cases 0 to 3 and the default all return the stored root, so viewType has no effect on the
    // result.
    switch (viewType){
      default:
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      case 3:
        return rootView;
    }
  }
}
