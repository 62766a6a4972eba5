package tk.velsato.kotlin.wkl.kdb

import java.io.Serializable

/**
 * Marker class for every table(class) to extend
 */
abstract class KdbTableClass : Serializable {
}
