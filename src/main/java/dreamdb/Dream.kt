package dreamdb

/**
 * One row of the FTS4 table `dream` (see DreamDatabase_Impl for its schema). `category` is a bit
 * mask: bit 0x01 marks a hot dream, the rest is the category id. The other names are the ones
 * the screens read the same fields under.
 */
data class Dream(
    val dreamland: String,
    val oneiromancy: String?,
    val zyOneiromancy: String?,
    val category: Int,
    val stock: String?,
    val zgOneiromancy: String?,
    val psychology: String?,
    val case_: String?
) {
    @JvmField val name: String = dreamland
    val title get() = dreamland
    val text get() = dreamland
    val content get() = dreamland
    val kind get() = category
    val flags get() = category
    val summary get() = oneiromancy
    val zy get() = zyOneiromancy
    val zgStock get() = stock
    val caseText get() = case_
}
