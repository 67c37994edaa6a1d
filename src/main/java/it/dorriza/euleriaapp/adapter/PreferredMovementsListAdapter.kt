/*
 * Shows a list of string resource names as their localized text, one row per name. setList copies
 * the given names, so later changes to the caller's list do not reach the adapter, and then
 * redraws every row. Each holder looks the name up in the app's string resources when it is bound.
 * A name that matches no resource shows a placeholder instead of throwing.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.databinding.SelectedMovementsInPreferencesItemBinding

class PreferredMovementsListAdapter : RecyclerView.Adapter<PreferredMovementsListAdapter.PreferredMovementViewHolder>() {

    private val preferredMovementsList = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferredMovementViewHolder {
        val binding =
            SelectedMovementsInPreferencesItemBinding.inflate(LayoutInflater.from(parent.context))
        return PreferredMovementViewHolder(binding, parent.resources,parent.context)

    }

    override fun onBindViewHolder(holder: PreferredMovementViewHolder, position: Int) {
        val movement = preferredMovementsList[position]
        holder.bind(movement)
    }

    override fun getItemCount(): Int {
        return preferredMovementsList.size
    }

    /**
     * Clearing before adding means the adapter shows only the latest names; an empty list empties
     * it.
     */
    fun setList(movementsList: ArrayList<String>) {
        preferredMovementsList.clear()
        preferredMovementsList.addAll(movementsList)
        notifyDataSetChanged()
    }

    inner class PreferredMovementViewHolder(
        val binding: SelectedMovementsInPreferencesItemBinding,
        private val resources: Resources,
        private val context: Context
    ): RecyclerView.ViewHolder(binding.root){
        fun bind(movement: String) {
            // getIdentifier returns 0 for an unknown name, and getText(0) throws. The catch turns
            // that case into "-No Info-".
            try {
                val movementID =
                    resources.getIdentifier(movement, "string", context.packageName)
                binding.selectedMov.text = resources.getText(movementID)
            } catch (e: Exception) {
                binding.selectedMov.text = "-No Info-"
            }

        }
    }
}
