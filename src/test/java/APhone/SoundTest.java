/*
 * Checks the sound side through the sound device's reports, which Phone copies into printed, and
 * through the volume form. Each test boots a fresh show. Moving onto an element plays its sound,
 * and moving on stops it. The gauge in the form sets the level used by the next sound, or leaves
 * it as it was when the user cancels.
 */
package APhone;

import static APhone.Phone.*;
import static javax.microedition.lcdui.Canvas.DOWN;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

import org.junit.Before;
import org.junit.Test;

/**
 * Sounds of the elements and their volume; the sound device reports what it plays.
 */
public class SoundTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void movingOntoAnElementPlaysItsSound() throws Exception {
        // Clears the start-up tone report so only the sound of this move is checked.
        printed.reset();
        press(DOWN);
        // Row b's element has a wav file: it plays once (loop 1) at the starting level 50.
        assertTrue(printedSoon("Speaker: audio/x-wav, 2444 bytes, volume 50, loop 1"));
        printed.reset();
        press(DOWN);
        Thread.sleep(200);
        // The next element has no sound: nothing is reported within 200 ms, and Musik's static
        // player is left null.
        assertEquals("", printed.toString());
        Field player = Musik.class.getDeclaredField("player");
        player.setAccessible(true);
        assertNull("the sound left is stopped", player.get(null));
        MakePicts p = new MakePicts("/ele/", "b2", ".PNG", 0, 0, 50, 50, 4, 2, 0);
        p.setWavFile("hvalp.wav");
        // The sound was set but never started, so closePlay must return without a player to stop.
        p.closePlay();   // not played yet: nothing to stop
    }

    private Gauge volumeForm() throws Exception {
        // The Lydstyrke command opens a form whose first item is the volume gauge.
        command("Lydstyrke");
        waitFor(Form.class);
        return (Gauge) ((Form) current()).get(0);
    }

    @Test
    public void volumeFormSetsTheLevelOrLeavesIt() throws Exception {
        Gauge g = volumeForm();
        assertEquals(50, g.getValue());
        g.setValue(80);
        command("OK");
        waitFor(PictureDisplay.class);
        printed.reset();
        press(DOWN);
        // OK applies the gauge value, so the next sound plays at 80.
        assertTrue(printedSoon("Speaker: audio/x-wav, 2444 bytes, volume 80, loop 1"));
        g = volumeForm();
        assertEquals(80, g.getValue());
        g.setValue(10);
        command("Anuler");
        waitFor(PictureDisplay.class);
        // Anuler ignores the gauge's 10, and both the show's level and Ca.volume keep 80.
        assertEquals(80, show.getLevel());
        assertEquals(80, Ca.volume);
    }
}
