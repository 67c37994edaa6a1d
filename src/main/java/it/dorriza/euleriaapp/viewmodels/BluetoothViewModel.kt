/*
 * Holds one Bluetooth flag as read-only LiveData; getInstance returns the owner's stored copy, so
 * the screens of one activity share it.
 */
package it.dorriza.euleriaapp.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Whether Bluetooth is on (permission granted and adapter enabled), shared by the screens of one activity.
 */
class BluetoothViewModel : ViewModel() {
    private val mBluetoothEnabled = MutableLiveData<Boolean>()
    val isBluetoothEnabled: LiveData<Boolean> = mBluetoothEnabled

    fun updateBluetoothEnableState(enabled: Boolean) {
        // setValue works only on the main thread; before the first call, observers receive nothing
        // and the value is null.
        mBluetoothEnabled.value = enabled
    }

    companion object {
        fun getInstance(activity: ViewModelStoreOwner): BluetoothViewModel =
            ViewModelProvider(activity).get(BluetoothViewModel::class.java)
    }
}
