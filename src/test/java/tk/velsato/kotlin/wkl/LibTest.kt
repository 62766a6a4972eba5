/*
 * Checks field-by-name copying between unrelated KdbTableClass and StateClass subclasses, the
 * upper-case hex output of HashUtils, and the src binding helper. The source and target classes
 * share some field names and differ in others. Each assertion therefore shows which target fields
 * Copy.hardCopy and Copy.copy overwrite and which keep their own initial values.
 */
package tk.velsato.kotlin.wkl

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tk.velsato.kotlin.wkl.kdb.KdbTableClass
import tk.velsato.kotlin.wkl.state_lib.StateClass

open class RowA : KdbTableClass() {
    var id = 1
    var name: String? = "a"
    /**
     * A String here but an Int in RowB, so no value can pass between the two.
     */
    var mismatch = "text"
}

/**
 * Inherits id and name from RowA, which shows that fields declared in a superclass of the source
 * are copied.
 */
class SubA : RowA() { var onlyA = 5 }

class RowB : KdbTableClass() {
    var id = 0
    var name: String? = "b"
    var onlyB: String? = "b"
    var count = 9
    /**
     * A read-only property that RowA does not have, so it keeps 'f'.
     */
    val fixed = "f"
    var mismatch = 3
}

open class StA : StateClass() { var n = 4; var s: String? = "s" }
class StB : StateClass() { var n = 0; var s: String? = null; var other: String? = "o" }

@RunWith(RobolectricTestRunner::class)
class LibTest {
    @Test
    fun copiesTableClassesByFieldName() {
        val input = SubA().apply { id = 7; name = "x" }
        // hardCopy builds a new RowB. id 7 and name x come from the input, while onlyB, count and
        // fixed keep b, 9 and f. mismatch keeps 3 because the source's String does not fit an Int.
        val out = Copy.hardCopy(input, RowB::class)
        // superclass fields are found; fields input lacks, final fields and mismatched types are
        // left alone
        assertEquals("7 x b 9 f 3", "${out.id} ${out.name} ${out.onlyB} ${out.count} ${out.fixed} ${out.mismatch}")
        val target = RowB()
        // copy fills the given target and returns that same instance.
        assertSame(target, Copy.copy(RowA().apply { id = 2 }, target))
        assertEquals(2, target.id)
    }

    @Test
    fun copiesStateClassesByFieldName() {
        // n comes from the source as 6, and s takes StA's 's' over StB's null. other keeps 'o'
        // because StA has no such field.
        val out = Copy.hardCopy(StA().apply { n = 6 }, StB::class)
        assertEquals("6 s o", "${out.n} ${out.s} ${out.other}")
        val target = StB()
        assertSame(target, Copy.copy(StA(), target))
        assertEquals(4, target.n)
    }

    @Test
    fun hashesAsUpperCaseHex() {
        // The expected values are upper-case hexadecimal digests of the three-byte input, two hex
        // digits per digest byte.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", HashUtils.sha1("abc"))
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", HashUtils.sha256("abc"))
        assertEquals("DDAF35A193617ABACC417349AE20413112E6FA4E89A97EA20A9EEEE64B55D39A" +
                "2192992A274FC1A836BA3C23A3FEEBBD454D4423643CE80E2A9AC94FA54CA49F", HashUtils.sha512("abc"))
    }

    @Test
    fun srcSetsTheDrawableOfAnId() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        // Robolectric's drawable shadow records the resource id the drawable was made from, which
        // ties it to R.drawable.ic_done.
        DatabindingComponentUtil().src(view, R.drawable.ic_done)
        assertEquals(R.drawable.ic_done, shadowOf(view.drawable).createdFromResId)
    }
}
