/*
 * Shows a list of EvaluationDetail rows and tracks which row is selected through a parallel list
 * of Boolean flags indexed by adapter position. setList replaces the rows and setSelectionList
 * replaces the flags, and both redraw every row. Each view holder is linked to its adapter right
 * after creation, and reads the flags both in bind and when attached to the window. It applies the
 * selected look only when the flags list is exactly as long as the data list. Clicks pass the
 * row's item, holder and position to itemClickListener, which can then call updateSelectionList.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.EvaluationDetail
import it.dorriza.euleriaapp.databinding.UserEvaluationDetailItemBinding
import it.dorriza.euleriaapp.utils.Utils

class EvaluationDetailAdapter : RecyclerView.Adapter<EvaluationDetailAdapter.EvaluationDetailViewHolder>() {

    /**
     * Receives the clicked item, its holder and its adapter position; while null, clicks do
     * nothing.
     */
    var itemClickListener : ((EvaluationDetail, EvaluationDetailViewHolder, Int) -> Unit)? = null

    private val evaluationList = ArrayList<EvaluationDetail>()
    /**
     * Holds one flag per row, at the same index as evaluationList; if the sizes differ, both bind
     * and attach fall back to the normal look.
     */
    private var selectionList = ArrayList<Boolean>()

    /**
     * Reapplies the text colour when a recycled view comes back on screen, guarded by the same
     * size check that bind uses.
     */
    override fun onViewAttachedToWindow(holder: EvaluationDetailViewHolder) {
        super.onViewAttachedToWindow(holder)
        if ( (holder.adapterReference.selectionList.size == holder.adapterReference.itemCount) &&
            holder.adapterReference.selectionList[holder.adapterPosition] )
        {
            holder.setSelectedUI()
        }
        else holder.setNormalUi()
    }

    override fun onCreateViewHolder(

        parent: ViewGroup,
        viewType: Int

    ): EvaluationDetailViewHolder
    {

        val inflater = LayoutInflater.from(parent.context)
        val resources = parent.resources
        val context = parent.context

        val binding = UserEvaluationDetailItemBinding.inflate(inflater)

        val viewHolder = EvaluationDetailViewHolder(binding,resources,context)
        // Must run before any bind, because bind reads the lateinit adapterReference.
        viewHolder.linkAdapterReference(this)

        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            // Ignores clicks that arrive while the holder has no adapter position, for example
            // after its item was removed and before the next layout.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickListener?.invoke(
                evaluationList[position],
                viewHolder,
                position
            )
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: EvaluationDetailViewHolder, position: Int) {
        val evaluation = evaluationList[position]
        holder.bind(evaluation)
    }

    override fun getItemCount(): Int {
        return evaluationList.size
    }

    fun setList(list: List<EvaluationDetail>) {
        evaluationList.clear()
        evaluationList.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectionList(list: ArrayList<Boolean>) {
        selectionList.clear()
        selectionList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller alter what
     * later binds show.
     */
    fun getSelectionList(): ArrayList<Boolean>{
        return selectionList;
    }

    // Sets the given position and deselects every other one
    fun updateSelectionList(position: Int, value: Boolean)
    {
        // A position outside the list throws IndexOutOfBoundsException before any other flag is
        // cleared. For example, flags [false, true, false] with (0, true) become [true, false,
        // false]. No notify call is made, so rows change their look only on their next bind or
        // attach.
        selectionList[position] = value
        val size = selectionList.size
        if (size > 0) {
            repeat(size) {
                if (it != position) selectionList[it] = false
            }
        }
    }

    inner class EvaluationDetailViewHolder(

        private val binding: UserEvaluationDetailItemBinding,
        private val resources: Resources,
        private val context: Context

    ) : RecyclerView.ViewHolder(binding.root)
    {

        lateinit var adapterReference: EvaluationDetailAdapter

        fun bind(evaluation: EvaluationDetail)
        {
            // For any type other than these three, the name text is not set here.
            when(evaluation.type)
            {
                "balance" ->
                {
                    try {
                        // getIdentifier returns 0 when no string resource has this name, and
                        // getString(0) then throws, which sends control to the catch and its
                        // fallback label.
                        val bpID = resources.getIdentifier(evaluation.bodyPartCode, "string", context.packageName);
                        binding.nameOfExercise.text = resources.getString(bpID)
                    } catch (_: Exception) {
                        binding.nameOfExercise.text = resources.getString(R.string.balance) + ": no info"
                    }
                }

                "rom" ->
                {
                    try {
                        val bpID = resources.getIdentifier(evaluation.bodyPartCode, "string", context.packageName);
                        binding.nameOfExercise.text = resources.getString(R.string.rangeOfMotion) + ": " + resources.getString(bpID)
                    } catch (_: Exception) {
                        binding.nameOfExercise.text = resources.getString(R.string.rangeOfMotion) + ": no info"
                    }
                }

                "force" ->
                {
                    try {
                        val bpID = resources.getIdentifier(evaluation.bodyPartCode, "string", context.packageName);
                        binding.nameOfExercise.text = resources.getString(R.string.force) + ": " + resources.getString(bpID)
                    } catch (_: Exception) {
                        binding.nameOfExercise.text = resources.getString(R.string.force) + ": no info"
                    }

                }

            }


            try {
                // Uses a drawable named like the body part code; if none exists, the id is 0,
                // getDrawable throws, and a fixed background image is shown instead.
                val bpImgId = resources.getIdentifier(evaluation.bodyPartCode, "drawable", context.packageName);
                binding.exerciseImgLayout.setImageDrawable(resources.getDrawable(bpImgId, context.theme))

            } catch (_: Exception) {
                binding.exerciseImgLayout.setImageDrawable(
                    resources.getDrawable( R.drawable.backgroud_pause_menu, context.theme))
            }

            binding.executionDate.text = Utils.executionDateFormatterPatient(evaluation.evaluationDate)

            // The emptiness and length checks keep the index lookup in range when the flags were
            // never set or still describe an older list.
            if (
                (adapterReference.selectionList.isNotEmpty()) &&
                (adapterReference.selectionList.size == adapterReference.evaluationList.size) &&
                (adapterReference.selectionList[adapterPosition])
            )
            {
                setSelectedUI()
                // Saturation is set on every bind, to 0 for the selected row and 1 otherwise, so a
                // recycled view does not keep the previous row's value.
                binding.exerciseImgLayout.setSaturation(0f)
            } else {
                setNormalUi()
                binding.exerciseImgLayout.setSaturation(1f)
            }

        }

        fun setSelectedUI()
        {
            // The safe call skips the colour change when the binding has no such text view.
            binding.textViewEvaluationView?.setTextColor(resources.getColor(R.color.greyA,context.theme))
        }

        fun setNormalUi()
        {
            binding.textViewEvaluationView?.setTextColor(resources.getColor(R.color.circular_progress_default_progress,context.theme))
        }

        fun linkAdapterReference( evaluationDetailAdapter: EvaluationDetailAdapter)
        {
            this.adapterReference = evaluationDetailAdapter
        }

    }

}
