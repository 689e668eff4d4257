/*
 * Serves many small layouts that each expose a root plus at most two child views, kept in first1
 * and second1 as Object so that each bind or inflate method can store different widget types
 * there. Every lookup factory checks its required ids in order inside a labeled block, breaks out
 * on the first null result and reports that id by resource name in a NullPointerException. Each
 * factory passes a viewType matching its root's class, which getRoot uses for its cast; callers
 * must cast first1 and second1 back to the types the chosen factory stored.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.g2.app.R;
import com.g2.app.ui.custom.NestedScrollableHost;
import com.g2.banner.banner.Banner;
import com.g2.banner.indicator.DotsIndicator;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import a2.a_2;

public final class PagerBinding implements ViewBinding {
  public final ViewGroup rootView;
  /**
   * First child slot; its runtime type depends on the factory, for example a TabLayout from
   * bindTabPager or a RecyclerView from inflateRecycler, and it is null when built by bind.
   */
  public final Object first1;
  /**
   * Second child slot, for example the ViewPager2 from bindTabPager or the SmartRefreshLayout from
   * inflateRecycler; also null from bind.
   */
  public final Object second1;
  // Layout variant this binding was created for; selects the root view's type in getRoot().
  public final int viewType;

  public PagerBinding(ViewGroup rootView, Object first1, Object second1, int viewType) {
    this.viewType = viewType;
    this.rootView = rootView;
    this.first1 = first1;
    this.second1 = second1;
  }

  @Override
  public View getRoot() {
    // Each case casts to one concrete class, and a root of another class throws
    // ClassCastException; several values share a class, e.g. 1, 5, 6, 7, 9, 11 and 13 all expect a
    // ConstraintLayout.
    switch (viewType){
      case 0:
      return (LinearLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
      return (LinearLayout) rootView;
      case 3:
        return (FrameLayout) rootView;
      case 4:
        return (NestedScrollableHost) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      case 8:
        return (LinearLayout) rootView;
      case 9:
        return (ConstraintLayout) rootView;
      case 10:
        return (LinearLayout) rootView;
      case 11:
        return (ConstraintLayout) rootView;
      case 12:
        return (FrameLayout) rootView;
      case 13:
        return (ConstraintLayout) rootView;
      case 14:
        return (LinearLayout) rootView;

    }
    // Reached only for viewType values outside 0 to 14.
    return (ConstraintLayout) rootView;
  }

  /**
   * Binds an included section the screens keep only as a whole (the comic detail's and the plan
   * screen's pager slot): its root, with no child views looked up.
   */
  public static PagerBinding bind(View rootView) {
    // Checked explicitly because casting null succeeds, so a null root would otherwise be stored
    // without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // viewType 3 makes getRoot cast to FrameLayout, so the included root must be a FrameLayout;
    // both child slots stay null.
    return new PagerBinding((ViewGroup) rootView, null, null, 3);
  }

  /**
   * The root must be a LinearLayout holding a TabLayout and a ViewPager2; first1 gets the tabs and
   * second1 the pager, under viewType 2.
   */
  public static PagerBinding bindTabPager(View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) a_2.f(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) a_2.f(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new PagerBinding((LinearLayout) rootView, tabLayout, viewPager, 2);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The banner, cunstomHost and dotsIndicator ids must all resolve before building; first1 gets
   * the Banner, second1 the DotsIndicator, and the root must be a ConstraintLayout for viewType 7.
   */
  public static PagerBinding bindBanner(View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) a_2.f(id, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cunstomHost;
      NestedScrollableHost  host = (NestedScrollableHost) a_2.f(id, rootView);
      if (host == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = (DotsIndicator) a_2.f(id, rootView);
      if (dotsIndicator == null) {
        break missingId;
      }

      return new PagerBinding((ConstraintLayout) rootView, banner, dotsIndicator, 7);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The root must be a LinearLayout for viewType 8; dotsIndicator is looked up first, so if both
   * views are missing the message names dotsIndicator.
   */
  public static PagerBinding bindIndicatorPager(View rootView) {
    int id;
    missingId: {
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = (DotsIndicator) a_2.f(id, rootView);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) a_2.f(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new PagerBinding((LinearLayout) rootView, dotsIndicator, viewPager, 8);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds a FrameLayout-rooted binding with imageView in first1 and textView in second1, tagged
   * viewType 12 so getRoot casts back to FrameLayout.
   */
  public static PagerBinding bindImageText(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) a_2.f(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) a_2.f(id, rootView);
      if (textView == null) {
        break missingId;
      }

      return new PagerBinding((FrameLayout) rootView, imageView, textView, 12);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Here the cancelButton id must resolve to an ImageButton; it is stored with the imageView2 view
   * under viewType 13, which needs a ConstraintLayout root.
   */
  public static PagerBinding bindButtonImage(View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      ImageButton imageButton = (ImageButton) a_2.f(id, rootView);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView = (ImageView) a_2.f(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      return new PagerBinding((ConstraintLayout) rootView, imageButton, imageView, 13);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Binds a loading overlay (include_loading_launch): its animation and its message. */
  public static LoadingBinding bindLoading(View rootView) {
    // There is no labeled block here: id is reassigned only after the animation view is found, so
    // a failure reports animationView if that is missing and messageText otherwise.
    int id = R.id.animationView;
    LottieAnimationView animationView = (LottieAnimationView) a_2.f(id, rootView);
    if (animationView != null) {
      id = R.id.messageText;
      TextView messageText = (TextView) a_2.f(id, rootView);
      if (messageText != null) {
        return new LoadingBinding((ConstraintLayout) rootView, animationView, messageText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * DialogBinding uses this for its lottieInclude section; the root must be a LinearLayout to
   * match viewType 14.
   */
  public static PagerBinding bindLottieText(View rootView) {
    int id;
    missingId: {
      id = R.id.Lottie;
      LottieAnimationView lottie = (LottieAnimationView) a_2.f(id, rootView);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.visualTextView;
      TextView visualTextView = (TextView) a_2.f(id, rootView);
      if (visualTextView == null) {
        break missingId;
      }

      return new PagerBinding((LinearLayout) rootView, lottie, visualTextView, 14);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates item_recycler without attaching it to parent; the root must be a FrameLayout, and
   * viewType 3 is the same value bind uses.
   */
  public static PagerBinding inflateRecycler(LayoutInflater inflater,
                                             ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_recycler, parent, false);

    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) a_2.f(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) a_2.f(id, root);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new PagerBinding((FrameLayout) root, recyclerView, smartRefreshLayout, 3);
    }

    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Does the same lookups as inflateRecycler on item_nested_recycler, whose root must be a
   * NestedScrollableHost because viewType 4 casts to that class.
   */
  public static PagerBinding inflateNestedRecycler(LayoutInflater inflater,
                                                   ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_nested_recycler, parent, false);

    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) a_2.f(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) a_2.f(id, root);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new PagerBinding((NestedScrollableHost) root, recyclerView, smartRefreshLayout, 4);
    }

    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates item_viewpager into a ConstraintLayout-rooted binding tagged viewType 9, with
   * imageView3 in first1 and textView2 in second1.
   */
  public static PagerBinding inflateImageText(LayoutInflater inflater,
                                              ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_viewpager, parent, false);

    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView = (ImageView) a_2.f(id, root);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView = (TextView) a_2.f(id, root);
      if (textView == null) {
        break missingId;
      }

      return new PagerBinding((ConstraintLayout) root, imageView, textView, 9);
    }

    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
