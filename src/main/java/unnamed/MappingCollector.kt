/*
 * Turns each DataStore Preferences value into a SessionDetails that holds only its session-id key,
 * and passes it to the downstream collector.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.google.firebase.sessions.SessionDatastoreImpl

class MappingCollector(val downstream: ValueCollector<SessionDetails>, val sessionConfigs: SessionDatastoreImpl) : ValueCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val sessionData = SessionDetails(value[PreferenceKeys.SESSION_ID])
        downstream.emit(sessionData)
    }

}
