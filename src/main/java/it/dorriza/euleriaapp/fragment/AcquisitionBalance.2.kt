/*
 * Declares a screen fragment that acts as the listener for view clicks, data-change notifications,
 * device sync callbacks and the button events of several dialogs, so all of these sources call
 * back into this one object. It holds two pieces of state, both starting as null: the generated
 * layout binding and a tool identifier string.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import kotlinx.coroutines.launch

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback,
    ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Nullable, so any code reaching the layout through it must handle the case where no binding
     * is currently held.
     */
    private var fragmentBinding  : FragmentAcquisitionBalanceBinding? = null

    /**
     * Null means no tool value is held, so every read needs a null check before use.
     */
    private var myAssociatedTool : String? = null
}
