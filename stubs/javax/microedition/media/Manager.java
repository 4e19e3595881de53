/*
 * Stand-in for the phone's sound device. The host's media API gives no players and this machine
 * has no speaker, so each player here reports on standard output what a speaker would play.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Manager {
    public static final String TONE_DEVICE_LOCATOR = "device://tone";

    /**
     * Only the tone device is known; its sequence is set through the player's ToneControl.
     */
    public static Player createPlayer(String locator) throws IOException, MediaException {
        // Any other locator throws here; MMAPI also accepts media URLs.
        if (!TONE_DEVICE_LOCATOR.equals(locator)) throw new MediaException("No player for " + locator);
        return new SpeakerPlayer("audio/x-tone-seq", null);
    }

    /**
     * Takes every byte of the stream.
     */
    public static Player createPlayer(InputStream stream, String type)
            throws IOException, MediaException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n = stream.read(buf); n != -1; n = stream.read(buf)) data.write(buf, 0, n);
        stream.close();
        return new SpeakerPlayer(type, data.toByteArray());
    }
}
