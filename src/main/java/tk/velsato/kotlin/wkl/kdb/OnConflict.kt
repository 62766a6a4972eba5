/*
 * Conflict resolution choices that the unique column options take.
 */
package tk.velsato.kotlin.wkl.kdb

enum class OnConflict{
    FAIL,REPLACE,IGNORE,ABORT,ROLLBACK
}
