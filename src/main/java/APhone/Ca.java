package APhone;

import javax.microedition.lcdui.Font;

/** 
 * Globals for Aktione phone
 * 
*/
public class Ca  {
        /** Not instantiated, only static members */
        private Ca() {
        ;
        } 
        public static int width;
        public static int height;
        public static final int DRAW_COLOUR=0x00000000; // paint colour
        public static final int ERASE_COLOUR=0x00FFFFFF; // erase colour
        public static final int GRAY_COLOUR=0x00CCCCCC; // gray colour
        /**
         * The alpha byte is FF here, unlike the other colours, which are 0x00.
         */
        public static final int COURSOR_COLOUR=0xFFFF0000; // koursor colour
        public static final int SELECT_COLOUR=0xFFFFFF00; // selection colour
        public static final int RED_COLOUR=0x00FF0000; //RGB(255, 0, 0); 
        public static final int GREEN_COLOUR=0x0000FF00;
        public static final int MAP_COLOUR = 0x00FFCC99; 
        // 0 is reserved for the hardwired logo
        public static final int noPiGr = 19;
        public static int scaleF; // Scale Factor of %
        public static int volume = 50;
        public static final int NO_CHAR_HEIGHT;
        public static final int NO_CHAR_WIDTH;
        public static int row;
        public static int col;
        public static int[][] choicen; //Array for chosen objects.
        public static int curRow;
        public static int curCol;
        // parameter to fastForward 
        public static int lastKatgo ;
        public static int choisNo = 0;  // antal valgte
        public static int choisFound = 0; // antal fundet = passene billeder
        public static int aPages; // counted pages, to avoid recounting
        public static boolean andFunk = true;
        public static boolean help = false;
        public static boolean store = false;
        public static boolean ShowStore = false;        
        public static boolean ShowText = false;
        public static boolean guid=false;
        public static boolean music=true;
        public static boolean debug=false;
        public static int[] map = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
        public static int inxS = 0;
        public static int noInMap = 0; // used in nextElement()
        public static String[] excPlc = {" 1 "," 2 "," 3 "," 4 "," 5 "};
        
        static {
            Font f = Font.getDefaultFont();
            NO_CHAR_WIDTH = f.charWidth('S');
            NO_CHAR_HEIGHT = f.getHeight(); 
        }         
        
        public static void initEmul() {
            scaleF = 100;
            choisNo = 0;
            choisFound = 0;
            andFunk = true;
            help = false;
            store = false;
            ShowStore = false;        
            ShowText = false;
            guid=false;
            debug=false;
            for (int i=0; i<10; i++) map[i] = -1;
            inxS=0;
            noInMap = 0;
            // After reset, each entry holds "1" followed by its index, so entry 2 is "12".
            for (int i=0; i<5; i++) {excPlc[i] = "1"+i;}
            volume = 50;
            music = true;                
        }
        
        public static void setWidth(int widt){
        width = widt;        
        }
        public static void setHeight(int heig){
        height = heig;        
        }
        public static void setVolume(int sV){
        volume = sV;        
        }
        public static void makeArChois(int codR, int codC){
        row = codR;
        col = codC;       
        choicen = new int [codR][codC] ;
        }
        public static int exp2(int x){
            int res = 1;
            // Returns 2 to the power of x for x up to 30; 0 or a negative x gives 1.
            for (int i=0; i<x; i++) {res *= 2;}
            return res;
        }
        public static int setChois(int r, int c){
        curRow = r;
        curCol = c;
        choisNo++;       
        // Each cell holds one bit for its row, so bit values can be summed and tested per
        // category.
        choicen[r][c] = exp2(r); //one at a time
        lastKatgo = choicen[r][c];
        return choicen[r][c];
        }
        public static int clrChois(int r, int c){
        curRow = r;
        curCol = c;
        choisNo--;
        // Keeps the cleared value in lastKatgo so the caller can still unmark the database after
        // the cell is zeroed.
        lastKatgo = choicen[r][c]; //otherwise we would loose the stored value
        // The cell is zeroed instead of removed, so earlier elements are not recognised again when
        // stepping back and forward.
        choicen[r][c] = 0;  //zero due the not delete - prevent you to recognize
        //previous elements when going back & forward  
        //we need for the frist element to know that its the only one
        return lastKatgo;
        }
}
