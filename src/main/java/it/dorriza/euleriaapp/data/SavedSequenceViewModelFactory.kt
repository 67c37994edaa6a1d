/*
 * Creates SavedSequenceViewModel with the dao it was given, so a ViewModelProvider can build a
 * ViewModel that needs a constructor argument. Any other requested class throws.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SavedSequenceViewModelFactory(private val dao: SavedSequenceDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of SavedSequenceViewModel. In
        // that case the caller gets a SavedSequenceViewModel back.
        if (modelClass.isAssignableFrom(SavedSequenceViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SavedSequenceViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
