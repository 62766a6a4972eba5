/*
 * Holds two executors as public fields that any code can share.
 */
package wkl

object bg {
    val poolMulti = ExtendedExecutor(3)
    val poolSingle = ExtendedExecutor(1)
}
