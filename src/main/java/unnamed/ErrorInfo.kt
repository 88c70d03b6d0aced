package unnamed

/**
 * Sealed root whose direct subclasses are Failure and Unknown. A when over ErrorInfo is exhaustive
 * with one is Failure branch and one is Unknown branch. Failure is abstract, not sealed, so a when
 * that lists individual failure types still needs an else or an is Failure branch.
 */
sealed class ErrorInfo(
    open val message: String?,
    open val transactionId: String?,
) {
    /**
     * Subclasses call Failure() with no arguments, so the base fields hold null. Reads still
     * return each subclass's own values, because every subclass overrides message and
     * transactionId with its own backing fields.
     */
    abstract class Failure(
        override val message: String? = null,
        override val transactionId: String? = null
    ) : ErrorInfo(
        message = message,
        transactionId = transactionId,
    ) {
        /**
         * A singleton with no transaction id. The two literals join into one sentence, and the
         * trailing space inside the first literal is what separates "connection." from "Please".
         */
        data object NetworkOffline : Failure(
            message = "No internet connection. " +
                    "Please check your network and try again."
        )


        /**
         * Declares no members of its own. A subclass that does not override message or
         * transactionId reports null for both.
         */
        abstract class AbstractFailure : Failure()

        /**
         * The primary constructor is private, so outside code can set only the transaction id,
         * through the referenceId constructor, and always gets the fixed message. Data class
         * equality compares message and transactionId. Two instances built from the same
         * referenceId are therefore equal.
         */
        data class InputImageMissing private constructor(override val message: String, override val transactionId: String?) : Failure(){
            constructor(referenceId: String?) :this(
                message = "Please select an image to analyze " +
                "for deepfake detection.",
                transactionId = referenceId,
            )
        }
        /**
         * Unlike most of its siblings, this type takes both the message and the transaction id
         * from the caller. Neither has a default.
         */
        data class TooManyRequests(
            override val message: String,
            override val transactionId: String?,
        ) : Failure()
        /**
         * TaskAlreadyCompleted shows the same text. Data class equals also checks the class, so a
         * TaskNotFound and a TaskAlreadyCompleted with the same referenceId are not equal. Callers
         * must branch on the type rather than the message.
         */
        data class TaskNotFound private constructor(override val message: String, override val transactionId: String?) : Failure(){
            constructor(referenceId: String?) : this(
                message = "Analysis unavailable",
                transactionId = referenceId,
            )
        }

          data class ConcurrentRequest private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Another deepfake detection is already in progress. Please wait for it to complete.",
                  transactionId = referenceId,
              )
          }
          data class TaskAlreadyCompleted private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Analysis unavailable",
                  transactionId = referenceId,
              )
          }
          /**
           * MissingTaskId, InvalidTaskIdFormat, DuplicateTaskId and InvalidRequestType all show
           * "Cannot proceed with analysis.", so only the type tells these cases apart.
           */
          data class MissingTaskId private constructor(override val message: String, override val transactionId: String?) : Failure(){
            constructor(referenceId: String?) : this(
                message = "Cannot proceed with analysis.",
                transactionId = referenceId,
            )
        }
          data class InvalidTaskIdFormat private constructor(override val message: String, override val transactionId: String?) : Failure(){
            constructor(referenceId: String?) : this(
                message = "Cannot proceed with analysis.",
                transactionId = referenceId,
            )
        }
          /**
           * TaskAccessDenied and UnregisteredUser show the same "Permission denied." text, so only
           * the type tells the three apart.
           */
          data class CancelPermissionDenied private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Permission denied.",
                  transactionId = referenceId,
              )
          }
          data class TaskAccessDenied private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Permission denied.",
                  transactionId = referenceId,
              )
          }
          data class DuplicateTaskId private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Cannot proceed with analysis.",
                  transactionId = referenceId,
              )
          }
          data class InvalidRequestType private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Cannot proceed with analysis.",
                  transactionId = referenceId,
              )
          }
          data class UnregisteredUser private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Permission denied.",
                  transactionId = referenceId,
              )
          }
          data class AuthenticationFailure private constructor(override val message: String, override val transactionId: String?) : Failure(){
              constructor(referenceId: String?) : this(
                  message = "Authentication failed.",
                  transactionId = referenceId,
              )
          }
        /**
         * Follows the same fixed-message pattern. Callers cannot attach a custom limit or count to
         * the text.
         */
        data class CreditExhausted private constructor(override val message: String, override val transactionId: String?) : Failure()  {
            constructor(referenceId: String?) : this(
                message = "You've reached your usage limit.",
                transactionId = referenceId,
            )
        }
        /**
         * Its text differs from that of BackendProcessingUnauthorizedError, so the two backend
         * cases display different messages.
         */
        data class BackendProcessingApiError private constructor(override val message: String, override val transactionId: String?) : Failure(){
            constructor(referenceId: String?) : this(
                message = "Processing failed.",
                transactionId = referenceId,
            )
        }
        data class BackendProcessingUnauthorizedError private constructor(override val message: String, override val transactionId: String?) : Failure(){
            constructor(referenceId: String?) : this(
                message = "Internal server error",
                transactionId = referenceId,
            )
        }
        data class InvalidFileFormat private constructor(override val message: String, override val transactionId: String?): Failure(){
            constructor(referenceId: String?) : this(
                message = "The image format is not supported for analysis.",
                transactionId = referenceId,
            )
        }

        /**
         * Both parameters have defaults, so FileTooLarge() works with no arguments. Unlike the
         * referenceId-only types, it also lets callers replace the message. InvalidImageContent
         * and InvalidUnsafeUrl behave the same way.
         */
        data class FileTooLarge(
            override val message: String = "The file exceeds the maximum allowed size. Please use a smaller image file.",
            override val transactionId: String? = null
        ) : Failure()

        data class InvalidImageContent(
            override val message: String = "The image file is corrupted or invalid and cannot be processed.",
            override val transactionId: String? = null
        ) : Failure()



        data class InvalidUnsafeUrl(
            override val message: String = "The provided URL is invalid or potentially unsafe. Please verify the image URL.",
            override val transactionId: String? = null
        ) : Failure()

        /**
         * Built like the other referenceId-only types: the URL text is fixed, and only the
         * transaction id varies per instance.
         */
        data class EmptyUrl private constructor(
            override val message: String,
            override val transactionId: String?
        ) : Failure() {
            constructor(referenceId: String?) : this(
                message = "Image URL cannot be empty. Please provide a valid image URL.",
                transactionId = referenceId,
            )
        }

        data class MissingUrlField private constructor(
            override val message: String,
            override val transactionId: String?
        ) : Failure() {
            constructor(referenceId: String?) : this(
                message = "Image URL is required. Please provide a valid image URL.",
                transactionId = referenceId,
            )
        }

        /**
         * The fixed text asks for a valid image file, while InputImageMissing asks the user to
         * select one, so the two cases give different prompts.
         */
        data class EmptyFile private constructor(
            override val message: String,
            override val transactionId: String?
        ) : Failure() {
            constructor(referenceId: String?) : this(
                message = "The selected file is empty. Please choose a valid image file.",
                transactionId = referenceId,
            )
        }

        /**
         * The only failure that carries an HTTP status code. httpCode is not passed to Failure, so
         * code holding an ErrorInfo reaches it only after a cast or smart cast to ErrorResponse.
         */
        data class ErrorResponse(override val message: String , val httpCode: Int , override val transactionId: String?,) : Failure()

    }

    /**
     * message is nullable, so passing null explicitly replaces the default text. Reads of
     * transactionId return the value given here because the property is overridden, even though
     * the super call passes null.
     */
    data class Unknown(
        override val message: String? = "Unknown error.",
        override val transactionId: String? = null,
    ) : ErrorInfo(
        message = message,
        transactionId = null,
    )
}
