/*
 * Abstract binding for the user-list layout, holding final references to its views and one
 * bindable UserFragment. A subclass maps the views and passes them to the constructor, which
 * stores each one once in declared order. getUser reads back whatever the subclass's setUser last
 * stored. The static inflate and bind overloads select fragment_user, fill in DataBindingUtil's
 * default component when none is given, and return the instance typed as this class.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.UserFragment;

public abstract class FragmentUserBinding extends ViewDataBinding {
  /**
   * This field and the view fields below are assigned once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ExtendedFloatingActionButton addNewExerciseButton;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ConstraintLayout loaderLayoutUsers;

  @NonNull
  public final LinearLayout noUser;

  @NonNull
  public final ConstraintLayout offlineCostraint;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refreshButtonInUser;

  @NonNull
  public final SearchView searchViewUser;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final ConstraintLayout withUser;

  /**
   * Written only through the subclass's setUser; it stays null until that is called.
   */
  @Bindable
  protected UserFragment mUser;

  /**
   * Arguments must arrive in the same order the subclass casts them from its bindings array, and
   * same-typed arguments (three ConstraintLayouts, four TextViews, two Guidelines) can be swapped
   * without any compile error.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedFloatingActionButton addNewExerciseButton, Guideline guideline12, Guideline guideline13, ConstraintLayout loaderLayoutUsers, LinearLayout noUser, ConstraintLayout offlineCostraint, TextView offlineText, ProgressBar progressBar1, RecyclerView recyclerView, TextView refreshButtonInUser, SearchView searchViewUser, TextView userTitle, ConstraintLayout withUser) {
    // The superclass is set up with the component, root and local field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewExerciseButton = addNewExerciseButton;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.loaderLayoutUsers = loaderLayoutUsers;
    this.noUser = noUser;
    this.offlineCostraint = offlineCostraint;
    this.offlineText = offlineText;
    this.progressBar1 = progressBar1;
    this.recyclerView = recyclerView;
    this.refreshButtonInUser = refreshButtonInUser;
    this.searchViewUser = searchViewUser;
    this.userTitle = userTitle;
    this.withUser = withUser;
  }

  /**
   * Left abstract so the concrete class decides whether storing the fragment also schedules a
   * rebind.
   */
  public abstract void setUser(@Nullable UserFragment user);

  @Nullable
  public UserFragment getUser() {
    // Returns null until setUser has stored a fragment.
    return mUser;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null, and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned unattached, and root only supplies its layout
    // parameters.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation, but the inflated view never gets a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a view with no parent and no layout parameters taken from
    // one.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_user; it uses the default component like the
    // inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_user.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
