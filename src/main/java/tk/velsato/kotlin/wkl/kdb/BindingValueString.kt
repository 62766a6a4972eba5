package tk.velsato.kotlin.wkl.kdb

/**
 * helper class for reading single string value (`select sqlite_version()`)
 */
@KdbTable(tableName = "oblido")
internal class BindingValueString : KdbTableClass() {

    /**
     * Explicit TEXT column; starts empty rather than null for non-null reads.
     */
    @KdbColumn(columnType = ColumnType.TEXT)
    var value: String = ""
}
