/*
 * Drives the running program as a user would, through Phone's helpers. Each test boots a fresh
 * show, then presses game-action keys or gives soft-key commands, and waits for the repaint. It
 * then reads the result by reflection (the cursor plaze and the AktionSelect), from the static Ca
 * fields, or from screen pixels. The key sequences assume the show starts on page a2 row a with
 * hund selected, as the first test checks. The expected values rest on the sample pages listed in
 * the class comment.
 */
package APhone;

import static APhone.Phone.*;
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.LEFT;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the show, run through keys and commands as the user gives them. The sample data:
 * pages a1 (kat), a2 (hund, members b-f), a3 (hest), a4 (hund, member b), a5 (hund and kat).
 */
public class JobsTest {

    @Before
    public void setUp() throws Exception {
        // Ends any running show and boots a new one, so every test starts from the same cursor and
        // selection instead of where the previous test left them.
        start();
    }

    /** Down from row a of page a2 through its members b-f to the L icon. */
    private void toIcons() throws Exception {
        // Five DOWNs step from row a (plaze 3) through members b-f (plaze 4 to 8), and the sixth
        // lands on the icon row, which plaze 11 stands for.
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(11, plaze());
    }

    @Test
    public void startShowsTheFirstPageOfTheFirstCategorySelected() throws Exception {
        // Plaze 3 is row a of the shown page, here page a2.
        assertEquals(3, plaze());
        assertEquals("Hunden Fido", move.picts[3].getFigText());
        assertTrue(move.picts[2].getSelected());
        assertEquals("hund", aktion().getCurChoice().getFilName());
        assertEquals(1, Ca.choisNo);
        // Hund alone is selected, so the count is its three pages a2, a4 and a5.
        assertEquals(3, Ca.choisFound);
        // The tone sequence reported at start loops without end (loop -1) and plays at volume 100,
        // which is the speaker's starting level.
        assertTrue(printedSoon("Speaker: audio/x-tone-seq, 33 notes, volume 100, loop -1"));
    }

    @Test
    public void browseStepsThroughPagesAndRows() throws Exception {
        // With hund selected, RIGHT cycles only through a2, a4 and a5, so two more RIGHTs wrap
        // back to a2 and LEFT from a2 wraps to a5.
        press(RIGHT);
        assertEquals("Hund ved havet", move.picts[3].getFigText());
        press(RIGHT, RIGHT);
        assertEquals("Hunden Fido", move.picts[3].getFigText());
        press(LEFT);
        assertEquals("Kat og hund", move.picts[3].getFigText());
        press(RIGHT, DOWN);
        assertEquals(4, plaze());
        assertEquals("Hvalpen", move.picts[4].getFigText());
        press(DOWN, DOWN, DOWN, DOWN);
        assertEquals("Stien", move.picts[8].getFigText());
        press(DOWN);
        assertEquals(11, plaze());
        // colour reads the top-left pixel of a flat picture, so a pixel in the icon area that
        // matches picts[9] shows the icon row was painted.
        assertEquals(colour(move.picts[9]), screen(12, 165));   // the icon row is drawn
        press(UP);
        assertEquals(8, plaze());
        press(UP, UP, UP, UP, UP);
        assertEquals(3, plaze());
        // Rows are per page: a4 has fewer members than a2, so the cursor reaches the icons after
        // one DOWN instead of five.
        press(RIGHT, DOWN, DOWN);   // a4 has only row b: DOWN from b reaches the icons
        assertEquals(11, plaze());
        press(DOWN);
        // DOWN from the icon row moves on to plaze 1 rather than back to the page.
        assertEquals(1, plaze());
    }

    @Test
    public void categoriesStepSelectAndDeselect() throws Exception {
        toIcons();
        // From the icons, three RIGHTs and an UP reach the category area at plaze 2, where the
        // cursor is on hund.
        press(RIGHT, RIGHT, RIGHT, UP);
        assertEquals(2, plaze());
        press(UP);
        assertEquals("kat", aktion().getCurrent().getFilName());
        press(UP, UP);
        assertEquals("skov", aktion().getCurrent().getFilName());
        press(RIGHT);
        assertEquals("sommer", aktion().getCurrent().getFilName());
        // RIGHT from sommer wraps to hund, and FIRE on the already-selected hund deselects it,
        // which leaves no choice and no pages found.
        press(RIGHT, FIRE);
        assertEquals("hund", aktion().getCurrent().getFilName());
        assertTrue(aktion().isChoiceEmpty());
        assertEquals(0, Ca.choisNo);
        assertEquals(0, Ca.choisFound);
        // FIRE reselects hund and FIRE on kat adds it; under AND only a5 has both, so 2 choices
        // give 1 page.
        press(FIRE, UP, FIRE);
        assertEquals("kat", aktion().getCurChoice().getFilName());
        assertEquals(2, Ca.choisNo);
        assertEquals(1, Ca.choisFound);
    }

    @Test
    public void selectionListStepsAndRemoves() throws Exception {
        toIcons();
        // Adds kat to hund, then two LEFTs move from the categories to the selection list at plaze
        // 0, which shows the newest entry first.
        press(RIGHT, RIGHT, RIGHT, UP, UP, FIRE, LEFT, LEFT);
        assertEquals(0, plaze());
        assertEquals("kat", aktion().getCurChoice().getFilName());
        // With two entries, LEFT alternates between them.
        press(LEFT);
        assertEquals("hund", aktion().getCurChoice().getFilName());
        press(LEFT);
        assertEquals("kat", aktion().getCurChoice().getFilName());
        // FIRE in the list removes the entry shown, so the count falls back to hund's three pages.
        press(FIRE);
        assertEquals("hund", aktion().getCurChoice().getFilName());
        assertEquals(1, Ca.choisNo);
        assertEquals(3, Ca.choisFound);
        press(FIRE);
        assertTrue(aktion().isChoiceEmpty());
        assertEquals(0, Ca.choisNo);
    }

    @Test
    public void andOrSwitchesBetweenAllAndAny() throws Exception {
        toIcons();
        // The cursor starts on hund, RIGHT moves it to skov and FIRE adds skov; only a2 is both
        // hund and skov.
        press(RIGHT, RIGHT, RIGHT, UP, RIGHT, FIRE);   // hund and skov
        assertEquals(1, Ca.choisFound);
        // LEFT reaches the and/or switch, and FIRE turns it to OR: hund or skov gives a2, a4 and
        // a5, that is 3.
        press(LEFT, FIRE);
        assertFalse(Ca.andFunk);
        assertEquals(3, Ca.choisFound);
        press(FIRE);
        assertTrue(Ca.andFunk);
        assertEquals(1, Ca.choisFound);
        // From the switch, this deselects skov and hund and selects kat.
        press(RIGHT, FIRE, RIGHT, RIGHT, FIRE, UP, FIRE);   // kat alone
        press(RIGHT, RIGHT, UP, FIRE);   // and vinter, which a2 has only through member d2
        assertEquals(1, Ca.choisFound);
        press(LEFT, FIRE);
        // Under OR, kat's pages {a1, a5} joined with vinter's {a2, a4, a5} give a1, a2, a4 and a5,
        // that is 4.
        assertEquals(4, Ca.choisFound);
        press(RIGHT, FIRE);   // vinter off: kat's pages a1 and a5, not a2
        assertEquals(2, Ca.choisFound);
        // The last column of xTa holds each element row's match count, and after the recount row 1
        // must be back at 0.
        assertEquals(0, move.xTa[1][move.xTaC - 1]);
    }

    @Test
    public void fireShowsTheBigViewAndReturns() throws Exception {
        // Uses key rather than press because this FIRE opens another screen, so the test waits for
        // that screen instead of a repaint.
        key(FIRE);
        waitFor(Alert.class);
        Alert a = (Alert) current();
        assertEquals("Hunden Fido", a.getTitle());
        assertEquals("Fido løber i skoven en sommerdag.", a.getString());
        // Dismissing the alert must hand the display back to the show with its page kept, so RIGHT
        // goes on from a2 to a4.
        access().commandAction(Alert.DISMISS_COMMAND, a);
        waitFor(PictureDisplay.class);
        press(RIGHT);
        assertEquals("Hund ved havet", move.picts[3].getFigText());
    }

    private void search(String text, String command) throws Exception {
        // FIRE on the search icon opens a text box prefilled with the caption. The typed text
        // replaces it, and the label picks OK or Anuler.
        key(FIRE);
        waitFor(TextBox.class);
        assertEquals("S\u00f8g", current().getTitle());
        ((TextBox) current()).setString(text);
        command(command);
        waitFor(PictureDisplay.class);
    }

    @Test
    public void searchBrowsesTheMatchingPages() throws Exception {
        toIcons();
        // Two LEFTs from the icon row reach the search icon.
        press(LEFT, LEFT);
        // Two pages match "sne".
        search("sne", "OK");
        assertEquals(2, Ca.choisFound);
        press(DOWN, DOWN);
        // After the search, browsing cycles only the two matching pages: a4, a5 and back to a4.
        assertEquals("Hund ved havet", move.picts[3].getFigText());
        press(RIGHT);
        assertEquals("Kat og hund", move.picts[3].getFigText());
        press(RIGHT);
        assertEquals("Hund ved havet", move.picts[3].getFigText());
        press(DOWN, DOWN, LEFT, LEFT);
        search("zebra", "OK");
        assertEquals(0, Ca.choisFound);
        // Anuler returns without searching, as ShowText.commandAction searches only on OK, so the
        // zero count from "zebra" stays.
        search("hund", "Anuler");
        assertEquals(0, Ca.choisFound);
    }

    @Test
    public void helpNamesAndGuideToggle() throws Exception {
        toIcons();
        press(LEFT);
        // Before help is on, this pixel is not white; help paints a white panel over it.
        assertTrue(screen(170, 100) != 0xFFFFFF);
        press(FIRE);
        assertTrue(Ca.help);
        assertEquals(0xFFFFFF, screen(170, 100));
        int black = 0;
        for (int x = 0; x < 176; x++) {
            // Counts black pixels across the full 176 px width in rows 58-99. More than 50 means
            // text was drawn on the panel, not just the white box.
            for (int y = 58; y < 100; y++) if (screen(x, y) == 0) black++;
        }
        assertTrue("help text drawn", black > 50);
        press(FIRE);
        assertFalse(Ca.help);
        // The other toggles sit to the right of help on the icon row. FIRE turns names on, then
        // the guide, and the last FIREs turn both off again.
        press(RIGHT, RIGHT, RIGHT, FIRE);
        assertTrue(Ca.ShowText);
        press(RIGHT, FIRE);
        assertTrue(Ca.guid);
        press(FIRE, LEFT, FIRE);
        assertFalse(Ca.guid);
        assertFalse(Ca.ShowText);
    }

    @Test
    public void bookmarksAreKeptOverExitAndShownAlone() throws Exception {
        // Moves to a4, down past its only member to the icon row, and FIRE there stores a4 as the
        // one bookmark.
        press(RIGHT, DOWN, DOWN, FIRE);   // page a4
        assertEquals(1, Ca.noInMap);
        // Exit, unlike start, is followed directly by boot, so the record written on exit is read
        // back in the new run.
        command("Exit");
        boot();
        // The kept entry still reads 8 after the restart, and the show starts on a2 regardless of
        // bookmarks.
        assertEquals(8, Ca.map[0]);
        assertEquals(1, Ca.noInMap);
        assertEquals("Hunden Fido", move.picts[3].getFigText());
        toIcons();
        // Turns on showing bookmarks only, so browsing is limited to the stored pages.
        press(RIGHT, FIRE);
        assertTrue(Ca.ShowStore);
        press(DOWN, DOWN);
        assertEquals("Hund ved havet", move.picts[3].getFigText());
        press(RIGHT);
        // With a single bookmark, RIGHT stays on a4.
        assertEquals("Hund ved havet", move.picts[3].getFigText());
        press(DOWN, DOWN, FIRE);
        assertEquals(0, Ca.noInMap);
        // Removing the last bookmark marks its slot with -1 and switches bookmark-only browsing
        // off.
        assertEquals(-1, Ca.map[0]);
        assertFalse(Ca.ShowStore);
    }

    private static boolean showRunning() {
        // Looks for a live thread whose stack has PictureDisplay.run, as the test has no handle on
        // the show's thread.
        java.util.Iterator i = Thread.getAllStackTraces().values().iterator();
        while (i.hasNext()) {
            StackTraceElement[] s = (StackTraceElement[]) i.next();
            for (int j = 0; j < s.length; j++) {
                if (s[j].getClassName().equals("APhone.PictureDisplay")
                        && s[j].getMethodName().equals("run")) return true;
            }
        }
        return false;
    }

    @Test
    public void commandsResumeShowAboutAndExit() throws Exception {
        command("Tilbage");
        assertTrue(painted());
        // After Tilbage the about picture is not at this spot, and after Om MsBook it is, which
        // tells the two commands apart by pixel.
        assertTrue(screen(88, 60) != colour(move.picts[15]));
        command("Om MsBook");
        assertTrue(painted());
        assertEquals(colour(move.picts[15]), screen(88, 60));
        assertTrue(showRunning());
        command("Exit");
        // Exit only asks the show to stop, so this polls for up to 100 x 20 ms = 2 s until its
        // thread has ended.
        for (int i = 0; i < 100 && showRunning(); i++) Thread.sleep(20);
        assertFalse(showRunning());
    }
}
