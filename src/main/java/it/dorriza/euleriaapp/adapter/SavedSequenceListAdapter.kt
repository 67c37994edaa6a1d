/*
 * Shows saved sequences in a RecyclerView as cards, each with its name, exercise count, creation
 * date, up to three colored tool labels and a "+N" counter for tools left off the card. The
 * adapter keeps two lists by reference. The sequence list drives item count and binding. A Boolean
 * list, indexed the same way, picks at each position between the normal look (white card, black
 * text) and the selected look (blue card, white text). Callers supply both lists, change selection
 * through updateSelectionList and refresh the view themselves, because only setList notifies. Each
 * holder gets one click listener when it is created, and it passes taps to itemClickListener.
 */
package it.dorriza.euleriaapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.SavedSequenceTable
import it.dorriza.euleriaapp.databinding.SequenceLayoutItemBinding
import it.dorriza.euleriaapp.utils.Utils

/**
 * Adapter for SavedSequenceTable rows. Selection state is not stored in the rows but in a separate
 * list with the same positions as the sequence list.
 */
class SavedSequenceListAdapter :
    RecyclerView.Adapter<SavedSequenceListAdapter.SavedSequenceViewHolder>() {

    /**
     * Optional tap callback; while it is null, taps on cards do nothing. It receives the sequence
     * at the tapped position, the holder whose views it may restyle, and that position as the
     * holder reported it at tap time.
     */
    var itemClickListener: ((savedSequence: SavedSequenceTable, view: SavedSequenceViewHolder, position: Int) -> Unit)? =
        null

    /**
     * Backing data, shared by reference with whoever passed it to setList or read it through
     * getListOfSavedSequence. Outside changes to this object reach getItemCount and binding, but
     * the RecyclerView redraws only after the adapter is notified.
     */
    private var listOfSavedSequences: ArrayList<SavedSequenceTable> = ArrayList()
    /**
     * One flag per sequence position. bind reads the flag at the holder's position, so when this
     * list is not empty it must be at least as long as the sequence list. While it is empty, bind
     * applies neither the normal nor the selected styling.
     */
    private var selectionList: ArrayList<Boolean> = arrayListOf()

    /**
     * Keeps the caller's list by reference. clear() runs on the previously held list object, when
     * it is not the list passed in, before the reference is swapped.
     */
    fun setList(list: ArrayList<SavedSequenceTable>) {
        // clear() empties the old object itself, so any other code still holding that list sees it
        // emptied too. Passing the same object again skips the clear, which would otherwise wipe
        // the very data being set.
        if (listOfSavedSequences !== list) listOfSavedSequences.clear()
        listOfSavedSequences = list
        // Full refresh, because the new list may differ from the old one at any position and in
        // length.
        notifyDataSetChanged()
    }

    /**
     * Creates one holder per item view and wires its adapter reference and click listener here
     * once, not on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSequenceViewHolder {

        val binding = SequenceLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )

        // The parent's resources and context go into the holder, which uses them for drawables,
        // colors, theme lookups and tool label strings.
        val resources: Resources = parent.resources
        val context: Context = parent.context

        // adapterReference must be assigned before the first bind. bind reads the selection list
        // through it, and reading a lateinit property before it is assigned throws.
        val viewHolder = SavedSequenceViewHolder(binding, resources, context).apply {
            adapterReference = this@SavedSequenceListAdapter
        }

        viewHolder.itemView.setOnClickListener {
            // The position is read when the tap happens, not captured at creation, so the callback
            // gets the current index even after items move. NO_POSITION, which the holder reports
            // when it has no current adapter position, ends the tap without a callback.
            val position: Int = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickListener?.let {
                // Indexes the live sequence list, so the reported position must still be within
                // its bounds.
                val sequence = listOfSavedSequences[position]
                it.invoke(sequence,viewHolder,position)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: SavedSequenceViewHolder, position: Int) {
        // Indexes the sequence list directly; RecyclerView only asks for positions below
        // getItemCount, which is this same list's size.
        val models = listOfSavedSequences[position]
        holder.bind(models)
        // Neither styling method ever hides a tool layout, blanks a label or resets the counter. A
        // holder reused for another sequence would therefore keep views from its previous item,
        // and marking it non-recyclable keeps it out of the recycled pool.
        holder.setIsRecyclable(false)
    }

    /**
     * The count follows only the sequence list; the length of the selection list plays no part.
     */
    override fun getItemCount(): Int = listOfSavedSequences.size

    /**
     * Same reference-swap rule as setList, but no notify. The new flags appear only after the
     * caller triggers a rebind.
     */
    fun setSelectionList(list: ArrayList<Boolean>) {
        if (selectionList !== list) selectionList.clear()
        selectionList = list
    }

    /**
     * Leaves at most one position true: it writes value at position, then sets every other index
     * to false. Example: on [false, true, false], updateSelectionList(0, true) gives [true, false,
     * false], and updateSelectionList(1, false) on the same input gives all false. A position
     * outside the list throws before any other entry changes. No notify is sent.
     */
    fun updateSelectionList(position: Int, value: Boolean) {
        selectionList[position] = value

        if (selectionList.size > 0) {
            // Walks from the last index down to 0 and skips only position, so the value just
            // written survives.
            for (i in selectionList.size - 1 downTo 0) {
                if (i!=position){
                    selectionList[i] = false
                }

            }
        }
    }

    /**
     * Returns the adapter's own list object. Mutating it changes what the adapter shows once the
     * adapter is notified.
     */
    fun getListOfSavedSequence():ArrayList<SavedSequenceTable>{
        return listOfSavedSequences
    }

    /**
     * Inner class, so it can read the adapter's private fields. It keeps the parent's resources
     * and context for drawable, color and string lookups.
     */
    inner class SavedSequenceViewHolder(
        val binding: SequenceLayoutItemBinding,
        private val resources: Resources,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned by onCreateViewHolder right after construction; bind reads selectionList
         * through it.
         */
        lateinit var adapterReference: SavedSequenceListAdapter

        /**
         * Fills the text fields first, then styles the card and its tool labels from the selection
         * flag at this holder's position.
         */
        fun bind(sequence: SavedSequenceTable) {



            binding.exercisesNumber.text = "${sequence.exercises_count}"
            binding.programName.text = sequence.name

            // created_at and tools are both non-null asserted, so a row with either one null
            // throws and the bind stops there.
            binding.dateOfCreation.text = Utils.executionDateFormatter2(sequence.created_at!!)

            // toolslist
            val toolsSet = sequence.tools!!
            // Tools are stored as one comma-separated string of codes, and each piece is used
            // as-is, both as a string-resource name for its label and as the key for its color.
            // Splitting never yields an empty list: "mirror,bed" gives ["mirror", "bed"], and ""
            // gives [""].
            val toolsList = toolsSet.split(",")

            // When the selection list is empty, the card keeps the colors, image and tool layout
            // states of its inflated layout.
            if (adapterReference.selectionList.isNotEmpty()) {

                // adapterPosition is used as an index here, so it must be a valid position inside
                // the selection list.
                val isSelected = adapterReference.selectionList[adapterPosition]

                if (isSelected) {
                    setSelectedUI(toolsList)
                } else {
                    setNormalUI(toolsList)
                }


            }

        }

        /**
         * Unselected look: white rounded card, black text, the first program image and filled tool
         * backgrounds. The tool part branches on the number of codes: three or more, exactly two,
         * or one.
         */
        fun setNormalUI(list: List<String>) {

            binding.programConstraint.background =
                resources.getDrawable(R.drawable.rounded_white_bg, context.theme)

            binding.programName.setTextColor(
                resources.getColor(R.color.black, context.theme)
            )
            binding.creationTV.setTextColor(resources.getColor(R.color.black, context.theme))
            binding.dateOfCreation.setTextColor(resources.getColor(R.color.black, context.theme))
            binding.exercisesNumber.setTextColor(resources.getColor(R.color.black, context.theme))

            // The program image is swapped on every styling call, so switching between normal and
            // selected also switches this picture.
            binding.programmImg.setImageDrawable(
                resources.getDrawable(
                    R.drawable.program1,
                    context.theme
                )
            )

            // With three or more tools only the first three get labels. The combined length of
            // those labels decides whether the third label's layout is shown or the counter takes
            // over.
            if (list.size >= 3) {

                // getIdentifier returns 0 when no string resource has this name, and getString(0)
                // then throws Resources.NotFoundException. Every code that reaches a label must
                // therefore have a matching string resource.
                val toolNumberOneResourceID = resources.getIdentifier(
                    list[0], "string",
                    context.packageName
                )

                val toolNumberTwoResourceID = resources.getIdentifier(
                    list[1], "string",
                    context.packageName
                )

                val toolNumberThreeResourceID = resources.getIdentifier(
                    list[2], "string",
                    context.packageName
                )

                val toolOne: String = resources.getString(toolNumberOneResourceID)

                val toolTwo: String = resources.getString(toolNumberTwoResourceID)

                val toolThree: String = resources.getString(toolNumberThreeResourceID)

                val toolOneLength = toolOne.length

                val toolTwoLength = toolTwo.length

                val toolThreeLength = toolThree.length

                // Worked cases: labels of 15, 12 and 11 characters sum to 38 and take this branch;
                // labels of 15, 12 and 10 sum to 37 and go to the else branch.
                if (toolOneLength + toolTwoLength + toolThreeLength >= 38) {

                    // The counter covers everything past the second label: 3 tools give "+1", and
                    // 5 tools give 5 - 2 = "+3".
                    var numberOfTools = 0

                    if (list.size == 3) {
                        numberOfTools = 1
                    } else {
                        numberOfTools = list.size - 2
                    }

                    // toolNumber3Layout's visibility is not set in this branch, so it stays as the
                    // layout defines it, even though the third label still gets text and a
                    // background below. The counter layout is made visible instead.
                    binding.toolNumber1Layout.visibility = View.VISIBLE
                    binding.toolNumber2Layout.visibility = View.VISIBLE
                    binding.numberOfToolsLayout.visibility = View.VISIBLE

                    binding.toolNumberOne.text = toolOne
                    binding.toolNumberTwo.text = toolTwo
                    binding.toolNumberThree.text = toolThree

                    // Each call colors the label layout in the matching slot, 1 to 3, with the
                    // filled (unselected) background of its tool.
                    setToolBackGroundBasedOnTypeAndSelection(
                        list[0],
                        1,
                        false
                    )

                    setToolBackGroundBasedOnTypeAndSelection(
                        list[1],
                        2,
                        false
                    )

                    setToolBackGroundBasedOnTypeAndSelection(
                        list[2],
                        3,
                        false
                    )

                    // The counter text takes the form "+N", with N computed above.
                    binding.numberOfTools.text = "+$numberOfTools"

                } else {

                    // The sum is already known to be under 38 here, so only list.size > 3 selects
                    // this branch. All three labels show and the counter covers the rest; for
                    // example, 5 tools give 5 - 3 = "+2".
                    if (toolOneLength + toolTwoLength + toolThreeLength < 38 && list.size > 3) {

                        val numberOfTheToolsREM = list.size - 3

                        binding.toolNumber1Layout.visibility = View.VISIBLE
                        binding.toolNumber2Layout.visibility = View.VISIBLE
                        binding.toolNumber3Layout.visibility = View.VISIBLE

                        binding.toolNumberOne.text = toolOne
                        binding.toolNumberTwo.text = toolTwo
                        binding.toolNumberThree.text = toolThree

                        setToolBackGroundBasedOnTypeAndSelection(
                            list[0],
                            1,
                            false
                        )

                        setToolBackGroundBasedOnTypeAndSelection(
                            list[1],
                            2,
                            false
                        )

                        setToolBackGroundBasedOnTypeAndSelection(
                            list[2],
                            3,
                            false
                        )

                        // The counter layout is shown only when tools remain beyond the three
                        // labels.
                        binding.numberOfToolsLayout.visibility = View.VISIBLE
                        binding.numberOfTools.text = "+$numberOfTheToolsREM"

                    } else {

                        // Exactly three tools whose labels are short enough: all three layouts are
                        // shown, and the counter layout's visibility and text are left untouched.
                        binding.toolNumber1Layout.visibility = View.VISIBLE
                        binding.toolNumber2Layout.visibility = View.VISIBLE
                        binding.toolNumber3Layout.visibility = View.VISIBLE

                        binding.toolNumberOne.text = toolOne
                        binding.toolNumberTwo.text = toolTwo
                        binding.toolNumberThree.text = toolThree

                        setToolBackGroundBasedOnTypeAndSelection(
                            list[0],
                            1,
                            false
                        )

                        setToolBackGroundBasedOnTypeAndSelection(
                            list[1],
                            2,
                            false
                        )

                        setToolBackGroundBasedOnTypeAndSelection(
                            list[2],
                            3,
                            false
                        )
                    }
                }
            } else if (list.size == 2) {

                // Two tools: both labels are shown with no length check and no counter.
                val toolNumberOneResourceID = resources.getIdentifier(
                    list[0], "string",
                    context.packageName
                )

                val toolNumberTwoResourceID = resources.getIdentifier(
                    list[1], "string",
                    context.packageName
                )

                val toolOne: String = resources.getString(toolNumberOneResourceID)

                val toolTwo: String = resources.getString(toolNumberTwoResourceID)

                binding.toolNumber1Layout.visibility = View.VISIBLE
                binding.toolNumber2Layout.visibility = View.VISIBLE

                binding.toolNumberOne.text = toolOne
                binding.toolNumberTwo.text = toolTwo

                // Background slots 1 and 2 line up with the two layouts just made visible.
                setToolBackGroundBasedOnTypeAndSelection(
                    list[0],
                    1,
                    false
                )

                setToolBackGroundBasedOnTypeAndSelection(
                    list[1],
                    2,
                    false
                )

            } else {

                // One piece. An empty piece, which comes from an empty tools string, skips all
                // label work, so no tool layout is changed.
                if (list[0] != "") {

                    binding.toolNumber1Layout.visibility = View.VISIBLE

                    val toolNumberOneResourceID = resources.getIdentifier(
                        list[0], "string",
                        context.packageName
                    )

                    // Same rule as above: this throws if the single code has no string resource.
                    val toolOne: String = resources.getString(toolNumberOneResourceID)

                    binding.toolNumberOne.text = toolOne

                    setToolBackGroundBasedOnTypeAndSelection(
                        list[0],
                        1,
                        false
                    )

                }
            }
        }

        /**
         * Selected look. It branches like setNormalUI, with a blue card, white text, the second
         * program image and outlined tool backgrounds. The 38-character threshold and the counter
         * arithmetic here must stay the same as in setNormalUI for the two looks to match.
         */
        fun setSelectedUI(list: List<String>) {

            binding.programConstraint.background =
                resources.getDrawable(R.drawable.blue_bg, context.theme)

            binding.programName.setTextColor(
                resources.getColor(R.color.white, context.theme)
            )

            binding.creationTV.setTextColor(resources.getColor(R.color.white, context.theme))
            binding.dateOfCreation.setTextColor(resources.getColor(R.color.white, context.theme))
            binding.exercisesNumber.setTextColor(resources.getColor(R.color.white, context.theme))

            binding.programmImg.setImageDrawable(
                resources.getDrawable(
                    R.drawable.program2,
                    context.theme
                )
            )

            if (list.size >= 3) {

                val toolNumberOneResourceID = resources.getIdentifier(
                    list[0], "string",
                    context.packageName
                )

                val toolNumberTwoResourceID = resources.getIdentifier(
                    list[1], "string",
                    context.packageName
                )

                val toolNumberThreeResourceID = resources.getIdentifier(
                    list[2], "string",
                    context.packageName
                )

                val toolOne: String = resources.getString(toolNumberOneResourceID)

                val toolTwo: String = resources.getString(toolNumberTwoResourceID)

                val toolThree: String = resources.getString(toolNumberThreeResourceID)

                val toolOneLength = toolOne.length

                val toolTwoLength = toolTwo.length

                val toolThreeLength = toolThree.length

                // Same 38-character rule as in setNormalUI, applied to the same three labels.
                if (toolOneLength + toolTwoLength + toolThreeLength >= 38) {

                    var numberOfTools = 0

                    if (list.size == 3) {
                        numberOfTools = 1
                    } else {
                        // Same counter rule as the unselected case: 4 tools give "+2".
                        numberOfTools = list.size - 2
                    }

                    // As in setNormalUI, the third label's layout visibility is left as the layout
                    // defines it in this branch.
                    binding.toolNumber1Layout.visibility = View.VISIBLE
                    binding.toolNumber2Layout.visibility = View.VISIBLE
                    binding.numberOfToolsLayout.visibility = View.VISIBLE

                    binding.toolNumberOne.text = toolOne
                    binding.toolNumberTwo.text = toolTwo
                    binding.toolNumberThree.text = toolThree

                    // The loop covers list indices 0..2 with slots 1..3 and does the same work as
                    // the three explicit calls in setNormalUI. Codes are passed unchanged here.
                    for (i in 0..2) {
                        setToolBackGroundBasedOnTypeAndSelection(
                            list[i],
                            i + 1,
                            true
                        )
                    }

                    binding.numberOfTools.text = "+$numberOfTools"

                } else {

                    if (toolOneLength + toolTwoLength + toolThreeLength < 38 && list.size > 3) {

                        // Tools beyond the three labels; for example, 4 tools give "+1".
                        val numberOfTheToolsREM = list.size - 3

                        binding.toolNumber1Layout.visibility = View.VISIBLE
                        binding.toolNumber2Layout.visibility = View.VISIBLE
                        binding.toolNumber3Layout.visibility = View.VISIBLE

                        binding.toolNumberOne.text = toolOne
                        binding.toolNumberTwo.text = toolTwo
                        binding.toolNumberThree.text = toolThree

                        // In this branch and the next, spaces are removed from each code before
                        // the color lookup, while the label lookup above uses the code unchanged;
                        // " bed" is matched here as "bed".
                        for (i in 0..2) {
                            setToolBackGroundBasedOnTypeAndSelection(
                                list[i].replace(" ", ""),
                                i + 1,
                                true
                            )
                        }

                        binding.numberOfToolsLayout.visibility = View.VISIBLE
                        binding.numberOfTools.text = "+$numberOfTheToolsREM"

                    } else {

                        binding.toolNumber1Layout.visibility = View.VISIBLE
                        binding.toolNumber2Layout.visibility = View.VISIBLE
                        binding.toolNumber3Layout.visibility = View.VISIBLE

                        binding.toolNumberOne.text = toolOne
                        binding.toolNumberTwo.text = toolTwo
                        binding.toolNumberThree.text = toolThree

                        for (i in 0..2) {
                            setToolBackGroundBasedOnTypeAndSelection(
                                list[i].replace(" ", ""),
                                i + 1,
                                true
                            )
                        }
                    }
                }
            } else if (list.size == 2) {

                // Two tools in the selected look: the same layout work as the unselected two-tool
                // case, but with outlined backgrounds.
                val toolNumberOneResourceID = resources.getIdentifier(
                    list[0], "string",
                    context.packageName
                )

                val toolNumberTwoResourceID = resources.getIdentifier(
                    list[1], "string",
                    context.packageName
                )

                val toolOne: String = resources.getString(toolNumberOneResourceID)

                val toolTwo: String = resources.getString(toolNumberTwoResourceID)

                binding.toolNumber1Layout.visibility = View.VISIBLE
                binding.toolNumber2Layout.visibility = View.VISIBLE

                binding.toolNumberOne.text = toolOne
                binding.toolNumberTwo.text = toolTwo

                setToolBackGroundBasedOnTypeAndSelection(
                    list[0],
                    1,
                    true
                )

                setToolBackGroundBasedOnTypeAndSelection(
                    list[1],
                    2,
                    true
                )

            } else {

                // Same empty-piece check as in setNormalUI.
                if (list[0] != "") {

                    binding.toolNumber1Layout.visibility = View.VISIBLE

                    val toolNumberOneResourceID = resources.getIdentifier(
                        list[0], "string",
                        context.packageName
                    )

                    // Throws Resources.NotFoundException if the code names no string resource.
                    val toolOne: String = resources.getString(toolNumberOneResourceID)

                    binding.toolNumberOne.text = toolOne

                    setToolBackGroundBasedOnTypeAndSelection(
                        list[0],
                        1,
                        true
                    )

                }
            }
        }

        /**
         * Sets one label layout's background from a tool code. numberInSequence 1, 2 or 3 picks
         * the layout, and selectionStatus picks a filled background (false) or an
         * outlined-on-white one (true). The lint suppression covers the direct use of
         * Resources.getDrawable with a theme.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun setToolBackGroundBasedOnTypeAndSelection(
            toolCode: String,
            numberInSequence: Int,
            selectionStatus: Boolean
        ) {

            // Codes map to colors: mirror to pink, stairs to cyan, free_body to green, bed to
            // violet, parallel_bars to yellow, wall_bars to blue. Matching is exact and
            // case-sensitive. Any other code, or a slot outside 1..3, leaves the layout's current
            // background unchanged.
            when (toolCode) {

                "mirror" -> {

                    // Mirror: pink, filled when unselected and outlined on white when selected, in
                    // whichever slot is named.
                    when (numberInSequence) {

                        1 -> {
                            if (!selectionStatus) {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_pink_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_pink_outline_white_background,
                                        context.theme
                                    )
                            }

                        }

                        2 -> {
                            if (!selectionStatus) {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_pink_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_pink_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        3 -> {
                            if (!selectionStatus) {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_pink_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_pink_outline_white_background,
                                        context.theme
                                    )
                            }
                        }
                    }
                }

                "stairs" -> {

                    // Stairs: cyan, with the same slot and selection rules as mirror.
                    when (numberInSequence) {

                        1 -> {
                            if (!selectionStatus) {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_cyan_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_cyan_outline_white_background,
                                        context.theme
                                    )
                            }

                        }

                        2 -> {
                            if (!selectionStatus) {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_cyan_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_cyan_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        3 -> {

                            if (!selectionStatus) {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_cyan_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_cyan_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                    }
                }

                "free_body" -> {

                    // free_body: green, with the same slot and selection rules.
                    when (numberInSequence) {

                        1 -> {
                            if (!selectionStatus) {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_green_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_green_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        2 -> {
                            if (!selectionStatus) {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_green_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_green_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        3 -> {
                            if (!selectionStatus) {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_green_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_green_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                    }
                }

                "bed" -> {

                    // Bed: violet, with the same slot and selection rules.
                    when (numberInSequence) {

                        1 -> {
                            if (!selectionStatus) {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_violet_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_violet_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        2 -> {
                            if (!selectionStatus) {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_violet_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_violet_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        3 -> {
                            if (!selectionStatus) {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_violet_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_violet_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                    }
                }

                "parallel_bars" -> {

                    // parallel_bars: yellow. The drawable names are spelled as they appear in the
                    // resources.
                    when (numberInSequence) {

                        1 -> {
                            if (!selectionStatus) {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_yellow_backgorund,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_yellow_outline_white_backgorund,
                                        context.theme
                                    )
                            }
                        }

                        2 -> {
                            if (!selectionStatus) {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_yellow_backgorund,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_yellow_outline_white_backgorund,
                                        context.theme
                                    )
                            }
                        }

                        3 -> {
                            if (!selectionStatus) {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_yellow_backgorund,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_yellow_outline_white_backgorund,
                                        context.theme
                                    )
                            }
                        }

                    }
                }

                "wall_bars" -> {

                    // wall_bars: blue, with the same slot and selection rules as the other tools.
                    when (numberInSequence) {

                        1 -> {
                            if (!selectionStatus) {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_blue_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber1Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_blue_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        2 -> {
                            if (!selectionStatus) {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_blue_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber2Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_blue_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                        3 -> {
                            if (!selectionStatus) {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_blue_background,
                                        context.theme
                                    )
                            } else {
                                binding.toolNumber3Layout.background =
                                    resources.getDrawable(
                                        R.drawable.rounded_blue_outline_white_background,
                                        context.theme
                                    )
                            }
                        }

                    }
                }
            }
        }

    }
}
