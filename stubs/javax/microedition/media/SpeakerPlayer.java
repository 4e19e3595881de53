/*
 * Stand-in for the phone's sound device: a player that keeps what it is given, its volume and its
 * loop count, and on start reports on standard output what a speaker would play.
 */
package javax.microedition.media;

import javax.microedition.media.control.ToneControl;
import javax.microedition.media.control.VolumeControl;

class SpeakerPlayer implements Player, VolumeControl, ToneControl {
    private String type;
    private byte[] data;
    private byte[] sequence;
    private int level = 100;
    private boolean muted;
    private int loops = 1;
    private int state = UNREALIZED;

    SpeakerPlayer(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public void realize() throws MediaException {
        if (state < REALIZED) state = REALIZED;
    }

    public void prefetch() throws MediaException {
        if (state < PREFETCHED) state = PREFETCHED;
    }

    public void start() throws MediaException {
        state = STARTED;
        String what;
        if (data != null) {
            what = data.length + " bytes";
        } else {
            // Tone sequences are pairs of bytes; a pair that starts with 0..127 is a note.
            int notes = 0;
            for (int i = 0; sequence != null && i + 1 < sequence.length; i += 2) {
                if (sequence[i] >= 0) notes++;
            }
            what = notes + " notes";
        }
        System.out.println("Speaker: " + type + ", " + what + ", volume "
                + (muted ? 0 : level) + ", loop " + loops);
    }

    public void stop() throws MediaException {
        if (state == STARTED) state = PREFETCHED;
    }

    /**
     * Does nothing in this stub, whereas an MMAPI player in PREFETCHED state goes back to REALIZED
     * on deallocate.
     */
    public void deallocate() {
    }

    public void close() {
        state = CLOSED;
    }

    public long setMediaTime(long now) throws MediaException {
        return 0;
    }

    public long getMediaTime() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return type;
    }

    public void setLoopCount(int count) {
        loops = count;
    }

    /**
     * Listeners are dropped here, so the program gets no player events such as END_OF_MEDIA,
     * unlike MMAPI.
     */
    public void addPlayerListener(PlayerListener l) {
    }

    public void removePlayerListener(PlayerListener l) {
    }

    public Control[] getControls() {
        return new Control[] {this};
    }

    public Control getControl(String name) {
        if (name.endsWith("VolumeControl") || name.endsWith("ToneControl")) return this;
        return null;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public int setLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        return this.level;
    }

    public int getLevel() {
        return level;
    }

    public void setSequence(byte[] sequence) {
        this.sequence = sequence;
    }
}
