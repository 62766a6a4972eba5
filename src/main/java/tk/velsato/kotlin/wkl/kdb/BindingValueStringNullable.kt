package tk.velsato.kotlin.wkl.kdb

/**
 * helper class for reading single string value (`select sqlite_version()`) - result can be null
 */
@KdbTable(tableName = "oblido")
internal class BindingValueStringNullable : KdbTableClass() {

    /**
     * Nullable String so a NULL scalar result can still be held.
     */
    @KdbColumn(columnType = ColumnType.TEXT)
    var value: String? = null
}
