package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The game's records in the MIDlet's RMS store.
 */
public final class GameRecordStore {
	private static final String NAME = "game";

	/** Stores the bytes as record recordId, adding empty records up to it where they are missing. */
	public void write(int recordId, byte[] data, int offset, int length) throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore(NAME, true);
		try {
			while(store.getNextRecordID() <= recordId) {
				store.addRecord(null, 0, 0);
			}

			store.setRecord(recordId, data, offset, length);
		} finally {
			store.closeRecordStore();
		}
	}

	/** The bytes of record recordId, or null where it was never written. */
	public byte[] read(int recordId) {
		try {
			RecordStore store = RecordStore.openRecordStore(NAME, false);
			try {
				return recordId < store.getNextRecordID() ? store.getRecord(recordId) : null;
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			return null;
		}
	}
}
