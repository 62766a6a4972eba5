package tk.velsato.kotlin.wkl.kdb

/**
 * helper class for reading single long value (`select lastInsertRowId()`)
 */
@KdbTable(tableName = "oblido")
internal class BindingValueLong : KdbTableClass() {

    /**
     * Explicit INTEGER column; the Long holds one scalar query result.
     */
    @KdbColumn(columnType = ColumnType.INTEGER)
    var value: Long = 0
}
