/*
 * Moves a focus index (plaze) across numbered screen grids in answer to direction and fire keys,
 * and queues the MakePicts that must be redrawn into fPict. paint then draws that queue in order
 * and empties it, so each key press redraws only what changed. Grids 0..2 form a top row, 3..8 are
 * the picture rows a..f stepped through with nextElement, and 9..14 are control icons whose FIRE
 * actions flip the shared Ca flags for store, help, text, guide and the and-function. regenerate,
 * which the constructor runs, builds the helper objects and must complete before setDirection or
 * paint is used.
 */
package APhone;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MovePicture  extends  FindElement implements PlacePicture
{
	/**
	 * setDirection treats 0..3 as moves (its big-view check tests UP..DOWN), so FIRE lies outside
	 * that range at 5.
	 */
	public static final byte UP    = 0;
	public static final byte LEFT  = 1;
	public static final byte RIGHT = 2;
	public static final byte DOWN  = 3;
	public static final byte FIRE  = 5;


	/**
	 * Focused grid number: 0..2 top row, 3..8 picture rows a..f, 9..14 control icons. It indexes
	 * picts and is compared with getGridNo() in paint to place the cursor.
	 */
	private int plaze = 3;
	private int tmpPlaze;
	/**
	 * Last direction given; paint passes it to paintZoom for grids 18 and 20.
	 */
	private int zoomDir;
	/**
	 * Value returned by the latest myAktion move or delete, passed to setSelected with +1 when
	 * added and -1 when removed.
	 */
	private int lastKatgo;
	/**
	 * While true, moves do not change focus; they queue the zoom frame and myMaPict instead.
	 */
	private boolean bigChosen = false;
	/**
	 * Set once playPict has been called, so the sound can be stopped when Ca.music is turned off.
	 */
	private boolean isPlaying = false;
	/**
	 * Grid number 18, which makes paint draw myMaPict with paintZoom.
	 */
	private int fit = 18;

	/**
	 * Fill colour of the map box drawn under grids 11 and 12: ERASE normally, RED when full, GREEN
	 * when the store view opens with entries.
	 */
	private int mapFarve   = Ca.ERASE_COLOUR;

	/**
	 * Queue of pictures for the next paint, starting with capacity Ca.noPiGr and growing by 3;
	 * paint and startOnOld empty it.
	 */
	public Vector fPict = new Vector(Ca.noPiGr, 3);

	/**
	 * Changes role: leavTop leaves its last picture here, paint loops through the queue with it,
	 * and paint then restores it from tmpMaPict. showAlert, showTextInput and the help title read
	 * it.
	 */
	private MakePicts myMaPict;
	/**
	 * Last picture-row picture (grids 3..8) that paint drew; it becomes myMaPict again after each
	 * paint.
	 */
	private MakePicts tmpMaPict;

	private AktionSelect myAktion;
	private IconControl myIconCtl;
	private ShowText dispText;
	/**
	 * Picture whose sound is playing; closePlay is called on it before it is replaced.
	 */
	private MakePicts currentPict;

	private Kiton sb;

	public MovePicture(Kiton aB)
	{
		this.sb = aB;
		regenerate();
	}
//---------------------------------------------------------------------------------
	public void destroyPicture()
	{
		// Stops the sound and drops the helpers; regenerate must run again before setDirection or
		// paint, which use myAktion.
		if (currentPict != null)
		{
			currentPict.closePlay();
			currentPict = null;
		}
		dispText   = null;
		myIconCtl  = null;
		myAktion   = null;
	}
//---------------------------------------------------------------------------------
	public void regenerate()
	{

		// Helpers are rebuilt from the grid and control tables inherited from FindElement.
		dispText   = new ShowText(sb, this);

		myIconCtl  = new IconControl();
		myIconCtl.regenerate(ctl, stiCtrl, ctlR, ctlC);

		myAktion   = new AktionSelect();
		myAktion.setPictName(ctl[0][0]);
		myAktion.regenerate(kat, stiKat, stiCtrl, codR, codC);
		// picts[2] must be set before setIcons and PreSetElements, and before currentPict takes
		// it, so that later uses of grid 2 see the first category.
		picts[2] = myAktion.getFirstKat();
		setIcons();
		PreSetElements();
		// currentPict starts as grid 2, so the first move away from grid 2 with music on starts
		// playback.
		currentPict = picts[2];
		// plaze still holds its earlier value here (3 on first construction), so leavTop runs only
		// when focus was on the top row or the controls; plaze is reset just after.
		startOnOld();

	    plaze = 3;
	    // The control icons are queued so the first paint draws the whole icon row.
	    setControls();
	    // Shared flags start cleared: no choices counted, and-function on, help, store view and
	    // debug off.
	    Ca.choisNo = 0;
	    Ca.andFunk = true;
	    Ca.help = false;
	    Ca.ShowStore = false;
	    Ca.debug = false;

	    //select the first category
	    myAktion.toggleSelect();
		// myAktion.toggleSelect() above selects the first category; only when it reports selected
		// is the category moved to the choices and marked with +1. Row a then gets focus, and is
		// queued only if nextElement succeeds.
		if (myAktion.getSelected())
		{
			lastKatgo = myAktion.moveToChoice();
			setSelected(lastKatgo, 1);
		}

	    //move to the first element
	    if (nextElement('a',1,plaze)) bigOrSmall(fit);
	}
//---------------------------------------------------------------------------------
	public void startOnOld()
	{
		// Clears pending draws but keeps the last myMaPict, and redraws the top row through
		// leavTop when focus is outside the picture rows.
		fPict.removeAllElements();
		if (myMaPict != null) fPict.addElement(myMaPict);
		if (plaze >=0 && plaze <= 2) leavTop();
		if (plaze >=9 && plaze <= 14) leavTop();
	}
//---------------------------------------------------------------------------------
	private void toggleSelect()
	{
		// Flips the selected mark of the focused picture.
		if (picts[plaze].getSelected()) picts[plaze].setSelected(false);
		else picts[plaze].setSelected(true);
	}
//---------------------------------------------------------------------------------
	private void toggleIcon()
	{
		// Swaps the focused picture with its alternate icon in myIconCtl, so a second call
		// restores it; the new one is queued for drawing.
		MakePicts tempPict;
		tempPict        = picts[plaze];
		picts[plaze]    = myIconCtl.icons[plaze];
		myIconCtl.icons[plaze] = tempPict;
		fPict.addElement(picts[plaze]);
	}
//---------------------------------------------------------------------------------
	private void toggleBigSmall()
	{
		// Leaving big view also queues the control icons for redraw.
		if (bigChosen)
		{
			setControls();
			bigChosen = false;
		}
		else bigChosen = true;
	}
//---------------------------------------------------------------------------------
	private   void hopNed()
	{
			// Moves focus from the picture rows to control icon 11 after redrawing the top row and
			// the controls.
			leavTop();
			setControls();
		    plaze = 11;
	}
//---------------------------------------------------------------------------------
	public void hopOp()
	{
		// Tries rows f, e, d, c, b, a in that order and focuses the first whose nextElement(row,
		// 0, ...) succeeds; e.g. if f fails and e succeeds, plaze ends at 7. If all fail, plaze
		// stays 3 and nothing is queued.
		plaze = 8;  //f
		if (nextElement('f',0,plaze))  bigOrSmall(fit);
		else
		{
			plaze = 7;//e
			if (nextElement('e',0,plaze)) bigOrSmall(fit);
			else
			{
				plaze = 6;//d
				if (nextElement('d',0,plaze)) bigOrSmall(fit);
				else
				{
					plaze = 5;//c
					if (nextElement('c',0,plaze)) bigOrSmall(fit);
					else
					{
						plaze = 4;//b
						if (nextElement('b',0,plaze)) bigOrSmall(fit);
						else
						{
							plaze = 3;//a
							if (nextElement('a',0,plaze)) bigOrSmall(fit);
						}
					}
				}
			}
		}
	}
//---------------------------------------------------------------------------------
	public void setDirection(int direction)
	{
		// Top-row and control focus is queued before the move so its cursor is erased; on grid 1,
		// picts[18] is drawn under it first.
		zoomDir = direction;
		if ((plaze >=0 && plaze <= 2) || (plaze >=9 && plaze <= 14))
		{
			if (plaze == 1) fPict.addElement(picts[18]);
		    fPict.addElement(picts[plaze]);
		}
		// In big view a move (not FIRE) queues the zoom frame (grid 20) and myMaPict regridded to
		// 18 so paint zooms it toward zoomDir. FIRE falls to the switch below.
		if (bigChosen && direction >= UP && direction <= DOWN)
		{
			int gNo=20;
			fPict.addElement(new MakePicts(stiCtrl, ctl[7][1], ".PNG",
					gA[gNo][0], gA[gNo][1], gA[gNo][2], gA[gNo][3], gNo,9,1));
			myMaPict.setGridNo(fit);
			fPict.addElement(myMaPict);
		}
		else
		{
			// Maps focus and key to the new focus. The top row steps left and right, the picture
			// rows step between rows and use nextElement -1/+1 within a row, and the controls wrap
			// (14 right goes to 9, 9 left goes to 14).
			switch (plaze)
		    {
		    // picts[17] is queued first so grid 0 is drawn over it.
		    case 0: //g
		    	fPict.addElement(picts[17]);
				switch (direction)
		        {
				// hopOp queues a picture row, then focus is put on control 9 anyway.
				case UP:
					hopOp();
				    leavTop();
					plaze = 9;
					setControls();
					break;
				// Stays on grid 0 and cycles to the next choice, drawing the arrow image ctl[5][0]
				// on grid 0.
				case LEFT  :
					fPict.addElement(new MakePicts(stiCtrl, ctl[5][0], ".PNG",
							gA[0][0], gA[0][1], gA[0][2], gA[0][3], 0,7,1));
				    plaze = 0; //g
				    fPict.addElement(myAktion.getNextChoice());
				    break;
				case RIGHT :
					plaze = 1;
					fPict.addElement(myAktion.getCurChoice());
			        fPict.addElement(picts[plaze]);
					break;
				// With no choices only the icon flips; otherwise the current choice is unmarked
				// and removed, and grids 0, 2 and 1 are redrawn.
				case FIRE  :
					fPict.addElement(picts[16]);
					if (myAktion.isChoiceEmpty()) toggleIcon();
					else
					{
						toggleSelect();
						lastKatgo = myAktion.deleteFromChoice();
						setSelected(lastKatgo, -1);
						fPict.addElement(myAktion.getNextChoice());
						fPict.addElement(myAktion.getCurrent());
						fPict.addElement(picts[18]);
						fPict.addElement(picts[1]);
					}
					break;
				// All three top-row grids go down to row a, stepping forward with +1.
				case DOWN:
					plaze = 3;
					leavTop();
					nextElement('a',1,plaze);
					bigOrSmall(fit);
			        break;
				}
		   	    break;
		    case 1: //h
		    	switch (direction)
		      	{
				case UP:
					hopOp();
				    leavTop();
					plaze = 10;
					setControls();
					break;
				case LEFT  :
				    plaze = 0;  //g
				    fPict.addElement(myAktion.getCurChoice());
				    break;
				case RIGHT :
					plaze = 2; //i
					fPict.addElement(myAktion.getCurrent());
					break;
				// Flips the and-function and its icon, then clears all marks and re-marks each
				// entry of Ca.choicen, counting only entries above 0. E.g. a 2x3 table
				// {5,0,0},{7,0,0} leaves Ca.choisNo at 2. Ca.curCol serves as the shared column
				// counter.
				case FIRE  :
					toggleIcon();
					if (Ca.andFunk)  Ca.andFunk = false;
					else  Ca.andFunk = true;
					clrSelected();
					Ca.choisNo = 0;
					for (int i = 0; i < Ca.row; i++)
					{
				      	Ca.curCol = 0;
				      	while (Ca.curCol < Ca.col)
				      	{
				      		if (Ca.choicen[i][Ca.curCol] > 0)  Ca.choisNo++;
				      		setSelected(Ca.choicen[i][Ca.curCol], 1);
				      		Ca.curCol++;
				      	}
					}
					// If the store view was on, it is turned off. The grid 12 and 11 icons are swapped
					// back while plaze is saved, and the map color returns to white.
					if (Ca.ShowStore)
					{
					    tmpPlaze = plaze;
					    plaze = 12;
					    toggleIcon();
					    plaze = 11;
					    toggleIcon();
					    plaze = tmpPlaze;
					    Ca.ShowStore = false;
					    mapFarve  = Ca.ERASE_COLOUR;
					}
			        break;
				case DOWN:
					plaze = 3;
					leavTop();
					nextElement('a',1,plaze);
					bigOrSmall(fit);
			        break;
		      	}
		    	break;
		    // Grid 2 is redrawn from picts[16] and the current category before any key is handled.
		    case 2: //i
		    	fPict.addElement(picts[16]);
				fPict.addElement(myAktion.getCurrent());
		    	switch (direction)
		      	{
				// UP and RIGHT cycle the category on grid 2 (getNextEks or getNextKat) while
				// redrawing grid 1; plaze is set to 1 only to pick picts[1] and ends back at 2.
				case UP:
					fPict.addElement(picts[18]);
					plaze = 1;  //h
					fPict.addElement(picts[plaze]);
				    plaze = 2;  //I
				    fPict.addElement(myAktion.getNextEks());
					break;
				case LEFT  :
					plaze = 1;  //h
					fPict.addElement(picts[plaze]);
					break;
				case RIGHT :
					fPict.addElement(picts[18]);
					plaze = 1;  //h
					fPict.addElement(picts[plaze]);
					plaze = 2;  //i
					fPict.addElement(myAktion.getNextKat());
					break;
				// Flips selection of the current category: a newly selected one moves to the
				// choices (+1) and becomes the top choice shown; a deselected one is removed from
				// the possibles (-1).
				case FIRE  :
					fPict.addElement(picts[17]);
					myAktion.toggleSelect();
					if (myAktion.getSelected())
					{
						lastKatgo = myAktion.moveToChoice();
						setSelected(lastKatgo, 1);
						fPict.addElement(myAktion.getTopChoice());
					}
					else
				    {
						lastKatgo = myAktion.deleteFromPosible();
						setSelected(lastKatgo, -1);
						fPict.addElement(myAktion.getCurChoice());
					}
					break;
				case DOWN:
					plaze = 3;
					leavTop();
					nextElement('a',1,plaze);
					bigOrSmall(fit);
			        break;
		      	}
		    	break;
		    // In row a, UP and LEFT both step back one element, and RIGHT steps forward.
		    case 3: //a
		    	switch (direction)
		      	{
				case UP:
					plaze = 3;
					nextElement('a',-1,plaze);
					bigOrSmall(fit);
					break;
				case LEFT  :
					plaze = 3;
					nextElement('a',-1,plaze);
					bigOrSmall(fit);
					break;
				case RIGHT :
					plaze = 3; //a
					nextElement('a',1,plaze);
					bigOrSmall(fit);
					break;
				// toggleBigSmall sets bigChosen, then bigOrSmall shows myMaPict through
				// dispText.showAlert and clears the flag again.
				case FIRE  :
					toggleBigSmall();
					bigOrSmall(fit);
			        break;
				// DOWN enters the next row only when nextElement finds an element there; otherwise
				// focus drops to the controls. Rows b..e repeat this pattern one row lower.
				case DOWN:
					plaze = 4;
                    if (nextElement('b',0,plaze)) bigOrSmall(fit);
                    else hopNed();
			        break;
		      	}
		    	break;
		    case 4: //b
		    	switch (direction)
		      	{
				// UP enters the row above with step 0, keeping its current element.
				case UP:
					plaze = 3;
					nextElement('a',0,plaze);
					bigOrSmall(fit);
					break;
				case LEFT  :
					plaze = 4;
					nextElement('b',-1,plaze);
					bigOrSmall(fit);
					break;
				case RIGHT :
					plaze = 4;
					nextElement('b',1,plaze);
					bigOrSmall(fit);
					break;
				case FIRE  :
					toggleBigSmall();
					bigOrSmall(fit);
			        break;
				case DOWN:
					plaze = 5;
                    if (nextElement('c',0,plaze)) bigOrSmall(fit);
                    else hopNed();
			        break;
		      	}
		    	break;
		    case 5: //c
		    	switch (direction)
		      	{
				case UP:
					plaze = 4;
					nextElement('b',0,plaze);
					bigOrSmall(fit);
					break;
				case LEFT  :
					plaze = 5;
					nextElement('c',-1,plaze);
					bigOrSmall(fit);
					break;
				case RIGHT :
					plaze = 5;
					nextElement('c',1,plaze);
					bigOrSmall(fit);
					break;
				case FIRE  :
					toggleBigSmall();
					bigOrSmall(fit);
			        break;
				case DOWN:
					plaze = 6;
                    if (nextElement('d',0,plaze)) bigOrSmall(fit);
                    else hopNed();
			        break;
		      	}
		    	break;
		    case 6: //d
		    	switch (direction)
		      	{
				case UP:
					plaze = 5;
					nextElement('c',0,plaze);
					bigOrSmall(fit);
					break;
				case LEFT  :
					plaze = 6;
					nextElement('d',-1,plaze);
					bigOrSmall(fit);
					break;
				case RIGHT :
					plaze = 6;
					nextElement('d',1,plaze);
					bigOrSmall(fit);
					break;
				case FIRE  :
					toggleBigSmall();
					bigOrSmall(fit);
			        break;
				case DOWN:
					plaze = 7;
                    if (nextElement('e',0,plaze)) bigOrSmall(fit);
                    else hopNed();
			        break;
		      	}
		    	break;
		    case 7: //e
		    	switch (direction)
		      	{
				case UP:
					plaze = 6;
					nextElement('d',0,plaze);
					bigOrSmall(fit);
					break;
				case LEFT  :
					plaze = 7;
					nextElement('e',-1,plaze);
					bigOrSmall(fit);
					break;
				case RIGHT :
					plaze = 7;
					nextElement('e',1,plaze);
					bigOrSmall(fit);
					break;
				case FIRE  :
					toggleBigSmall();
					bigOrSmall(fit);
			        break;
				case DOWN:
					plaze = 8;
					if (nextElement('f',0,plaze)) bigOrSmall(fit);
				    else hopNed();
			        break;
		      	}
		    	break;
		    case 8: //f
		    	switch (direction)
		      	{
				case UP:
					plaze = 7;
					nextElement('e',0,plaze);
					bigOrSmall(fit);
					break;
				case LEFT  :
					plaze = 8;
					nextElement('f',-1,plaze);
					bigOrSmall(fit);
					break;
				case RIGHT :
					plaze = 8;
					nextElement('f',1,plaze);
					bigOrSmall(fit);
					break;
				case FIRE  :
					toggleBigSmall();
					bigOrSmall(fit);
			        break;
				// Row f has no row below: it is redrawn, then focus goes to control 11.
				case DOWN:
					bigOrSmall(fit);
					leavTop();
					plaze = 11;
					setControls();
			        break;
		      	}
		    	break;
		    // From the controls, UP returns to the lowest row that nextElement accepts, through
		    // hopOp.
		    case 9: //J
		    	switch (direction)
		      	{
				case UP    :
					hopOp();
					break;
                case LEFT  :
				    plaze = 14;
				    fPict.addElement(picts[plaze]);
                    break;
				case RIGHT :
					plaze = 10; //K
                    fPict.addElement(picts[plaze]);
					break;
				// The J icon is flipped before and after, so it ends as it started. Unless help is
				// on, text input runs on myMaPict; the and-function is turned off first, with the
				// h icon flipped to match.
				case FIRE  :
					toggleIcon();
                	if (!Ca.help)
    				{
    	            	if (Ca.andFunk)
    	            	{
    	              		Ca.andFunk = false;
    	              		plaze = 1;//h
    	              		toggleIcon();
    	              		plaze = 9;
    	            	}
    				    dispText.showTextInput(myMaPict);
                        setControls();
                        leavTop();
                        fPict.addElement(picts[18]);
    				    nextElement('f',-1,8);
    				}
                	toggleIcon();
					break;
				case DOWN:
					plaze = 0; //g
					fPict.addElement(myAktion.getCurChoice());
					break;
		      	}
		    	break;
		    case 10: //K
		    	switch (direction)
		      	{
				case UP    :
					hopOp();
					break;
                case LEFT  :
				    plaze = 9; //J
				    fPict.addElement(picts[plaze]);
                    break;
				case RIGHT :
					plaze = 11; //L
                    fPict.addElement(picts[plaze]);
					break;
				// paint draws ctl[plaze][4] as help text on the focused top-row or control grid
				// while Ca.help is on.
				case FIRE  :
					toggleIcon();
                	if (Ca.help) Ca.help = false;
                	else Ca.help = true;
					break;
				case DOWN:
					plaze = 1; //h
                    fPict.addElement(picts[plaze]);
					break;
		      	}
		    	break;
		    case 11: //L
		    	switch (direction)
		      	{
				case UP    :
					hopOp();
					break;
                case LEFT  :
				    plaze = 10; //K
				    fPict.addElement(picts[plaze]);
                    break;
				case RIGHT :
					plaze = 12; //M
                    fPict.addElement(picts[plaze]);
					break;
				// Adds or removes the current element (FindElement.indexP) in Ca.map, where -1
				// marks a free slot.
				case FIRE  :
					if (!Ca.ShowStore)
					{
						// Adding fills only the first free slot; when no slot is -1, nothing
						// changes.
						for (int i = 0; i < Ca.map.length; i++)
						{
							if (Ca.map[i] == -1)
							{
								Ca.map[i]  = FindElement.indexP;
								Ca.noInMap++;
								break;
							}
						}
					}
					else
				    {
						// Removing clears every slot holding indexP, stopping once the count
						// reaches 0.
						for (int i = 0; i < Ca.map.length; i++)
						{
							if (Ca.map[i] == FindElement.indexP && Ca.noInMap > 0)
							{
								Ca.map[i] = -1;
								Ca.noInMap--;
							}
						}
					}

					// A full map turns the map box red.
					if (Ca.noInMap >= Ca.map.length) mapFarve = Ca.RED_COLOUR;
					// E.g. with a map of length 5 and 4 entries, one more add makes 5 and turns
					// the box red. Removing the last entry in store view leaves that view and
					// swaps icons 11 and 12 back.
					if (Ca.ShowStore && Ca.noInMap == 0)
					{
					    toggleIcon();
					    plaze = 12;
					    toggleIcon();
					    plaze = 11;
					    Ca.ShowStore = false;
					    mapFarve = Ca.ERASE_COLOUR;
					}
	        		break;
				case DOWN:
					plaze = 1; //h
                    fPict.addElement(picts[plaze]);
					break;
		      	}
		    	break;
		    case 12: //M
		    	switch (direction)
		      	{
				case UP    :
					hopOp();
					break;
				case LEFT  :
						plaze = 11; //L
						fPict.addElement(picts[plaze]);
		            	break;
				case RIGHT :
					plaze = 13; //N
					fPict.addElement(picts[plaze]);
					break;
				// Icons 12 and 11 are swapped as a pair, keeping both in step with Ca.ShowStore;
				// green shows only when the map holds entries.
				case FIRE  :
					toggleIcon();
					plaze = 11; //L
					toggleIcon();
					plaze = 12;
					if (Ca.ShowStore)
					{
					    Ca.ShowStore = false;
					    mapFarve = Ca.ERASE_COLOUR;
					}
					else
				    {
					    Ca.ShowStore = true;
					    if (Ca.noInMap != 0) mapFarve = Ca.GREEN_COLOUR;
					}
					break;
				case DOWN:
					plaze = 1; //h
                    fPict.addElement(picts[plaze]);
					break;
		      	}
		    	break;
		    case 13: //N
		    	switch (direction)
		      	{
				case UP    :
					hopOp();
					break;
				case LEFT  :
					plaze = 12; //M
                    fPict.addElement(picts[plaze]);
                    break;
				case RIGHT :
					plaze = 14;
				    fPict.addElement(picts[plaze]);
					break;
				// Ca.ShowText makes paint draw the category name on grid 2.
				case FIRE  :
					toggleIcon();
                	if (Ca.ShowText) Ca.ShowText = false;
                	else Ca.ShowText = true;
					break;
				case DOWN:
					plaze = 1; //h
                    fPict.addElement(picts[plaze]);
					break;
		      	}
		    	break;
		    case 14:
		    	switch (direction)
		      	{
				// UP and DOWN both go to grid 2 with grid 1 redrawn; only UP also rebuilds the top
				// row with leavTop.
				case UP    :
					plaze = 2; //I
	                leavTop();
					fPict.addElement(picts[18]);
					fPict.addElement(picts[1]);
		            fPict.addElement(myAktion.getCurrent());
					break;
				case LEFT  :
					plaze = 13; //N
				    fPict.addElement(picts[plaze]);
                    break;
				case RIGHT :
					plaze = 9; //J
                    fPict.addElement(picts[plaze]);
					break;
				// Flips the shared Ca.guid flag.
				case FIRE  :
					toggleIcon();
                	if (Ca.guid)  Ca.guid = false;
                	else Ca.guid = true;
					break;
				case DOWN:
					plaze = 2; //I
					fPict.addElement(picts[18]);
					fPict.addElement(picts[1]);
		            fPict.addElement(myAktion.getCurrent());
					break;
		      	}
		    	break;
			}
		}
		// Playback switches only when music is on, the big view is closed, and the focus moved to
		// a different grid than the one playing; the sound of the one left is stopped first.
		if (Ca.music && !bigChosen && currentPict.getGridNo() != plaze)
		{
			// The sound of the grid left is stopped before the new focus starts playing.
			currentPict.closePlay();
			currentPict = picts[plaze];
			currentPict.playPict();
			isPlaying = true;
		}
		// Turning music off stops the playing picture even when focus did not change.
		if (isPlaying && !Ca.music)
		{
			currentPict.closePlay();
			isPlaying   = false;
		}
        // Grid 14 is queued last so paint draws the guide line over it while focus is on a picture
        // row.
        if (!bigChosen) fPict.addElement(picts[14]);
	}
//---------------------------------------------------------------------------------
	private void setControls()
	{
		// Queues the control icons 9..14, so the whole icon row is drawn with the cursor on the
		// focused one.
		for (int i = 9; i < 15; i++) fPict.addElement(picts[i]);
	}
//---------------------------------------------------------------------------------
	private void bigOrSmall(int gNo)
	{
		// In big view on a picture row, the saved picture is shown as an alert and big view ends.
		// Otherwise the focused picture is regridded to plaze so paint treats it as a picture row,
		// then queued.
		if (bigChosen && plaze >= 3 && plaze <= 8)
		{
			dispText.showAlert(myMaPict);
			bigChosen = false;
			fPict.addElement(myMaPict);
		}
		else
	    {
		    picts[plaze].setGridNo(plaze);
		    fPict.addElement(picts[plaze]);
	    }
	}
//---------------------------------------------------------------------------------
	private void  leavTop()
	{
		// Builds fresh copies of the top-row images (current choice, grid 1 image, current
		// category) on grids 15, 16 and 17 and queues each; myMaPict ends as the grid-17 copy.
		int gNo = 15;
		myMaPict = new MakePicts(stiKat, myAktion.getCurChoice().getFilName(), ".PNG",
				gA[gNo][0], gA[gNo][1], gA[gNo][2], gA[gNo][3], gNo,0,0);
		fPict.addElement(myMaPict);
		gNo = 16;
		myMaPict = new MakePicts(stiCtrl, picts[1].getFilName(), ".PNG",
				gA[gNo][0], gA[gNo][1], gA[gNo][2], gA[gNo][3], gNo,1,0);
		fPict.addElement(myMaPict);
		gNo = 17;
		myMaPict = new MakePicts(stiKat, myAktion.getCurrent().getFilName(), ".PNG",
				gA[gNo][0], gA[gNo][1], gA[gNo][2], gA[gNo][3], gNo,2,0);
		fPict.addElement(myMaPict);
	}
//---------------------------------------------------------------------------------
	public  void paintNo(Graphics g, int gN)
	{
		// Draws counters under the top row: Ca.choisNo for grid 0, "found / countAs()" for grids 1
		// and 2, and myAktion.noKat for grid 2. A DRAW_COLOUR box is filled first so the old
		// number is covered. E.g. width 176 gives the grid-28 box offset 176/12-14 = 0 and width
		// 176/5+20 = 55, with the text centred at +29.
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		Font fOld = Font.getDefaultFont();

		g.setColor(Ca.DRAW_COLOUR);
		if (gN == 1 || gN == 2)
			g.fillRect(gA[28][0]+width/12 -14, gA[28][3],  width/5 + 20, Ca.NO_CHAR_HEIGHT);
		if (gN == 0)
			g.fillRect(gA[27][0]+width/8-6, gA[27][3],  width/11 + 8, Ca.NO_CHAR_HEIGHT);
		if (gN == 2)
			g.fillRect(gA[29][0]+width/8-6, gA[29][3],  width/11 + 8, Ca.NO_CHAR_HEIGHT);

	    g.setColor(Ca.RED_COLOUR);
	    g.setFont(f);
	    if (gN < 3) countPage();
	    if (gN == 1 || gN == 2)
	    g.drawString(Ca.choisFound + " / " + countAs(),
	    		gA[28][0]+width/6, gA[28][3], Graphics.HCENTER | Graphics.TOP);
	    if (gN == 0) g.drawString(Ca.choisNo + "",
	    		gA[27][0]+width/6, gA[27][3], Graphics.HCENTER | Graphics.TOP);
	    if (gN == 2) g.drawString(myAktion.noKat + "",
	    		gA[29][0]+width/6, gA[29][3], Graphics.HCENTER | Graphics.TOP);
	    g.setFont(fOld);
	}
//---------------------------------------------------------------------------------
	private void paintMap(Graphics g, int gN)
	{
		// Draws the map count in a 24x16 box near the bottom centre; at width 176 the box starts
		// at x 77 and the text is centred at 88.
		g.setColor(Ca.MAP_COLOUR);
		g.fillRect(width/2 - 11, height - 12 -4,  24, 16);
		g.setColor(Ca.DRAW_COLOUR);
		g.drawString("" +  Ca.noInMap , width/2,
	    		height - 12 - 6, Graphics.HCENTER | Graphics.TOP);
	}
//---------------------------------------------------------------------------------
	private void paintGuid(Graphics g, int gN, int hPlaze)
	{
		// Draws a red vertical line across grid gN to mark the position; Ca.map.length and xTaR
		// must be nonzero for the division.
		int vOffs;
		// The guide line is offset 0..iconSize pixels in proportion to the position. For example,
		// with a map of length 10 and Ca.inxS 4, the offset is 4*25/10 = 10.
		if (Ca.ShowStore) vOffs = Ca.inxS*iconSize/Ca.map.length;
		else  vOffs = FindElement.indexP*iconSize/xTaR;
		g.setColor(Ca.RED_COLOUR);
		g.drawLine(gA[gN][0]+vOffs, gA[gN][1], gA[gN][0] +vOffs,
				gA[gN][1] + gA[gN][3]);
	}
//---------------------------------------------------------------------------------
	private void paintWhite(Graphics g, int gN, int farve)
	{
		// Fills the whole rectangle of grid gN, where gA[gN] holds x, y, width and height.
		g.setColor(farve);
		g.fillRect(gA[gN][0], gA[gN][1],  gA[gN][2], gA[gN][3]);
	}
//---------------------------------------------------------------------------------
    private void paintHelp(Graphics g, String helpText)
    {
		int len    = 20;
		g.setColor(Ca.ERASE_COLOUR);
		g.fillRect(gA[25][0], gA[25][1]  , gA[25][2], gA[25][3]);
		g.setColor(Ca.DRAW_COLOUR);
		int strLength = helpText.length();
  		g.drawString("Help: " +
			         myMaPict.getFigText(), 2, gA[25][1] -2,
					 Graphics.LEFT | Graphics.TOP);
  		int i;
		for (i=0; i < strLength/len; i++)
			g.drawSubstring( helpText, i*len, len,  2, gA[25][1] + 12
					+ i*16, Graphics.LEFT | Graphics.TOP);
        g.drawSubstring(helpText, len*i, strLength - len*i, 2, gA[25][1] + 12
				+ i*16, Graphics.LEFT | Graphics.TOP);

    }
//---------------------------------------------------------------------------------
	public void paint(Graphics g)
	{
		// Draws every queued picture in order with its overlays, then empties the queue; gN holds
		// each picture's grid number.
		int gN = 0;
		int oldColor = g.getColor();

		for (int i = 0; i < fPict.size(); i++)
	    {
	      	myMaPict = (MakePicts)fPict.elementAt(i);
	      	if (myMaPict != null) gN = myMaPict.getGridNo();
	      	// Picture rows share frame grid 20, which is erased before each is drawn.
	      	if (gN >= 3 && gN <= 8)
	      	{
				paintWhite(g, 20, Ca.ERASE_COLOUR);
				tmpMaPict = myMaPict;
	      	}

	      	// Grids 18 and 20 are drawn zoomed toward the last direction.
	      	if (gN == 18 || gN == 20) myMaPict.paintZoom(g, zoomDir);
	      	else myMaPict.paint(g);
			// The cursor is drawn only for top-row and control focus; picture rows show the guide
			// line instead.
			if (gN == plaze
					&& (plaze < 3 || plaze > 8))
	        {
	        	myMaPict.paintCoursor(g, Ca.COURSOR_COLOUR);
		      	g.setColor(Ca.DRAW_COLOUR);
	        }
	        // Selection marks show on grid 0, and on grid 2 only while focus is elsewhere.
	        if ((gN == 0)
	            		|| (gN == 2 && plaze != 2))
	        {
		      	if (myMaPict.getSelected()) myMaPict.paintSelect(g, Ca.SELECT_COLOUR);
	        }
			if (gN == 2 && Ca.ShowText) myMaPict.paintkatgName(g);
	      	if (gN >= 3 && gN <= 8)
	      	{
				myMaPict.paintPictName(g, 0);
				paintGuid(g, 14, plaze);
			}
	      	if (gN == 0 || gN == 1 || gN == 2) paintNo(g, gN);
	    	if (Ca.help && gN == plaze
	    			&& (plaze < 3 || plaze > 8)) paintHelp(g, ctl[plaze][4]);
	    	// Queuing grid 11 or 12 also redraws the map box (grid 24) in its current colour with
	    	// the count.
	    	if (gN == 11 || gN == 12)
	    	{
				paintWhite(g, 24, mapFarve);
				paintMap(g, 24);
	    	}
			if (!bigChosen && gN == 14
					&& plaze >= 3 && plaze <= 8) paintGuid(g, 14, plaze);
	      	// Debug output is drawn into the help area for each queued picture.
	      	if (Ca.debug) paintHelp(g, "Deubg: inxS: " + Ca.inxS +
	      			"  " + "noInMap: " + Ca.noInMap +  "  " +
	                Ca.excPlc[0] +  "  " +
	                Ca.excPlc[1] +  "  " +
	                Ca.excPlc[2] +  "  " +
	                Ca.excPlc[3] +  "  " +
	                Ca.excPlc[4]);
	    }
		g.setColor(oldColor);
	    // myMaPict is reset to the last picture-row picture, which the next FIRE or zoom uses.
	    myMaPict = tmpMaPict;
	    fPict.removeAllElements();
	    // Asks for garbage collection after each frame, since moves create new MakePicts in
	    // leavTop and on zoom.
	    System.gc();
	}
}
