/*
 * A version step that drops a table class's table and rebuilds it from its annotations.
 */
package tk.velsato.kotlin.wkl.kdb

import kotlin.reflect.KClass

internal class DbVersionCommandRecreateTable<T : KdbTableClass> internal constructor(val clazz: KClass<T>): DbVersionCommand("")
