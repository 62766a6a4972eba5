package tk.velsato.kotlin.wkl.kdb

/**
 * Table(class) config
 * @param foreignKey @see[KdbColumnForeignKey]
 * @param indices @see[KdbColumnIndex]
 * @param primaryKey @see[KdbColumnPrimaryKey]
 * @param tableName @see[KClass.getSimpleName]
 * @param unique @see[KdbColumnUnique]
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class KdbTable(val foreignKey: Array<KdbColumnForeignKey> = [],
                          val indices: Array<KdbColumnIndex> = [],
                          val primaryKey: KdbColumnPrimaryKey = KdbColumnPrimaryKey(),
                          val tableName: String,
                          val unique: Array<KdbColumnUnique> = [])
