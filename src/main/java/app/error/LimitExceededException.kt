/*
 * Declares an unchecked exception whose optional message is forwarded as is to RuntimeException.
 */
package app.error

class LimitExceededException(message: String?) : RuntimeException(message)
