/*
 * Lets the user pick which one of five gym tools this tablet is associated with. The five tools
 * are shown as cards, and at most one card is outlined. On creation, a coroutine reads the stored
 * product map and finds the rows whose serial equals Constants.PRODUCT_CODE. It seeds both
 * myAssociatedTool and the selection map from them. Each card tap toggles that tool: selecting it
 * clears the other four flags, sends a request naming the tool and outlines its card, while
 * tapping the selected card again clears its flag and sends a null tool. The outline is redrawn
 * from myAssociatedTool when the lookup finishes and again 200 ms after the view is built.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.TabletToolAssociationRequest
import it.dorriza.euleriaapp.databinding.FragmentSettingsTabletAssociationBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener for the five cards; onClick tells them apart by view id.
 */
class SettingsTabletAssociation : Fragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so fragments of the same activity share this instance. The factory
     * runs only on first access and needs the activity's application to be a GymApplication.
     */
    private val gymProductMapVM: GymProductMapViewModel by activityViewModels {
        GymProductMapViewModelFactory((activity?.application as GymApplication).database.gymProductMapDao())

    }

    /**
     * Holds the inflated binding only between onCreateView and onDestroyView. The background
     * helpers reach views through it with safe calls, so they change nothing while it is null.
     */
    private var fragmentBinding: FragmentSettingsTabletAssociationBinding? = null

    /**
     * Non-null accessor for code that runs while the view exists; reading it before onCreateView
     * or after onDestroyView throws.
     */
    private val binding get() = fragmentBinding!!
    /**
     * Tool name linked to this tablet, or null for none. restoreAssociatedOutline reads it, so it
     * must hold one of the five keys below for a card to be outlined.
     */
    private var myAssociatedTool : String? = null

    /**
     * Sends the association changes; its provider builds a new NetworkRepository when the
     * activity-scoped instance is first created.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(activity?.application as GymApplication,
            NetworkRepository()
        )
    }

    /**
     * Supplies logSession, which every request in onClick reads with !!, so a tap made while no
     * session is present throws.
     */
    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database
                .loginSessionDao()
        )
    }

    /**
     * Selection flag per tool, keyed by the same strings stored as gym_tool and matched in
     * restoreAssociatedOutline. Clicks keep at most one flag true. A stored tool name outside
     * these keys is added by onCreate as a new true entry and matches no card.
     */
    private var mapOfSelection = mutableMapOf(
        "mirror" to false,
        "bed" to false,
        "parallel_bars" to false,
        "wall_bars" to false,
        "stairs" to false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore the tool currently associated with this tablet
        lifecycleScope.launch {
            // Every row is scanned. If more than one row carries this tablet's serial,
            // myAssociatedTool ends as the last such row's tool, while each of their non-null
            // tools stays true in the map.
            gymProductMapVM.getMap().forEach {
                // Example: a matching row with gym_tool "bed" sets myAssociatedTool to "bed" and
                // the bed flag to true. A matching row with a null tool sets myAssociatedTool to
                // null and changes no flag.
                if (it.serial == Constants.PRODUCT_CODE) {
                    myAssociatedTool = it.gym_tool
                    if (it.gym_tool != null) {
                        mapOfSelection[it.gym_tool!!] = true
                    }
                }
            }
            // Outlines the card now in case the view already exists.
            restoreAssociatedOutline()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentBinding = FragmentSettingsTabletAssociationBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties observers in the layout to the view's lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout through its tabeltAssociation variable.
        binding.tabeltAssociation = this

        // Runs 200 ms later on the main thread's looper, giving the coroutine started in onCreate
        // time to fill myAssociatedTool. If that lookup has not finished by then, the lookup
        // outlines the card itself when it completes. A value outside the five names draws nothing.
        Handler().postDelayed({
            restoreAssociatedOutline()
        },200)

        // All five cards share this fragment as listener. onClick dispatches on the clicked view's
        // id, so these ids must match its branches.
        fragmentBinding?.mirrorCardView?.setOnClickListener(this)
        fragmentBinding?.bedCardView?.setOnClickListener(this)
        fragmentBinding?.parallesCardView?.setOnClickListener(this)
        fragmentBinding?.wallBarsCardView?.setOnClickListener(this)
        fragmentBinding?.stairsCardView?.setOnClickListener(this)



    }

    /**
     * Each branch toggles one tool. Example: with mirror selected, tapping the bed card takes the
     * else path, so bed becomes true, mapValueUpdate sets mirror and the other three to false, a
     * request naming "bed" is sent and only the bed card is outlined. Tapping bed again clears its
     * flag, removes every outline and sends a null tool. A null view or any other id does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.mirrorCardView -> {
                // The !! relies on the key existing; the initial map holds all five names and
                // nothing removes them.
                if (mapOfSelection["mirror"]!!) {
                    mapOfSelection.replace("mirror", false)
                    // Local state is updated first, then the outlines, then the request. The
                    // request carries PRODUCT_CODE as this tablet's serial and null as the tool to
                    // remove the association.
                    myAssociatedTool = null
                    setAllWithOutOutline()
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            null,
                            Constants.PRODUCT_CODE
                        )
                    )
                } else {
                    mapOfSelection.replace("mirror", true)
                    // Clears the other flags so only one tool stays selected, matching the single
                    // tool carried by the request.
                    mapValueUpdate("mirror")
                    myAssociatedTool = "mirror"
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            myAssociatedTool,
                            Constants.PRODUCT_CODE
                        )
                    )
                    // The outline is set from local state, regardless of any result of the request
                    // above.
                    setMirrorBackground()
                }
            }

            // Same toggle as the mirror branch, using the "bed" key.
            R.id.bedCardView -> {
                if(mapOfSelection["bed"]!!) {
                    mapOfSelection.replace("bed", false)
                    myAssociatedTool = null
                    setAllWithOutOutline()
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            null,
                            Constants.PRODUCT_CODE
                        )
                    )
                } else {
                    mapOfSelection.replace("bed", true)
                    mapValueUpdate("bed")
                    myAssociatedTool = "bed"
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            myAssociatedTool,
                            Constants.PRODUCT_CODE
                        )
                    )
                    setBedBackground()
                }
            }

            // The card id is parallesCardView, but the key and the tool sent are "parallel_bars".
            R.id.parallesCardView -> {
                if(mapOfSelection["parallel_bars"]!!) {
                    mapOfSelection.replace("parallel_bars", false)
                    myAssociatedTool = null
                    setAllWithOutOutline()
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            null,
                            Constants.PRODUCT_CODE
                        )
                    )
                } else {
                    mapOfSelection.replace("parallel_bars", true)
                    mapValueUpdate("parallel_bars")
                    myAssociatedTool = "parallel_bars"
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            myAssociatedTool,
                            Constants.PRODUCT_CODE
                        )
                    )
                    setParallesBackground()
                }
            }

            // Same toggle as the mirror branch, using the "wall_bars" key.
            R.id.wallBarsCardView -> {
                if(mapOfSelection["wall_bars"]!!) {
                    mapOfSelection.replace("wall_bars", false)
                    myAssociatedTool = null
                    setAllWithOutOutline()
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            null,
                            Constants.PRODUCT_CODE
                        )
                    )
                } else {
                    mapOfSelection.replace("wall_bars", true)
                    mapValueUpdate("wall_bars")
                    myAssociatedTool = "wall_bars"
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            myAssociatedTool,
                            Constants.PRODUCT_CODE
                        )
                    )
                    setWallBarsBackground()
                }
            }

            // Same toggle as the mirror branch, using the "stairs" key.
            R.id.stairsCardView -> {
                if(mapOfSelection["stairs"]!!) {
                    mapOfSelection.replace("stairs", false)
                    myAssociatedTool = null
                    setAllWithOutOutline()
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            null,
                            Constants.PRODUCT_CODE
                        )
                    )
                } else {
                    mapOfSelection.replace("stairs", true)
                    mapValueUpdate("stairs")
                    myAssociatedTool = "stairs"
                    ntVW.updateAssociatedToolM(
                        lsVM.logSession!!,
                        TabletToolAssociationRequest(
                            myAssociatedTool,
                            Constants.PRODUCT_CODE
                        )
                    )
                    setStairsBackground()
                }
            }
        }
    }

    /**
     * Sets every flag except the given tool's to false and leaves that tool's own flag as it is,
     * so callers set it to true first. replace only changes the value of an existing key, so the
     * map's structure does not change during forEach.
     */
    private fun mapValueUpdate(tool:String){
        mapOfSelection.forEach { s, _ ->
            if (s != tool)
            mapOfSelection.replace(s,false)
        }
    }

    /**
     * Used when a selection is cleared: all five layouts get the plain background.
     */
    private fun setAllWithOutOutline(){
        fragmentBinding?.mirrorLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.bedLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.parallesLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.wallBarsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.stairsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
    }
    /**
     * Each set*Background helper outlines one layout and gives the other four the plain
     * background. While the view exists, one call therefore leaves exactly one card outlined,
     * whatever was drawn before.
     */
    private fun setMirrorBackground(){

        fragmentBinding?.mirrorLayout?.background = resources.getDrawable(R.drawable.trasparent_outlined_bg,context?.theme)
        fragmentBinding?.bedLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.parallesLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.wallBarsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.stairsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
    }

    private fun setBedBackground(){
        fragmentBinding?.mirrorLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.bedLayout?.background = resources.getDrawable(R.drawable.trasparent_outlined_bg,context?.theme)
        fragmentBinding?.parallesLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.wallBarsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.stairsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
    }

    private fun setParallesBackground(){
        fragmentBinding?.mirrorLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.bedLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.parallesLayout?.background = resources.getDrawable(R.drawable.trasparent_outlined_bg,context?.theme)
        fragmentBinding?.wallBarsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.stairsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
    }

    private fun setWallBarsBackground(){
        fragmentBinding?.mirrorLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.bedLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.parallesLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.wallBarsLayout?.background = resources.getDrawable(R.drawable.trasparent_outlined_bg,context?.theme)
        fragmentBinding?.stairsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
    }

    private fun setStairsBackground(){
        fragmentBinding?.mirrorLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.bedLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.parallesLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.wallBarsLayout?.background = resources.getDrawable(R.drawable.traspartent_bg,context?.theme)
        fragmentBinding?.stairsLayout?.background = resources.getDrawable(R.drawable.trasparent_outlined_bg,context?.theme)
    }


    /**
     * Maps the stored tool name to its helper; null or an unknown name matches no branch and
     * leaves the backgrounds as they are. It may run before the view exists, and then the helpers'
     * safe calls change nothing.
     */
    private fun restoreAssociatedOutline() {
        when(myAssociatedTool){
            "mirror" -> setMirrorBackground()
            "stairs" -> setStairsBackground()
            "bed" -> setBedBackground()
            "parallel_bars" -> setParallesBackground()
            "wall_bars" -> setWallBarsBackground()
        }
    }

    /**
     * Dropping the binding releases the views. The fragment instance, with myAssociatedTool and
     * the selection map, can outlive its view and build a new one later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }
}
