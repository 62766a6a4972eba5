/*
 * Declares two annotated table classes and drives a KdbProvider with them. The builder registers
 * both classes. A block then inserts SECONDARY_TABLE rows straight through the writable database
 * in one transaction, holding a lock on the Kdb class object. Finally an asynchronous update runs,
 * followed by an asynchronous parameterised query whose result is printed as JSON.
 */
package tk.velsato.kotlin.wkl.kdb

import android.content.Context
import com.google.gson.Gson

fun main(args: Array<String>) {
}


class Main {



    /**
     * MAIN_TABLE links ref_id to SECONDARY_TABLE.id and makes id an autoincrementing primary key
     * that is also unique, with REPLACE on conflict, and uniquely indexed.
     */
    @KdbTable(
            tableName = "MAIN_TABLE",
            foreignKey = [KdbColumnForeignKey(columnName = "ref_id", refTableName = "SECONDARY_TABLE", refColumnName = "id")],
            primaryKey = KdbColumnPrimaryKey(columnName = "id", autoincrement = true),
            unique = [KdbColumnUnique(columnName = "id", onConflict = OnConflict.REPLACE)],
            indices = [KdbColumnIndex(columnName = "id", unique = true)]
    )
    class SampleTable : KdbTableClass() {
        @KdbColumn
        var id: Int = 0

        /**
         * The column is named different_name rather than taking the property name.
         */
        @KdbColumn(columnName = "different_name")
        var nameDefNull: String? = null

        @KdbColumn
        var ref_id: Int = 0

        @KdbColumn
        var price: Double = 0.4

        @KdbColumn(columnType = ColumnType.REAL)
        var name: String = "0.22"
    }

    @KdbTable(
            tableName = "SECONDARY_TABLE",
            primaryKey = KdbColumnPrimaryKey(columnName = "id", autoincrement = true)
    )
    class SECONDARY_TABLE : KdbTableClass() {
        @KdbColumn
        var id: Int = 0

        @KdbColumn
        var name: String? = null

        @KdbColumn(columnType = ColumnType.REAL)
        var cash: String = "0.22"
    }


    fun run(context: Context) {

        val kdb = KdbProvider.Builder("/tmp/___/sqlite_sest.db")
                .addTable(SampleTable::class)
                .addTable(SECONDARY_TABLE::class)
                .build(context)



        val a1 = SECONDARY_TABLE()

        // insert both rows in a single transaction, collecting the new row ids
        val items = arrayListOf(a1, a1)
        val ids = ArrayList<Long>()
        if (items.isNotEmpty()) {
            // Locking on Kdb::class serialises this block with any other code that synchronises on
            // the same class object.
            synchronized(Kdb::class) {
                // The insert field list is looked up once from the class and reused for every
                // item.
                val fields = KdbUtils.getFields(SECONDARY_TABLE::class, KdbProvider.FieldsType.INSERT_FIELDS)
                val db = kdb.kdb.writableDatabase
                db.beginTransaction()
                items.forEach { item ->
                    val tableName = KdbUtils.getTableName(items[0]::class)
                    val values = KdbUtils.toContentValues(fields, item)
                    // SQLiteDatabase.insert returns the new row id, or -1 on error, and the ids
                    // are collected in input order.
                    ids.add(db.insert(tableName, null, values))
                }
                // Marking success before endTransaction is what commits the inserts; without it
                // endTransaction rolls them back.
                db.setTransactionSuccessful()
                db.endTransaction()
                db.close()
            }
        }

        // Sets name to null on the rows matched by the raw where clause id=2.
        kdb.updateAsync(SECONDARY_TABLE::class, mapOf("name" to null), "id=2")
        kdb.queryAsync("SELECT * FROM SECONDARY_TABLE WHERE id <> @id", SECONDARY_TABLE::class, mapOf("id" to 1)) {

            val output = Gson().toJson(it)

            println(output)
        }




    }


}
