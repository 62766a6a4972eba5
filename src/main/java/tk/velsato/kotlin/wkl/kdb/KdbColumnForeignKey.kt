package tk.velsato.kotlin.wkl.kdb

/**
 * Column foreign key references
 * @param columnName column of this table to set foreign key on
 * @param refTableName target table name
 * @param refColumnName target table column name - reference
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KdbColumnForeignKey(val columnName: String,
                                     val refColumnName: String,
                                     val refTableName: String)
