package tk.velsato.kotlin.wkl.kdb

import kotlin.reflect.KClass

/**
 * Database version list, 1 version == 1 class instance
 */
class KdbVersion internal constructor(val version: Int) {
    /**
     * Commands run in insertion order; both builder methods add DbVersionCommand instances, the
     * recreate kind being a subclass.
     */
    val commands = ArrayList<Any>()


    /**
     * drop table if exist and recreate by scheme
     */
    fun <T : KdbTableClass> recreateTable(clazz: KClass<T>): KdbVersion {
        commands.add(DbVersionCommandRecreateTable(clazz))
        return this
    }

    /**
     * raw sql execution
     */
    fun execute(sqlCommand: String): KdbVersion {
        commands.add(DbVersionCommand(sqlCommand))
        return this
    }
}
