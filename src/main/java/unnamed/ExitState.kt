package unnamed

/** How the app was last left from the home screen: -1 not yet, 0 through the exit sheet. */
object ExitState {
    @JvmField var exitCode: Int = -1
}
