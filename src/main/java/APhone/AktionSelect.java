package APhone;

import java.util.Vector;

/** 
 * Handles the APhone images.
 */
public class AktionSelect implements PlacePicture {
    private int codR;
    private int codC;
    private int noPiGr;
    private static int nomElements;
    private int gNoP = 2; // picture buffer number
    private int curRow = 0;
    private int curCol = 0;
    private int curChoic;
    private Vector choicV;
    private MakePicts[][] posibleA;
    private String[][] kat;
    private String stigKat;
    private int[][] curPos;
    private String pict0Name;
    public int noKat = 0;    
    /**
     * Generates a new picture database with it's cursor table. The picture selection Vector is
     * also created.
     * @param kat Category label array - 'a'element 
     * @param stigKat path of the category pictures
     * @param stigCtrl (no more true) path of the control icons
     * @param codR no of rows - vertical
     * @param codC no of columns - horizontal
     */
    public void regenerate(String[][] kat, String stigKat, String stigCtrl,
                           int codR, int codC){
            this.kat = kat;           
            this.stigKat = stigKat;
            this.codR = codR;
            this.codC = codC;
            noPiGr = codR * codC;
            // we need a Vector
            choicV = new Vector(noPiGr,3);
            // Resets the static choice table in Ca to the same rows and columns, so the row and
            // column stored in each selected picture index into it.
            Ca.makeArChois(codR, codC);
        
            curPos = new int[codR][codC];
            posibleA = new MakePicts[codR][codC];
            noKat = 0;
            for (int i=0; i < codR; i++){
               for (int j=0; j < codC; j++){
                   // A label starting with '#' marks an empty cell; it stays null in posibleA and
                   // is not counted in noKat.
                   if (kat[i][j].charAt(0)!= '#'){
                       posibleA[i][j] = 
                               new MakePicts(stigKat,
                               (kat[i][j]),
                               ".PNG",
                                gA[gNoP][0],
                                gA[gNoP][1],
                                gA[gNoP][2],
                                gA[gNoP][3],
                                gNoP, i, j);
                        posibleA[i][j].setFigText(posibleA[i][j].getFilName());
                        noKat++;
                    }
                }
            }     
            
            // Element 0 of choicV is always the logo picture, so real selections start at index 1
            // and an empty selection has size 1.
            choicV.addElement(new MakePicts(stigKat, pict0Name,
                            ".PNG",
                                gA[0][0],
                                gA[0][1],
                                gA[0][2],
                                gA[0][3],
                                0, 0, 0));
            ((MakePicts)choicV.firstElement()).setFigText("Company logo");
            ((MakePicts)choicV.firstElement()).setSelected(false);    
            ((MakePicts)choicV.firstElement()).setEdges(32);

            curChoic=0;
            // nomElements is static, so this resets the count shared by every AktionSelect
            // instance.
            nomElements = 0;
        makeCoursorTab();
        }
    /**
     * Makes a indicator so the cursor knows which category picture is next
     */
    private void makeCoursorTab(){
        // Each cell stores the row the cursor moves to next in its column; 0 means jump to the
        // next column.
        for (int i=0; i < codR; i++){
            for (int j=0; j < codC; j++){
                if (kat[i][j].charAt(0)!= '#'){
                    curPos[i][j] = i+1;
                }else {curPos[i-1][j]=0;}
                // The last row always wraps to 0, overriding any value set above.
                if (i == codR-1){
                    curPos[i][j]=0; //set to first element in next column,
                     //if not start from beginning
                }                
            }

        }
        //so we have the cursor order if a columen contains
        //only one or less elements
    }    
    /**
     * Moves a picture from categories to the selection Vector.
     */
    public int moveToChoice(){
        int tmpKat = -1; 
        choicV.addElement(new MakePicts(stigKat, 
                          posibleA[curRow][curCol].getFilName(),
                               ".PNG",
                                gA[0][0],
                                gA[0][1],
                                gA[0][2],
                                gA[0][3],
                                0, curRow, curCol));
        
        ((MakePicts)choicV.lastElement()).setFigText(
                ((MakePicts)choicV.lastElement()).getFilName());
        ((MakePicts)choicV.lastElement()).setSelected(true);
        // Ca.setChois stores 2 to the power of the row, so a pick in row 3 returns 8.
        tmpKat = Ca.setChois(((MakePicts)choicV.lastElement()).getResI(),
            ((MakePicts)choicV.lastElement()).getResJ());
        // With more than one selection, element 1 keeps edge 32 and later ones get edge 2; a
        // single selection gets 32.
        if (choicV.size() > 2){
                ((MakePicts)choicV.elementAt(1)).setEdges(32);
                ((MakePicts)choicV.lastElement()).setEdges(2);
            }else {
                ((MakePicts)choicV.lastElement()).setEdges(32);
            }
        // curChoic is one past the last index here, so the next getNextChoice steps back onto the
        // newest element.
        curChoic=choicV.size();
        nomElements++;
        return tmpKat ;
    }
    /**
     * Finds the element before the cursor.
     * It cycles backwards through the Vector, wrapping to the last position.
     */
    public MakePicts getNextChoice(){
        curChoic--;
        if (curChoic< 0){
                curChoic=0;
            }
        //image that logo is not included
        if (choicV.size() == 1) {return (MakePicts)choicV.elementAt(0);}
        // Index 0 is the logo, so stepping below 1 wraps to the last selection.
        if (curChoic< 1){
                curChoic=choicV.size()-1;
            }
        return (MakePicts)choicV.elementAt(curChoic);
    }
    /**
     * Finds the last element in the selection Vector.
     */    
    public MakePicts getTopChoice() {
        curChoic=choicV.size()-1;
        if (curChoic< 0){
                curChoic=0;
            }        
       return (MakePicts)choicV.lastElement(); 
    }
    /**
     * Finds the element pointed by curChois.
     * There by we don't lose element wich is deleted or moved.
     * Past the end it gives the newest one and leaves curChoic for getNextChoice.
     */    
    public MakePicts getCurChoice() {
        if (curChoic< 0){
                curChoic=0;
            }        
        if (curChoic >= choicV.size()) return (MakePicts)choicV.lastElement();
       return (MakePicts)choicV.elementAt(curChoic); 
    }
    /**
     * Delete element from choice(holding data)
     */
    public int deleteFromChoice(){
        int tmpKat = 0; //deltaKat
        boolean found = false;
        // Past the end (after moveToChoice) the one shown by getCurChoice is the newest.
        if (curChoic >= choicV.size()) curChoic = choicV.size()-1;
        // Entries are matched by file name, and the loop stops after the first match, so duplicate
        // names remove only one entry.
        for (int i=0; i < codR && !found; i++){
            for (int j=0; j < codC && !found; j++){
            if (posibleA[i][j]!= null){
                if (posibleA[i][j].getFilName().equals( 
                    ((MakePicts)choicV.elementAt(curChoic)).getFilName())){
                    posibleA[i][j].setSelected(false);
                    found = true;
                    tmpKat = Ca.clrChois(
                        ((MakePicts)choicV.elementAt(curChoic)).getResI(),
                        ((MakePicts)choicV.elementAt(curChoic)).getResJ());
                    // curChoic is not adjusted and may now equal the size; getCurChoice then gives
                    // the newest element.
                    choicV.removeElementAt(curChoic);
                    nomElements--;
                    if (choicV.size() == 2){
                            ((MakePicts)choicV.lastElement()).setEdges(32);
                        }
                    // When the first entry after the logo is removed, the new first entry gets the
                    // same edge as a single selection.
                    if (curChoic == 1 && choicV.size()>1){ //first after Logo
                            ((MakePicts)choicV.elementAt(1)).setEdges(32);
                        }
                }
            }
            }
        }
        return tmpKat;
    }
    /**
     * Delete element selected from possible (holding data)
     */
    public int deleteFromPosible(){
        int tmpKat = -1; //deltaKat
        for (int i=0; i < choicV.size(); i++){
            // Matches by file name, so every selection sharing the current category's name is
            // removed; tmpKat keeps the last one's value.
            if (((MakePicts)choicV.elementAt(i)).getFilName().equals(posibleA[curRow][curCol].getFilName()    )){
                tmpKat = Ca.clrChois(
                    ((MakePicts)choicV.elementAt(i)).getResI(),
                    ((MakePicts)choicV.elementAt(i)).getResJ() );
                choicV.removeElementAt(i);
                i--; // the next one has moved into place i
                nomElements--;
                // Steps the choice cursor back so it stays on an existing index after the removal.
                if (curChoic<= choicV.size() )  curChoic--;
                // Size 2 means the logo and one remaining selection, so the cursor points at that
                // one.
                if (choicV.size() == 2) { //there is only logo and deleted
                    curChoic = 1;
                    ((MakePicts)choicV.lastElement()).setEdges(32);
                }
            }
        }
        return tmpKat;
    }
        
    
    /**
     * Number of selections
     */
    public int getNoChoice(){
        return nomElements;
    }
    /**
     * Use for displaying the current element 
     */
    public MakePicts getCurrent() {
        return posibleA[curRow][curCol];
    }
    /**
     * Use for displaying the current element  active catagory
     */
    public MakePicts getFirstKat() {
        curRow = 0;
        curCol = 0;        
        return posibleA[curRow][curCol];
    }
    /*
     * Find next category
     */
    public MakePicts getNextKat() {
       curRow =0;
       curCol ++;
       // Always restarts at row 0 of the next column and wraps after the last column.
       if (curCol == codC){
                curCol =0;
            }      
       return posibleA[curRow][curCol];
    }
    /*
     * Find next example in a category
     */    
    public MakePicts getNextEks() {
        // Follows the table built by makeCoursorTab; 0 moves to the top of the next column.
        if (curPos[curRow][curCol] != 0) {
            curRow = curPos[curRow][curCol];
            return posibleA[curRow][curCol];
        }else{
            curRow =0;
            curCol ++;
            if (curCol == codC){
                    curCol =0;
                }      
        return posibleA[curRow][curCol];
        }
    }
    /**
     * Returns status of selection
     */
    public boolean getSelected() {
       return posibleA[curRow][curCol].getSelected();
    }
    /**
     * change status of selection
     */
    public void toggleSelect() {
        if (posibleA[curRow][curCol].getSelected()) {
            posibleA[curRow][curCol].setSelected(false);
        } else {
            posibleA[curRow][curCol].setSelected(true);
        }
    }
    public boolean isChoiceEmpty(){
        // Size 1 means only the logo is present.
        if (choicV.size() == 1) { return true;}
        return false;
    }     
    public void setPictName(String name){
      pict0Name = name;
    }   
}
