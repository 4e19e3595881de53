/*
 * Loads a picture resource, fits it to one screen field, and keeps a nearest-neighbour rescaled
 * copy for drawing. The constructor runs the steps in order: readImageFile sets pictur, the source
 * size is read from it, setDimensions picks the target size and centring offsets, and scale builds
 * scalPict and refreshes colorOnEdge. The paint methods then draw scalPict, a larger rescale for
 * fields 0 to 2, captions, or a pan over the unscaled source in paintZoom. Caption, sound and
 * selection state come in through setters and are read by those paint calls.
 */
package APhone;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MakePicts implements PlacePicture
{
   

   /*------ Instance Variables ------*/

   private int srcWidth; // image file dimens.
   /**
    * Both source sizes come from pictur in the constructor and bound the pixel lookups in scale
    * and the pan range in paintZoom.
    */
   private int srcHeight; // image file dimens. 
   /**
    * Set by setDimensions or overwritten by setDesHeigh; paintCoursor rescales from them.
    */
   private int desWidth; // scaled image
   private int desHeigh; // scaled image

   private int gWidth; //place image on screen
   private int gHeight; //place image on screen
   private int gXpos; //place image on screen
   private int gYpos; //place image on screen
   /**
    * Centring offsets set by setDimensions and read only through the getters; paint doesn't add
    * them.
    */
   private int centerW = 0;
   private int centerH = 0;
   public Image pictur = null;  	// Loaded (original) image
   public Image scalPict = null; // scaled image to be displayed
   private Image iconPict = null;

   private int gridNo = 0; // field in grid
   private int edges = 0;
   private int resI; // subkategory 
   private int resJ;// subkategory
   private boolean selected = false;
   private boolean tekstOn = false;
   private String tekst = null;
   private String figText = null;
   private String path = null;
   private String filName = null;
   private String extent = null;
   private String fullFilN = null;
   private String wavName = null;
   /**
    * Recomputed by every scale call, so it follows the latest rescale, including the cursor and
    * icon ones.
    */
   private int colorOnEdge = 0xffff0000; //default red
   int pCount = 0;
   /**
    * Static, so one pan offset is shared by all pictures and carries over between zoomed pictures
    * until FIRE resets dirX and dirY. xPoint and yPoint start nonzero, so the first UP or LEFT
    * isn't blocked by the edge checks.
    */
   private static int dirX = 0;
   private static int dirY = 0;
   private static int xPoint = 1;
   private static int yPoint = 1;
   long loc1, loc2, loc3;    
   private Musik myMusik;

   public MakePicts ( String path, 
               String filName, 
               String extent, 
               int gX,
               int gY,
               int gW,
               int gH,
               int gNo,
               int rI,
               int rJ
	   )  {

	   this.path = path;
	   this.filName = filName;
	   this.extent = extent;
	   // Joined without separators: path "/p/", name "cat" and extension ".png" give "/p/cat.png".
	   this.fullFilN = path+filName+extent;
	   this.gXpos = gX; 
	   this.gYpos = gY; 
	   this.gWidth = gW; 
	   this.gHeight = gH;
	   this.gridNo = gNo;
           this.resI = rI;
           this.resJ = rJ;

      if (fullFilN != null) {

           // gWidth and gHeight must already be set, since the fallback blank image uses them, and
           // the source size must be read before setDimensions and scale.
           readImageFile (fullFilN);
           srcWidth = pictur.getWidth();
           srcHeight = pictur.getHeight();
           setDimensions (gWidth, gHeight);
           scalPict = scale (desWidth, desHeigh);
      }
 
  }

    /**
     * On failure pictur still ends up as an image, so getWidth and scale in the constructor have
     * something to read.
     */
    public void readImageFile(String fullFilN) {
          try {
              pictur = Image.createImage( fullFilN );
          }
          catch (Exception ex) {
              // A picture that can't be read is shown as a blank field.
              pictur = Image.createImage(gWidth, gHeight);
	      ex.printStackTrace();
              return;
          }
    }

    public void setDimensions (int gridWidth, int gridHeight)  {

            centerW = 0;
            centerH = 0;
            // Taller-than-wide source: height fills the field and the width always ends as
            // gridWidth, raised here or cut by the clamp below, so the picture is stretched.
            // Example: 100x200 into 60x60 gives width 30, raised to 60.
            if (srcHeight > srcWidth)  {
                desHeigh = gridHeight;
                desWidth = srcWidth*desHeigh/srcHeight;
                centerW = (gridWidth-desWidth)/2;
                centerH = 0;
                if (desWidth < gridWidth)  {
                    desWidth = gridWidth;
                    centerW = 0;
                }
            }
            else  {
                // Square or wide source: width fills the field and height keeps the aspect ratio,
                // centred vertically. Example: 200x100 into 60x60 gives height 30 and centerH 15.
                desWidth = gridWidth;
                desHeigh = srcHeight*desWidth/srcWidth;
                centerH = (gridHeight-desHeigh)/2;
                centerW = 0;
            }
            // Clamps keep the result inside the field, dropping the aspect: 100x100 into 40x20
            // gives height 40, cut to 20.
            if (desHeigh > gridHeight)  {
                desHeigh = gridHeight;
                centerH = 0;
            }
            if (desWidth > gridWidth)  {
                desWidth = gridWidth;
                centerW = 0;
            }
            // Fields more than three times as tall as wide always get the full height.
            if (gridHeight/3 > gridWidth)  {
                desHeigh = gridHeight;
                centerH = 0;
            }
    }

    /**
     * Parameters shadow the fields, so cursor and icon sizes leave desWidth and desHeigh alone.
     * Any exception inside the try is printed and null is returned.
     */
    public Image scale (int desWidth, int desHeigh) {
        Image sclImage = null;
        // Source step per target pixel in thousandths. Example: 200 columns to 60 gives
        // 60*1000/200 = 300, then 1000000/300 = 3333, so column 59 reads source column 196.
        // desWidth*1000 must be at least srcWidth, or the inner division gives 0 and this line
        // throws outside the try.
        int ratioW = 1000000 / (desWidth*1000/srcWidth);
        int ratioH = 1000000 / (desHeigh*1000/srcHeight);
        int[] rgbData = new int[(srcWidth * srcHeight)];
        int[] sclData = new int[(desWidth * desHeigh)];
        try {
          // Scanlength srcWidth puts source row r at r*srcWidth, the layout the lookup below uses.
          pictur.getRGB (rgbData, 0, srcWidth, 0, 0, srcWidth, srcHeight);
          findEdgeColor (rgbData);
          int sIndex = 0;
          for (int i =0; i < desHeigh; i++)  {
              for (int j = 0; j < desWidth; j++)  {
                  sclData[sIndex++] = 
                        rgbData[ratioH*i/1000*srcWidth + ratioW*j/1000];
	      }
	  }
          // With processAlpha false the result is fully opaque whatever the alpha bytes hold.
          sclImage = Image.createRGBImage( sclData, desWidth, desHeigh, false);

	}
        catch (Exception ex) {
           ex.printStackTrace();
        }
        return sclImage;
    }

    private void greenFilter(int[] sclData) {
       int sIndex = 0; 
       for (int i =0; i < desHeigh; i++)  {
           for (int j = 0; j < desWidth; j++)  {
               sclData[sIndex++] += 0x77000000;
           }
       }
    }

      /**
       * Starts path+wavName on a new Musik thread; with no sound set, nothing starts and false is
       * returned.
       */
      public boolean playPict() {
          if (wavName != null )  {
              myMusik = new Musik( path, wavName);
	      return true;
	  }
	  return false;
      }

      /**
       * afbrydPlayer closes the player shared by all Musik objects, so this stops any sound that
       * is playing. Before playPict there is no Musik, and nothing to stop.
       */
      public void closePlay() {      
           if (myMusik != null)
                myMusik.afbrydPlayer();
      }

    private void makeUp (int[] rgbData) {
       for (int i =0; i < desHeigh-5; i++)  {
           for (int j = 0; j < desWidth-2; j++)  {
               if (rgbData[(i+2)*desWidth+j+0] != 0xffffffff &&
                   rgbData[(i+1)*desWidth+j+1] == 0xffffffff && 
                   (rgbData[(i+0)*desWidth+j+1] != 0xffffffff||
                   rgbData[(i+0)*desWidth+j+2] != 0xffffffff||
                   rgbData[(i+1)*desWidth+j+2] != 0xffffffff)) {
                                rgbData[(i+1)*desWidth+j+1] = 0xff000000 ;
               }
               else if (rgbData[(i+2)*desWidth+j+0] != 0xffffffff && 
                   rgbData[(i+3)*desWidth+j+1] == 0xffffffff && 
                   (rgbData[(i+3)*desWidth+j+2] != 0xffffffff||
                   rgbData[(i+4)*desWidth+j+1] != 0xffffffff||
                   rgbData[(i+4)*desWidth+j+2] != 0xffffffff)) {
                   rgbData[(i+3)*desWidth+j+1] = 0xff000000 ;
	      }

               else if (rgbData[(i+2)*desWidth+j+0] != 0xffffffff && 
	           rgbData[(i+1)*desWidth+j+1] == 0xffffffff   &&
	           rgbData[(i+2)*desWidth+j+1] == 0xffffffff   &&
	           rgbData[(i+3)*desWidth+j+1] == 0xffffffff )  {
                           rgbData[(i+2)*desWidth+j+1] = 0xff000000 ;
               }
           }
       }
    }

    /**
     * Averages the three ARGB values channel by channel, alpha byte included.
     */
    private void findEdgeColor(int[] rgbData) {
	int aColor = 0;
        // The three pixels are row 2, columns 3 to 5, so the source must be at least 6 wide and 3
        // tall. Example: blue bytes 0xFF, 0, 0 average to 0x55; three opaque pixels stay opaque.
        for (int s = 0; s < 32; s += 8) {
            int sum = ((rgbData[srcWidth+srcWidth+3] >>> s) & 0xFF)
                    + ((rgbData[srcWidth+srcWidth+4] >>> s) & 0xFF)
                    + ((rgbData[srcWidth+srcWidth+5] >>> s) & 0xFF);
            aColor |= (sum / 3) << s;
        }
        colorOnEdge = aColor;
    }

    public int getEdgeColor()  {
        return colorOnEdge;
    }

    public int getCenterW (){
           return centerW;
	}

    public int getCenterH () {
           return centerH;
	}

    public Image getScalPict () {
       return scalPict;
     }

    public Image getImagePict () {
       // A fresh 30x30 rescale, stretched whatever the aspect, that also resets colorOnEdge.
       return scale (30,30);
     }

     public void setDesHeigh (int setHeigh)  {
         // Only later rescales in paintCoursor use it; scalPict keeps its size.
         this.desHeigh = setHeigh;
     }
    public void setGridNo (int gridNo) {
       this.gridNo  = gridNo;
     }
     public int getGridNo () {
       return gridNo;
     }

    public void setEdges (int edges) {
       this.edges  = edges;
     }
     public int getEdges () {
       return edges;
     }

     public String getFilName () {
       return filName;
     }

     public void setSelected (boolean selected) {
        this.selected  = selected;
     }

     public boolean getSelected () {
       return selected;
     }

     public void setTekstOn (String  text) {
        tekst = text;
	tekstOn = true;
     }

     public void setFigText (String text) {
       figText  = text;
     }
     public void tekstOff () {
	tekstOn = false;
     }

     public String getTekst () {
       return tekst;
     }

     public String getFigText () {
       return figText;
     }

     public void setWavFile (String text) {
	 // A name starting with '.' clears the sound, so playPict returns false; text must be
	 // non-empty.
	 if (text.charAt(0) != '.' )  {
	     wavName = text;
	 }
         else  {
             wavName = null;
         }
     }

    public int getResI () {  
	return resI;
    }

    public int getResJ () {  
	return resJ;
    }

     public void paintText (Graphics g) {

        g.setColor(Ca.ERASE_COLOUR);
	g.setColor(Ca.DRAW_COLOUR);
        if (tekst != null) {
	        int len = 20;
	        int strLeft = tekst.length (); 
       		// Rows of 20 characters, at most 7, at x 2 and y from 57 to 129 in steps of 12.
       		// Example: 45 characters draw 0-19, 20-39, then the last 5; characters past 140 are
       		// not drawn.
       		for (int i = 0; i <  7; i++)  {
			if (strLeft <= 20)  {
                 		g.drawSubstring(tekst, i*20, 
                  		 tekst.length()-(i*20), 2,
                         	 141 - (12*(7-i)), Graphics.TOP | Graphics.LEFT);
	 			return;
			}
                 	g.drawSubstring(tekst, i*20, 
                                 len, 2 ,
                         	 141 - (12*(7-i)), Graphics.TOP | Graphics.LEFT);
			strLeft -= 20;
		}
	}
     }

     public void paintPictName (Graphics g, int colour) {

        // figText must be non-empty; captions starting with '.' are not drawn. The caption sits on
        // a gray box, bottom at the scaled image's height rather than gYpos.
        if (figText.charAt(0) != '.' )  {
            g.setColor(Ca.GRAY_COLOUR);
            g.fillRect (gXpos+(gWidth/2 -
                                   ((2+figText.length())*Ca.NO_CHAR_WIDTH)/2 -11),
	          scalPict.getHeight()-Ca.NO_CHAR_HEIGHT + 3,
                         ((3+figText.length())*Ca.NO_CHAR_WIDTH),
                           16);
           g.setColor(colour);

           g.drawString(figText, gXpos+gWidth/2 -11, 
                          scalPict.getHeight() , 
                          Graphics.BOTTOM | Graphics.HCENTER);
        }
      }


     public void paintkatgName (Graphics g) {

        g.setColor(Ca.ERASE_COLOUR);
	// Widths assume NO_CHAR_WIDTH per character: the strip starts 2 px left of the name and runs
	// past the right edge, while the name ends 6 px short of it.
	g.fillRect (PlacePicture.width-8-Ca.NO_CHAR_WIDTH*filName.length(),
        	    PlacePicture.width/3-Ca.NO_CHAR_HEIGHT-2,
                    Ca.NO_CHAR_WIDTH*filName.length()+10,
                    Ca.NO_CHAR_HEIGHT
		   );
	g.setColor(Ca.DRAW_COLOUR);
           g.drawString(filName, 
                        PlacePicture.width-6-Ca.NO_CHAR_WIDTH*filName.length(), 
                          PlacePicture.width/3-Ca.NO_CHAR_HEIGHT-2, 
                          Graphics.TOP | Graphics.LEFT);

      }


     public void paintCoursor (Graphics g, int color)  {
        // Fields 0 to 2 get a rescale 12 px larger each way, bottom at width/3; field 0 moves 12
        // px left. The bar under it needs nonzero Ca.choisNo, plus selection for field 2; field 1
        // gets none. Other fields get a 2 px bar on top, picture 2 px lower.
        if (gridNo == 2 || gridNo == 0 || gridNo == 1)  {
         g.setColor(Ca.SELECT_COLOUR);
          if (gridNo != 0) {
           g.drawImage (scale(desWidth+12, desHeigh+12), 
                        gXpos, 
                        PlacePicture.width/3, 
                        Graphics.BOTTOM |  Graphics.LEFT);
            if (selected && Ca.choisNo != 0 && gridNo != 1)  {
                g.fillRect (gXpos  ,gYpos+scalPict.getHeight()-2 ,gWidth+11, 2);
	    }
	  }
          else {
           g.drawImage (scale(desWidth+12, desHeigh+12), 
                        gXpos -12, 
                        PlacePicture.width/3, 
                        Graphics.BOTTOM |  Graphics.LEFT);
            if (Ca.choisNo != 0) {
                g.fillRect (gXpos-12  ,gYpos+scalPict.getHeight()-2 ,gWidth, 2);
            }
	  }
        }
        else {
         g.setColor(color);
          g.fillRect (gXpos  ,gYpos  ,gWidth, 2);
           g.drawImage (scale(desWidth, desHeigh), 
            gXpos, gYpos +2, Graphics.TOP | Graphics.LEFT);

        }
      }

     public void paintSelect (Graphics g, int color)  {
        g.setColor(color);
	if (Ca.choisNo != 0)
             g.fillRect (gXpos  ,gYpos+scalPict.getHeight()-2 ,gWidth, 2);
      }

     /**
      * Pans the unscaled source inside field gA[gridNo] through a clip. FIRE recentres; UP, LEFT,
      * RIGHT and DOWN move by the scale factor. gridNo must be a row of gA.
      */
     public void paintZoom (Graphics g, int dir)  {
        int scalFactor = Ca.scaleF;        
	if (dir == MovePicture.FIRE)  {
  		dirX = 0;
		dirY = 0;
	}
	// Field 20 is only erased.
	if (gridNo == 20)  {
  		g.setColor (Ca.ERASE_COLOUR);
             g.fillRect (PlacePicture.gA[gridNo][0]   ,  /* Xposition on choi. */
           	   PlacePicture.gA[gridNo][1]    ,  /* Yposition on choi. */
           	   PlacePicture.gA[gridNo][2]    ,  /* width on choi. */
           	   PlacePicture.gA[gridNo][3]      /* height on choi. */
		  );
	}
	else  {
		// Positions where the source's right and bottom edges meet the field's; xPoint stays in
		// [xMax, 0]. Example: source 400 wide in a field at x 0, 176 wide: xMax -224, centred
		// start -112.
		int xMax = PlacePicture.gA[gridNo][0] - (srcWidth - PlacePicture.gA[gridNo][2]);
		int yMax = PlacePicture.gA[gridNo][1] - (srcHeight - PlacePicture.gA[gridNo][3]);
        	switch (dir) {
          	   case MovePicture.UP  :
             		// Offsets change only while the last drawn position isn't exactly at that
             		// edge.
             		if (yPoint != 0) dirY += scalFactor;

             		break;
          	   case MovePicture.LEFT  :
             		if (xPoint != 0) dirX += scalFactor;
             		break;
          	   case MovePicture.RIGHT  :
             		if (xPoint != xMax) dirX -= scalFactor;
             		break;
          	   case MovePicture.DOWN  :
             		if (yPoint != yMax) dirY -= scalFactor;
		 	break;
		 }
         	xPoint = xMax/2 + dirX;
         	// If the source is narrower than the field, xMax is positive and the second clamp pins
         	// xPoint to 0.
         	if (xPoint < xMax) xPoint = xMax;
         	if (xPoint > 0) xPoint = 0;

         	yPoint = yMax/2 + dirY;
         	if (yPoint < yMax) yPoint = yMax;
         	if (yPoint > 0) yPoint = 0;
		g.setClip (PlacePicture.gA[gridNo][0],PlacePicture.gA[gridNo][1],
				PlacePicture.gA[gridNo][2],PlacePicture.gA[gridNo][3]);
		g.drawImage(pictur , xPoint, yPoint, 
              		Graphics.TOP | Graphics.LEFT);
		// Reset to the whole screen so later paints aren't clipped to the field.
		g.setClip (0,0,Ca.width,Ca.height);
	}
      }
     public void paint (Graphics g) {

        g.drawImage(scalPict , gXpos, gYpos, 
                    Graphics.TOP | Graphics.LEFT);

    }

} // class end
