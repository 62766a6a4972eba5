/*
 * Sort directions, descending or ascending.
 */
package tk.velsato.kotlin.wkl.kdb

enum class Order{
    DESC,ASC
}
