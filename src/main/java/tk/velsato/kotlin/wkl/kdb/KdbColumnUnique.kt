package tk.velsato.kotlin.wkl.kdb

/**
 * Unique columns
 * @param columnName column name [KClass.members] or `kCallable.name`
 * @param onConflict default is Conflict `REPLACE` see description at [OnConflict]
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KdbColumnUnique(val columnName: String,
                                 val onConflict: OnConflict = OnConflict.REPLACE)
