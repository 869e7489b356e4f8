/*
 * Inflates or wraps the activity_regist layout and collects eight required child views into one
 * holder, whose fields are final and set once in the private constructor. Both inflate overloads
 * end in bind, and bind can also be called on a view tree inflated elsewhere. bind either returns
 * a binding with every view present or throws, naming the first view it could not find. Callers
 * show getRoot as the screen content and reach the inputs and buttons through the public fields.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityRegistBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a layout whose root is another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearWithSpaceEditText cell;

  @NonNull
  public final EditText challenge;

  @NonNull
  public final Button getchallenge;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ContainsEmojiEditText passWord;

  @NonNull
  public final ContainsEmojiEditText passWord2;

  @NonNull
  public final ContainsEmojiEditText registName;

  @NonNull
  public final Button sure;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityRegistBinding(@NonNull LinearLayout rootView, @NonNull ClearWithSpaceEditText cell,
      @NonNull EditText challenge, @NonNull Button getchallenge, @NonNull HeadBar headBar,
      @NonNull ContainsEmojiEditText passWord, @NonNull ContainsEmojiEditText passWord2,
      @NonNull ContainsEmojiEditText registName, @NonNull Button sure) {
    this.rootView = rootView;
    this.cell = cell;
    this.challenge = challenge;
    this.getchallenge = getchallenge;
    this.headBar = headBar;
    this.passWord = passWord;
    this.passWord2 = passWord2;
    this.registName = registName;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params for
    // it while adding stays under this method's control; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first view not found;
    // later lookups are skipped.
    int id;
    missingId: {
      id = R.id.cell;
      // The generic lookup takes its type from the variable, so a view of another class at this id
      // throws ClassCastException here instead of reaching the null check.
      ClearWithSpaceEditText cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.challenge;
      EditText challenge = ViewBindings.findChildViewById(rootView, id);
      if (challenge == null) {
        break missingId;
      }

      id = R.id.getchallenge;
      Button getchallenge = ViewBindings.findChildViewById(rootView, id);
      if (getchallenge == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.pass_word;
      ContainsEmojiEditText passWord = ViewBindings.findChildViewById(rootView, id);
      if (passWord == null) {
        break missingId;
      }

      id = R.id.pass_word2;
      ContainsEmojiEditText passWord2 = ViewBindings.findChildViewById(rootView, id);
      if (passWord2 == null) {
        break missingId;
      }

      id = R.id.regist_name;
      ContainsEmojiEditText registName = ViewBindings.findChildViewById(rootView, id);
      if (registName == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new ActivityRegistBinding((LinearLayout) rootView, cell, challenge, getchallenge,
          headBar, passWord, passWord2, registName, sure);
    }
    // Turns the numeric id into its resource name for the message; an id these resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
