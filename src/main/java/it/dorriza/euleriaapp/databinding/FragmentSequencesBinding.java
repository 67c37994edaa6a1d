/*
 * Declares the typed views of the sequences layout and a bindable SequencesFragment variable, with
 * static factories that inflate fragment_sequences or bind an existing view to it. Factories
 * without a component use DataBindingUtil's default one, and all of them end in
 * ViewDataBinding.inflateInternal or the inherited bind. A subclass implements setSequencesF and
 * fills the fields through the protected constructor.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.SequencesFragment;

public abstract class FragmentSequencesBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameAndSurnameOfSeq;

  @NonNull
  public final ConstraintLayout offlineCostraint;

  @NonNull
  public final TextView programsTitle;

  @NonNull
  public final TextView refreshButtonInSequences;

  @NonNull
  public final RecyclerView sequencesRecycler;

  /**
   * Null until setSequencesF stores a value; getSequencesF returns it.
   */
  @Bindable
  protected SequencesFragment mSequencesF;

  /**
   * _localFieldCount is the number of observable fields the parent tracks for this binding.
   */
  protected FragmentSequencesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameAndSurnameOfSeq, ConstraintLayout offlineCostraint, TextView programsTitle, TextView refreshButtonInSequences, RecyclerView sequencesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameAndSurnameOfSeq = nameAndSurnameOfSeq;
    this.offlineCostraint = offlineCostraint;
    this.programsTitle = programsTitle;
    this.refreshButtonInSequences = refreshButtonInSequences;
    this.sequencesRecycler = sequencesRecycler;
  }

  /**
   * The subclass stores the fragment; whether that triggers a rebind depends on the subclass.
   */
  public abstract void setSequencesF(@Nullable SequencesFragment sequencesF);

  @Nullable
  public SequencesFragment getSequencesF() {
    return mSequencesF;
  }

  @NonNull
  public static FragmentSequencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_sequences, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSequencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, if attachToRoot is true, becomes the parent.
    return ViewDataBinding.<FragmentSequencesBinding>inflateInternal(inflater, R.layout.fragment_sequences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSequencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_sequences, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSequencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, and LayoutInflater ignores its root layout
    // parameters.
    return ViewDataBinding.<FragmentSequencesBinding>inflateInternal(inflater, R.layout.fragment_sequences, null, false, component);
  }

  public static FragmentSequencesBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_sequences.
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
  public static FragmentSequencesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view if any, otherwise creates one; the cast
    // assumes the view's layout is fragment_sequences.
    return (FragmentSequencesBinding)bind(component, view, R.layout.fragment_sequences);
  }
}
