package APhone;

/** 
 * Sets the state of the search.
 * The purpose is:
 * - to find actual picture
 * - to select next picture within a given subgroup
 * - do structure the rows
 * - remember to be within the subgroup
 */
public class FindElement extends ReadData implements PlacePicture{
    protected static int indexP = 0;
    private int gNo = 3; //default so sure that there is picture
    
    public FindElement(){
    }
    /**
     * The purpose is now to initialize some Elements,
     * so the Layout is not changing along run time.
     * So far only the start page (resetBut) is set
     */    
    public void PreSetElements(){
    // Slots 0 and 1 are filled once here so the page layout stays the same while the program runs.
    picts[0] = new MakePicts(
        stiKat,
        ctl[0][0],
        ".PNG",
          gA[0][0],
          gA[0][1],
          gA[0][2],
          gA[0][3],
          0,0,0);
    picts[0].setFigText(ctl[0][2]);
     //resetButt object 1 in obj 
    picts[1] = new MakePicts(
            stiCtrl,
            ctl[1][0],
            ".PNG",
              gA[1][0],
              gA[1][1],
              gA[1][2],
              gA[1][3],
              1,1,0);
    picts[1].setFigText(ctl[1][2]);
    nextElement('a', 0, 3); //start screen
    clrSelected();
    }    
    /**
     * Prepares the control icons of the page:
     * icons 9 to 14, the store icon and the store option icons.
     */

    public void setIcons(){
      // Icons 9 to 14 use the same index for their image layout, control row and id.
      for (int i=9; i<15; i++){
        picts[i] = new MakePicts(
            stiCtrl,
            ctl[i][0],
            ".PNG",
              gA[i][0],
              gA[i][1],
              gA[i][2],
              gA[i][3],
              i,i,0);
        picts[i].setFigText(ctl[i][2]);
      }  
                
     picts[15] = new MakePicts(  //the store icon
            stiCtrl,
            ctl[8][0],
            ".PNG",
              gA[8][0],
              gA[8][1],
              gA[8][2],
              gA[8][3],
              8,8,0);
    picts[15].setFigText(ctl[8][2]);
    picts[16] = new MakePicts(  // get applicable elements form db
            stiCtrl,
            ctl[4][0],
            ".PNG",
              gA[29][0],
              gA[29][1],
              gA[29][2],
              gA[29][3],
              29,7,1);
    picts[17] = new MakePicts(  // remove from the db
            stiCtrl,
            ctl[4][1],
            ".PNG",
              gA[27][0],
              gA[27][1],
              gA[27][2],
              gA[27][3],
              27,7,1);    
    picts[18] = new MakePicts(  // modify element into the db
            stiCtrl,
            ctl[5][0],
            ".PNG",
              gA[28][0],
              gA[28][1],
              gA[28][2]+1,
              gA[28][3],
              28,7,1);    
        
    }
    /**
     * Places the element of the given member at position plaze,
     * after moving dir steps through the matching categories.
     */
    public boolean nextElement(char elMember, int dir, int plaze ) {
        int indx = 0;
        int noLoop = 0;
        int andOr;
        if (Ca.andFunk) {
            // AND mode needs an element marked by every current choice; OR mode needs at least
            // one.
            andOr=Ca.choisNo;
        }
        else {
            andOr = 1; //for or we need min 1
        }

        // cycle through the stored elements, or through the categories
        if (Ca.ShowStore && Ca.noInMap!=0) {
            Ca.inxS += dir;
            if (Ca.inxS >= Ca.map.length) Ca.inxS = 0;
            if (Ca.inxS<= -1) Ca.inxS = Ca.map.length-1;
            while (Ca.map[Ca.inxS] == -1){
                if (dir != 0) {
                    Ca.inxS = Ca.inxS+dir;
                } else {
                    Ca.inxS++;
                }
                if (Ca.inxS >= Ca.map.length) Ca.inxS = 0;
                if (Ca.inxS<= -1) Ca.inxS = Ca.map.length-1;
            }
            indexP = Ca.map[Ca.inxS];
        } else {
            // With no matches, indexP starts at xTaR, one past the end; it is then wrapped by the
            // first step.
            if (Ca.choisFound==0) {indexP = xTaR;}
            if (dir != 0 && andOr>0){
              indexP += dir;
              if (indexP >= xTaR) {indexP = 0;}
              if (indexP <0){
               indexP = xTaR - 1; 
              }
              // Only 'a' rows marked at least andOr times count; noLoop stops the search after one
              // full pass with no match.
              while (!(xTa[indexP][xTaC -1] >= andOr && ele[indexP][0].charAt(0)=='a') ) {
                //which find the next category
                indexP += dir;
                if (indexP >= xTaR) {indexP = 0;}
                if (indexP <0){
                 indexP = xTaR - 1; 
                }
                noLoop++;
                // avoid hang condition
                if (noLoop > xTaR + 1) {return false;} 
              }
            }
        }
        // Member letters lie after the 'a' row: 'a' is offset 0 and 'c' is offset 2.
        indx = indexP + elMember-97;
        if (indx >= xTaR) return false;
        if (ele[indx][0].charAt(0) == elMember) { // elements we cycle through 
                // The picture layout number is the letter minus 94, so 'a' uses layout 3.
                gNo= elMember - 94; // offsett
                picts[plaze] = new MakePicts(
                    stiEle,
                   ele[indx][0],
                    ".PNG",
                      gA[gNo][0],
                      gA[gNo][1],
                      gA[gNo][2],
                      gA[gNo][3],
                    gNo,indx,0);
                picts[plaze].setTekstOn(txt[indx]);
                picts[plaze].setFigText(ele[indx][1]);
                picts[plaze].setWavFile(ele[indx][2]);              
                
                    return true;
            }
        return false;
    }
    
    public void clrSelected(){
        for (int i=0; i< xTaR; i++) {
            xTa[i][xTaC-1] = 0 ; // so we not cound "next aktion" clear first
        }
    }
    // checks whether the bit lastKatgo is set in dec
    private boolean decToBin(int dec, int lastKatgo){
        int sub;
            // Values outside 1 to 2^codR-1 are never tested; the bits are taken highest first,
            // like binary digits.
            if (dec > 0 && dec < Ca.exp2(codR) ){
                for (int i=codR-1; i>= 0; i--){
                    sub = Ca.exp2(i);
                    if (dec - sub >= 0) {
                        if (lastKatgo == sub) return true;
                        dec -= sub;
                    }
                }
            }
        return false; 
    }
    /**
     * shall prelabel the database with + or - one to keep track of logical links
     */    
    public void setSelected(int lastKatgo, int addend){
        for (int i=0; i< xTaR; i++) {
            // Only the column of the last choice is tested, so each row counts once per matching
            // choice.
            if (decToBin( xTa[i][Ca.curCol], lastKatgo) ) { 
                xTa[i][xTaC-1] += addend ; 
           }
        }            
        setAinGrup();   
        countPage();
    }
    /**
     * to show no of elements
     */    
    public void countPage(){
        int count=0;
        int andOr;
        if (Ca.andFunk) {
            andOr=Ca.choisNo;
        }else {
            andOr = 1; //for or we need min 1
        }
        for (int i=0; i< xTaR && andOr > 0; i++) {
            if (xTa[i][xTaC-1] >= andOr && ele[i][0].charAt(0)=='a')
                {
                count++;
            }
        }            
        Ca.choisFound = count;
    } 
    /**
     * Counts the category pages of the list
     */    
    public int countAs(){
        int count =0;              
        for (int i=0; i< xTaR; i++) {
            if (ele[i][0].charAt(0)=='a'){
                count++; //for identify things without examples
            }
        }
        Ca.aPages = count;
        return count;
    } 

    /**
     * Marks the 'a' element of each group that has a selected member
     */
    public void setAinGrup(){
       int gemA = 0;
       // A group's 'a' row gets the count the mode needs (all choices for AND, one for OR) if any
       // member reaches it, so group pages become reachable. Its own count is first taken anew
       // from the choices, so a mark it got through a member goes when the member loses it.
       int andOr = Ca.choisNo;
       if (!Ca.andFunk) andOr = 1; //for or we need min 1
        for (int i=0; i< xTaR; i++) {        
            if (ele[i][0].charAt(0)=='a') {
                gemA = i;
                xTa[i][xTaC-1] = 0;
                for (int r=0; r< Ca.row; r++) {
                    for (int c=0; c< Ca.col; c++) {
                        if (decToBin(xTa[i][c], Ca.choicen[r][c])) xTa[i][xTaC-1]++;
                    }
                }
            }
                if (xTa[i][xTaC-1] >= andOr) {
                    xTa[gemA][xTaC-1] = andOr ;
                }
        }
    }
    /**
     * Search a string in database
     */    
    public void searchString(String sTxt){
        int gemA = 0;
        int countF=0, counta=0;
        
        clrSelected(); // clear 
        
        String searchSt = sTxt.toUpperCase();
        for (int i=0; i< txtR; i++) {
            // Case-insensitive substring search; texts shorter than the search string are skipped.
            if (searchSt.length() <= txt[i].length()) {
            String tmp =txt[i].toUpperCase();
                for (int j=0; j <= tmp.length()-searchSt.length(); j++) {            
                    if  (tmp.startsWith(searchSt,j)) {
                        countF++;
                        xTa[i][xTaC-1] = 1;
                        break;
                    }
                }       
            } 
        }  
        // Marks each group's 'a' row when any of its rows matched, so choisFound counts pages, not
        // hits.
        for (int i=0; i< xTaR; i++) {        
            if (ele[i][0].charAt(0)=='a') {gemA = i;}
                if (xTa[i][xTaC-1] >= 1) {
                    xTa[gemA][xTaC-1] = 1 ;
                }
        }
        for (int i=0; i< xTaR; i++) {        
            if (xTa[i][xTaC-1] >= 1 && ele[i][0].charAt(0)=='a') {counta++;}
        }
        Ca.choisFound = counta ;
    }
}
