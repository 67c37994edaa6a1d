/*
 * Holds typed references to the views of the client login layout and one nullable ClientLogin
 * variable. It also offers static factories that either inflate that layout or attach to a view
 * already built from it. Every inflate and bind path ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_client_login, and the overloads without a component fill in DataBindingUtil's
 * default one. A concrete subclass passes in the views through the protected constructor and
 * implements setClient, so getClient returns whatever that subclass last stored.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mukesh.OtpView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ClientLogin;

public abstract class FragmentClientLoginBinding extends ViewDataBinding {
  /**
   * Backing field for the bindable client variable. getClient reads it and the subclass's
   * setClient writes it, and it stays null until something sets it.
   */
  @Bindable
  protected ClientLogin mClient;

  @NonNull
  public final TextView clientLoginButton;

  @NonNull
  public final ConstraintLayout clientLoginConstraintLayout;

  @NonNull
  public final TextView codeErrorClient;

  @NonNull
  public final TextView disabeledLoginButtonClient;

  @NonNull
  public final TextView dorriza;

  @NonNull
  public final TextView fwVersione;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView labelForCodeUser;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView powered;

  @NonNull
  public final TextView textEntrAsProfessional;

  @NonNull
  public final TextView textViewQuestionClientLogin;

  @NonNull
  public final OtpView userEntryCode;

  /**
   * Receives each view already located in the inflated hierarchy and stores it in the final field
   * of the same name. _localFieldCount tells the superclass how many observable fields it must
   * track.
   */
  protected FragmentClientLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clientLoginButton, ConstraintLayout clientLoginConstraintLayout,
      TextView codeErrorClient, TextView disabeledLoginButtonClient, TextView dorriza,
      TextView fwVersione, ImageView imageView4, TextView labelForCodeUser, LinearLayout linearLayout,
      TextView powered, TextView textEntrAsProfessional, TextView textViewQuestionClientLogin,
      OtpView userEntryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientLoginButton = clientLoginButton;
    this.clientLoginConstraintLayout = clientLoginConstraintLayout;
    this.codeErrorClient = codeErrorClient;
    this.disabeledLoginButtonClient = disabeledLoginButtonClient;
    this.dorriza = dorriza;
    this.fwVersione = fwVersione;
    this.imageView4 = imageView4;
    this.labelForCodeUser = labelForCodeUser;
    this.linearLayout = linearLayout;
    this.powered = powered;
    this.textEntrAsProfessional = textEntrAsProfessional;
    this.textViewQuestionClientLogin = textViewQuestionClientLogin;
    this.userEntryCode = userEntryCode;
  }

  /**
   * The subclass decides what storing a client triggers; callers should not assume it refreshes
   * any view.
   */
  public abstract void setClient(@Nullable ClientLogin Client);

  @Nullable
  public ClientLogin getClient() {
    return mClient;
  }

  /**
   * This is the usual entry point. attachToRoot follows LayoutInflater rules, so with true the new
   * hierarchy is added to root, while with false root only supplies layout params.
   */
  @NonNull
  public static FragmentClientLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientLoginBinding>inflateInternal(inflater, R.layout.fragment_client_login, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the overload below inflates with a null root and false. The layout's
   * root therefore gets no parent-derived layout params until it is added to a container.
   */
  @NonNull
  public static FragmentClientLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientLoginBinding>inflateInternal(inflater, R.layout.fragment_client_login, null, false, component);
  }

  /**
   * Use this when the view hierarchy already exists and only the binding object is needed for it.
   */
  public static FragmentClientLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientLoginBinding)bind(component, view, R.layout.fragment_client_login);
  }
}
