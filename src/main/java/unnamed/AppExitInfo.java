package unnamed;

/**
 * Base of the app-exit part of a crash report; declares no members.
 */
public abstract class AppExitInfo {
}
