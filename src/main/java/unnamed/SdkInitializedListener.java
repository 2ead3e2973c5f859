/*
 * Handles the AppLovin SDK's initialization callback for one ad type key. It marks the key
 * initialized in the shared tracker, then tells every callback queued for that key and empties the
 * queue.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.ArrayList;
import java.util.Iterator;

public final class SdkInitializedListener implements AppLovinSdk.SdkInitializationListener {

    public final InitializationTracker callback;

    public final String formattedAdType;

    public SdkInitializedListener( InitializationTracker callback, String formattedAdType ) {

        this.callback = callback;

        this.formattedAdType = formattedAdType;

    }

    @Override
    public final void onSdkInitialized( final AppLovinSdkConfiguration configuration ) {

        final InitializationTracker callback = this.callback;

        // 2 marks the key as initialized
        callback.statusMap.put( formattedAdType, Integer.valueOf( 2 ) );

        final ArrayList listeners = ( ArrayList) callback.listeners.get( formattedAdType );

        // No list means no callback was queued for this key. The status update above still
        // applies.
        if ( listeners != null ) {

            final Iterator it2 = listeners.iterator();

            while ( it2.hasNext() ) {

                ( (InitializationCallback) it2.next() ).onInitializeSuccess( formattedAdType );

            }

            // Clearing after the loop means each queued callback is told once. The status is
            // already 2 while the callbacks run.
            listeners.clear();

        }

    }

}
