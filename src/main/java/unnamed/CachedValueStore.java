/*
 * Holds a settings source and a helper over file storage whose current id setValue replaces, with
 * the helper's lock making concurrent calls apply one at a time.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class CachedValueStore {

	public final SettingsSource storage;
	public final BrowserHistoryHelper pendingValue;

	public CachedValueStore(SettingsSource storage, FileStorage fileStorage) {
		this.storage = storage;
		this.pendingValue = new BrowserHistoryHelper(fileStorage);
	}

	public final void setValue(String value) {
		BrowserHistoryHelper helper = pendingValue;
		synchronized (helper) {
			// An equal id, including null for null, changes nothing.
			if (!Objects.equals((String) helper.currentId, value)) {
				FileStorage fileStorage = (FileStorage) helper.fileStorage;
				String markerId = (String) helper.markerId;
				// Leave an "aqs." marker file for the new id when both ids are known
				if (value != null && markerId != null) {
					try {
						fileStorage.getFile(value, "aqs.".concat(markerId)).createNewFile();
					} catch (IOException e) {}
				}
				// The id is stored even if creating the marker file threw.
				helper.currentId = value;
			}
		}
	}
}
