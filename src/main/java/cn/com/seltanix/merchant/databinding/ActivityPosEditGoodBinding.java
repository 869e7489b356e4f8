/*
 * Maps the activity_pos_edit_good layout onto a holder with its LinearLayout root and thirteen
 * typed child views, several of them EditText or ContainsEmojiEditText inputs. inflate creates the
 * tree and passes it to bind. bind resolves every child in one pass and either returns the
 * finished holder or throws, naming the first id it could not find. All fields are final and set
 * only by the private constructor, so a holder exists only when every view was found.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityPosEditGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText goodCode;

  @NonNull
  public final TextView goodCodeHint;

  @NonNull
  public final LinearLayout goodCodeLine;

  @NonNull
  public final ImageView goodImage;

  @NonNull
  public final RelativeLayout goodImageRelative;

  /**
   * Typed as ContainsEmojiEditText, unlike goodCode and goodPrice, which are plain EditText. The
   * assignment in bind throws ClassCastException if the view under good_name is of another type.
   */
  @NonNull
  public final ContainsEmojiEditText goodName;

  @NonNull
  public final EditText goodPrice;

  @NonNull
  public final ContainsEmojiEditText goodSpecification;

  @NonNull
  public final ContainsEmojiEditText goodUnit;

  @NonNull
  public final ContainsEmojiEditText goodYieldly;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView scanCode;

  @NonNull
  public final Button sure;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. bind must pass the
   * arguments in this exact order, since several parameters share a type and a swap would still
   * compile while binding the wrong view.
   */
  private ActivityPosEditGoodBinding(@NonNull LinearLayout rootView, @NonNull EditText goodCode,
      @NonNull TextView goodCodeHint, @NonNull LinearLayout goodCodeLine,
      @NonNull ImageView goodImage, @NonNull RelativeLayout goodImageRelative,
      @NonNull ContainsEmojiEditText goodName, @NonNull EditText goodPrice,
      @NonNull ContainsEmojiEditText goodSpecification, @NonNull ContainsEmojiEditText goodUnit,
      @NonNull ContainsEmojiEditText goodYieldly, @NonNull HeadBar headBar,
      @NonNull ImageView scanCode, @NonNull Button sure) {
    this.rootView = rootView;
    this.goodCode = goodCode;
    this.goodCodeHint = goodCodeHint;
    this.goodCodeLine = goodCodeLine;
    this.goodImage = goodImage;
    this.goodImageRelative = goodImageRelative;
    this.goodName = goodName;
    this.goodPrice = goodPrice;
    this.goodSpecification = goodSpecification;
    this.goodUnit = goodUnit;
    this.goodYieldly = goodYieldly;
    this.headBar = headBar;
    this.scanCode = scanCode;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosEditGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosEditGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. Attachment, when asked for, is
    // done by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_pos_edit_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosEditGoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the fixed order below. The first null lookup breaks out with its id still
    // held in id, and later ids are not tried. For example, if both good_price and sure are
    // absent, only good_price is reported.
    missingId: {
      id = R.id.good_code;
      EditText goodCode = ViewBindings.findChildViewById(rootView, id);
      if (goodCode == null) {
        break missingId;
      }

      id = R.id.good_code_hint;
      TextView goodCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (goodCodeHint == null) {
        break missingId;
      }

      id = R.id.good_code_line;
      LinearLayout goodCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (goodCodeLine == null) {
        break missingId;
      }

      id = R.id.good_image;
      ImageView goodImage = ViewBindings.findChildViewById(rootView, id);
      if (goodImage == null) {
        break missingId;
      }

      id = R.id.good_image_relative;
      RelativeLayout goodImageRelative = ViewBindings.findChildViewById(rootView, id);
      if (goodImageRelative == null) {
        break missingId;
      }

      id = R.id.good_name;
      ContainsEmojiEditText goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_price;
      EditText goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.good_specification;
      ContainsEmojiEditText goodSpecification = ViewBindings.findChildViewById(rootView, id);
      if (goodSpecification == null) {
        break missingId;
      }

      id = R.id.good_unit;
      ContainsEmojiEditText goodUnit = ViewBindings.findChildViewById(rootView, id);
      if (goodUnit == null) {
        break missingId;
      }

      id = R.id.good_yieldly;
      ContainsEmojiEditText goodYieldly = ViewBindings.findChildViewById(rootView, id);
      if (goodYieldly == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.scan_code;
      ImageView scanCode = ViewBindings.findChildViewById(rootView, id);
      if (scanCode == null) {
        break missingId;
      }

      id = R.id.sure;
      // sure is the last check; once it passes, all thirteen children are known to be non-null.
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new ActivityPosEditGoodBinding((LinearLayout) rootView, goodCode, goodCodeHint,
          goodCodeLine, goodImage, goodImageRelative, goodName, goodPrice, goodSpecification,
          goodUnit, goodYieldly, headBar, scanCode, sure);
    }
    // Reached only through a break. getResourceName gives a package:id/name string, so the
    // exception names the missing view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
