package APhone;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs Kiton in MicroEmulator in-process, as the phone does: presses its keys, gives its
 * commands and reads its screen.
 */
class Phone {
    /** What the program printed since the last start; the sound device reports here. */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    static PictureDisplay show;
    static MovePicture move;

    /** Ends the running show, with no bookmarks saved, and starts a new one. */
    static void start() throws Exception {
        // Only a show that was not ended needs Exit. It must be current, because command() looks
        // only at the current screen's commands.
        if (show != null && !((Boolean) field(show, "showDestroyed")).booleanValue()) {
            Ca.initEmul();
            access().setCurrent(show);
            command("Exit");
        }
        boot();
    }

    /** Starts Kiton as a new run of the phone does. */
    static void boot() throws Exception {
        Displayable old = show;
        printed.reset();
        // The emulator starts once per JVM; later boots restart the MIDlet in the same JVM.
        if (MIDletBridge.getMicroEmulator() == null) {
            final PrintStream out = System.out;
            // Installed before the emulator starts, so everything printed, the speaker lines
            // included, reaches both the console and printed.
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) {
                    out.write(b);
                    printed.write(b);
                }
            }, true));
            Headless.main(new String[] {"--usesystemclassloader", "APhone.Kiton"});
        } else {
            // A static keeps its value between runs in one JVM, so it is reset before the restart.
            FindElement.indexP = 0;
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        // Waits up to 4 s for a PictureDisplay other than the previous run's.
        for (int i = 0; i < 200 && (current() == old || !(current() instanceof PictureDisplay)); i++) {
            Thread.sleep(20);
        }
        show = (PictureDisplay) current();
        move = (MovePicture) field(show, "myMovPic");
        assertTrue("first page drawn", painted());
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return access() == null ? null : access().getCurrent();
    }

    /** A key as the phone sends it, by game action. */
    static void key(int action) {
        // Going by game action keeps the tests free of the device's key codes.
        show.keyPressed(show.getKeyCode(action));
    }

    /** Keys on the show, each of which must lead to a repaint. */
    static void press(int... actions) throws Exception {
        for (int i = 0; i < actions.length; i++) {
            key(actions[i]);
            assertTrue("repainted", painted());
        }
    }

    /** Waits until the show's thread has asked for a repaint and the frame has been drawn. */
    static boolean painted() throws Exception {
        for (int i = 0; i < 100; i++) {
            // A frame counts as drawn once no picture is waiting and showOn is false. This waits
            // up to 2 s and gives false on time-out.
            if (move.fPict.isEmpty() && !((Boolean) field(show, "showOn")).booleanValue()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static void waitFor(Class screen) throws Exception {
        for (int i = 0; i < 100 && !screen.isInstance(current()); i++) Thread.sleep(20);
        assertTrue(screen.getName(), screen.isInstance(current()));
    }

    /** Gives a command of the current screen, as its soft key does. */
    static void command(String label) throws Exception {
        Displayable d = current();
        // getCommands is not public in Displayable, so it is reached by reflection.
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector cmds = (Vector) m.invoke(d);
        for (int i = 0; i < cmds.size(); i++) {
            Command c = (Command) cmds.elementAt(i);
            if (c.getLabel().equals(label)) {
                access().commandAction(c, d);
                return;
            }
        }
        fail("no command " + label);
    }

    static Object field(Object o, String name) throws Exception {
        // Only fields declared in the object's own class are found, not inherited ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static int plaze() throws Exception {
        return ((Integer) field(move, "plaze")).intValue();
    }

    static AktionSelect aktion() throws Exception {
        return (AktionSelect) field(move, "myAktion");
    }

    /** The colour the user sees at x, y of the show; the device draws it 22 px down. */
    static int screen(int x, int y) {
        J2SEMutableImage i = (J2SEMutableImage)
                DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        // The mask drops alpha, so results compare with plain RGB values.
        return ((BufferedImage) i.getImage()).getRGB(x, y + 22) & 0xFFFFFF;
    }

    /** The colour of a flat placeholder picture. */
    static int colour(MakePicts p) {
        int[] rgb = new int[1];
        // Only the top-left pixel is read, which is enough for a flat picture.
        p.pictur.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static boolean printedSoon(String s) throws Exception {
        for (int i = 0; i < 100 && printed.toString().indexOf(s) < 0; i++) Thread.sleep(20);
        return printed.toString().indexOf(s) >= 0;
    }
}
