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

    private var fragmentBinding  : FragmentAcquisitionBalanceBinding? = null

    private var songId          = 0
    private var myAssociatedTool : String? = null
    private var listOfTablets : ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks from 0 to 9 inclusive, and again on every recreation.
        songId = (0..9).random()

        // Find the tool associated with this product and collect every gym tool
        lifecycleScope.launch {
            val gmVM    = getGymProductMapVM()
            val gymMap  = gmVM.getMap()
            gymMap.forEach { tool ->
                if (tool.serial == Constants.PRODUCT_CODE){
                    myAssociatedTool = tool.gym_tool
                }
                // Every tool is added, including the associated one, and duplicates are kept.
                listOfTablets.add(tool.gym_tool)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentAcquisitionBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

}
