/*
 * Declares the typed view fields and the bindable ClientLogin2 variable for the
 * fragment_client_login2 data-binding layout, and leaves setClient to a subclass. Every inflate
 * and bind overload passes through ViewDataBinding with the layout id and a binding component,
 * which defaults to DataBindingUtil.getDefaultComponent(). The library picks the concrete class
 * for that layout. That subclass's constructor fills the view fields, and its setClient stores the
 * variable that getClient reads back.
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

import com.mukesh.OtpView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ClientLogin2;

public abstract class FragmentClientLogin2Binding extends ViewDataBinding {
  @NonNull
  public final TextView clientLoginButton;

  @NonNull
  public final ConstraintLayout clientLoginConstraintLayout;

  @NonNull
  public final TextView clientLoginMessage;

  @NonNull
  public final TextView codeErrorClient;

  @NonNull
  public final TextView disabeledLoginButtonClient;

  @NonNull
  public final TextView dorriza;

  @NonNull
  public final TextView fwVersione;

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
  public final ConstraintLayout toolContainerPatient;

  @NonNull
  public final TextView toolNamePatientLogin;

  @NonNull
  public final OtpView userEntryCode;

  @Bindable
  protected ClientLogin2 mClient;

  protected FragmentClientLogin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clientLoginButton, ConstraintLayout clientLoginConstraintLayout,
      TextView clientLoginMessage, TextView codeErrorClient, TextView disabeledLoginButtonClient,
      TextView dorriza, TextView fwVersione, TextView labelForCodeUser, LinearLayout linearLayout,
      TextView powered, TextView textEntrAsProfessional, TextView textViewQuestionClientLogin,
      ConstraintLayout toolContainerPatient, TextView toolNamePatientLogin, OtpView userEntryCode) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // FragmentClientLogin2BindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clientLoginButton = clientLoginButton;
    this.clientLoginConstraintLayout = clientLoginConstraintLayout;
    this.clientLoginMessage = clientLoginMessage;
    this.codeErrorClient = codeErrorClient;
    this.disabeledLoginButtonClient = disabeledLoginButtonClient;
    this.dorriza = dorriza;
    this.fwVersione = fwVersione;
    this.labelForCodeUser = labelForCodeUser;
    this.linearLayout = linearLayout;
    this.powered = powered;
    this.textEntrAsProfessional = textEntrAsProfessional;
    this.textViewQuestionClientLogin = textViewQuestionClientLogin;
    this.toolContainerPatient = toolContainerPatient;
    this.toolNamePatientLogin = toolNamePatientLogin;
    this.userEntryCode = userEntryCode;
  }

  public abstract void setClient(@Nullable ClientLogin2 Client);

  /**
   * Returns null until setClient, or setVariable with the client id, has stored a value.
   */
  @Nullable
  public ClientLogin2 getClient() {
    return mClient;
  }

  @NonNull
  public static FragmentClientLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the public and the deprecated inflate paths end here, keyed by
    // R.layout.fragment_client_login2. The component is passed through unchanged for any binding
    // adapters the layout uses.
    return ViewDataBinding.<FragmentClientLogin2Binding>inflateInternal(inflater, R.layout.fragment_client_login2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClientLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientLogin2Binding>inflateInternal(inflater, R.layout.fragment_client_login2, null, false, component);
  }

  @NonNull
  public static FragmentClientLogin2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientLogin2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns whichever binding matches the layout id it is given, so this cast
    // assumes view really was inflated from fragment_client_login2.
    return (FragmentClientLogin2Binding)bind(component, view, R.layout.fragment_client_login2);
  }
}
