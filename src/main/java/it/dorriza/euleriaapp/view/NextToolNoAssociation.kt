/*
 * Shows a dialog that announces the next tool with only its name, its image and a colored outline
 * derived from its resource name, with no patient code or extra option. The caller sets the tool
 * code through setMyNextNotAssociatedTool before showing it, because onCreate reads that field
 * only once, on first show. The start button and the go-back button each disable both buttons and
 * hand the choice to a NextToolNoAssociationInterface listener.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogNextToolNoAssociationBinding

class NextToolNoAssociation(context: Context,listener: NextToolNoAssociationInterface): Dialog(context,), View.OnClickListener{


    private var myListener: NextToolNoAssociationInterface
    private val myContext: Context
    /**
     * Resource name used for both the string lookup and the drawable lookup; an unknown name makes
     * the getString call in onCreate throw.
     */
    private var myNextTool: String = ""

    private var text:String? = null
    private lateinit var  binding: DialogNextToolNoAssociationBinding



    fun setMyNextNotAssociatedTool(toolCode :String) {
        myNextTool = toolCode
    }


    /**
     * No-op, so back presses and outside touches, which go through cancel(), leave the dialog
     * open.
     */
    override fun cancel() {
        // Do Nothing to disable the cancel() method
    }


    interface NextToolNoAssociationInterface {
        fun goToNextNotAssociatedTool()

        fun finishTheCurrentSequence()

    }

    /**
     * Both branches disable both buttons before the callback, so repeated taps cannot fire the
     * listener twice; the dialog stays shown until something else dismisses it.
     */
    override fun onClick(p0: View?) {
        if (p0 != null) {
            when (p0.id) {
                R.id.start_no_tool_association_button -> {
                    binding.startNoToolAssociationButton.isClickable = false
                    binding.goBackNoToolAssociationButton.isClickable = false
                    myListener.goToNextNotAssociatedTool()
                }
                R.id.go_back_no_tool_association_button -> {
                    binding.startNoToolAssociationButton.isClickable = false
                    binding.goBackNoToolAssociationButton.isClickable = false
                    myListener.finishTheCurrentSequence()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNextToolNoAssociationBinding.inflate(layoutInflater)
        val root = binding.root

        setContentView(root)
        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        // For "bed", this resolves the string and drawable named bed, and the when below picks the
        // violet outline.
        val toolStringID = context.resources.getIdentifier(myNextTool,"string",context.packageName)
        // Get Drawable object from Resource
        val toolDrawableID = context.resources.getIdentifier(myNextTool,"drawable",context.packageName)
        val toolName = context.getResources().getString(toolStringID)
        //Setting up the MESSAGES GIVEN TO THE USER
        when(myNextTool) {
            "mirror" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_pink_outline_white_background, context.theme)
            }
            "stairs" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_cyan_outline_white_background, context.theme)
            }
            "free_body" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_green_outline_white_background, context.theme)
            }
            "bed" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_violet_outline_white_background, context.theme)
            }
            "parallel_bars" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_yellow_outline_white_backgorund, context.theme)
            }
            "wall_bars" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_blue_outline_white_background, context.theme)
            }
        }

        //Initializing the widgets
        binding.startNoToolAssociationButton.setOnClickListener(this)
        binding.goBackNoToolAssociationButton.setOnClickListener(this)

        // Set the tool name
        binding.toolTv.text = toolName
        // Set the tool image
        binding.toolImg.setImageDrawable(toolDrawableID.let { context.resources.getDrawable(it,context.theme) } )

        setCancelable(true)

    }

    init {
        myContext = context
        myListener = listener
    }
}
