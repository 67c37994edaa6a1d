/*
 * Builds a dialog that shows the tool named by a code, with a matching outline colour, picture and
 * button label, and offers two choices whose outcome is left to a listener. Callers set the tool
 * code, the origin flag and the entry code through the setters before the first show, because
 * onCreate reads them once to look up resources by name and choose the message set. Each button
 * click disables both buttons and then forwards to one listener method; nothing in this class
 * dismisses the dialog, and cancel() is emptied.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogToolAssociatedNotInSequenceBinding

class ToolAssociatedNotInSequenceDialog(context: Context, private val myListener: ToolAssociatedNotInSequenceInterface) : Dialog(context), View.OnClickListener {

    /**
     * One callback per button; onClick calls no dismiss, so closing the dialog is left to the
     * implementer.
     */
    interface ToolAssociatedNotInSequenceInterface {
        fun stayOnThisToolWithTablet()
        fun goToTheCorrectTablet()
    }

    /**
     * Assigned in onCreate; onClick reads it, which can only happen after onCreate has registered
     * the click listeners.
     */
    private lateinit var binding: DialogToolAssociatedNotInSequenceBinding

    private val myContext : Context = context
    /**
     * Picks between the two message and label sets applied in onCreate.
     */
    private var isItFromMain = false

    private var patientCode : String = ""
    /**
     * Must match resource names: for "stairs", onCreate looks up string stairs, string
     * go_to_stairs and drawable stairs.
     */
    private var myNextTool : String = ""
    private var text : String? = null

    /**
     * Has effect only if called before the dialog is first shown, since onCreate copies these
     * values into the views once.
     */
    fun setMyNextTool(toolCode : String, isItFromMainV : Boolean){
        myNextTool = toolCode
        isItFromMain = isItFromMainV
    }

    fun setPatientLoginCode(code : String){
        patientCode = code
    }

    /**
     * Both buttons are made unclickable before the callback, so a second tap cannot fire another
     * callback while the listener acts.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.go_back_wrong_tool_button -> {
                binding.goBackWrongToolButton.isClickable = false
                binding.goToWrongToolButton.isClickable = false
                myListener.stayOnThisToolWithTablet()
            }
            R.id.go_to_wrong_tool_button -> {
                binding.goToWrongToolButton.isClickable = false
                binding.goBackWrongToolButton.isClickable = false
                myListener.goToTheCorrectTablet()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogToolAssociatedNotInSequenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)

        // Resources are looked up by the tool code name
        val toolStringID = context.resources.getIdentifier(this.myNextTool, "string", context.packageName)
        // getIdentifier returns 0 when no resource has that name, and the later getString or
        // getDrawable call with 0 throws Resources.NotFoundException.
        val buttonStringID = context.resources.getIdentifier("go_to_"+this.myNextTool, "string", context.packageName)
        val toolDrawableID = context.resources.getIdentifier(this.myNextTool, "drawable", context.packageName)

        val toolName = context.resources.getString(toolStringID)

        // Codes not listed here leave the layout's own background on the tool text layout.
        when (myNextTool) {
            "mirror" -> binding.toolTextLayout.background = context.resources.getDrawable(
                R.drawable.rounded_pink_outline_white_background,
                context.theme
            )
            "stairs" -> binding.toolTextLayout.background = context.resources.getDrawable(
                R.drawable.rounded_cyan_outline_white_background,
                context.theme
            )
            "free_body" -> binding.toolTextLayout.background = context.resources.getDrawable(
                R.drawable.rounded_green_outline_white_background,
                context.theme
            )
            "bed" -> binding.toolTextLayout.background = context.resources.getDrawable(
                R.drawable.rounded_violet_outline_white_background,
                context.theme
            )
            "parallel_bars" -> binding.toolTextLayout.background = context.resources.getDrawable(
                R.drawable.rounded_yellow_outline_white_backgorund,
                context.theme
            )
            "wall_bars" ->binding.toolTextLayout.background = context.resources.getDrawable(
                R.drawable.rounded_blue_outline_white_background,
                context.theme
            )
        }

        // True selects the variant texts and an exit label on the left button; false selects the
        // back label.
        if(isItFromMain){
            binding.wrongAssociatedToolFirstMessage.text = context.resources.getString(R.string.theProgramDoesNotIncludeInItsExercisesOnWIthThisTool2)
            binding.wrongAssociatedToolSecondMessage.text = context.resources.getString(R.string.programContinuationInstruction2)
            binding.goBackWrongToolButton.text = context.resources.getString(R.string.patient_menu_exit)
            binding.textView7.text = context.resources.getText(R.string.instructionToGoOnWithTheProgram3)
        } else {
            binding.wrongAssociatedToolFirstMessage.text = context.resources.getString(R.string.theProgramDoesNotIncludeInItsExercisesOnWIthThisTool)
            binding.wrongAssociatedToolSecondMessage.text = context.resources.getString(R.string.wrongDeviceForBeginningTheProgram)
            binding.goBackWrongToolButton.text = context.resources.getString(R.string.back)
            binding.textView7.text = context.resources.getText(R.string.instructionToGoOnWithTheProgram2)
        }
        binding.goBackWrongToolButton.setOnClickListener(this)
        binding.goToWrongToolButton.setOnClickListener(this)
        binding.userEntryCodeTool.setText(this.patientCode)
        binding.goToWrongToolButton.text = context.resources.getString(buttonStringID)
        binding.toolTv.text = toolName
        binding.toolImg.setImageDrawable(context.resources.getDrawable(toolDrawableID, context.theme))

        // Back presses then reach the empty cancel() override below, so they leave the dialog
        // open.
        setCancelable(true)

    }

    // Cancel requests are ignored; the dialog is closed only through its buttons' listener
    override fun cancel() {
    }
}
