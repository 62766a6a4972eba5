/*
 * Tests the settings screen and how BindingSettings reads stored settings. The tests clear SPref's
 * spValues cache so that BindingSettings must read the saved string from SharedPreferences, and
 * defaults() puts the shared settings back after each test.
 */
package tk.velsato.kotlin.wkeyboard

import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.CompoundButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wkl.sp

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun defaults() {
        MainApplication.settings.fractionKeys = true
        MainApplication.settings.vibrate = true
    }

    @Test
    fun screenShowsSavesAndOpensTheSystemSettings() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainSettingsActivity::class.java, launcher).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (controller.get().fragmentManager.findFragmentById(R.id.content) as MainSettingsFragment).binding
        assertTrue(binding.vibrate.isChecked)
        assertTrue(binding.keyDual.isChecked)

        binding.vibrate.isChecked = false
        binding.keySeparated.isChecked = true
        // Pausing saves the screen: checking keySeparated unchecks keyDual, and both choices are
        // stored as one JSON string under SP.SETTINGS.
        controller.pause()
        assertFalse(binding.keyDual.isChecked)
        assertEquals("""{"vibrate":false,"fractionKeys":false}""", app.sp.sp.getString(SP.SETTINGS.name, ""))
        // With the cache cleared, the check below reads what was actually stored.
        app.sp.spValues.clear()
        BindingSettings.get(app.sp).run {
            assertFalse(vibrate)
            assertFalse(fractionKeys)
        }

        // The first plain button, not a switch or radio, opens the system's input-method settings.
        leafViews(binding.root).first { it is Button && it !is CompoundButton }.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun emptyOrBrokenStoredSettingsGiveTheDefaults() {
        val sp = RuntimeEnvironment.getApplication().sp
        // Four bad stores: a null (which removes the key), an empty string, unparsable JSON, and
        // an Int put straight into the cache where a string belongs. The cache is cleared on each
        // pass so that an earlier value cannot win, and each case must give the true defaults.
        listOf<Any?>(null, "", "{broken", 5).forEach { stored ->
            sp.spValues.clear()
            if (stored is Int) sp.spValues[SP.SETTINGS.name] = stored
            else sp.sp.edit().putString(SP.SETTINGS.name, stored as String?).commit()
            BindingSettings.get(sp).run {
                assertTrue(vibrate)
                assertTrue(fractionKeys)
            }
        }
    }
}
