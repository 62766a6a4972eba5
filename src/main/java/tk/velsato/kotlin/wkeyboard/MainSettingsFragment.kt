/*
 * Shows the keyboard's settings screen, bound to the shared settings object in MainApplication,
 * with a click handler that opens the system input method settings. The checkbox states are
 * written back into that object and persisted whenever the fragment pauses or saves its instance
 * state.
 */
package tk.velsato.kotlin.wkeyboard

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tk.velsato.kotlin.wkeyboard.databinding.MainSettingsFragmentBinding
import tk.velsato.kotlin.wkl.state_lib.StateClass
import tk.velsato.kotlin.wkl.state_lib.StateFragment

import wkl.inflateBinding
import wkl.sp

class MainSettingsFragment : StateFragment<MainSettingsFragment.SaveState>() {

    lateinit var binding: MainSettingsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, R.layout.main_settings_fragment, container)

        binding.bSettings = MainApplication.settings
        // Opens the system screen where input methods are enabled and chosen.
        binding.callback = View.OnClickListener { startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)) }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        save()
        super.onSaveInstanceState(outState)
    }

    private fun save() {
        // If save runs before onCreateView has assigned binding, this check skips it and avoids an
        // uninitialized-property exception.
        if (this::binding.isInitialized) {
            MainApplication.settings.fractionKeys = binding.keyDual.isChecked
            MainApplication.settings.vibrate = binding.vibrate.isChecked
            // Persists only after both fields have been updated, so the stored copy holds the
            // current checkbox states.
            MainApplication.settings.save(sp)
        }
    }

    override fun onPause() {
        save()
        super.onPause()
    }

    class SaveState(var settings: BindingSettings = BindingSettings()) : StateClass()
}
