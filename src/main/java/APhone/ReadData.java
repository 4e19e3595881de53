package APhone;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads the picture database from the resources: the controls (/ctl.txt), the category table
 * (/kat.txt) and the elements (/ele.txt). Each line is one row, its fields split by ';'.
 */
public class ReadData {
    /**
     * One picture object per slot; Ca.noPiGr sets how many slots there are.
     */
    protected MakePicts[] picts = new MakePicts[Ca.noPiGr];
    protected String stiKat = "/kat/";   // category pictures and the logo
    protected String stiCtrl = "/ctrl/"; // control pictures
    protected String stiEle = "/ele/";   // element pictures and sounds
    protected String[][] ctl;  // picture, alternate picture, caption, alternate caption, help
    protected int ctlR;
    protected int ctlC;
    protected String[][] kat;  // category names, '#' is an empty cell
    protected int codR;
    protected int codC;
    protected String[][] ele;  // picture, caption, sound, text, category masks
    protected String[] txt;    // the texts the search looks in
    protected int txtR;
    protected int[][] xTa;     // one mask per category column, last column the match count
    protected int xTaR;
    protected int xTaC;

    public ReadData() {
        ctl = readTable("/ctl.txt");
        ctlR = ctl.length;
        // An empty ctl.txt or kat.txt gives an empty table, and then row 0 throws here.
        ctlC = ctl[0].length;
        kat = readTable("/kat.txt");
        codR = kat.length;
        codC = kat[0].length;
        ele = readTable("/ele.txt");
        xTaR = ele.length;
        // There is one mask column per category column, plus one more at the end for the match
        // count.
        xTaC = codC + 1;
        txtR = xTaR;
        txt = new String[txtR];
        xTa = new int[xTaR][xTaC];
        for (int i=0; i<xTaR; i++) {
            txt[i] = ele[i][3];
            for (int j=0; j<codC; j++) {
                // Fields from index 4 on are read as numbers, one per category column; a field
                // that is missing or not numeric throws out of the constructor.
                xTa[i][j] = Integer.parseInt(ele[i][4+j].trim());
            }
        }
    }

    /**
     * Reads a UTF-8 resource into rows of fields; blank lines are skipped.
     */
    private String[][] readTable(String name) {
        Vector rows = new Vector();
        Vector fields = new Vector();
        StringBuffer field = new StringBuffer();
        try {
            Reader in = new InputStreamReader(getClass().getResourceAsStream(name), "UTF-8");
            int ch = 0;
            while (ch != -1) {
                ch = in.read();
                if (ch == ';' || ch == '\n' || ch == -1) {
                    // A field counts if ';' ends it, if it is not empty, or if the row already has
                    // fields. So "a;" gives ["a", ""], while a blank line adds nothing.
                    if (ch == ';' || field.length() > 0 || fields.size() > 0) {
                        fields.addElement(field.toString());
                    }
                    field.setLength(0);
                    if (ch != ';' && fields.size() > 0) {
                        String[] row = new String[fields.size()];
                        fields.copyInto(row);
                        rows.addElement(row);
                        fields.removeAllElements();
                    }
                } else if (ch != '\r') {
                    field.append((char) ch);
                }
            }
            in.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String[][] table = new String[rows.size()][];
        rows.copyInto(table);
        return table;
    }
}
