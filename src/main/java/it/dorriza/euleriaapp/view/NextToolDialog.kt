/*
 * Shows a modal dialog that announces the next tool in a sequence. It displays the tool's name and
 * image, a colored outline looked up from the tool code, and the patient's login code. The caller
 * builds it with a NextToolInterface and sets the tool code, patient code and the two flags
 * through the setters before showing it, because onCreate reads those fields only once, when the
 * dialog is first shown. Each button disables the buttons and passes the choice to the listener,
 * which decides what happens next.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogNextToolBinding

class NextToolDialog(context: Context,listener: NextToolInterface): Dialog(context,), View.OnClickListener{


    /**
     * Receives the button choices; onClick does not dismiss the dialog itself after a click.
     */
    private var myListener: NextToolInterface
    private val myContext: Context
    private var patientCode: String = ""
    /**
     * Resource name of the next tool, such as "stairs"; onCreate looks up a string and a drawable
     * with exactly this name, so both must exist.
     */
    private var myNextTool: String = ""
    /**
     * When true, onCreate shows goToTheNextToolInfoString2 instead of goToTheNextToolInfoString.
     */
    private var isFree: Boolean = false
    /**
     * When true, goBackAssToolButton is visible; otherwise it is GONE and takes no space.
     */
    private var status:Boolean = false
    private var text:String? = null
    private lateinit var  binding: DialogNextToolBinding


    fun setTheSecondMessage(isItFree: Boolean){
        isFree = isItFree
    }

    fun setMyNextTool(toolCode :String) {
        myNextTool = toolCode
    }

    fun setAmINotAssociated( associationStatus :Boolean) {
        status = associationStatus
    }

    /**
     * Back presses and outside touches go through cancel(), so this no-op keeps the dialog open
     * even though onCreate calls setCancelable(true).
     */
    override fun cancel() {
        // Do Nothing to disable the cancel() method
    }

    fun setPatientLoginCode(code :String) {
        patientCode = code
    }

    interface NextToolInterface {
        fun goToTheTheNextTool()

        fun existTheCurrentSequence()

        fun continueHereOnFreeTablet()

    }

    /**
     * Clickability is turned off before the listener is called, so a quick second tap cannot send
     * a second callback; the go-back branch also disables its own button.
     */
    override fun onClick(p0: View?) {
        if (p0 != null) {
            when (p0.id) {
                R.id.go_on_with_program -> {
                    binding.goOnWithProgram.isClickable = false
                    binding.exitTheCurrentSequence.isClickable = false
                    myListener.goToTheTheNextTool()
                }
                R.id.exit_the_current_sequence -> {
                    binding.goOnWithProgram.isClickable = false
                    binding.exitTheCurrentSequence.isClickable = false
                    myListener.existTheCurrentSequence()
                }
                R.id.go_back_ass_tool_button -> {
                    binding.goOnWithProgram.isClickable = false
                    binding.exitTheCurrentSequence.isClickable = false
                    binding.goBackAssToolButton.isClickable = false
                    myListener.continueHereOnFreeTablet()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNextToolBinding.inflate(layoutInflater)
        val root = binding.root

        setContentView(root)
        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        // Get String from Resource(String)
        val toolStringID = context.resources.getIdentifier(myNextTool,"string",context.packageName)
        val goToToolStringID = context.resources.getIdentifier(
            "go_to_$myNextTool",
            "string",
            context.packageName
        )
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

        if (!isFree){
            binding.msg1NextTool2.text = context.getText(R.string.goToTheNextToolInfoString)
        } else {
            binding.msg1NextTool2.text = context.getText(R.string.goToTheNextToolInfoString2)
        }

        if (status) {
            binding.goBackAssToolButton.visibility = View.VISIBLE
        } else {
            binding.goBackAssToolButton.visibility = View.GONE
        }

        //Initializing the widgets
        binding.goBackAssToolButton.setOnClickListener(this)
        binding.goOnWithProgram.setOnClickListener(this)
        binding.exitTheCurrentSequence.setOnClickListener(this)


        // Set the patient code
        binding.userEntryCodeTool.setText(patientCode)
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
