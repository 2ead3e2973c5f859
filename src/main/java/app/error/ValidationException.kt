package app.error

/**
 * Defines an unchecked exception whose constructor requires a non-null message, unlike most
 * siblings here.
 */
class ValidationException(message: String) : RuntimeException(message)
