/*
 * Runnable that hands a captured settings object to a SettingsHandler when run. The action 0 case
 * and the default case call handleSettings with the same arguments, so the action value does not
 * change the outcome.
 */
package unnamed;

public final class CrashSettingsTask implements Runnable {
    public final int action;
    public final SettingsHandler handler;
    public final com.google.firebase.crashlytics.internal.settings.d000O0000jc0o0 settings;

    public CrashSettingsTask(SettingsHandler settingsHandler,
            com.google.firebase.crashlytics.internal.settings.d000O0000jc0o0 settings, int action) {
        this.action = action;
        this.handler = settingsHandler;
        this.settings = settings;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                this.handler.handleSettings(this.settings);
                return;
            default:
                handler.handleSettings(settings);
        }
    }
}
