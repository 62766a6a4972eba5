/*
 * Builds SQL schema statements from annotated table classes and registered version steps, and
 * applies them through the Android open helper. Both creation and upgrade go through onUpgrade. It
 * gathers CREATE TABLE IF NOT EXISTS and index statements for every registered table, then adds
 * the commands of each version newer than the old one, in ascending order. Column types come from
 * KdbColumn or the property's Kotlin type, and defaults come from a freshly created instance. All
 * gathered statements run in one transaction.
 */
package tk.velsato.kotlin.wkl.kdb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf

/**
 * [SQLiteOpenHelper] + [KdbProvider.Builder]
 */
internal class Kdb(val kdbBuilder: KdbProvider.Builder, val context: Context) : SQLiteOpenHelper(context, kdbBuilder.dbName, null, kdbBuilder.lastVersion) {

    override fun onCreate(db: SQLiteDatabase) {
        // A new database is treated as an upgrade from version 0, so every registered version step
        // above 0 runs after the tables are created.
        onUpgrade(db, 0, 1)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Base tables are listed first so that version commands can rely on them existing, and IF
        // NOT EXISTS keeps this harmless on databases that already have them.
        val queries: ArrayList<String> = createTables(kdbBuilder.tables)
        //update database function [KdbProvider.Builder.version]
        kdbBuilder
                .versions
                .filter { it.version > oldVersion }
                .sortedBy { it.version }
                .forEach { dbVersion ->
                    println("UPDATE TO VERSION: ${dbVersion.version}")
                    // Recreate commands expand into drop, create and index statements; any other
                    // command must be a DbVersionCommand, since the cast throws otherwise.
                    dbVersion.commands.forEach {
                        if (it::class.isSubclassOf(DbVersionCommandRecreateTable::class)) {
                            val recreateTable = (it as DbVersionCommandRecreateTable<*>).clazz
                            val annTable = KdbUtils.getTableAnnotation(recreateTable)
                            val tableName = KdbUtils.getTableName(recreateTable, annTable)
                            queries += "DROP TABLE IF EXISTS ${KdbUtils.getTableName(recreateTable)}"
                            queries += buildTableCreatorCommand(recreateTable.createInstance(), annTable)
                            annTable.indices.forEach { kdbColumnIndex ->
                                queries += "CREATE ${if (kdbColumnIndex.unique) "UNIQUE " else ""}INDEX IF NOT EXISTS INDEX_${tableName}_${kdbColumnIndex.columnName} " +
                                        "ON $tableName(${kdbColumnIndex.columnName});\n"
                            }
                        } else {
                            queries += (it as DbVersionCommand).sqlCommand
                        }
                    }
                }
        // If any statement throws, endTransaction runs without the success mark, so none of the
        // gathered statements stay applied and the exception propagates.
        db.beginTransaction()
        try {
            queries.forEach { db.execSQL(it) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * For each table in list order, adds its CREATE TABLE statement followed by one CREATE INDEX
     * per KdbColumnIndex; an index on column a of table T is named INDEX_T_a.
     */
    private fun createTables(tables: ArrayList<KdbTableClass>): ArrayList<String> {
        val out = ArrayList<String>()
        tables.forEach {
            val annTable = KdbUtils.getTableAnnotation(it::class)
            val tableName = KdbUtils.getTableName(it::class, annTable)
            out += buildTableCreatorCommand(it, annTable)
            annTable.indices.forEach { kdbColumnIndex ->
                out += "CREATE ${if (kdbColumnIndex.unique) "UNIQUE " else ""}INDEX IF NOT EXISTS INDEX_${tableName}_${kdbColumnIndex.columnName} " +
                        "ON $tableName(${kdbColumnIndex.columnName});\n"
            }
        }
        return out
    }


    private fun buildTableCreatorCommand(table: KdbTableClass, annTable: KdbTable): String {

        //create table builder
        val sqlTableBuilder = StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(KdbUtils.getTableName(table::class, annTable).toUpperCase())
                .append(" (\n")

        // Shared by the column loop and the foreign key loop so that a comma goes before every
        // clause except the first.
        var isFirst = true
        KdbUtils.getFields(table::class, KdbProvider.FieldsType.TABLE_FIELDS).forEach { varName, kProperty1 ->
            if (isFirst) {
                isFirst = false
            } else {
                sqlTableBuilder.append(",\n")
            }
            sqlTableBuilder.append(varName)
                    .append(" ${getColumnTypeName(kProperty1)}")
            //primary key
            if (annTable.primaryKey.columnName.toUpperCase() == varName) {
                sqlTableBuilder.append(" PRIMARY KEY ")
                if (annTable.primaryKey.autoincrement) {
                    // Autoincrement is checked against the resolved type name, so a Long or Int
                    // field, or one declared INTEGER, passes; a Long initialised to 0 yields
                    // PRIMARY KEY  AUTOINCREMENT  DEFAULT '0'.
                    if (getColumnTypeName(kProperty1) !=
                            ColumnType.INTEGER.name) {
                        throw RuntimeException("AUTOINCREMENT is only allowed on an INTEGER PRIMARY KEY (${KdbUtils.getTableName(table::class, annTable)}.$varName)")
                    }
                    sqlTableBuilder.append(" AUTOINCREMENT ")
                }
            }
            // A lateinit property cannot be read on a fresh instance, so it gets NOT NULL instead
            // of a default; other properties use their initial value as the default.
            if (kProperty1.isLateinit) {
                sqlTableBuilder.append(" NOT NULL")
            } else {
                sqlTableBuilder.append(" DEFAULT ${getPropertyDefaultVal(kProperty1, table::class)}")
            }
        }
        // Unique columns are grouped by conflict policy into one UNIQUE clause per policy, in the
        // fixed order FAIL, ABORT, IGNORE, REPLACE, ROLLBACK.
        if (annTable.unique.isNotEmpty()) {
            makeUniqueItems(sqlTableBuilder, annTable, OnConflict.FAIL)
            makeUniqueItems(sqlTableBuilder, annTable, OnConflict.ABORT)
            makeUniqueItems(sqlTableBuilder, annTable, OnConflict.IGNORE)
            makeUniqueItems(sqlTableBuilder, annTable, OnConflict.REPLACE)
            makeUniqueItems(sqlTableBuilder, annTable, OnConflict.ROLLBACK)
        }

        annTable.foreignKey.forEach {
            if (isFirst) {
                isFirst = false
            } else {
                sqlTableBuilder.append(",\n")
            }
            sqlTableBuilder.append("FOREIGN KEY(${it.columnName}) REFERENCES ${it.refTableName}(${it.refColumnName})")
        }
        sqlTableBuilder.append(")")
        sqlTableBuilder.append(";\n")
        return sqlTableBuilder.toString()
    }

    private fun makeUniqueItems(tableBuilder: StringBuilder, annTable: KdbTable, uniq: OnConflict) {
        // Columns that share a policy form one composite constraint: a and b with REPLACE give
        // UNIQUE(A, B) ON CONFLICT REPLACE, which constrains the pair, not each column alone.
        val uniqItems = annTable.unique.filter { it.onConflict == uniq }
        if (uniqItems.isNotEmpty()) {
            tableBuilder.append(",\n ")
            tableBuilder.append("UNIQUE(")
            uniqItems.forEachIndexed { index, kdbColumnUnique ->
                if (index != 0) {
                    tableBuilder.append(",\n")
                }
                tableBuilder.append(kdbColumnUnique.columnName.toUpperCase())
            }
            tableBuilder.append(") ON CONFLICT ${uniq.name} ")
        }
    }

    private fun <T : KdbTableClass> getPropertyDefaultVal(prop: KProperty1<T, *>, kClass: KClass<out KdbTableClass>): String {
        try {
            // Reads the property from a new no-argument instance and quotes its text, so 5 becomes
            // '5' and null becomes NULL; any failure, such as a missing no-argument constructor,
            // also yields NULL.
            val item = prop.get(kClass.createInstance() as T).toString()
            if ("null" == item) return "NULL"
            return "'$item'"
        } catch (e: Exception) {
            e.printStackTrace()
            return "NULL"
        }
    }


    private fun <T : KdbTableClass> getColumnTypeName(value: KProperty1<T, *>): String {
        return try {
            // first throws when the property has no KdbColumn annotation, and the catch turns that
            // into the RuntimeException below.
            val column = value.annotations.first { it.annotationClass == KdbColumn::class } as KdbColumn
            if (column.columnType == ColumnType.DEFAULT) {
                /**
                 * build string type name
                 */
                val valueType = value.getter.returnType.toString()
                // Tests substrings of the Kotlin type name in this order, so kotlin.String maps to
                // TEXT and kotlin.Long to INTEGER; unlisted types such as Boolean fall back to
                // TEXT.
                when {
                    valueType.contains("String") -> ColumnType.TEXT.name
                    valueType.contains("Int") -> ColumnType.INTEGER.name
                    valueType.contains("Long") -> ColumnType.INTEGER.name
                    valueType.contains("Double") -> ColumnType.REAL.name
                    valueType.contains("Float") -> ColumnType.REAL.name
                    valueType.contains("Short") -> ColumnType.INTEGER.name
                    else -> ColumnType.TEXT.name
                }

            } else {
                column.columnType.name
            }
        } catch (e: Exception) {
            throw RuntimeException("Column must have @KdbColumn annotation")
        }
    }
}
