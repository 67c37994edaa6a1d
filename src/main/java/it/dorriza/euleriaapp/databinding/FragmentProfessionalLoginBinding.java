/*
 * Declares the abstract binding for the professional login layout. It keeps final references to
 * that layout's views, passed in by a concrete subclass's constructor, and one bindable
 * ProfessionalLogin variable. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal and return its binding, while the bind overloads attach to a
 * view that is already inflated. The overloads without a component argument delegate with
 * DataBindingUtil's default component.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ProfessionalLogin;

public abstract class FragmentProfessionalLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTextView;

  @NonNull
  public final TextView backTextView2;

  @NonNull
  public final TextView codeErrorProfessional;

  @NonNull
  public final TextView disabeledLoginButtonProfessional;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView dorriza;

  @NonNull
  public final TextView fwVersione;

  @NonNull
  public final ConstraintLayout layoutEmailProfessional;

  @NonNull
  public final ConstraintLayout layoutPaswordProfessional;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextInputEditText passwordProfessional;

  @NonNull
  public final TextView powered;

  @NonNull
  public final ConstraintLayout profesionalLoginConstrinint;

  @NonNull
  public final TextView professionalLoginButton;

  @NonNull
  public final TextView professionalLoginMessage;

  @NonNull
  public final TextInputLayout textLayoutEmailProfessional;

  @NonNull
  public final TextInputLayout textLayputPasswordProfessional;

  @NonNull
  public final ConstraintLayout toolContainerProfessional;

  @NonNull
  public final TextView toolNameProfessionalLogin;

  @NonNull
  public final TextInputEditText userProfessional;

  @Bindable
  protected ProfessionalLogin mProfesional;

  /**
   * _localFieldCount is forwarded to the parent to size its tracking of observable fields. The
   * views arrive already located, and each is stored once in a final field that never changes
   * afterwards.
   */
  protected FragmentProfessionalLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backTextView, TextView backTextView2, TextView codeErrorProfessional,
      TextView disabeledLoginButtonProfessional, TextView emailLabel, TextView dorriza,
      TextView fwVersione, ConstraintLayout layoutEmailProfessional,
      ConstraintLayout layoutPaswordProfessional, LinearLayout linearLayout,
      LinearLayout linearLayout2, TextView passwordLabel, TextInputEditText passwordProfessional,
      TextView powered, ConstraintLayout profesionalLoginConstrinint,
      TextView professionalLoginButton, TextView professionalLoginMessage,
      TextInputLayout textLayoutEmailProfessional, TextInputLayout textLayputPasswordProfessional,
      ConstraintLayout toolContainerProfessional, TextView toolNameProfessionalLogin,
      TextInputEditText userProfessional) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTextView = backTextView;
    this.backTextView2 = backTextView2;
    this.codeErrorProfessional = codeErrorProfessional;
    this.disabeledLoginButtonProfessional = disabeledLoginButtonProfessional;
    this.emailLabel = emailLabel;
    this.dorriza = dorriza;
    this.fwVersione = fwVersione;
    this.layoutEmailProfessional = layoutEmailProfessional;
    this.layoutPaswordProfessional = layoutPaswordProfessional;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.passwordLabel = passwordLabel;
    this.passwordProfessional = passwordProfessional;
    this.powered = powered;
    this.profesionalLoginConstrinint = profesionalLoginConstrinint;
    this.professionalLoginButton = professionalLoginButton;
    this.professionalLoginMessage = professionalLoginMessage;
    this.textLayoutEmailProfessional = textLayoutEmailProfessional;
    this.textLayputPasswordProfessional = textLayputPasswordProfessional;
    this.toolContainerProfessional = toolContainerProfessional;
    this.toolNameProfessionalLogin = toolNameProfessionalLogin;
    this.userProfessional = userProfessional;
  }

  /**
   * Implemented by the concrete binding for this layout; null is an accepted value.
   */
  public abstract void setProfesional(@Nullable ProfessionalLogin profesional);

  @Nullable
  public ProfessionalLogin getProfesional() {
    // Returns whatever was last stored, or null if no ProfessionalLogin was ever set.
    return mProfesional;
  }

  @NonNull
  public static FragmentProfessionalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; when it is false, root still
    // supplies the parent used to build the view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfessionalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_professional_login under the given parent and
    // returns the binding typed to this class.
    return ViewDataBinding.<FragmentProfessionalLoginBinding>inflateInternal(inflater, R.layout.fragment_professional_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfessionalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfessionalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the root view's layout attributes have no
    // container to build LayoutParams from until it is added to one.
    return ViewDataBinding.<FragmentProfessionalLoginBinding>inflateInternal(inflater, R.layout.fragment_professional_login, null, false, component);
  }

  @NonNull
  public static FragmentProfessionalLoginBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, so no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfessionalLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_professional_login; the parent bind looks the
    // binding up by that layout id.
    return (FragmentProfessionalLoginBinding)bind(component, view, R.layout.fragment_professional_login);
  }
}
