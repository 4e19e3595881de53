/*
 * Canvas that forwards key presses to a MovePicture and asks for repaints through a polling
 * thread. keyPressed maps keys to directions and sets showOn; run, on its own thread, turns each
 * set showOn into one repaint until destroyShow ends it. paint clears the screen after a restart
 * or after the canvas was hidden, then delegates to MovePicture. restart and destroyAudioPlayer
 * wake threads waiting on myMovPic. A looping background tune is set up in createAudioPlayer.
 */
package APhone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;

public class PictureDisplay extends Canvas implements Runnable {

    private MovePicture myMovPic;

    private volatile boolean showOn = false;
    private boolean forceRedraw = true;
    private volatile boolean showDestroyed = false;
    private int value = 0;
    private int level = Ca.volume;
    private Player audioPlayer;
    private Player tonePlayer;
    private Kiton sb;

    public PictureDisplay(Kiton sb) {

        this.sb = sb;
        // Ca gets this canvas's size before MovePicture is built.
        Ca.setWidth (getWidth());
        Ca.setHeight (getHeight());

        myMovPic = new MovePicture(sb);

    }

    public void setLevel(int level) {
        if (this.level != level)  {
            this.level = level;
            // A changed level resets value to 0; Ca.volume is updated either way.
            value = 0;
        }
        Ca.setVolume (level);

    }

    public int getLevel() {
        return level;
    }

    public void run() {

        // Busy-polls showOn; volatile lets the key thread's writes reach this loop.
        while (!showDestroyed) {
              if(showOn) {
			repaint();
                        showOn = false;
              }
        }
    }

   void restart (int reset) {
	if (reset == 0)  {
           myMovPic.regenerate();
	}
	else {
           myMovPic.startOnOld ();
	}
        showOn = true;
        forceRedraw = true;
        // notifyAll needs myMovPic's monitor, otherwise it throws IllegalMonitorStateException.
        synchronized(myMovPic) {
		myMovPic.notifyAll();
	}
   }

    public void showAbout() {
	myMovPic.fPict.addElement (myMovPic.picts[15]);
	repaint();  // force a complete refresh
    }

  /**
   * Number keys are read only when the key has no game action.
   */
  public void keyPressed( int keyCode ) {

    switch( getGameAction( keyCode )) {

      case Canvas.FIRE      : myMovPic.setDirection(MovePicture.FIRE);break;
      case Canvas.UP        : myMovPic.setDirection(MovePicture.UP);break;
      case Canvas.DOWN      : myMovPic.setDirection(MovePicture.DOWN);break;
      case Canvas.LEFT      : myMovPic.setDirection(MovePicture.LEFT);break;
      case Canvas.RIGHT     : myMovPic.setDirection(MovePicture.RIGHT);break;

      // getGameAction gives 0 for keys without a game action, so the number keys 2, 4, 5, 6 and 8
      // act as a keypad.
      case 0:  // no game action, use the number keys
         switch( keyCode ) {
             case Canvas.KEY_NUM2: myMovPic.setDirection(MovePicture.UP); break;
             case Canvas.KEY_NUM4: myMovPic.setDirection(MovePicture.LEFT); break;
             case Canvas.KEY_NUM5: myMovPic.setDirection(MovePicture.FIRE); break;
             case Canvas.KEY_NUM6: myMovPic.setDirection(MovePicture.RIGHT); break;
             case Canvas.KEY_NUM8: myMovPic.setDirection(MovePicture.DOWN); break;
          }
         break;
      default:
         break;
    }
    // Set for every key, mapped or not, so each press repaints once.
    showOn = true;

 } // keyPressed()



    public void paint (Graphics g)  {

      if (forceRedraw) {
        forceRedraw = false;
        g.setColor (Ca.ERASE_COLOUR);
        g.fillRect (0,0,Ca.width,Ca.height);
        g.setColor (Ca.DRAW_COLOUR);
        g.drawString(" Loading. tryk V\u00e6lg ", 
                     0, 5, Graphics.TOP | Graphics.LEFT);
      }
      myMovPic.paint (g);
    }

 protected void hideNotify () {
      super.hideNotify();
      // Makes the next paint clear the screen before MovePicture draws.
      forceRedraw = true;
 }

  public void destroyShow () {
    showDestroyed = true;
    myMovPic.destroyPicture();
  }

  public void createAudioPlayer(){

	byte[] bkmelody = new byte[] {
	        -2, 1, -8, 40, 76, 8, 81, 24, 76, 8,  88, 24, 81, 8,  85, 16,
          	83, 8, 85, 8, 81, 16, 76, 16, 81, 16, 90, 16,  88, 16, 85, 8, 
		86, 8, 88, 48, -1, 8, 76, 8, 81, 16,  90, 16, 88, 16, 85, 8,    
		86, 8, 88, 16, 83, 8, 85, 8, 81, 16,  76, 16, 81, 16, 85, 8, 
		86, 8, 83, 24, 81, 8, 81, 32
	};

	byte[] tseq = new byte[] {-2, 1,64,4, 65, 4, 66, 4};
	ToneControl tControl;

	// Closes the tone player and the running loop, and waits 200 ms after the loop before
	// opening the tone device again.
	if (tonePlayer != null) tonePlayer.close();
	// Only when a loop was running is there a 200 ms wait before the tone device is reopened.
	if (audioPlayer != null) {
	   audioPlayer.close();
	   audioPlayer = null;

	   try {
		Thread.sleep(200);
	   }
	   catch (Exception ex) {
	   }
	}

	try {
   		tonePlayer = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
		tonePlayer.realize();
		tControl = (ToneControl) tonePlayer.getControl("ToneControl");
		tControl.setSequence(tseq);

   		audioPlayer = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
		// Must be set before start, since a started player rejects setLoopCount.
		audioPlayer.setLoopCount(-1); // loop "infinite" times
		audioPlayer.realize();

		tControl = (ToneControl) audioPlayer.getControl("ToneControl");

		tControl.setSequence(bkmelody);

		audioPlayer.start();
	}
	catch (Exception ex) {
		ex.printStackTrace();
	}

  }

  public void destroyAudioPlayer(){

	synchronized(myMovPic) {
	   if (audioPlayer != null) {
	   	audioPlayer.close();
	   	audioPlayer = null;
	  }
          if (tonePlayer != null) {
                tonePlayer.close();
                tonePlayer = null;
          }

		// Done under myMovPic's monitor, so waiting threads wake after both players are closed.
		myMovPic.notifyAll();
	}
 }


}  // canvas end
