/*
 * Calls FindElement, Ca and AktionSelect directly instead of through keys, on the same sample
 * pages as JobsTest. The phone is booted once so the program's classes and resources are loaded.
 * Each test builds its own objects and resets the Ca fields it relies on, so the shared static
 * state from the boot or other tests does not change the counts.
 */
package APhone;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on: counting pages for AND and OR, search marks, the selection list,
 * the category cursor and pictures that can't be read, on the sample data (see JobsTest).
 */
public class RulesTest {

    @BeforeClass
    public static void host() throws Exception {
        Phone.start();
    }

    private FindElement selected(boolean and) {
        // Fresh finder with an empty choice array sized to the category table and no choices, in
        // AND or OR mode, so no count carries over from another test.
        FindElement f = new FindElement();
        Ca.makeArChois(f.codR, f.codC);
        Ca.choisNo = 0;
        Ca.andFunk = and;
        return f;
    }

    @Test
    public void pagesAreCountedForAllOrAnyCategory() {
        FindElement f = selected(true);
        // setChois marks a table cell and setSelected recounts. +1 adds the category and -1 at the
        // clrChois call removes it.
        f.setSelected(Ca.setChois(0, 0), 1);   // hund: a2, a4, a5
        assertEquals(3, Ca.choisFound);
        f.setSelected(Ca.setChois(0, 1), 1);   // skov: a2
        assertEquals(1, Ca.choisFound);
        Ca.andFunk = false;
        // Setting andFunk alone leaves choisFound as it was, so countPage is called to recount:
        // hund or skov gives 3.
        f.countPage();
        assertEquals(3, Ca.choisFound);
        f.setSelected(Ca.clrChois(0, 0), -1);
        assertEquals(1, Ca.choisFound);

        f = selected(true);
        f.setSelected(Ca.setChois(1, 0), 1);   // kat: a1, and a5 that is hund and kat
        assertEquals(2, Ca.choisFound);

        f = selected(true);
        // A page counts for a category when any of its members carries it, so a2 counts for vinter
        // through d2 alone.
        f.setSelected(Ca.setChois(1, 2), 1);   // vinter: a4, a5, and a2 through its member d2
        assertEquals(3, Ca.choisFound);
    }

    @Test
    public void searchMarksThePagesOfMatchingTexts() {
        FindElement f = new FindElement();
        // Matching ignores case: upper-case "SNE" finds the same two pages as "sne" does from the
        // keys.
        f.searchString("SNE");
        assertEquals(2, Ca.choisFound);
        f.searchString("gulerod");   // only in member b5 of page a5
        assertEquals(1, Ca.choisFound);
        // The last xTa column marks the element rows whose text matched: row 10, b5's row, is 1,
        // and row 1 is 0.
        assertEquals(1, f.xTa[10][f.xTaC - 1]);
        assertEquals(0, f.xTa[1][f.xTaC - 1]);
        f.searchString("zebra");
        assertEquals(0, Ca.choisFound);
    }

    private AktionSelect aktion() {
        // Builds the category cursor from freshly read tables, the first control picture and the
        // category, control paths, as the program does, with no choices counted.
        ReadData d = new ReadData();
        AktionSelect a = new AktionSelect();
        a.setPictName(d.ctl[0][0]);
        a.regenerate(d.kat, d.stiKat, d.stiCtrl, d.codR, d.codC);
        Ca.choisNo = 0;
        return a;
    }

    private void choose(AktionSelect a) {
        // toggleSelect marks the category under the cursor, and moveToChoice then adds it to the
        // selection list.
        a.toggleSelect();
        a.moveToChoice();
    }

    @Test
    public void selectionListStepsPastTheLogoAndRemovesTheOneShown() {
        AktionSelect a = aktion();
        assertTrue(a.isChoiceEmpty());
        a.getFirstKat();
        choose(a);
        a.getNextKat();
        choose(a);
        assertEquals("skov", a.getCurChoice().getFilName());
        // The first getNextChoice gives skov again, then hund and skov alternate; with two entries
        // nothing else appears.
        assertEquals("skov", a.getNextChoice().getFilName());
        assertEquals("hund", a.getNextChoice().getFilName());
        assertEquals("skov", a.getNextChoice().getFilName());
        assertEquals(2, a.getNoChoice());

        a.getNextKat();
        choose(a);   // sommer, then removed at once as the newest
        // sommer, the newest entry, is removed and the count returned is 1; the list then holds
        // skov and hund, and choisNo is 2.
        assertEquals(1, a.deleteFromChoice());
        assertEquals("skov", a.getNextChoice().getFilName());
        assertEquals(2, Ca.choisNo);

        a.getFirstKat();
        a.toggleSelect();
        // Removing hund from the category side also drops it from the list, which leaves skov as
        // its only entry.
        assertEquals(1, a.deleteFromPosible());   // hund, from the categories
        assertEquals("skov", a.getCurChoice().getFilName());
        assertEquals("skov", a.getNextChoice().getFilName());
        a.deleteFromChoice();
        assertTrue(a.isChoiceEmpty());
        assertEquals(0, Ca.choisNo);
    }

    @Test
    public void categoryCursorFollowsColumnsAndSkipsEmptyCells() {
        AktionSelect a = aktion();
        // getNextEks and getNextKat move the cursor in two directions through the category table.
        // The empty '#' cells are never returned, and after vinter the order wraps to hund.
        assertEquals("hund", a.getFirstKat().getFilName());
        assertEquals("kat", a.getNextEks().getFilName());
        assertEquals("hest", a.getNextEks().getFilName());
        assertEquals("skov", a.getNextEks().getFilName());
        assertEquals("sommer", a.getNextKat().getFilName());
        assertEquals("vinter", a.getNextEks().getFilName());
        assertEquals("hund", a.getNextEks().getFilName());
        assertEquals(8, a.noKat);
    }

    @Test
    public void aPictureThatCannotBeReadIsDrawnBlank() {
        // g9 has no readable picture under /ele/. Painting it and its name must complete without
        // throwing, which is all the test checks.
        MakePicts p = new MakePicts("/ele/", "g9", ".PNG", 0, 0, 50, 50, 4, 0, 0);
        p.setFigText("g9");
        Image i = Image.createImage(50, 50);
        p.paint(i.getGraphics());
        p.paintPictName(i.getGraphics(), 0);
    }
}
