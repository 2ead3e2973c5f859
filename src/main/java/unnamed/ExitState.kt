/*
 * Global mutable fields, read and written directly without any locking.
 */
package unnamed

/**
 * How the home screen is left: exitCode is -1 until the exit sheet sends the app away (0);
 * backPressCount counts the back presses that showed the ad break first.
 */
object ExitState {
    @JvmField var exitCode: Int = -1
    @JvmField var backPressCount: Int = 0
}
