/*
 * Tells the user that the program does not start at the current tool and offers three choices:
 * stay, go to the tool set by setMyNextTool, or, only when opened from the main flow, exit the
 * sequence. In onCreate every text and image is looked up from resource names built out of the
 * tool codes, so setMyNextTool and setPatientLoginCode must be called before the dialog is first
 * shown. Each button makes all three buttons non-clickable before calling its
 * ToolAssociatedInterface method, so later taps on any of them are not delivered. The dialog never
 * dismisses itself.
 */
package it.dorriza.euleriaapp.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogToolAssociatedBinding

class ToolAssociatedDialog(context: Context,private var myListener: ToolAssociatedInterface
) :Dialog(context), View.OnClickListener{

    private lateinit var binding: DialogToolAssociatedBinding
    private val myContext = context
    private var patientCode = ""
    private var myNextTool = ""
    private var text: String? = null
    private var isItFromMain = false
    private var myAssociatedTool = ""

    interface ToolAssociatedInterface{
        fun stayAndStartProgramFromHere()
        fun exitTheSequence()
        fun goToTheFirstToolOfProgram()
    }


    /**
     * toolCode is used as a resource name for a string, a drawable and a go_to_ string. myTool
     * picks the instruction text, where a single blank means none. isItFromMainV chooses the
     * variant that cannot be cancelled and shows the exit button.
     */
    fun setMyNextTool(toolCode: String,myTool:String,isItFromMainV: Boolean){
        myNextTool = toolCode
        isItFromMain = isItFromMainV
        myAssociatedTool = myTool
    }

    /**
     * Written into the entry code field during onCreate.
     */
    fun setPatientLoginCode(code: String){
        patientCode = code
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.go_back_ass_tool_button ->{
                // All three buttons are locked, not just the tapped one, so one tap can never fire
                // two different callbacks.
                binding.goBackAssToolButton.isClickable = false
                binding.goToAssToolButton.isClickable = false
                binding.goExitAssToolButton.isClickable = false
                myListener.stayAndStartProgramFromHere()

            }
            R.id.go_to_ass_tool_button ->{
                binding.goBackAssToolButton.isClickable = false
                binding.goToAssToolButton.isClickable = false
                binding.goExitAssToolButton.isClickable = false
                myListener.goToTheFirstToolOfProgram()
            }
            R.id.go_exit__ass_tool_button ->{
                binding.goBackAssToolButton.isClickable = false
                binding.goToAssToolButton.isClickable = false
                binding.goExitAssToolButton.isClickable = false
                myListener.exitTheSequence()
            }


        }
    }

    @SuppressLint("SetTextI18n")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogToolAssociatedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        // myNextTool must name an existing string, a go_to_ string and a drawable. getIdentifier
        // returns 0 for a missing name, and the later getString or getDrawable call on 0 then
        // throws. For example, "stairs" resolves the string stairs, the string go_to_stairs and
        // the drawable stairs.
        val toolStringID = context.resources.getIdentifier(myNextTool, "string" , context.packageName )
        val buttonStringID = context.resources.getIdentifier("go_to_$myNextTool", "string" , context.packageName )
        val toolDrawableID = context.resources.getIdentifier(myNextTool, "drawable" , context.packageName )
        val toolName = context.resources.getString(toolStringID)
        // For example, myAssociatedTool "bed" gives the key instructionToGoOnWithTheProgram_bed,
        // while " " keeps the no_tool_associated key. The chosen key must exist as a string
        // resource.
        var toolMessage = "instructionToGoOnWithTheProgram_no_tool_associated"
        // A single blank means no tool is associated
        if(myAssociatedTool!=" "){
            toolMessage = "instructionToGoOnWithTheProgram_$myAssociatedTool"
        }
        val myToolID = context.resources.getIdentifier(toolMessage, "string", context.packageName)
        binding.textView7.text = context.resources.getText(myToolID)
        // Only these six codes change the outline colour; any other code keeps the layout's own
        // background.
        when(myNextTool) {
            "mirror" -> binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_pink_outline_white_background, context.theme)
            "stairs" -> binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_cyan_outline_white_background, context.theme)
            "free_body" -> binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_green_outline_white_background, context.theme)
            "bed" -> binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_violet_outline_white_background, context.theme)
            "parallel_bars" -> binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_yellow_outline_white_backgorund, context.theme)
            "wall_bars" -> binding.toolTextLayout.background = context.resources.getDrawable(R.drawable.rounded_blue_outline_white_background, context.theme)
        }
        // From the main flow, the exit button appears and back or outside touches cannot close the
        // dialog, so one of the buttons must be chosen. Otherwise the exit button is hidden and
        // cancelling closes the dialog without calling any callback.
        if(isItFromMain){
            binding.associatedToolFirstMessage.text = context.resources.getString(R.string.programDoesNotStartHereMessage2)
            binding.associatedToolSecondMessage.text = context.resources.getString(R.string.toolIndicationMessage2)
            binding.goExitAssToolButton.visibility = View.VISIBLE
            setCancelable(false)
        }else{
            binding.associatedToolFirstMessage.text = context.resources.getString(R.string.programDoesNotStartHereMessage)
            binding.associatedToolSecondMessage.text = context.resources.getString(R.string.toolIndicationMessage)
            binding.goExitAssToolButton.visibility = View.GONE
            setCancelable(true)
        }
        binding.goBackAssToolButton.setOnClickListener(this)
        binding.goToAssToolButton.setOnClickListener(this)
        binding.goExitAssToolButton.setOnClickListener(this)
        binding.userEntryCodeTool.setText(patientCode)
        // This uses the go_to_ string found above, so its label always matches the tool named in
        // toolTv.
        binding.goToAssToolButton.text = context.resources.getString(buttonStringID)
        binding.toolTv.text = toolName

        binding.toolImg.setImageDrawable(context.resources.getDrawable(toolDrawableID, context.theme))
    }

    override fun cancel() {
        super.cancel()
    }
}
