package tk.velsato.kotlin.wkl.kdb

/**
 * Sqlite column type
 */
enum class ColumnType {
    /**
     * Column type is selected by mapping mechanism in library
     * - guess by property type
     */
    DEFAULT,
    /** text value in table */
    TEXT,
    /** float value in table */
    REAL,
    /** integer value in table */
    INTEGER,
    /** binary data */
    BLOB
}
