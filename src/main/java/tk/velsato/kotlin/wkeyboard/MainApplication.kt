/*
 * Stores the running Application in instance when it is created. Settings are loaded once from its
 * preferences on first access, so neither may be read before onCreate.
 */
package tk.velsato.kotlin.wkeyboard

import android.app.Application
import wkl.sp

class MainApplication : Application() {

    companion object {
        lateinit var instance: MainApplication
            private set

        val settings: BindingSettings by lazy { BindingSettings.get(instance.sp) }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

    }

}
