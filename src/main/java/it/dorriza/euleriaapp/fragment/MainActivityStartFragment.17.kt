/*
 * Scans for sensor devices, connects the ones found through the shared SensorViewModel, and keeps
 * the kit-selection screen in step with each sensor's connection state. A short first scan
 * (scanDevices) hands its results to connectDevices. A longer research loop (researchDevices)
 * repeats until stopped and shows a no-kit message when numOfKits is zero. Main-looper handlers
 * drive both flows with fixed delays, and the observer set up in bindViewModel repaints each
 * sensor's slot whenever the view model reports a connection change.
 */
package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class MainActivityStartFragment :
    Fragment(),
    View.OnClickListener,
    DotScannerCallback,
    SensorClickInterface,
    ScanClickInterface,
    BatteryChangedInterface,
    DotDeviceCallback,
    DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {
        /**
         * Must be assigned before any scan, runnable or observer runs, because they use it to
         * build the scanner and load drawables; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var applicationContext: Context
        /**
         * timeoutResearchRunnable shows the no-kit message only while this is zero.
         */
        private var numOfKits = 0

        private var selectedKit: ProductSensor? = null
        private var isConnectionToKit = false
        /**
         * When true, connectDevices still requests connections but skips hiding the selection
         * overlay and skips setConnectedDevice.
         */
        private var thereWasAKitConnectionProblem=false
        private var btAddress1:String? = null
        private var btAddress2:String? = null

        /**
         * Cleared together with device_list at the start of every scanDevices call.
         */
        private var foundAddressesForConnection: MutableList<String> = mutableListOf()
        /**
         * Every UI access goes through ?., so delayed runnables that fire after the view is gone
         * leave the UI alone.
         */
        private var _binding: FragmentMainActivityStartBinding? = null
        private var mXsDotScanner: DotScanner? = null
        private var researchingTextValueAnimator: ValueAnimator = ValueAnimator()

        /**
         * scanDevices clears this list; connectDevices walks it and needs at least two entries to
         * finish kit setup.
         */
        private var device_list: ArrayList<BluetoothDevice> = ArrayList()

        private var mBluetoothViewModel: BluetoothViewModel? = null
        private var mSensorViewModel: SensorViewModel? = null
        private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
        var mUserInformation: UserDetailListViewModel? = null

        /**
         * All four handlers post to the main looper, so every delayed runnable runs on the UI
         * thread and may touch views directly.
         */
        private var timeoutScan: Handler = Handler(Looper.getMainLooper())
        private var timeoutScan2: Handler = Handler(Looper.getMainLooper())
        private var timeoutScan3: Handler = Handler(Looper.getMainLooper())
        private var timeoutScan4: Handler = Handler(Looper.getMainLooper())

        /**
         * Posted 3 s after each research timeout, so one research cycle takes about 260 ms + 10 s
         * + 3 s = 13.26 s.
         */
        private var startResearchRunnable: Runnable = Runnable { researchDevices() }
        /**
         * Ends the 3 s first scan: it stops scanning, then passes whatever device_list holds to
         * connectDevices.
         */
        private var timeoutScanRunnable: Runnable = Runnable {
            mXsDotScanner?.stopScan()
            connectDevices()
        }
        /**
         * Fires 10 s after researchDevices and always schedules the next cycle, whether or not any
         * kit was found.
         */
        private val timeoutResearchRunnable = Runnable {
            mXsDotScanner?.stopScan()
            if (numOfKits == 0) {
                _binding?.textViewReserching?.visibility = View.GONE
                researchingTextValueAnimator.cancel()
                _binding?.textViewNoKitFound?.visibility = View.VISIBLE

                _binding?.continueWithoutKitButton?.isClickable = true

            }
            stopRefreshAnimation()

            timeoutScan4!!.postDelayed(startResearchRunnable, 3000)
        }
        /**
         * Posted 5 s after connectDevices sees two or more devices; the !! throws if allSensors is
         * null.
         */
        private val timeoutScanRunnable2 = Runnable {
            //Se ci sono dei sensori connessi ma che per qualche stana ragione non sono stati trovati dalla ricerca
            //allora il loro background viene cambiato
            for (sensor in mSensorViewModel?.allSensors!!) {
                if (sensor != null) {
                    // State 2 is treated as connected here, the same way the observer in
                    // bindViewModel treats it.
                    if (sensor.connectionState == 2) {
                        if (sensor!!.address ==mSensorViewModel?.btAddress1) {
                            _binding?.device1?.background = applicationContext.getDrawable(
                                R.drawable.sensor1con
                            )
                        }
                        if (sensor?.address == mSensorViewModel?.btAddress2) {
                            _binding?.device2?.background = applicationContext.getDrawable(
                                R.drawable.sensor2con
                            )
                        }
                    }
                }
            }

        }

        /**
         * When true, a disconnect of either sensor also disconnects the other one if it is still
         * in state 2.
         */
        private var isDisconnectionFromLogOut = false
        /**
         * Read once by the 8 s block in connectDevices, which clears it and resets
         * kitConnectionProblem.
         */
        private var hasKitProblemComeFromExercise = false

        /**
         * Swaps the plain use-kit button for the active one relabelled as retry, shows the styled
         * message, and makes the other two buttons clickable again.
         */
        private fun setUiForSensorProblem() {
            val textToTranslate =
                resources.getString(R.string.kitSelectionPopUpMsg5)
            val styledText =
                Html.fromHtml(textToTranslate, Html.FROM_HTML_MODE_LEGACY)
            _binding?.kitSelectionMessge3?.text = styledText
            _binding?.useKitButton?.visibility = View.GONE
            _binding?.useKitButtonActive?.visibility = View.VISIBLE
            _binding?.useKitButtonActive?.text = resources.getString(R.string.retry)
            isConnectionToKit = false
            _binding?.continueWithoutKitButton?.isClickable = true
            _binding?.refreshButton?.isClickable = true
        }

        private fun stopRefreshAnimation() {
            _binding?.refreshButton?.clearAnimation()
            // Puts back the static refresh drawable using the fragment's theme; context may be
            // null, in which case no theme is passed.
            _binding?.refreshButton?.background = resources.getDrawable(R.drawable.refresh,context?.theme)
        }

        /**
         * The scanner is created lazily on first use and then reused by both scan paths.
         */
        private fun scanDevices() {
            device_list.clear()
            foundAddressesForConnection.clear()

            if (mXsDotScanner == null) {
                mXsDotScanner = DotScanner(applicationContext, this)
            }
            mXsDotScanner?.setScanMode(1)
            mXsDotScanner?.startScan()

            timeoutScan!!.postDelayed(timeoutScanRunnable, 3000) //timeout ricerca, è il timout per la ricerca iniziale

        }

        /**
         * Unlike scanDevices, this does not clear device_list or foundAddressesForConnection.
         */
        private fun researchDevices() {
            if (mXsDotScanner == null) {
                mXsDotScanner = DotScanner(applicationContext, this)
            }

            mXsDotScanner?.setScanMode(1);
            // The scan starts 260 ms late, but the 10 s timeout is posted at once, so the scan
            // actually runs for about 9.74 s.
            Handler(Looper.getMainLooper()).postDelayed({ mXsDotScanner?.startScan() }, 260);
            timeoutScan3!!.postDelayed(timeoutResearchRunnable, 10000) //timeout ricerca

        }

        /**
         * Asks SensorViewModel to connect each found device; an empty list only logs a warning and
         * returns.
         */
        private fun connectDevices() {
            if (device_list.isEmpty()) {
                Log.w("ConnectDevices", "Nessun dispositivo da connettere.")
                return
            }

            for (dev in device_list) {
                val address = dev.address
                val existingDevice = mSensorViewModel?.getSensor(address)

                // A device is skipped when it is already known with any state other than 0. For
                // example, a sensor in state 2 gets no second connect request.
                if (existingDevice == null || existingDevice.connectionState == 0) {
                    mSensorViewModel?.connectSensor(applicationContext, dev)
                    Log.i("ConnectDevices", "Connessione richiesta per $address")
                } else {
                    Log.w("ConnectDevices", "Dispositivo $address già connesso o in connessione.")
                }
            }
            // Any count from two up passes this check, so three found devices also finish setup.
            if (device_list.size >= 2) {
                if(!thereWasAKitConnectionProblem) {
                    // The overlays are hidden after a fixed 8 s, whether or not the connections
                    // have succeeded by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        _binding?.layoutMask?.visibility = View.GONE
                        _binding?.layaoutKitSelection?.visibility = View.GONE
                        if (hasKitProblemComeFromExercise) {
                            hasKitProblemComeFromExercise = false
                            _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
                            _binding?.layoutMask?.visibility = View.GONE
                            mUserInformation?.kitConnectionProblem?.value = false
                        }
                    }, 8000)

                    // Runs immediately, before the delayed block above.
                    mDeviceInformationViewModel?.setConnectedDevice(selectedKit)
                }
                // Scheduled even when a connection problem was flagged.
                timeoutScan2.postDelayed(timeoutScanRunnable2, 5000)
            }
        }

        /**
         * Uses viewLifecycleOwner, so it can only be called once the view exists; the observer is
         * removed when the view is destroyed.
         */
        private fun bindViewModel() {
            mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
            mSensorViewModel = SensorViewModel.getInstance(requireActivity())
            // The two address checks below are independent, so a device matching both btAddress1
            // and btAddress2 updates both slots.
            mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { device ->
                val address = device.address
                val state = device.connectionState
                //when sensor 1 state change
                if (address == mSensorViewModel?.btAddress1) {
                    when (state) {
                        0 -> {
                            Log.d("deviceDisconnectedTest", "disconnected ${mSensorViewModel?.btAddress1}")
                            // A disconnect the user asked for keeps the slot's current drawable
                            // and skips checkSensorListAndUpdateUI.
                            val wasDisconnectButtonPressed = mDeviceInformationViewModel?.wasDisconnectButtonPressed!!
                            if (!wasDisconnectButtonPressed)
                            {
                                _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1dec)


                                checkSensorListAndUpdateUI()
                            }
                            // Logout cascade: sensor 2 is disconnected only if its address is set
                            // and its state is 2. Its own disconnect event then checks sensor 1,
                            // which is already in state 0, so the cascade stops there.
                            if(isDisconnectionFromLogOut) {
                                if (mSensorViewModel?.btAddress2 != "") {
                                    if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2) {
                                        mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress2!!)
                                    }
                                }
                            }
                        }
                        2 -> {
                            _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1con)

                            // Called on every connect, so the both-connected check runs after
                            // whichever sensor connects second.
                            checkBothSenorConnectedAndChangeUI()
                        }
                        else -> {}
                    }
            }//when sensor 2 state change
            // Mirrors the sensor 1 branch with the slot and drawables swapped; the logout cascade
            // here targets btAddress1.
            if (address == mSensorViewModel?.btAddress2) {
                    when (state) {
                        0 -> {
                            Log.d("deviceDisconnectedTest", "disconnected ${mSensorViewModel?.btAddress2}")
                            val wasDisconnectButtonPressed = mDeviceInformationViewModel?.wasDisconnectButtonPressed!!
                            if (!wasDisconnectButtonPressed)
                            {
                                _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2dec)

                                checkSensorListAndUpdateUI()

                            }
                            if(isDisconnectionFromLogOut) {
                                if (mSensorViewModel?.btAddress1 != "") {
                                    if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2) {
                                        mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress1!!)
                                    }
                                }
                            }
                        }
                        2 -> {
                            _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2con)

                            checkBothSenorConnectedAndChangeUI()
                        }
                        else -> {}
                    }
                }
            }

        }

    }
