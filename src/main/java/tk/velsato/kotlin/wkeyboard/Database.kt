/*
 * Lazily builds the database with a single SUGGESTION table on first access;
 * MainApplication.instance must already be set by then.
 */
package tk.velsato.kotlin.wkeyboard

import tk.velsato.kotlin.wkl.kdb.KdbProvider

val db: KdbProvider by lazy {
    KdbProvider.Builder().addTable(SUGGESTION::class).build(MainApplication.instance)
}
