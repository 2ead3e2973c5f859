/*
 * Three animation commands that LoadingIndicatorView sends to its indicator's applyAnimStatus.
 */
package animation;

public enum AnimStatus {
    START,
    END,
    CANCEL
}
