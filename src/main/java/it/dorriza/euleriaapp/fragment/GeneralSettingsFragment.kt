/*
 * Shows and edits the app's general settings: language, compensation, background music and its
 * volume, and measuring unit. When the view is created, the current state is read from the
 * activity-scoped DeviceInformationViewModel to set the switches, side panels and sliders, and
 * listeners are attached that write changes through SettingsViewModel. Settings rows load in a
 * coroutine started in onCreate, and unitsRunnable, posted 500 ms after view creation, uses them
 * to fill the measuring-unit dropdown. Choosing a language saves it, sets a flag on the device
 * view model and restarts the activity; onResume then clears the flag and navigates back to this
 * screen. The music volume changes in the device view model when the slider is released and is
 * written to settings in onDestroyView.
 */
package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.Settings
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.SettingsViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentGeneralSettingsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.LocaleHelper
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

import kotlinx.coroutines.launch

class GeneralSettingsFragment : Fragment() {
    private val TAG = GeneralSettingsFragment::class.java.simpleName

    /**
     * Holds a value only between onCreateView and onDestroyView. The binding getter uses !!, so it
     * throws a NullPointerException outside that window.
     */
    private var _fragmentBinding: FragmentGeneralSettingsBinding? = null
    private val binding get() = _fragmentBinding!!

    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /**
     * Shared with other fragments of the same activity. The factory expects the application to be
     * a GymApplication and passes in the settings DAO from its database.
     */
    private val settingsVM: SettingsViewModel by activityViewModels {
        SettingsViewModelFactory(
            (activity?.application as GymApplication).database
                .setttingsDao()
        )
    }

    /**
     * Filled only by the coroutine in onCreate and read only by unitsRunnable. Nothing here clears
     * it, so each onCreate adds the loaded rows to whatever it already holds.
     */
    private val settings: MutableList<Settings> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Loaded asynchronously. unitsRunnable reads the first row later, if one has loaded
            // by then.
            settings.addAll(settingsVM.readAllSettings())
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _fragmentBinding = FragmentGeneralSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.generalSettings = this

        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }

        // Comes from the activity's ViewModelProvider, so the compensation, music and
        // language-changed state is shared with other fragments of the same activity.
        mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(
            DeviceInformationViewModel::class.java)


        var languagesArrayAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_language_item, resources.getStringArray(R.array.languageSelection))

        // Maps the current locale code to a dropdown entry: for example "it" selects item 0 and
        // "en" selects item 1. An unlisted code leaves the field empty. Passing false to setText
        // stops the text from filtering the list.
        when (LocaleHelper.getLanguage(requireContext())) {
            "en" -> {
                _fragmentBinding?.inputLanguage?.setText(languagesArrayAdapter.getItem(1), false)
            }
            "it" -> {
                _fragmentBinding?.inputLanguage?.setText(languagesArrayAdapter.getItem(0), false)
            }
            "de" -> {
                _fragmentBinding?.inputLanguage?.setText(languagesArrayAdapter.getItem(2), false)
            }
            "fr" -> {
                _fragmentBinding?.inputLanguage?.setText(languagesArrayAdapter.getItem(3), false)
            }
            "es" -> {
                _fragmentBinding?.inputLanguage?.setText(languagesArrayAdapter.getItem(4), false)
            }
            "ro" -> {
                _fragmentBinding?.inputLanguage?.setText(languagesArrayAdapter.getItem(5), false)
            }
            "zh" -> {
                _fragmentBinding?.inputLanguage?.setText(languagesArrayAdapter.getItem(6), false)
            }
        }


       _fragmentBinding?.inputLanguage?.setAdapter(languagesArrayAdapter)



        // The switch state is set here, before its listener is attached further down, so this
        // initial setChecked writes nothing to settings.
        if (mDeviceInformationViewModel?.getCompensationStatus()!!) {
            _fragmentBinding?.switchCompensation?.setChecked(
                    mDeviceInformationViewModel?.getCompensationStatus()!!
            )
            _fragmentBinding?.sideOffCompensation?.visibility = View.GONE
            _fragmentBinding?.sideOnCompensation?.visibility = View.VISIBLE
        } else {
            _fragmentBinding?.switchCompensation?.setChecked(
                    mDeviceInformationViewModel?.getCompensationStatus()!!
            )
            _fragmentBinding?.sideOffCompensation?.visibility = View.VISIBLE
            _fragmentBinding?.sideOnCompensation?.visibility = View.GONE
        }

        // Each toggle swaps the on and off side panels and writes the new status to settings. Like
        // every settings update in this fragment, it passes 1 as the first argument.
        _fragmentBinding?.switchCompensation?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                KotlinLogger.logInfo("$TAG compensation was set On")

                _fragmentBinding?.sideOffCompensation?.visibility = View.GONE
                _fragmentBinding?.sideOnCompensation?.visibility = View.VISIBLE

                settingsVM.updateCompensationStatus(1, true)

            } else {
                KotlinLogger.logInfo("$TAG  compensation was set Off")

                _fragmentBinding?.sideOffCompensation?.visibility = View.VISIBLE
                _fragmentBinding?.sideOnCompensation?.visibility = View.GONE

                settingsVM.updateCompensationStatus(1, false)
            }
        }

        // The stored volume is scaled to the seek bar's progress, and toInt truncates. For
        // example, 0.35 gives 35 and 0.355 also gives 35. The inactive slider takes the unscaled
        // value.
        _fragmentBinding?.musicSlider2?.progress = (mDeviceInformationViewModel?.getMusicVolume()!!.times(100f)).toInt()
        _fragmentBinding?.musicSliderInactive?.value = mDeviceInformationViewModel?.getMusicVolume()!!

        // Music on shows the active seek bar, and music off shows the inactive slider, which only
        // displays the volume.
        if (mDeviceInformationViewModel?.getMusicStatus()!!) {
            _fragmentBinding?.switchMusic?.setChecked(mDeviceInformationViewModel?.getMusicStatus()!!)

            _fragmentBinding?.sideOffMusic?.visibility = View.GONE
            _fragmentBinding?.sideOnMusic?.visibility = View.VISIBLE
            _fragmentBinding?.musicSlider2?.visibility = View.VISIBLE
            _fragmentBinding?.musicSliderInactive?.visibility = View.GONE

        } else {
            _fragmentBinding?.switchMusic?.setChecked(mDeviceInformationViewModel?.getMusicStatus()!!)

            _fragmentBinding?.sideOffMusic?.visibility = View.VISIBLE
            _fragmentBinding?.sideOnMusic?.visibility = View.GONE
            _fragmentBinding?.musicSlider2?.visibility = View.GONE
            _fragmentBinding?.musicSliderInactive?.visibility = View.VISIBLE
        }

        // Mirrors the initial layout above. On the switch-off path, the inactive slider is
        // refreshed so it shows the last volume saved from the seek bar.
        _fragmentBinding?.switchMusic?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                KotlinLogger.logInfo("$TAG music was set On")
                settingsVM.updateBackgroundMusicStatus(1, true)
                _fragmentBinding?.sideOffMusic?.visibility = View.GONE
                _fragmentBinding?.sideOnMusic?.visibility = View.VISIBLE
                _fragmentBinding?.musicSlider2?.visibility = View.VISIBLE
                _fragmentBinding?.musicSliderInactive?.visibility = View.GONE
            } else {
                KotlinLogger.logInfo("$TAG  music was set Off")
                settingsVM.updateBackgroundMusicStatus(1, false)
                _fragmentBinding?.sideOffMusic?.visibility = View.VISIBLE
                _fragmentBinding?.sideOnMusic?.visibility = View.GONE
                _fragmentBinding?.musicSlider2?.visibility = View.GONE
                _fragmentBinding?.musicSliderInactive?.visibility = View.VISIBLE

                _fragmentBinding?.musicSliderInactive?.value = mDeviceInformationViewModel?.getMusicVolume()!!

            }
        }


        // Only the release callback changes state. Progress while dragging is logged, and the
        // device view model gets the volume when the touch ends.
        _fragmentBinding?.musicSlider2?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d("volumeMusica", progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Log.d("volumeMusica", seekBar?.progress.toString())
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.d("volumeMusica", seekBar?.progress.toString())
                var tmp = seekBar?.progress!!
                // Converts the 0..100 progress to a volume in 0..1 rounded to two decimals
                val number3digits: Float = Math.round((tmp / 100f) * 1000.0f) / 1000.0f
                // Worked example: progress 57 gives 0.57, then 570 / 1000 = 0.57, then 57 / 100 =
                // 0.57. Integer progress never has more than two decimals, so the second rounding
                // only trims float error.
                val number2digits: Float = Math.round(number3digits * 100.0f) / 100.0f
                mDeviceInformationViewModel?.setMusicVolume(number2digits)
            }
        })

        // Every entry in languageSelection must be at least 7 characters long, or subSequence
        // throws. The entry whose characters are "中文" maps to "zh". Every other entry uses its two
        // characters, lowercased, as the locale code.
        _fragmentBinding?.inputLanguage?.setOnItemClickListener { parent, view, position, id ->
            var item  = languagesArrayAdapter.getItem(position)
            // The language code is read from characters 5..7 of the selected entry
            var tempValue = item?.subSequence(5,7).toString().lowercase()
            if (tempValue != "中文") {
                this.setAppLocale(tempValue)
            }else{
                this.setAppLocale("zh")
            }
        }

        // The 500 ms wait is only a delay. Nothing here checks that the onCreate load has finished
        // before the runnable reads the list.
        unitsHandler.postDelayed(unitsRunnable, 500)

        // Closing either dropdown clears focus from its surrounding text layout.
        _fragmentBinding?.inputLanguage?.setOnDismissListener {
            _fragmentBinding?.textLayoutLanguageSelection?.clearFocus()
        }

        _fragmentBinding?.inputMeasuringUnit?.setOnDismissListener {
            _fragmentBinding?.textLayoutMeasuringUnitSelection?.clearFocus()
        }
    }

    /**
     * Applies the locale at once and saves it under "My_Language" in the "settings" preferences.
     * commit writes synchronously, so the value is stored before the activity restarts 100 ms
     * later. The hasChangedLanguage flag tells onResume to reopen this screen after the restart.
     */
    private fun setAppLocale(localeCode: String) {
        LocaleHelper.setLocale(requireContext(), localeCode)

        val prefs = context?.getSharedPreferences("settings", Context.MODE_PRIVATE)!!

        val editor = prefs.edit()
        editor.putString("My_Language", localeCode)
        editor.commit()

        mDeviceInformationViewModel?.setHasChangedLanguage(true)

        Handler().postDelayed({
            (activity as MainActivity).restartTheActivity()

        }, 100)
    }

    /**
     * Called when the view previously created by [onCreateView] has been detached from the fragment.  The
     * next time the fragment needs to be displayed, a new view will be created.  This is called
     * after [onStop] and before [onDestroy].  It is called *regardless* of whether
     * [onCreateView] returned a non-null view.  Internally it is called after the view's state has
     * been saved but before it will be removed from its parent.
     */
    override fun onDestroyView() {
        // Runs while the binding still exists, so the volume set on release is written to settings
        // before the view is gone.
        settingsVM.updateTheMusicVolume(1, mDeviceInformationViewModel?.getMusicVolume())

        Log.d("volumeMusica", (mDeviceInformationViewModel?.getMusicVolume()).toString())

        // Removes a pending unitsRunnable so it does not fill the dropdown after the view is
        // destroyed.
        unitsHandler.removeCallbacks(unitsRunnable)
        super.onDestroyView()
        _fragmentBinding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs only once after a language change, because the flag is cleared right away. After
        // 500 ms, the detail nav host, found two parent fragments up, navigates to
        // generalSettingsFragment. If any link in that chain is missing, navController is null and
        // nothing happens.
        if (mDeviceInformationViewModel?.getHasChangedLanguage()!!) {
            mDeviceInformationViewModel?.setHasChangedLanguage(false)
            Handler().postDelayed({

                var navController =
                        parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                                R.id.detailNavFragment
                        )
                                ?.findNavController()
                navController?.navigate(R.id.generalSettingsFragment)
            }, 500)
        }


    }


    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val unitsHandler: Handler = Handler()

    // Fills the measuring unit dropdown from the loaded settings
    private val unitsRunnable = Runnable {
        // A new adapter is built each time the runnable runs, and that happens once per created
        // view.
        var languageArrayAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_measuring_unit_item, resources.getStringArray(
                R.array.measuringUnits))

        // Reads the first row of settings if one is loaded by the time this runs. It is filled
        // asynchronously in onCreate, so an empty list leaves the field blank, as does an unknown
        // unit.
        when (settings.firstOrNull()?.measuringUnit) {
            "newton" -> {
                _fragmentBinding?.inputMeasuringUnit?.setText(languageArrayAdapter.getItem(0), false)
            }
            "kilos" -> {
                _fragmentBinding?.inputMeasuringUnit?.setText(languageArrayAdapter.getItem(1), false)
            }
            "pounds" -> {
                _fragmentBinding?.inputMeasuringUnit?.setText(languageArrayAdapter.getItem(2), false)
            }
        }


        _fragmentBinding?.inputMeasuringUnit?.setAdapter(languageArrayAdapter)
        _fragmentBinding?.inputMeasuringUnit?.setOnItemClickListener { _, _, position, _ ->
            var itemSelected = languageArrayAdapter.getItem(position)
            Log.d("theMeasuringOne", position.toString())
            // The positions must follow the order of the measuringUnits array and the preselection
            // above: 0 is "newton", 1 is "kilos" and 2 is "pounds". Any other position writes
            // nothing.
            when (position) {
                0 -> {
                    settingsVM.updateMeasuringUnit(1, "newton")
                }
                1 -> {
                    settingsVM.updateMeasuringUnit(1, "kilos")
                }
                2 -> {
                    settingsVM.updateMeasuringUnit(1, "pounds")
                }
            }
        }
    }


}
