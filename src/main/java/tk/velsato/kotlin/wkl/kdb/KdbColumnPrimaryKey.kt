package tk.velsato.kotlin.wkl.kdb

/**
 * Set column as primary key.
 * @property columnName column name, default by field name
 * @property autoincrement allowed only on an INTEGER PRIMARY KEY
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KdbColumnPrimaryKey(val autoincrement: Boolean = false,
                                     val columnName: String = "")
