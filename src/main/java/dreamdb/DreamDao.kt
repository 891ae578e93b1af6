package dreamdb

/**
 * Queries of the dream table; DreamDao_Impl holds their SQL.
 */
interface DreamDao {
    fun insert(dream: Dream): Long

    suspend fun getAll(): List<Dream>

    fun query(keyword: String): List<Dream>

    suspend fun searchByLike(keyword: String): List<Dream>

    suspend fun searchByMatch(keyword: String): List<Dream>
}
