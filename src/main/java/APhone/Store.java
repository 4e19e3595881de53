package APhone;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps texts, flags and numbers in the phone's record store between runs. The arrays are read
 * in place when the store opens and written back by shutDownStore; a null array is skipped.
 */
public class Store {
    private RecordStore rs;
    private String[] texts;
    private boolean[] flags;
    private int[] map;

    public Store(String name, String[] texts, boolean[] flags, int[] map) {
        this.texts = texts;
        this.flags = flags;
        this.map = map;
        try {
            rs = RecordStore.openRecordStore(name, true);
            // Only record 1 is used. In a new store, the first addRecord gives id 1, so
            // shutDownStore and later runs meet.
            if (rs.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(
                        new ByteArrayInputStream(rs.getRecord(1)));
                // The read order (texts, flags, map) and the array lengths must match what
                // shutDownStore wrote. A shorter record throws partway, leaving the remaining
                // entries as they were given.
                for (int i=0; texts != null && i<texts.length; i++) texts[i] = in.readUTF();
                for (int i=0; flags != null && i<flags.length; i++) flags[i] = in.readBoolean();
                for (int i=0; map != null && i<map.length; i++) map[i] = in.readInt();
            }
        } catch (Exception ex) {
            // When opening or reading fails, the arrays keep their given values and the program
            // goes on.
            ex.printStackTrace();
        }
    }

    /**
     * Writes the arrays back and closes the store.
     */
    public void shutDownStore() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i=0; texts != null && i<texts.length; i++) out.writeUTF(texts[i]);
            for (int i=0; flags != null && i<flags.length; i++) out.writeBoolean(flags[i]);
            for (int i=0; map != null && i<map.length; i++) out.writeInt(map[i]);
            byte[] b = bytes.toByteArray();
            // A new store gets its first record; afterwards that record is overwritten.
            if (rs.getNumRecords() == 0) rs.addRecord(b, 0, b.length);
            else rs.setRecord(1, b, 0, b.length);
            rs.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
