/*
 * Maps Kotlin table classes onto a database held by a lazily created Kdb, inserting, querying,
 * updating and deleting rows by reflecting over their properties. Every database access, whether
 * it runs on the caller's thread or is submitted to KdbUtils.pool, is wrapped in
 * synchronized(Kdb::class). That lock is shared by all providers in the process, and each access
 * closes the database handle when it finishes, so the next call reopens it. Reads substitute
 * "@key" placeholders from a parameter map into the SQL text, then fill one new instance of the
 * output class per cursor row. Inserts return row ids and can notify callbacks registered under an
 * upper-cased table name, and the private constructor leaves Builder as the only way to create a
 * provider.
 */
package tk.velsato.kotlin.wkl.kdb

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.jvm.javaField
import tk.velsato.kotlin.wkl.log

@Suppress("UNCHECKED_CAST", "UNUSED", "UNUSED_VARIABLE")
class KdbProvider private constructor(val builder: Builder, ctx: Context) {

    @PublishedApi
    internal val kdb: Kdb by lazy {
        Kdb(builder, context)
    }

    /**
     * Only the application context is kept, so the provider never holds on to a shorter-lived
     * context passed in by the caller.
     */
    val context: Context = ctx.applicationContext

    init {
        // The log line runs on the pool under the shared lock, so it waits behind any database
        // work already holding that lock.
        KdbUtils.pool.submit {
            synchronized(Kdb::class) {
                log("db init: ${builder.dbName}")
            }
        }
    }

    // insert listeners by upper-case table name
    private val insertCallbackHolder = HashMap<String,ArrayList<OnKdbItemChangeCallback>>()

    /**
     * Runs the callbacks registered under the upper-cased table name, in registration order, on
     * the calling thread while holding the listener lock. Iterating over a copy lets a callback
     * unregister itself without breaking the loop, and an exception from one callback is printed
     * so the rest still run; a table with no callbacks does nothing.
     */
    fun notifiInsertChange(table:String,ids:ArrayList<Long>) {
        synchronized(insertCallbackHolder) {
            val list:ArrayList<OnKdbItemChangeCallback>? = insertCallbackHolder[table.toUpperCase()]
            if (list!=null){
                list.toList().forEach {
                    try {
                        it.onKdbInsert(table = table.toUpperCase(),ids = ids)
                    }catch (e:Exception){e.printStackTrace()}
                }
            }
        }
    }

    /**
     * register "OnInsertListener" by table name
     * @param table table name
     * @param callback OnInsertListener
     */

    fun registerInserCallback(table:String,callback: OnKdbItemChangeCallback){
        synchronized(insertCallbackHolder){
            // Duplicates are not filtered: registering the same callback twice makes it fire twice
            // per notified insert.
            val list:ArrayList<OnKdbItemChangeCallback> = insertCallbackHolder[table.toUpperCase()] ?: ArrayList()
            list.add(callback)
            insertCallbackHolder[table.toUpperCase()] = list
        }
    }

    /**
     * unregister "OnInsertListener"
     * @param callback OnInsertListener
     * @param table table name
     */
    fun unregisterInserCallback(table:String,callback: OnKdbItemChangeCallback){
        synchronized(insertCallbackHolder){
            val list:ArrayList<OnKdbItemChangeCallback>? = insertCallbackHolder[table.toUpperCase()]
            if (list!=null) {
                // Only the first equal entry is removed, so a callback registered twice needs two
                // unregister calls; dropping the key once the list empties keeps
                // notifiInsertChange from looking up empty lists.
                for (i in 0..(list.size-1)) {
                    if (callback == list[i]) {
                        list.removeAt(i)
                        break
                    }
                }
                if (list.isEmpty()) {
                    insertCallbackHolder.remove(table.toUpperCase())
                } else {
                    insertCallbackHolder[table.toUpperCase()] = list
                }
            }
        }
    }

    /**
     * A single item is wrapped in a one-element list and takes the batch path.
     * @param item value
     * transaction based insert
     */
    inline fun <reified DB_TABLE_CLASS : KdbTableClass>
            insertAsync(item: DB_TABLE_CLASS,  notifiChange: Boolean = false) = insertAsync(arrayListOf<DB_TABLE_CLASS>(item), notifiChange)

    /**
     * transaction based insert
     * The whole batch runs on the pool in a single transaction. An empty list does nothing
     * and notifies no one.
     * @param items list of values
     */
    inline fun <reified DB_TABLE_CLASS : KdbTableClass>
            insertAsync(items: ArrayList<DB_TABLE_CLASS>,  notifiChange: Boolean = false) {
            // The caller returns at once, so the generated row ids and any exception stay on the
            // pool thread, and notifications fire on that thread too.
            KdbUtils.pool.submit { insert(items, notifiChange) }
    }


    /**
     * @param item value
     * transaction based insert
     */
    inline fun <reified DB_TABLE_CLASS : KdbTableClass>
            insert(item: DB_TABLE_CLASS,  notifiChange: Boolean = false) = insert(arrayListOf<DB_TABLE_CLASS>(item), notifiChange)

    /**
     * transaction based insert
     * @param items list of values
     */
    inline fun <reified DB_TABLE_CLASS : KdbTableClass>
            /**
             * Inline and reified so the column map can be taken from DB_TABLE_CLASS::class at the
             * call site; the returned list holds one row id per item, in input order, and stays
             * empty for an empty batch.
             */
            insert(items: ArrayList<DB_TABLE_CLASS>,  notifiChange: Boolean = false): ArrayList<Long> {
        val list = ArrayList<Long>()
        if (items.isNotEmpty()) {
            synchronized(Kdb::class) {
                // Columns come from the static type, while the table name comes from the first
                // item's runtime class, so every item in the batch is written to that one table.
                val fields = KdbUtils.getFields(DB_TABLE_CLASS::class, FieldsType.INSERT_FIELDS)
                kdb.writableDatabase.let { db ->
                    db.beginTransaction()
                    try {
                        items.forEach {
                            val tableName = KdbUtils.getTableName(items[0]::class)
                            val cv = ContentValues()
                            fields.forEach { t, u ->
                                val value = u.get(it)
                                if (value == null) {
                                    cv.putNull(t)
                                } else {
                                    // Matching is on the exact runtime class, so a Boolean, Float
                                    // or Byte value reaches the else branch and throws; that skips
                                    // setTransactionSuccessful and the whole batch is rolled back.
                                    when (value::class) {
                                        String::class -> cv.put(t, value as String)
                                        Int::class -> cv.put(t, value as Int)
                                        Long::class -> cv.put(t, value as Long)
                                        Short::class -> cv.put(t, value as Short)
                                        Double::class -> cv.put(t, value as Double)
                                        else -> throw RuntimeException()
                                    }
                                }
                            }
                            list.add(db.insert(tableName, null, cv))
                        }
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                        db.close()
                    }
                }
            }
            // Listeners are notified after the lock is released, on the calling thread, and only
            // when the batch was non-empty.
            if (notifiChange) {
                notifiInsertChange(table = KdbUtils.getTableName(items[0]::class), ids = list)
            }
        }
        return list
    }


    /**
     * synchronous read
     * @param command sql command, "@key" is replaced by value of key in params
     * @param params params map
     * @param outClass target table class
     * @return ArrayList<OUT_CLASS>
     * Sample of use:
     *
                    kdbProvider.query(
                            command = "SELECT * FROM TEXT_TRANS",
                            outClass = Text_Trans::class)

                    kdbProvider.query(
                            command = "SELECT * FROM TEXT_TRANS WHERE dirty = @dirty",
                            outClass = Text_Html::class,
                            params = mapOf("dirty" to 0))
     */

    fun <OUT_CLASS : KdbTableClass>
        query(command: String, outClass: KClass<OUT_CLASS>, params: Map<String, Any?> = emptyMap(), limit: Int = -1, offset: Int = -1): ArrayList<OUT_CLASS> {
            // The empty check and makeQueryBody both run on the caller's thread, which blocks
            // while any other holder of the shared lock finishes.
            if (command.isEmpty()) {
                throw RuntimeException("command is empty")
            }
        return makeQueryBody<OUT_CLASS>(command, outClass, params, limit, offset)
    }

    /**
     * asynchronous read
     * @param response results in MainThread
     * @param params params map
     * @param outClass target table class
     */

    fun <OUT_CLASS : KdbTableClass>
            queryAsync(command: String,
                       outClass: KClass<OUT_CLASS>,
                       params: Map<String, Any?> = emptyMap(),
                       limit: Int = -1,
                       offset: Int = -1,
                       response: (result: ArrayList<OUT_CLASS>) -> Unit) {
            // The empty-command check throws on the caller's thread before anything is queued; the
            // query runs on the pool, and only the callback is posted to the main looper, where an
            // exception it throws is printed rather than propagated.
            if (command.isEmpty()) {
                throw RuntimeException("command is empty")
            }
            KdbUtils.pool.submit {
                val list = makeQueryBody<OUT_CLASS>(
                        command = command,
                        outClass = outClass,
                        params = params,
                        limit = limit,
                        offset = offset)
                Handler(Looper.getMainLooper()).post {
                        try {
                            response(list)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                }
            }
    }

    /**
     * update records matching podm
     * @param podm where condition
     * @param values map of updated fields
    */
    fun <DB_TABLE_CLASS : KdbTableClass> updateAsync(tableClass: KClass<DB_TABLE_CLASS>, values: Map<String, Any?>, podm: String = "1=1") {
            KdbUtils.pool.submit {
                // Unlike the checks in query and exec, this one runs inside the pool task, so an
                // empty map fails on the pool thread and never reaches the caller.
                if (values.isEmpty()) {
                    throw RuntimeException("${tableClass.simpleName} update -> empty params")
                }
                synchronized(Kdb::class) {
                    kdb.writableDatabase.let { db ->
                        db.beginTransaction()
                        try {
                            // podm is passed as a literal WHERE clause with no bound arguments, so
                            // any values must already be written into it; the default "1=1"
                            // updates every row.
                            db.update(KdbUtils.getTableName(tableClass), values.toContentValues(), podm, null)
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                            db.close()
                        }
                    }
                }
            }

    }

    /**
     * remove record(s)
     * With the default podm "1=1", every row of the table is deleted.
     * @param podm where condition

     */
    fun <DB_TABLE_CLASS : KdbTableClass>
            delete(tableClass: KClass<DB_TABLE_CLASS>,podm: String = "1=1") {
            KdbUtils.pool.submit {
                synchronized(Kdb::class) {
                    kdb.writableDatabase.let { db ->
                        db.beginTransaction()
                        try {
                            // podm goes in as a literal WHERE clause with no bound arguments,
                            // exactly as in updateAsync.
                            db.delete(KdbUtils.getTableName(tableClass), podm, null)
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                            db.close()
                        }
                    }
                }
            }

    }


    // LOW LEVEL CALLS

    @PublishedApi
    internal fun <OUT_CLASS : KdbTableClass> makeQueryBody
                (command: String, outClass: KClass<OUT_CLASS>, params: Map<String, Any?> = emptyMap(), limit: Int = -1, offset: Int = -1): ArrayList<OUT_CLASS> {
        // Placeholders are replaced before paging is appended, so the LIMIT and OFFSET text is
        // never scanned for parameters.
        var command = applyParams(command, params)
        val list = ArrayList<OUT_CLASS>()

        // OFFSET is added only together with LIMIT: limit = 10, offset = 20 appends "LIMIT 10
        // OFFSET 20", while offset = 20 with no limit is ignored.
        if (limit != -1) {
            command += "\n LIMIT $limit "
            if (offset != -1) {
                command += "OFFSET $offset "
            }
        }
        if (builder.printCommands) {
            println(command)
        }
        synchronized(Kdb::class) {
            // The query runs and the objects are filled inside the shared lock, so no write can
            // run in between; the finally block closes both the cursor and the database even when
            // mapping throws.
            val cursor = kdb.readableDatabase.rawQuery(command, null)
            try {
                val fields = KdbUtils.getFields(outClass, FieldsType.QUERY_FIELDS)

                while (cursor.moveToNext()) {
                    // createInstance needs a constructor whose parameters are all optional; each
                    // row gets a fresh object before its columns are copied in.
                    val instance = outClass.createInstance()
                    list.add(fillObject(instance, cursor, fields))
                }
            } finally {
                cursor.close()
                kdb.readableDatabase.close()
            }
        }
        return list
    }

    private fun applyParams(command: String, params: Map<String, Any?>): String {
        val keys = params.keys.filter { it.isNotEmpty() }.sortedByDescending { it.length }
        if (keys.isEmpty()) {
            return command
        }
        val pattern = Regex("@(" + keys.joinToString("|") { Regex.escape(it) } + ")")
        return pattern.replace(command) { match ->
            val value = params[match.groupValues[1]]
            when (value) {
                // Values are inlined as SQL literals: null becomes NULL, numbers and booleans are
                // written with toString, and anything else is quoted with inner quotes doubled, so
                // O'Neil becomes 'O''Neil'.
                null -> "NULL"
                is Int, is Long, is Short, is Byte, is Double, is Float, is Boolean -> "$value"
                else -> "'${value.toString().replace("'", "''")}'"
            }
        }
    }

    /**
     * Columns are matched by upper-cased name, so the fields map must be keyed in upper case;
     * columns with no property, and properties with no backing field, are skipped.
     */
    private fun <T : KdbTableClass> fillObject(instance: T, cursor: Cursor, fields: Map<String, KProperty1<T, *>>): T {
        for (i in 0..cursor.columnCount - 1) {
            val column = cursor.getColumnName(i).toUpperCase()
            val prop = fields[column]
            if (prop != null) {
                val backingField = prop.javaField
                if (backingField != null) {
                    backingField.isAccessible = true
                    // The branch is picked by a substring of the rendered return type, so
                    // kotlin.Int and kotlin.Int? both take the getInt branch. Mutable properties
                    // go through their setter, and read-only ones are written straight into the
                    // backing field, which is why the field is made accessible above.
                    val type = prop.getter.returnType.toString()
                    if (type.contains("String")) {
                        if (prop is KMutableProperty1<*, *>) {
                            prop.setter.call(instance, cursor.getString(i))
                        } else {
                            backingField.set(instance, cursor.getString(i))
                        }
                    } else if (type.contains("Int")) {
                        if (prop is KMutableProperty1<*, *>) {
                            prop.setter.call(instance, cursor.getInt(i))
                        } else {
                            backingField.set(instance, cursor.getInt(i))
                        }
                    } else if (type.contains("Long")) {
                        if (prop is KMutableProperty1<*, *>) {
                            prop.setter.call(instance, cursor.getLong(i))
                        } else {
                            backingField.set(instance, cursor.getLong(i))
                        }
                    } else if (type.contains("Double")) {
                        if (prop is KMutableProperty1<*, *>) {
                            prop.setter.call(instance, cursor.getDouble(i))
                        } else {
                            backingField.set(instance, cursor.getDouble(i))
                        }
                    } else if (type.contains("Short")) {
                        if (prop is KMutableProperty1<*, *>) {
                            prop.setter.call(instance, cursor.getShort(i))
                        } else {
                            backingField.set(instance, cursor.getShort(i))
                        }
                    } else {
                        throw RuntimeException("unsuported field type ${instance::class.simpleName}.${prop.name} of ${prop.getter.returnType}")
                    }
                }
            }
        }
        return instance
    }


    /**
     * Asynchronous execution of a raw sql command
     * Use any UPDATE, DELETE, INSERT or CREATE TABLE command
     */
    fun exec(command: String,  params: Map<String, Any?> = emptyMap()) {
        // Only the empty check is synchronous; placeholders are applied later on the pool thread
        // inside the lock, and a failing statement is rolled back there without reaching the
        // caller.
        if (command.isEmpty()) {
            throw RuntimeException("command is empty")
        }
        KdbUtils.pool.submit {
            synchronized(Kdb::class) {
                val command = applyParams(command, params)
                kdb.writableDatabase.let { db ->
                    db.beginTransaction()
                    try {
                        db.execSQL(command)
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                        db.close()
                    }
                }
            }
        }
    }

    /**
     * Defaults to the file name kdb_main.sqlite; printCommands makes makeQueryBody print each
     * final query, including its paging clause.
     */
    class Builder(val dbName: String = "kdb_main.sqlite",
                  val printCommands: Boolean = false,
                  val printTableCreators: Boolean = false) {
        val tables = ArrayList<KdbTableClass>()
        val versions = ArrayList<KdbVersion>()
        fun <D : KdbTableClass> addTable(dbTableClass: KClass<D>): Builder {
            if (dbTableClass.isSubclassOf(KdbTableClass::class)) {
                try {
                    // Each table class is instantiated once here, so a class lacking a constructor
                    // that can be called with no arguments fails while the builder is being
                    // configured instead of on its first query.
                    tables.add(dbTableClass.createInstance())
                } catch (e: Exception) {
                    throw RuntimeException("Table class must have public empty constructor", e)
                }

            } else {
                throw RuntimeException("MUST BE INSTANCE OF KdbTableClass")
            }
            return this
        }

        fun addVersion(newVersion: KdbVersion): Builder {
            versions.add(newVersion)
            return this
        }

        fun build(context: Context): KdbProvider {
            val context = context.applicationContext
            return KdbProvider(this, context)
        }

        fun buildUsBackend(): KdbProvider {
            return KdbProvider(this, Application())
        }

        /**
         * The highest version number added, or 1 when none were added: versions 2 and 5 give 5.
         */
        @PublishedApi
        internal val lastVersion: Int get() = versions.maxOfOrNull { it.version } ?: 1

    }

    /**
     * Selects which property map KdbUtils.getFields returns; insert asks for INSERT_FIELDS and
     * makeQueryBody for QUERY_FIELDS.
     */
    enum class FieldsType {
        INSERT_FIELDS,
        QUERY_FIELDS,
        TABLE_FIELDS
    }

    /**
     * Receives the upper-cased table name and the row ids in insert order, on whatever thread
     * performed the insert, which is a pool thread for insertAsync.
     */
    interface OnKdbItemChangeCallback {
        fun onKdbInsert(table:String,ids:ArrayList<Long>)
    }

    /**
     * Follows the same exact-class rules as insert, throwing for Boolean, Float and any other
     * unlisted type; being declared inside the class, it can only be called where a KdbProvider is
     * the receiver.
     */
    fun Map<String,Any?>.toContentValues(): ContentValues {
        val cv = ContentValues()
        for (field in this) {
            val any = field.value
            if (any == null) {
                cv.putNull(field.key)
            } else {
                when (any::class) {
                    String::class -> cv.put(field.key, any as String)
                    Int::class -> cv.put(field.key, any as Int)
                    Long::class -> cv.put(field.key, any as Long)
                    Short::class -> cv.put(field.key, any as Short)
                    Double::class -> cv.put(field.key, any as Double)
                    else -> throw RuntimeException()
                }
            }
        }
        return cv
    }

}
