/*
 * A MIDlet that runs the picture show. The constructor resets the Ca globals and opens the Store
 * with Ca.map. It counts the used map slots, then builds the PictureDisplay and attaches the
 * commands. startApp shows the display, creates its audio player and runs it on a new thread.
 * commandAction mostly ends by restarting the show, and the volume command switches to a form with
 * a gauge. destroyApp closes the store, the audio and the show.
 */
package APhone;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that runs the picture show.
 ****/
public class Kiton extends MIDlet implements CommandListener {
    private PictureDisplay theShow; //Displayable
    private Store rcStore;
    //Commands
    private Command exitCmd     = new Command("Exit", Command.EXIT, 6);
    private Command startCmd    = new Command("Start", Command.SCREEN, 2);
    //this is next image show/ screen
    private Command tilbageCmd  = new Command("Tilbage", Command.SCREEN, 3);
    private Command audioOnCmd  = new Command("Lyd til", Command.SCREEN, 4);
    private Command aboutCmd    = new Command("Om MsBook", Command.SCREEN, 4);
    private Command cancelCmd = new Command("Anuler", Command.ITEM, 3);
    private Command OKCmd     = new Command("OK", Command.OK, 2);
    private Command volumeCmd = new Command("Lydstyrke", Command.SCREEN, 5);
    private String[] textT = null;
    private boolean[] boolT = null;
    String dispStr;

   /**
    * Default constructor
    ****/
    public Kiton() {
        // initEmul must run first: it sets every map slot to -1 and noInMap to 0 before the Store
        // gets the map and the loop counts it.
        Ca.initEmul();
        rcStore = new Store("testStore",textT,boolT,Ca.map);
        // Counts the slots that are not -1; for example, map {4,-1,7,-1,...} gives noInMap 2.
        // nextElement walks the stored elements only while this is not zero.
        for (int i=0; i<Ca.map.length; i++){
            if (Ca.map[i] != -1) Ca.noInMap++;
        }
        theShow = new PictureDisplay(this);
        theShow.addCommand(tilbageCmd);
        theShow.addCommand(aboutCmd);
        theShow.addCommand(volumeCmd);
        theShow.addCommand(exitCmd);
        theShow.setCommandListener(this);
    }

    /**
    * Nothing to do on pause
    ****/
    protected void pauseApp() {
    }

    /**
    * Shows the picture display and starts its thread
    ****/
    protected void startApp() {
        Display.getDisplay(this).setCurrent(theShow);
        theShow.createAudioPlayer();
        // If starting the thread throws an Error, the MIDlet shuts itself down instead of running
        // without it.
        try{
        Thread myThread = new Thread(theShow);
        myThread.start(); // Start the thread
        }catch(Error e){
            destroyApp(false);
            notifyDestroyed();        
        }            
    }


    /**
    * Handles the commands
    ****/
    public void commandAction(Command c, Displayable d) {
        if (c == tilbageCmd){
            theShow.restart(1);           
        }else if (c== exitCmd){
            destroyApp(false);
            notifyDestroyed();
        }else if (c==startCmd){  //act. not in use jet we start with the loading    
            theShow.restart(0);              
        } else if (c == OKCmd) {
            // OK is only added to the volume form, whose first and only item is the Gauge, so
            // these casts match what that form holds.
            Form f = (Form)d;
            Gauge g = ((Gauge)f.get(0));
            theShow.setLevel(g.getValue());
            Display.getDisplay(this).setCurrent(theShow);
            theShow.restart(1);
        } else if (c == cancelCmd) {
            // Cancel drops the gauge value and goes back to the show without changing the level.
            Display.getDisplay(this).setCurrent(theShow);
            theShow.restart(1);          
        } else if (c== audioOnCmd){            
            Ca.music = true;
            theShow.removeCommand(audioOnCmd);
            theShow.addCommand(aboutCmd);
            theShow.restart(1);
        } else if (c== aboutCmd){   
            theShow.showAbout();
        } else if (c == volumeCmd) {
            Form f = new Form("Lydstyrke");
            // An interactive gauge from 0 to 100 that starts at the show's current level.
            f.append(new Gauge("Lydstyrke", true, 100, theShow.getLevel()));
            f.addCommand(OKCmd);
            f.addCommand(cancelCmd);
            f.setCommandListener(this);
            Display.getDisplay(this).setCurrent(f);
        }
    }
    protected void destroyApp(boolean unconditional){
             // The store is shut down first, then the audio player and the show are released, and
             // last the display is cleared.
             rcStore.shutDownStore();
             theShow.destroyAudioPlayer();
             theShow.destroyShow();
             Display.getDisplay(this).setCurrent(null);
    }
    
}
