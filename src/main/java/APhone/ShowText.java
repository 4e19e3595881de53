package APhone;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Shows an element with its text over the show (the big view), and asks for the search text.
 */
public class ShowText implements CommandListener {
    private Kiton sb;
    private MovePicture myMovPic;
    private Displayable back;
    private Command cancelCmd = new Command("Anuler", Command.CANCEL, 3);
    private Command OKCmd     = new Command("OK", Command.OK, 2);

    public ShowText(Kiton sb, MovePicture myMovPic) {
        this.sb = sb;
        this.myMovPic = myMovPic;
    }

    /**
     * The whole picture with its caption and text; dismissing it returns to the current screen.
     */
    public void showAlert(MakePicts p) {
        Alert a = new Alert(p.getFigText(), p.getTekst(), p.pictur, null);
        // FOREVER keeps the alert until the user dismisses it. Display then goes back to the
        // screen that was current before it.
        a.setTimeout(Alert.FOREVER);
        Display.getDisplay(sb).setCurrent(a);
    }

    /**
     * A text box holding p's caption; OK searches the element texts for what is typed.
     */
    public void showTextInput(MakePicts p) {
        // This is kept before the box replaces it, so both OK and cancel return to this screen.
        back = Display.getDisplay(sb).getCurrent();
        String s = p.getFigText();
        // The limit is at least the caption's length, since TextBox rejects text longer than its
        // maximum, and at least 40 so longer searches fit.
        TextBox t = new TextBox("S\u00f8g", s, Math.max(40, s.length()), TextField.ANY);
        t.addCommand(OKCmd);
        t.addCommand(cancelCmd);
        t.setCommandListener(this);
        Display.getDisplay(sb).setCurrent(t);
    }

    public void commandAction(Command c, Displayable d) {
        // Cancel only goes back, with no search.
        if (c == OKCmd) myMovPic.searchString(((TextBox)d).getString());
        Display.getDisplay(sb).setCurrent(back);
    }
}
