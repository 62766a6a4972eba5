package tk.velsato.kotlin.wkl.kdb

/**
 * Column detailed config. Each table class field have a `column` settings as default
 * @param columnName custom column name, default use field name
 * @param columnType custom column type, default [ColumnType.DEFAULT] -> guess type by property type
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KdbColumn(val columnName: String = "",
                           val columnType: ColumnType = ColumnType.DEFAULT)
