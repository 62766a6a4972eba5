/*
 * Shows the settings screen. It is an activity with an empty saved state that places a
 * MainSettingsFragment into the content container of its layout.
 */
package tk.velsato.kotlin.wkeyboard

import android.os.Bundle
import tk.velsato.kotlin.wkl.state_lib.StateActivity
import tk.velsato.kotlin.wkl.state_lib.StateClass
import tk.velsato.kotlin.wkl.state_lib.StateFragment

class MainSettingsActivity : StateActivity<MainSettingsActivity.SaveState>() {

    /**
     * Gives the activity a fresh state object; SaveState carries no fields.
     */
    override fun initStateClass(): SaveState {
        return SaveState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // setContentView runs first so the layout holding R.id.content is in place. The lambda
        // supplies the fragment's initial SaveState.
        StateFragment.newInstance(MainSettingsFragment::class) { MainSettingsFragment.SaveState() }.attachInto(fragmentManager, R.id.content)
    }

    class SaveState : StateClass()
}
