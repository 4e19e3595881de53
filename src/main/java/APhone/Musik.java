/*
 * Plays a wav or midi resource on its own thread, started by the constructor. The type is chosen
 * by file suffix; run then closes whatever player the static field holds and opens a new one at
 * Ca.volume. afbrydPlayer stops playback from other classes, under the same lock as run.
 */
package APhone;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
*
* Class to play music (wav and midi files)
*
*
*/

public class Musik implements Runnable {

   private String path = null;
   private String musikFil = null;
   private String fType = null;

   /**
    * Static, so only one sound plays at a time across all instances. Each new run closes the
    * previous player; the runs and afbrydPlayer take turns on Musik.class.
    */
   private static Player player;

   public Musik(String path, String musikFil) {

      this.path = path;
      this.musikFil = musikFil;
      // Checked after .wav; any other suffix leaves fType null, so run returns without touching
      // the player.
      if (searchString(".wav", musikFil)) fType = "audio/x-wav";
      if (searchString(".mid", musikFil)) fType =  "audio/midi";

      // Fields must be set before start, since run reads them on the new thread.
      Thread t = new Thread(this);
      t.start();
   }

   /**
    * Case-insensitive suffix test: "SONG.Wav" matches ".wav".
    */
   public boolean searchString(String sTxt, String inTxt) {
        String mainS = inTxt.toUpperCase();
        String subS = sTxt.toUpperCase();

        if (mainS.endsWith(subS)) return true;
        return false;
    }

   public void run() {

      if (fType == null)  return;
      synchronized (Musik.class) {
        if (player != null) player.close();

        if ( musikFil != null ) {
          try {
             InputStream in = getClass().
                    getResourceAsStream(path + musikFil);
             player = Manager.createPlayer(in, fType);
             player.prefetch();
                VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
                // Ca.volume is read at each run, so a changed level applies from the next sound.
                vc.setLevel(Ca.volume);
             player.start();
          }
          catch (IOException ioe) { ioe.printStackTrace(); }
            catch (MediaException me) {    me.printStackTrace();}
            catch (Exception e) {
               showException(e);
               return;
            }

        }
      }

   }

       public void afbrydPlayer()  {			// Called from other classes
            synchronized (Musik.class) {
              if (player != null) { 
                 player.close();
                 player = null;
              }
            }
      }

 private void showException(Exception e) {
   Alert a = new 
        Alert("exception", e.toString(), null, null);
   a.setTimeout(Alert.FOREVER);
   System.out.println ("M.sE, Play Error: "+e.toString() + " "+
           path+musikFil+ " "+fType);
 }

}
