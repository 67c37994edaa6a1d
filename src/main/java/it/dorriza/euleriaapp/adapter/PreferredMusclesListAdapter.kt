/*
 * Shows a list of string resource names as their localized text, one row per name. setList copies
 * the given names into the adapter's own list and then redraws every row. Binding resolves each
 * name through the app's string resources. There is no fallback here: every name passed to setList
 * must match an existing string resource.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.databinding.PreferredMusclesInPreferencesItemBinding

class PreferredMusclesListAdapter : RecyclerView.Adapter<PreferredMusclesListAdapter.PreferredMusclesViewHolder>() {

    /**
     * Holds the resource names shown, in order; only setList changes it.
     */
    private val preferredMovementsList = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferredMusclesViewHolder {
        val binding =
            PreferredMusclesInPreferencesItemBinding.inflate(LayoutInflater.from(parent.context))
        return PreferredMusclesViewHolder(binding, parent.resources,parent.context)

    }

    override fun onBindViewHolder(holder: PreferredMusclesViewHolder, position: Int) {
        val movement = preferredMovementsList[position]
        holder.bind(movement)
    }

    override fun getItemCount(): Int {
        return preferredMovementsList.size
    }

    fun setList(movementsList: ArrayList<String>) {
        preferredMovementsList.clear()
        preferredMovementsList.addAll(movementsList)
        notifyDataSetChanged()
    }

    inner class PreferredMusclesViewHolder(
        val binding: PreferredMusclesInPreferencesItemBinding,
        private val resources: Resources,
        private val context: Context
    ): RecyclerView.ViewHolder(binding.root){
        /**
         * An unknown name gives id 0 from getIdentifier, and getText(0) then throws
         * Resources.NotFoundException.
         */
        fun bind(movement: String) {
            val movementID =
                resources.getIdentifier(movement, "string", context.packageName)
            binding.selectedMov.text = resources.getText(movementID)
        }
    }
}
