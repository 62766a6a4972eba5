/*
 * Exercises KdbProvider against an SQLite file per test. It covers table creation from @KdbTable
 * and @KdbColumn, parameterised queries with limit and offset, async writes, insert listeners,
 * ordered version upgrades and error messages. Each provider comes from provider(), which
 * registers Parent and Child plus any KdbVersion steps. Async calls run on KdbUtils.pool and
 * deliver results through the main looper, so drain waits for an empty pool task and then idles
 * the looper before assertions read back data. The annotated classes serve both as schema
 * definitions and as row types.
 */
package tk.velsato.kotlin.wkl.kdb

import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An autoincrement Long key named id. CHILD's foreign key references this table.
 */
@KdbTable(tableName = "PARENT", primaryKey = KdbColumnPrimaryKey(autoincrement = true, columnName = "id"))
class Parent : KdbTableClass() {
    @KdbColumn var id: Long = 0
    @KdbColumn var name: String? = null
}

/**
 * Declares two unique constraints, one with the default conflict rule and one with ABORT, plus a
 * plain index and a unique index. The test expects the default rule to come out as ON CONFLICT
 * REPLACE.
 */
@KdbTable(tableName = "CHILD",
        primaryKey = KdbColumnPrimaryKey(autoincrement = true, columnName = "id"),
        foreignKey = [KdbColumnForeignKey(columnName = "parent", refColumnName = "id", refTableName = "PARENT")],
        unique = [KdbColumnUnique(columnName = "code"), KdbColumnUnique(columnName = "serial", onConflict = OnConflict.ABORT)],
        indices = [KdbColumnIndex(columnName = "parent"), KdbColumnIndex(columnName = "title", unique = true)])
class Child : KdbTableClass() {
    @KdbColumn var id: Int = 0
    @KdbColumn var parent: Long = 0
    @KdbColumn var code: String? = null
    /**
     * Stored in the column title, so the SQL and the unique index use title while Kotlin code uses
     * label.
     */
    @KdbColumn(columnName = "title") var label: String? = null
    /**
     * The initializer becomes the column default, and table_info reports it as '2.5'.
     */
    @KdbColumn var price: Double = 2.5
    @KdbColumn var n: Short = 7
    /**
     * A nullable Long maps to INTEGER with a NULL default.
     */
    @KdbColumn var serial: Long? = null
    var extra: String? = null
}

/** Rows of sqlite_master and of PRAGMA table_info. */
class Master : KdbTableClass() {
    var name = ""
    var sql: String? = null
    var type: String? = null
    var dflt_value: String? = null
    var pk = 0
}

/**
 * Has no public empty constructor, which addTable rejects.
 */
class NoCtor(val x: Int) : KdbTableClass()
class NotAnnotated : KdbTableClass() { @KdbColumn var id = 0 }
/**
 * Asks for AUTOINCREMENT on a String key, which SQLite allows only on an integer primary key.
 */
@KdbTable(tableName = "T", primaryKey = KdbColumnPrimaryKey(autoincrement = true, columnName = "id"))
class TextKey : KdbTableClass() { @KdbColumn var id = "" }
/**
 * A Boolean field, which row mapping rejects as an unsupported type.
 */
class Flag : KdbTableClass() { var b = false }
/**
 * Also implements Cloneable, to check that an extra interface does not stop the class from being
 * taken as a table.
 */
@KdbTable(tableName = "TAGGED", primaryKey = KdbColumnPrimaryKey(columnName = "id"))
class Tagged : KdbTableClass(), Cloneable { @KdbColumn var id = 0 }

@RunWith(RobolectricTestRunner::class)
class KdbTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * A separate file name per test keeps databases apart. Versions are added in the order given,
     * which need not be their numeric order.
     */
    private fun provider(name: String, vararg versions: KdbVersion) = KdbProvider.Builder(name)
            .addTable(Parent::class).addTable(Child::class)
            .apply { versions.forEach { addVersion(it) } }.build(ctx)

    /**
     * The blocking get waits for an empty task on KdbUtils.pool, and the tests rely on this to
     * follow earlier async work. Idling the main looper then delivers posted callbacks.
     */
    private fun drain() {
        KdbUtils.pool.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Ordering by id keeps list assertions stable. The where text is pasted into the SQL as given.
     */
    private fun KdbProvider.children(where: String = "1=1") =
            query("SELECT * FROM CHILD WHERE $where ORDER BY id", Child::class)

    @Test
    fun builderCreatesAnnotatedTables() {
        val kdb = provider("schema.db")
        // Maps each table_info row to 'type default pk', for example PRICE gives REAL '2.5' 0.
        val columns = kdb.query("PRAGMA table_info(CHILD)", Master::class)
                .associate { it.name.uppercase() to "${it.type} ${it.dflt_value} ${it.pk}" }
        // Non-null initializers appear as quoted defaults and null ones as NULL. Only ID has pk 1.
        assertEquals(mapOf("ID" to "INTEGER '0' 1", "PARENT" to "INTEGER '0' 0", "CODE" to "TEXT NULL 0",
                "TITLE" to "TEXT NULL 0", "PRICE" to "REAL '2.5' 0", "N" to "INTEGER '7' 0",
                "SERIAL" to "INTEGER NULL 0"), columns)
        // Runs of whitespace collapse to one space, so substring checks do not depend on how the
        // generated SQL is broken into lines.
        val sql = kdb.query("SELECT name, sql FROM sqlite_master", Master::class)
                .associate { it.name to it.sql?.replace(Regex("\\s+"), " ") }
        val child = sql["CHILD"]!!
        listOf("AUTOINCREMENT", "UNIQUE(CODE) ON CONFLICT REPLACE", "UNIQUE(SERIAL) ON CONFLICT ABORT",
                "FOREIGN KEY(parent) REFERENCES PARENT(id)").forEach { assertTrue(child, child.contains(it)) }
        // Index names follow INDEX_<table>_<column>.
        assertEquals("CREATE INDEX INDEX_CHILD_parent ON CHILD(parent)", sql["INDEX_CHILD_parent"])
        assertEquals("CREATE UNIQUE INDEX INDEX_CHILD_title ON CHILD(title)", sql["INDEX_CHILD_title"])
        assertTrue(sql.containsKey("PARENT"))
        // a table class that also implements an interface
        assertTrue(KdbProvider.Builder("tagged.db").addTable(Tagged::class).build(ctx)
                .query("SELECT name FROM sqlite_master", Master::class).any { it.name == "TAGGED" })
        // REPLACE on a unique column swaps the row; autoincrement never reuses its id
        kdb.exec("INSERT INTO CHILD (code) VALUES ('a')")
        kdb.exec("INSERT INTO CHILD (code) VALUES ('a')")
        // drain lets both queued inserts finish before the read.
        drain()
        assertEquals(listOf(2), kdb.children().map { it.id })
    }

    @Test
    fun queryFillsObjectsWithParamsLimitAndOffset() {
        val kdb = provider("query.db")
        // Row 2 gets a title with a single quote and the others a null title. parent is i*10, for
        // example 20 for row 2.
        for (i in 1..5) kdb.exec("INSERT INTO CHILD (code, title, parent) VALUES (@code, @title, @p)",
                mapOf("code" to "c$i", "title" to if (i == 2) "it's" else null, "p" to i * 10L))
        drain()
        // quotes doubled, null as NULL, the longest key taken first (@tnc is not @tn + "c")
        val rows = kdb.query("SELECT * FROM CHILD WHERE title = @t OR (title IS @tn AND code = @tnc) ORDER BY id",
                Child::class, mapOf("t" to "it's", "tn" to null, "tnc" to "c4"))
        // Row 2 matches through title = it's and row 4 through the null-title branch with code c4.
        // extra is not a column, so it prints null.
        assertEquals(listOf("2 20 c2 it's 2.5 7 null", "4 40 c4 null 2.5 7 null"),
                rows.map { "${it.id} ${it.parent} ${it.code} ${it.label} ${it.price} ${it.n} ${it.extra}" })
        val q = "SELECT * FROM CHILD ORDER BY id"
        // limit 2 with offset 1 skips id 1 and returns ids 2 and 3.
        assertEquals(listOf(2, 3), kdb.query(q, Child::class, limit = 2, offset = 1).map { it.id })
        // an offset without a limit is ignored
        assertEquals(5, kdb.query(q, Child::class, offset = 3).size)

        var got: List<Int>? = null
        // id > 3 with limit 1 returns only id 4.
        kdb.queryAsync("SELECT * FROM CHILD WHERE id > @id ORDER BY id", Child::class, mapOf("id" to 3), limit = 1) {
            got = it.map { it.id }
        }
        // After the pool task is done, the callback still has not run. It is posted to the main
        // looper and runs only on idle.
        KdbUtils.pool.submit {}.get()
        assertNull(got)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(4), got)
    }

    @Test
    fun updateDeleteAndExec() {
        val kdb = provider("update.db")
        kdb.exec("INSERT INTO CHILD (code) VALUES ('a'), ('b'), ('c')")
        // Sets price 9.0 and code to NULL on rows 2 and 3. A null map value becomes SQL NULL.
        kdb.updateAsync(Child::class, mapOf("price" to 9.0, "code" to null), "id > 1")
        drain()
        assertEquals(listOf("a 2.5", "null 9.0", "null 9.0"), kdb.children().map { "${it.code} ${it.price}" })
        kdb.delete(Child::class, "id = 2")
        drain()
        assertEquals(listOf(1, 3), kdb.children().map { it.id })
        // Without a where clause, every row is deleted.
        kdb.delete(Child::class)
        drain()
        assertEquals(0, kdb.children().size)

        // a failing command or update leaves the database usable
        kdb.exec("INSERT INTO NOPE VALUES (1)")
        kdb.updateAsync(Child::class, mapOf("price" to 1.0), "nope = 1")
        kdb.exec("INSERT INTO CHILD (code) VALUES ('after')")
        // The bounded wait turns a pool that never finishes into a timeout instead of a hang.
        KdbUtils.pool.submit {}.get(10, TimeUnit.SECONDS)
        // Only the later insert exists, so the failed update changed nothing and the work queued
        // after it still ran.
        assertEquals(listOf("after"), kdb.children().map { it.code })
    }

    @Test
    fun insertsRowsAndTellsListeners() {
        val kdb = provider("insert.db")
        val told = ArrayList<List<Long>>()
        // The listener is registered before inserting, so it sees the synchronous list insert. The
        // later insertAsync adds no second entry to told.
        kdb.registerInserCallback("CHILD", object : KdbProvider.OnKdbItemChangeCallback {
            override fun onKdbInsert(table: String, ids: ArrayList<Long>) { told += ids }
        })
        // The synchronous insert returns the new ids in row order. With true as the second
        // argument, the listener receives both ids in one call.
        assertEquals(listOf(1L, 2L), kdb.insert(arrayListOf(Child().apply { code = "a" }, Child().apply { code = "b" }), true))
        kdb.insertAsync(Child().apply { code = "c"; serial = 4 })
        drain()
        // Inserted objects keep their price initializer of 2.5.
        assertEquals(listOf("a 2.5", "b 2.5", "c 2.5"), kdb.children().map { "${it.code} ${it.price}" })
        assertEquals(4L, kdb.children("code = 'c'").single().serial)
        assertEquals(listOf(listOf(1L, 2L)), told)
    }

    @Test
    fun versionsRunInOrderOnUpgrade() {
        // The first build creates version.db with no version steps.
        val v1 = provider("version.db")
        v1.exec("INSERT INTO PARENT (name) VALUES ('p')")
        v1.exec("INSERT INTO CHILD (code) VALUES ('a')")
        drain()
        // Versions are given out of order, 3 before 2. The results show that 2 ran first: CHILD
        // was recreated, losing 'a', before version 3 inserted 'v3', and PARENT keeps 'p' and
        // gains 'v2'.
        val v3 = provider("version.db",
                KdbVersion(3).execute("INSERT INTO CHILD (code) VALUES ('v3')"),
                KdbVersion(2).recreateTable(Child::class).execute("INSERT INTO PARENT (name) VALUES ('v2')"))
        assertEquals(listOf("p", "v2"), v3.query("SELECT * FROM PARENT ORDER BY id", Parent::class).map { it.name })
        assertEquals(listOf("v3"), v3.children().map { it.code })
        // Recreating CHILD brings back its index as well.
        assertTrue(v3.query("SELECT name FROM sqlite_master", Master::class).any { it.name == "INDEX_CHILD_parent" })
    }

    @Test
    fun insertListenersRegisterAreToldAndUnregister() {
        val kdb = provider("listen.db")
        val told = ArrayList<String>()
        val first = object : KdbProvider.OnKdbItemChangeCallback {
            override fun onKdbInsert(table: String, ids: ArrayList<Long>) {
                told += "first $table $ids"
                throw RuntimeException("a failing listener does not stop the rest")
            }
        }
        val second = object : KdbProvider.OnKdbItemChangeCallback {
            override fun onKdbInsert(table: String, ids: ArrayList<Long>) { told += "second $table $ids" }
        }
        // 'child', 'CHILD' and 'Child' all address one listener list, and listeners receive the
        // name as CHILD.
        kdb.registerInserCallback("child", first)
        kdb.registerInserCallback("CHILD", second)
        // Registering the same listener twice makes it called twice.
        kdb.registerInserCallback("CHILD", second)
        // first throws, yet second is still called. PARENT has no listeners, so its notice adds
        // nothing.
        kdb.notifiInsertChange("Child", arrayListOf(1L, 2L))
        kdb.notifiInsertChange("PARENT", arrayListOf(3L))
        assertEquals(listOf("first CHILD [1, 2]", "second CHILD [1, 2]", "second CHILD [1, 2]"), told)
        told.clear()
        // Removing second once drops only one of its two registrations, so it is still called once
        // for id 4.
        kdb.unregisterInserCallback("CHILD", first)
        kdb.unregisterInserCallback("child", second)
        kdb.notifiInsertChange("CHILD", arrayListOf(4L))
        assertEquals(listOf("second CHILD [4]"), told)
        told.clear()
        kdb.unregisterInserCallback("CHILD", second)
        kdb.notifiInsertChange("CHILD", arrayListOf(5L))
        assertEquals(emptyList<String>(), told)
    }

    @Test
    fun badTablesAndCommandsThrow() {
        // Passes only when block throws a RuntimeException whose message contains the text. The
        // AssertionError from fail is not a RuntimeException, so it escapes the catch.
        fun throws(message: String, block: () -> Unit) = try {
            block(); fail("no error: $message")
        } catch (e: RuntimeException) {
            assertTrue("${e.message}", e.message!!.contains(message))
        }
        // The constructor error comes straight from addTable. The other two table errors are
        // triggered through build and a first query.
        throws("public empty constructor") { KdbProvider.Builder("e.db").addTable(NoCtor::class) }
        throws("@KdbTable annotation") {
            KdbProvider.Builder("e1.db").addTable(NotAnnotated::class).build(ctx).query("SELECT 1", Master::class)
        }
        throws("AUTOINCREMENT is only allowed") {
            KdbProvider.Builder("e2.db").addTable(TextKey::class).build(ctx).query("SELECT 1", Master::class)
        }
        val kdb = provider("e3.db")
        throws("command is empty") { kdb.query("", Master::class) }
        throws("command is empty") { kdb.queryAsync("", Master::class) {} }
        throws("command is empty") { kdb.exec("") }
        // The Boolean field is rejected when the row is mapped.
        throws("unsuported field type") { kdb.query("SELECT 1 AS b", Flag::class) }
    }

    @Test
    fun mainRunPrintsTheQueriedRowsAsJson() {
        // Makes Main start without leftover files with that prefix from earlier runs.
        File("/tmp/___").listFiles()?.filter { it.name.startsWith("sqlite_sest.db") }?.forEach { it.delete() }
        val out = ByteArrayOutputStream()
        val system = System.out
        // The auto-flushing stream captures what Main prints. finally restores the real stdout
        // even if run throws.
        System.setOut(PrintStream(out, true))
        try {
            Main().run(ctx)
            drain()
        } finally {
            System.setOut(system)
        }
        // One printed line must be exactly this JSON array.
        assertTrue(out.toString(), out.toString().lines().contains("""[{"id":2,"cash":"0.22"}]"""))
    }
}
