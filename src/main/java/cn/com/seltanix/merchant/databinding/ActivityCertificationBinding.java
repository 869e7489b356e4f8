/*
 * Binds the views of R.layout.activity_certification to typed public fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind fetches eleven child views by id in a fixed order and calls the private
 * constructor only after every lookup has succeeded, so a finished instance never holds a null
 * field. If a lookup fails, bind stops at that view and throws a NullPointerException that names
 * its resource id.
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

import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityCertificationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts the given root to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backOfIdentityCard;

  @NonNull
  public final ImageView backOfIdentityCardImage;

  @NonNull
  public final LinearLayout backOfIdentityCardLinear;

  /**
   * This Button comes from net.qiujuer.genius.ui.widget, the only Button imported here, so the
   * layout tag for commit must be that class or a subclass.
   */
  @NonNull
  public final Button commit;

  @NonNull
  public final RelativeLayout faceOfIdentityCard;

  @NonNull
  public final ImageView faceOfIdentityCardImage;

  @NonNull
  public final LinearLayout faceOfIdentityCardLinear;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView hint;

  /**
   * Both edit fields use custom widget types. Each lookup result is cast to its declared type, so
   * a different class in the layout fails with a ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public final ClearWithSpaceEditText idCard;

  @NonNull
  public final ContainsEmojiEditText realName;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * found. The constructor stores the references as given and does no checks of its own.
   */
  private ActivityCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backOfIdentityCard, @NonNull ImageView backOfIdentityCardImage,
      @NonNull LinearLayout backOfIdentityCardLinear, @NonNull Button commit,
      @NonNull RelativeLayout faceOfIdentityCard, @NonNull ImageView faceOfIdentityCardImage,
      @NonNull LinearLayout faceOfIdentityCardLinear, @NonNull HeadBar headBar, @NonNull TextView hint,
      @NonNull ClearWithSpaceEditText idCard, @NonNull ContainsEmojiEditText realName) {
    this.rootView = rootView;
    this.backOfIdentityCard = backOfIdentityCard;
    this.backOfIdentityCardImage = backOfIdentityCardImage;
    this.backOfIdentityCardLinear = backOfIdentityCardLinear;
    this.commit = commit;
    this.faceOfIdentityCard = faceOfIdentityCard;
    this.faceOfIdentityCardImage = faceOfIdentityCardImage;
    this.faceOfIdentityCardLinear = faceOfIdentityCardLinear;
    this.headBar = headBar;
    this.hint = hint;
    this.idCard = idCard;
    this.realName = realName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is not attached anywhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent is dereferenced in that case.
   */
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. With true, inflate would return parent instead of the new
    // root, and bind would search the wrong tree. Passing parent still lets the root take layout
    // params from it.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree that was inflated elsewhere, as long as it came from this layout.
   */
  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id it was
    // looking for, so the code after the block knows which view was absent. For example, if
    // back_of_identity_card is found but back_of_identity_card_image is not, the second check
    // breaks with id set to R.id.back_of_identity_card_image, and the later views are never
    // searched.
    missingId: {
      id = R.id.back_of_identity_card;
      RelativeLayout backOfIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (backOfIdentityCard == null) {
        break missingId;
      }

      id = R.id.back_of_identity_card_image;
      ImageView backOfIdentityCardImage = ViewBindings.findChildViewById(rootView, id);
      if (backOfIdentityCardImage == null) {
        break missingId;
      }

      id = R.id.back_of_identity_card_linear;
      LinearLayout backOfIdentityCardLinear = ViewBindings.findChildViewById(rootView, id);
      if (backOfIdentityCardLinear == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.face_of_identity_card;
      RelativeLayout faceOfIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (faceOfIdentityCard == null) {
        break missingId;
      }

      id = R.id.face_of_identity_card_image;
      ImageView faceOfIdentityCardImage = ViewBindings.findChildViewById(rootView, id);
      if (faceOfIdentityCardImage == null) {
        break missingId;
      }

      id = R.id.face_of_identity_card_linear;
      LinearLayout faceOfIdentityCardLinear = ViewBindings.findChildViewById(rootView, id);
      if (faceOfIdentityCardLinear == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.id_card;
      ClearWithSpaceEditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.real_name;
      ContainsEmojiEditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityCertificationBinding((LinearLayout) rootView, backOfIdentityCard,
          backOfIdentityCardImage, backOfIdentityCardLinear, commit, faceOfIdentityCard,
          faceOfIdentityCardImage, faceOfIdentityCardLinear, headBar, hint, idCard, realName);
    }
    // Converts the numeric id into its full resource name, so the exception message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
