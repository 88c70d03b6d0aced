/*
 * Models a result as Initial or as one of four states carrying a value: in progress, failed,
 * cancelled or complete.
 */
package unnamed

sealed class ResultState<out T> {
    /**
     * Typing this singleton as ResultState<Nothing> lets it stand in for any ResultState<T>
     * through covariance.
     */
    object Initial : ResultState<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Initial
        }

        override fun hashCode(): Int = -1914059928

        override fun toString(): String = "Initial"
    }
    data class InProgress<T>(val result: T) : ResultState<T>()
    data class Failed<T>(val result: T) : ResultState<T>()
    data class Cancelled<T>(private val result: T) : ResultState<T>()
    data class Complete<T>(val result: T) : ResultState<T>()
}
