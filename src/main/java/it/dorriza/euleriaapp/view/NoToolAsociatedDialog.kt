/*
 * Shows a dialog saying no tool is associated, styled for one tool code passed in through
 * setMyNextTool. onCreate reads that code to look up, by name, the tool's string, its image
 * drawable and a coloured outline. Both buttons go through onClick, which locks both buttons and
 * then hands control to the NoToolAsociatedInterface listener. Nothing in this class dismisses the
 * dialog, so closing it is up to the listener.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogNoToolAssociatedBinding

/**
 * Dialog shown when no tool is associated
 */
class NoToolAsociatedDialog(
    context: Context,
    listener: NoToolAsociatedInterface
) : Dialog(context), View.OnClickListener {

    private lateinit var binding: DialogNoToolAssociatedBinding
    private var myListener: NoToolAsociatedInterface = listener
    private val myContext = context
    /**
     * Tool code used as a resource name, so it must match string and drawable resource names
     * exactly; for example "stairs" needs R.string.stairs and R.drawable.stairs.
     */
    private var myNextTool: String = ""

    /**
     * Must be called before the first show(), because onCreate runs then and reads the value only
     * once; later calls do not update the views.
     */
    fun setMyNextTool(toolCode: String) {
        myNextTool = toolCode
    }

    /**
     * The empty override means back presses and outside taps, which Dialog sends through cancel(),
     * leave the dialog open even though setCancelable(true) is set in onCreate.
     */
    override fun cancel() {

    }

    /**
     * Implemented by the host to react to the two buttons; after either call both buttons stay
     * unclickable, so the dialog takes no further input until the host dismisses it.
     */
    interface NoToolAsociatedInterface {
        fun goToFirstToolOfNoToolAssociated()
        fun exitNoToolDialog()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_no_tool_button -> {
                // Both buttons are disabled before the callback so a quick second tap cannot
                // trigger a second listener call.
                binding.startNoToolButton.isClickable = false
                binding.goBackNoToolButton.isClickable = false
                myListener.goToFirstToolOfNoToolAssociated()
            }

            R.id.go_back_no_tool_button -> {
                binding.goBackNoToolButton.isClickable = false
                binding.startNoToolButton.isClickable = false
                myListener.exitNoToolDialog()

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNoToolAssociatedBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        /**
         * Set it to current tool
         */
        val toolStringID = context.resources.getIdentifier(
            myNextTool, "string", context.packageName
        )

        val strButtID = context.resources.getIdentifier(
            "go_to_$myNextTool", "string", context.packageName
        )

        val toolDrawableID = context.resources.getIdentifier(
            myNextTool, "drawable", context.packageName
        )

        val toolName = context.resources.getString(toolStringID)

        // Picks the outline colour by tool code; for example "stairs" gets the cyan outline, and a
        // code outside these six keeps the layout's default background.
        when (myNextTool) {
            "mirror" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(
                    R.drawable.rounded_pink_outline_white_background,
                    context.theme
                )
            }
            "stairs" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(
                    R.drawable.rounded_cyan_outline_white_background,
                    context.theme
                )
            }
            "free_body" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(
                    R.drawable.rounded_green_outline_white_background,
                    context.theme
                )
            }
            "bed" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(
                    R.drawable.rounded_violet_outline_white_background,
                    context.theme
                )
            }
            "parallel_bars" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(
                    R.drawable.rounded_yellow_outline_white_backgorund,
                    context.theme
                )
            }

            "wall_bars" -> {
                binding.toolTextLayout.background = context.resources.getDrawable(
                    R.drawable.rounded_blue_outline_white_background,
                    context.theme
                )
            }

        }
        binding.toolTv.text = toolName
        binding.toolImg.setImageDrawable(context.resources.getDrawable(toolDrawableID, context.theme))

        binding.goBackNoToolButton.setOnClickListener(this)
        binding.startNoToolButton.setOnClickListener(this)
        setCancelable(true)
    }
}
