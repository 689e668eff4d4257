/*
 * Groups a form's ConstraintLayout root, two buttons, four CustomTextInputLayout containers and
 * four TextInputEditText fields into one ViewBinding built through its constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.g2.app.ui.custom.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class InputFormBinding implements ViewBinding {
  public final int viewType;
  public final ConstraintLayout rootView;
  public final Button first1;
  public final Button second1;
  public final CustomTextInputLayout group;
  public final CustomTextInputLayout image;
  public final CustomTextInputLayout thirdView;
  public final CustomTextInputLayout fourthView;
  public final TextInputEditText fifthView;
  public final TextInputEditText sixthView;
  public final TextInputEditText seventhView;
  public final TextInputEditText eighthView;

  /**
   * Arguments map by position: submitButton becomes first1 and resetButton second1, the four
   * layouts fill group, image, thirdView and fourthView in order, and the four edit texts fill
   * fifthView through eighthView.
   */
  public InputFormBinding(ConstraintLayout rootView, Button submitButton,
                        Button resetButton, CustomTextInputLayout group, CustomTextInputLayout image, CustomTextInputLayout thirdView, CustomTextInputLayout fourthView, TextInputEditText fifthView, TextInputEditText sixthView, TextInputEditText seventhView,
                           TextInputEditText eighthView, int viewType) {
    this.viewType = viewType;
    this.rootView = rootView;
    this.first1 = submitButton;
    this.second1 = resetButton;
    this.group = group;
    this.image = image;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
    this.seventhView = seventhView;
    this.eighthView = eighthView;
  }

  @Override
  public View getRoot() {
    // Only the default and 0 labels exist and they share one branch, so every viewType returns
    // rootView.
    switch (viewType){
      default:
      case 0:
        return rootView;
    }
  }
}
