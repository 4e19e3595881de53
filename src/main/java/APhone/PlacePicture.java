/*
 * Screen layout constants: the size copied from Ca and, in gA, one row of x, y, width, height per
 * field number used by the picture classes. Rows hold 30 fields: picture cells, full-screen areas,
 * icon slots along the bottom edge and header strips. Values are fixed once set; later changes to
 * Ca's size don't alter them.
 */
package APhone;

public interface PlacePicture {

   public final static int width = Ca.width;
   public final static int height = Ca.height;
   public final static int iconSize = 25;
   public final static int iconTab = 27;

  /*
  *       Place pictures in fields: x, y, width, height
  */

   public final static int[][] gA  =  {
                        { 12,              /* Xposition on choi. */
                          12,              /* Yposition on choi. */
                          width/3-12,      /* width on choi. */
                          width/3-12},     /* height on choi. */
                        { width/3,
                          12,
                          width/3-12,
                         width/3-12},
                        {2*width/3,
                          12,
                          width/3-12,
                         width/3-12},
                        {0,0,
                         width,
                         height},
                        {0,0,
                         width,
                         height},
                        {0,0,width,height},
                        {0,0,width,height},
                        {0,0,width,height},
                        {0,0,width,height},
                        {0,height-iconSize,iconSize,iconSize},
                        {iconSize,height-iconSize,iconSize,iconSize},
                        {2*iconSize,height-iconSize,iconSize,iconSize},
                        {width-3*iconSize,height-iconSize,iconSize,iconSize},
                        {width-2*iconSize,height-iconSize,iconSize,iconSize},
                        {width-iconSize,height-iconSize+iconSize*3/5,
                             iconSize,iconSize*2/5},
                        {0,0, width/3,width/9},
                        {width/3,0, width/3,width/9},
                        {2*width/3,0,width/3,width/9},
                        {0,0, width,height},
                        {0,0, width,height},
                        {0,width/9, width,height-width/9},
                        {0,0, width, width/3},
                        {0,height-iconSize, width, iconSize},
                        {10,width/3+10, 160, 120},
                        {3*iconSize,height-iconSize, width-6*iconSize, iconSize},
                        {0,width/3, width, height-width/3-iconSize},
                        {iconSize,height-5, width-2*iconSize, 5},
                        {0,0,width/3,width/3},
                        {width/3,0,width/3,width/3},
                        {2*width/3,0,width/3,width/3}
			};

  }
