/*
 * Inflates the custom dialog layout and gathers its child views into one binding, checking each
 * required id in turn. The lookups run in a fixed order inside a labeled block; the first one that
 * returns null leaves the block with id still naming that view, and the code after the block turns
 * it into a resource name for a NullPointerException. The section under lottieInclude is bound
 * through PagerBinding.bindLottieText and kept in the pager field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

import a2.a_2;

public final class DialogBinding implements ViewBinding {
  public final int viewType;
  public final ConstraintLayout rootView;
  public final Button first1;
  public final Button second1;
  public final Object group;
  public final Object pager;
  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;
  public final View fifthView;
  public final TextView titleText;

  /**
   * Arguments are stored by position: inflate passes the Group as firstView, the icon as
   * secondView, the message and status texts as thirdView and fourthView, the title as titleText
   * and the top image as fifthView.
   */
  public DialogBinding(ConstraintLayout rootView, Button confirmButton,
                        Button cancelButton, Object group, View firstView, View secondView, View thirdView, View fourthView, TextView titleText, View fifthView,
                       Object pager, int viewType) {
    this.viewType = viewType;
    this.rootView = rootView;
    this.first1 = confirmButton;
    this.second1 = cancelButton;
    this.group = group;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.titleText = titleText;
    this.fifthView = fifthView;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    // The default label shares the case 0 branch, so every viewType, including the 1 that inflate
    // passes, returns the same ConstraintLayout root.
    switch (viewType){
      default:
      case 0:
        return rootView;
    }
  }

  public static DialogBinding inflate(LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root from the XML; the view that
    // hosts this root decides its size.
    View root = inflater.inflate(R.layout.dialog_custom, null, false);

    int id;
    // id is reassigned before every lookup so that, after a break, it holds the id that failed;
    // for example, if confirmButton is absent, id still equals R.id.confirmButton when the message
    // is built.
    missingId: {
      id = R.id.backgroundImageView;
      // Each lookup below is required: a null result skips every later lookup and goes straight to
      // the exception after the block.
      ConstraintLayout background = (ConstraintLayout) a_2.f(id, root);
      if (background == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) a_2.f(id, root);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) a_2.f(id, root);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      Button group = (Button) a_2.f(id, root);
      if (group == null) {
        break missingId;
      }

      id = R.id.buttonGroup2;
      Group buttonGroup2 = (Group) a_2.f(id, root);
      if (buttonGroup2 == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      android.widget.ScrollView  scrollView = (ScrollView) a_2.f(id, root);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = (ImageView) a_2.f(id, root);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = (TextView) a_2.f(id, root);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = (TextView) a_2.f(id, root);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) a_2.f(id, root);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topImageView;
      ImageView topImageView = (ImageView) a_2.f(id, root);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.lottieInclude;
      View Icp_include = a_2.f(id, root);
      if (Icp_include == null) {
        break missingId;
      }
      // bindLottieText throws its own NullPointerException if the include lacks its Lottie or text
      // view, so that message names the include's child id rather than lottieInclude.
      PagerBinding bind = PagerBinding.bindLottieText(Icp_include);

      // The binding is built with viewType 1, which getRoot treats the same as any other value.
      return new DialogBinding((ConstraintLayout) root, confirmButton, cancelButton, group, buttonGroup2, iconImageView, messageTextView, statusTextView, titleTextView, topImageView, bind, 1);
    }

    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
