/*
 * Concrete binding for fragment_client_login2. The constructor collects the inflated views into an
 * array, hands them to the base class and marks the binding dirty. mDirtyFlags is the shared state
 * and is guarded by synchronized(this): invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings takes and clears it. The client variable arrives through setVariable or
 * setClient and is only stored there, while executeBindings only clears the flags.
 */
package it.dorriza.euleriaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.ClientLogin2;

public class FragmentClientLogin2BindingImpl extends FragmentClientLogin2Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root layout, which the
    // private constructor casts to ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolContainerPatient, 1);
    sViewsWithIds.put(R.id.toolNamePatientLogin, 2);
    sViewsWithIds.put(R.id.labelForCodeUser, 3);
    sViewsWithIds.put(R.id.clientLoginMessage, 4);
    sViewsWithIds.put(R.id.userEntryCode, 5);
    sViewsWithIds.put(R.id.codeErrorClient, 6);
    sViewsWithIds.put(R.id.clientLoginButton, 7);
    sViewsWithIds.put(R.id.disabeledLoginButtonClient, 8);
    sViewsWithIds.put(R.id.textViewQuestionClientLogin, 9);
    sViewsWithIds.put(R.id.textEntrAsProfessional, 10);
    sViewsWithIds.put(R.id.linearLayout, 11);
    sViewsWithIds.put(R.id.powered, 12);
    sViewsWithIds.put(R.id.dorriza, 13);
    sViewsWithIds.put(R.id.fw_versione, 14);
  }

  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before the
   * constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentClientLogin2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the array size: the 14 ids in sViewsWithIds plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentClientLogin2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count, which matches onFieldChange tracking nothing. Slots are cast
    // in the order of the base constructor's parameters; for example, bindings[7] goes to
    // clientLoginButton because sViewsWithIds puts R.id.clientLoginButton at 7.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.mukesh.OtpView) bindings[5]
        );
    // Clears the tag the layout left on its root, after which setRootTag stores this binding on
    // the root so the view can later be mapped back to it.
    this.clientLoginConstraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locking on this keeps the flag write from interleaving with executeBindings, which reads and
    // clears under the same lock. requestRebind is called outside the lock to schedule that pass.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any other id returns false, so a caller can tell that the variable does not belong to this
    // layout.
    boolean variableSet = true;
    // 5 is the binding id of the "client" variable
    if (5 == variableId) {
      setClient((ClientLogin2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClient(@Nullable ClientLogin2 Client) {
    // Only stores the value; it neither sets mDirtyFlags nor calls requestRebind.
    this.mClient = Client;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags under the lock, which is what makes hasPendingBindings return
    // false once a pass has run.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
