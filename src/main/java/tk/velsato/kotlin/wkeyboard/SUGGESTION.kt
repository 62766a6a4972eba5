/*
 * Maps a row of the SUGGESTION table through kdb annotations: an autoincrement id primary key, a
 * unique name column, and a counter that starts at 1 on a newly created object.
 */
package tk.velsato.kotlin.wkeyboard

import tk.velsato.kotlin.wkl.kdb.KdbColumn
import tk.velsato.kotlin.wkl.kdb.KdbColumnPrimaryKey
import tk.velsato.kotlin.wkl.kdb.KdbColumnUnique
import tk.velsato.kotlin.wkl.kdb.KdbTable
import tk.velsato.kotlin.wkl.kdb.KdbTableClass

/**
 * Stored suggestion word with its usage counter; names are unique.
 */
@KdbTable(tableName = "SUGGESTION",
  primaryKey = KdbColumnPrimaryKey(autoincrement = true, columnName = "id"),
  unique = [KdbColumnUnique(columnName = "name")])
open class SUGGESTION : KdbTableClass() {
    @KdbColumn
    var name = ""
    @KdbColumn
    var counter = 1
}
