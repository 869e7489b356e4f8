/*
 * Binds the adapter_message_detalis layout, exposing twenty-four of its views as typed fields.
 * These are LinearLayout and RelativeLayout containers, ImageView and TextView children, three
 * plain View fields and a time TextView. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves all twenty-four ids in one fixed sequence and throws a
 * NullPointerException naming the first one that is absent. Otherwise it hands every view, with
 * the root, to the private constructor. Because one missing view aborts the whole binding, every
 * id listed must exist in the layout, even for views a caller never touches.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

public final class AdapterMessageDetalisBinding implements ViewBinding {
  /**
   * Root of the inflated tree; each public field below was found within it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a LinearLayout, since the lookup in bind casts to that class.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final ImageView linear2Image;

  /**
   * A second ImageView alongside linear2Image. The two are resolved separately by ids linear2_next
   * and linear2_image, so both must be present.
   */
  @NonNull
  public final ImageView linear2Next;

  @NonNull
  public final TextView linear2Text;

  @NonNull
  public final TextView linear2Title;

  /**
   * Typed as RelativeLayout, unlike linear, linear2 and linearLayout2 to linearLayout5, which are
   * LinearLayouts. The view with id linear_layout must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  /**
   * linearLayout2, 3 and 4 each have an Image and a Text field with the same prefix. linearLayout5
   * has none.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView linearLayout2Image;

  @NonNull
  public final TextView linearLayout2Text;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView linearLayout3Image;

  @NonNull
  public final TextView linearLayout3Text;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView linearLayout4Image;

  @NonNull
  public final TextView linearLayout4Text;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * These unnumbered Image and Text fields are resolved after linearLayout5, following the order
   * of their ids in bind.
   */
  @NonNull
  public final ImageView linearLayoutImage;

  @NonNull
  public final TextView linearLayoutText;

  @NonNull
  public final TextView linearTitle;

  /**
   * Typed as plain View, so the view with id linear_view may be any widget class and its cast
   * cannot fail.
   */
  @NonNull
  public final View linearView;

  @NonNull
  public final View linearView2;

  @NonNull
  public final View linearView3;

  /**
   * The last view resolved in bind, so its absence is reported only when the other twenty-three
   * views were all found.
   */
  @NonNull
  public final TextView time;

  /**
   * Arguments arrive by position from bind in field order. With many ImageView and TextView
   * parameters of the same type, a reordering on one side would swap views without any error.
   */
  private AdapterMessageDetalisBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull LinearLayout linear2, @NonNull ImageView linear2Image, @NonNull ImageView linear2Next,
      @NonNull TextView linear2Text, @NonNull TextView linear2Title,
      @NonNull RelativeLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView linearLayout2Image, @NonNull TextView linearLayout2Text,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView linearLayout3Image,
      @NonNull TextView linearLayout3Text, @NonNull LinearLayout linearLayout4,
      @NonNull ImageView linearLayout4Image, @NonNull TextView linearLayout4Text,
      @NonNull LinearLayout linearLayout5, @NonNull ImageView linearLayoutImage,
      @NonNull TextView linearLayoutText, @NonNull TextView linearTitle, @NonNull View linearView,
      @NonNull View linearView2, @NonNull View linearView3, @NonNull TextView time) {
    this.rootView = rootView;
    this.linear = linear;
    this.linear2 = linear2;
    this.linear2Image = linear2Image;
    this.linear2Next = linear2Next;
    this.linear2Text = linear2Text;
    this.linear2Title = linear2Title;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout2Image = linearLayout2Image;
    this.linearLayout2Text = linearLayout2Text;
    this.linearLayout3 = linearLayout3;
    this.linearLayout3Image = linearLayout3Image;
    this.linearLayout3Text = linearLayout3Text;
    this.linearLayout4 = linearLayout4;
    this.linearLayout4Image = linearLayout4Image;
    this.linearLayout4Text = linearLayout4Text;
    this.linearLayout5 = linearLayout5;
    this.linearLayoutImage = linearLayoutImage;
    this.linearLayoutText = linearLayoutText;
    this.linearTitle = linearTitle;
    this.linearView = linearView;
    this.linearView2 = linearView2;
    this.linearView3 = linearView3;
    this.time = time;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageDetalisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes produce no layout params. Use the
    // overload taking a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageDetalisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, which is what
    // bind must receive. parent, if any, only supplies layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_message_detalis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageDetalisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear2_image;
      ImageView linear2Image = ViewBindings.findChildViewById(rootView, id);
      if (linear2Image == null) {
        break missingId;
      }

      id = R.id.linear2_next;
      ImageView linear2Next = ViewBindings.findChildViewById(rootView, id);
      if (linear2Next == null) {
        break missingId;
      }

      id = R.id.linear2_text;
      TextView linear2Text = ViewBindings.findChildViewById(rootView, id);
      if (linear2Text == null) {
        break missingId;
      }

      id = R.id.linear2_title;
      TextView linear2Title = ViewBindings.findChildViewById(rootView, id);
      if (linear2Title == null) {
        break missingId;
      }

      // A view with this id that is not a RelativeLayout fails here with ClassCastException, not
      // with the missing-view message below.
      id = R.id.linear_layout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout2_image;
      ImageView linearLayout2Image = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2Image == null) {
        break missingId;
      }

      id = R.id.linear_layout2_text;
      TextView linearLayout2Text = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2Text == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linear_layout3_image;
      ImageView linearLayout3Image = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3Image == null) {
        break missingId;
      }

      id = R.id.linear_layout3_text;
      TextView linearLayout3Text = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3Text == null) {
        break missingId;
      }

      id = R.id.linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linear_layout4_image;
      ImageView linearLayout4Image = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4Image == null) {
        break missingId;
      }

      id = R.id.linear_layout4_text;
      TextView linearLayout4Text = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4Text == null) {
        break missingId;
      }

      id = R.id.linear_layout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linear_layout_image;
      ImageView linearLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutImage == null) {
        break missingId;
      }

      id = R.id.linear_layout_text;
      TextView linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      id = R.id.linear_title;
      TextView linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      // The next three targets are plain View, so only absence, not type, can stop these lookups.
      id = R.id.linear_view;
      View linearView = ViewBindings.findChildViewById(rootView, id);
      if (linearView == null) {
        break missingId;
      }

      id = R.id.linear_view2;
      View linearView2 = ViewBindings.findChildViewById(rootView, id);
      if (linearView2 == null) {
        break missingId;
      }

      id = R.id.linear_view3;
      View linearView3 = ViewBindings.findChildViewById(rootView, id);
      if (linearView3 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; any other root throws
      // ClassCastException.
      return new AdapterMessageDetalisBinding((LinearLayout) rootView, linear, linear2, linear2Image,
          linear2Next, linear2Text, linear2Title, linearLayout, linearLayout2, linearLayout2Image,
          linearLayout2Text, linearLayout3, linearLayout3Image, linearLayout3Text, linearLayout4,
          linearLayout4Image, linearLayout4Text, linearLayout5, linearLayoutImage, linearLayoutText,
          linearTitle, linearView, linearView2, linearView3, time);
    }
    // Reachable only by a break. If linear2_next is absent, the lookups stop right after
    // linear2_image, and id holds R.id.linear2_next. The message then ends with that resource name
    // in package:id/linear2_next form, and views checked later are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
