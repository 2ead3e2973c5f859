/*
 * Declares an unchecked exception type whose nullable message is forwarded to RuntimeException.
 */
package app.error

class StateException(message: String?) : RuntimeException(message)
