/*
 * Builds the control icons into a fixed array of Ca.noPiGr slots. regenerate fills slots 0, 1 and
 * 9 to 14, and the other slots are left as they are. For each filled slot the same number picks
 * the gA row that gives its position and size, and serves as its buffer number. File names come
 * from column 1 of ctl and figure texts from column 3. Every icon it builds starts marked as
 * selected.
 */
package APhone;

/** 
 * Handles the icons in right part Page.
 */
public class IconControl implements PlacePicture {
    private int gNo; // picture buffer number - could be in each class 
    public MakePicts[] icons = new MakePicts[Ca.noPiGr];
    /**
     * Creates the control icons
     */
    public void regenerate(String[][] ctl,
        String stigCtrl,// path of control
        int ctlR,
        int ctlC){
            // gNo is set before each of the first two icons, so that the gA row and the buffer
            // number passed in belong to the same icon.
            gNo = 0;
            icons[0] = new MakePicts(
                            stigCtrl,
                            ctl[0][1],
                            ".PNG",
                              gA[gNo][0],
                              gA[gNo][1],
                              gA[gNo][2],
                              gA[gNo][3],
                            gNo,0,1);
            icons[0].setSelected(true);
            icons[0].setFigText(ctl[0][3]);
            gNo = 1;
            icons[1] = new MakePicts(
                            stigCtrl,
                            ctl[1][1],
                            ".PNG",
                              gA[gNo][0],
                              gA[gNo][1],
                              gA[gNo][2],
                              gA[gNo][3],
                            gNo,1,1);
            icons[1].setSelected(true);
            icons[1].setFigText(ctl[1][3]);
            // the rest 
        for (int i=9; i<15; i++){
            icons[i] = new MakePicts(
                            stigCtrl,
                            ctl[i][1],
                            ".PNG",
                              gA[i][0],
                              gA[i][1],
                              gA[i][2],
                              gA[i][3],
                            i,i,1);
            icons[i].setSelected(true);
            icons[i].setFigText(ctl[i][3]);            
        }
    }
}
