package tk.velsato.kotlin.wkl.kdb

/**
 * Create index over column
 * @param columnName colum name to index
 * @param unique default false -> index must be a unique keys
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KdbColumnIndex(val columnName: String,
                                val unique: Boolean = false)
