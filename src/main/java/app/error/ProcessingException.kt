/*
 * Declares an unchecked exception with a nullable message that RuntimeException stores for later
 * retrieval.
 */
package app.error

class ProcessingException(message: String?) : RuntimeException(message)
