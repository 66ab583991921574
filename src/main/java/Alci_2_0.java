/*
 * A Processing sketch that generates a batch of random passwords from selectable character sets
 * and exports them as text or as a multi-page PDF. draw repaints the whole settings screen every
 * frame from shared fields (set toggles, length, colour, chosen font, print size, vertical offset)
 * and previews pw[0] on a sheet and beside a paged font list. mousePressed and keyPressed change
 * those fields, and they call createPW when a setting that shapes the passwords changes, which
 * refills the shared pw array. The PDF export opens a PFrame holding a secondApplet that copies pw
 * and writes one page per frame until alx pages are done.
 */
import java.awt.Frame;
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.pdf.PGraphicsPDF;

public class Alci_2_0 extends PApplet {
	// Settings di Default per la generazione di password

	// Alfabeto minuscolo
	char[] sma = { 'q', 'w', 'e', 'r', 't', 'z', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'y',
			'x', 'c', 'v', 'b', 'n', 'm', };
	// Alfabeto maiuscolo
	char[] big = { 'Q', 'W', 'E', 'R', 'T', 'Z', 'U', 'I', 'O', 'P', 'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'Y',
			'X', 'C', 'V', 'B', 'N', 'M', };
	// Cifre Numeriche
	char[] num = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
	// Alfabeto Tedesco caratteri speciali
	char[] ger = { 'ä', 'ö', 'ü', 'Ä', 'Ö', 'Ü', 'ß' };
	// Simboli Speciali
	char[] sym = { '!', '?', '§', '$', '%', '&', '+', '-', '*', '_', '#', '<', '>' };

	/**
	 * colors and TextCol are parallel arrays; ccolors indexes both, so the label shown and the ink
	 * used for preview and PDF stay matched.
	 */
	String[] colors = { "Black", "DGrey", "LGrey", "Blue", "Red", "Green" };
	int[] TextCol = { color(0), color(51), color(102), color(0, 0, 255), color(255, 0, 0),
			color(0, 150, 0) };
	int pdfTextX = 0;
	int ccolors = 0;
	int xcar = 150;
	int textHeight = 0;
	float pulse = 0;
	boolean smasel = false;
	boolean bigsel = true;
	boolean numsel = true;
	boolean gersel = false;
	boolean symsel = false;
	boolean fontorprew = true;
	/**
	 * Rebuilt from scratch on every createPW pass. pwchars holds the letter and symbol sets and
	 * pwcharsN only the digits.
	 */
	char[] pwchars = new char[0];
	char[] pwcharsN = new char[0];
	int pwlength = 3;

	/**
	 * Number of passwords the PDF export writes. pw is sized from this initial 700 when the object
	 * is built, so setup lowering alx to 70 changes the page count but not the array capacity that
	 * the 'w' key is capped at.
	 */
	int alx = 700;
	int fontchoose = 0;
	/**
	 * Set by mousePressed and cleared at the end of draw, so the click checks inside draw act once
	 * per press rather than on every frame the button is held.
	 */
	boolean MPressed = false;
	int zPos = -6;
	ArrayList<String> myArr = new ArrayList<String>();
	String[] pw = new String[alx];
	PFont myFont;
	PFont myFont2;
	PFont printFont;
	int printfontSize;

	PFont f50;
	PFont f15;
	PFont f25;
	float t = 0;
	int page = 0;
	/**
	 * Read once when the sketch object is built; fontchoose and the list pages index into this
	 * array.
	 */
	String[] fontList = PFont.list();
	int numfonts = fontList.length;
	PGraphicsPDF pdf;
	PFrame f;

	secondApplet s;

	public void setup() {
		size(1000, 600);
		alx = 70;
		img = loadImage("Sfondo2.jpg");
		fontA = loadFont("Kalinga-48.vlw");
		myFont = createFont("Kalinga-48.vlw", 16);
		printFont = createFont("ArialMT-48.vlw", 80);
		defFont = printFont;
		f50 = myFont;
		f15 = myFont;
		f25 = myFont;
		// Placeholder text so the preview and exports have something to show before createPW first
		// runs.
		for (int i = 0; i < pw.length; i++) {
			pw[i] = "W9W";
		}
		background(img);
	}
	
	int fInc = 0;
	int alph1 = 0, alph2 = 0, x1 = 0,y1 = 0;
	public void draw() {
		smooth();
		background(img);
		pushStyle();
		pushMatrix();
		// alph1 and alph2 flash to 200 on a click and fade by 10 per frame, returning to the base
		// alpha of 50 after 20 frames.
		alph1 = alph1 - 10;
		if(alph1 < 0){
			alph1 = 0;
		}
		alph2 = alph2 - 10;
		if(alph2 < 0){
			alph2 = 0;
		}
		translate(width/2+100, height/2+100);
		fill(0xFF00CB01,50+alph1);
		smooth();
		stroke(1);
		ellipse(0,0, 10, 10);
		fill(0xFF00CB01,50+alph2);
		ellipse(0+0,0+20, 10, 10);
		line(0, 0-2, 0, 0+2);
		line(0-2, 0, 0+2, 0);
		line(0-2, 0+20, 0+2, 0+20);
		// The two circles sit at the translated origin and 20 px below it. Each click on the top
		// one adds 5 to the print size and each click on the bottom one subtracts 5, the latter
		// only while the size is above 5.
		if(mouseX<5+width/2+100 && mouseX>-5+width/2+100 && mouseY<5+height/2+100 && mouseY>-5+height/2+100 && MPressed){
			fInc = fInc + 5 ;
			alph1 = 200;
		}
		if(mouseX<5+width/2+100 && mouseX>-5+width/2+100 && mouseY<5+height/2+100+20 && mouseY>-5+height/2+100+20 && MPressed && printfontSize > 5){
			fInc = fInc - 5 ;
			alph2 = 200;
		}
		popMatrix();
		popStyle();
		
		// Print size is 110 plus the accumulated step, for example two top clicks give 120.
		printfontSize = 110+fInc;
		
		// map turns the click height into a list row, for example mouseY 200 gives 150/295*10,
		// about 5.08, so row 5, and increaser adds the current page offset of 10 per page.
		if(mouseX>width/2 && mouseY>50 && mouseY<345 && MPressed && PApplet.parseInt(map(mouseY,50,345,0,10))+increaser < numfonts){
			fontchoose=PApplet.parseInt(map(mouseY,50,345,0,10))+increaser;
			stopFont=true;
		}
		// Until a font is picked from the list, the preview and PDF use the Arial font file,
		// rebuilt each frame at the current print size.
		if(stopFont){
			printFont = createFont(fontList[fontchoose], printfontSize);
		}
		else{
			printFont = createFont("ArialMT-48.vlw", printfontSize);
		}
		pushStyle();
		pushStyle();
		fill(100);
		noStroke();
		rectMode(CENTER);
		rect(3*width/4+5+10, height+5, 297, 421);
		popStyle();
		fill(255);
		rectMode(CENTER);
		rect(3*width/4+10, height, 297, 421);
		pushStyle();
		stroke(220);
		strokeWeight(1);
		noFill();
		rectMode(CENTER);
		rect(3*width/4+10, height, 297-10, 421-10);
		popStyle();
		fill(170);
		textFont(f15);
		text("Anteprima", 3*width/4+10, 7*height/8+25);
		textFont(f15, 9);
		text("Usa le frecce sopra al numero", 3*width/4+10, 7*height/8+50);
		text("per traslare verticalmente il testo", 3*width/4+10, 7*height/8+60);
		pushMatrix();
		translate(3*width/4+10-148-1, 13*height/16-105+7);
		// zPos shifts the preview text and its arrow widget vertically; the PDF later uses twice
		// this offset.
		translate(148,zPos);
		fill(255, 50);
		stroke(0, 50);
		strokeWeight(2);
		line(0, -20, 0+4, -20+5);
		line(0, -20, 0-4, -20+5);
		line(0, 20, 0+4, 20-5);
		line(0, 20, 0-4, 20-5);
		strokeWeight(2);
		line(0, -10, 0+3, -10+6);
		line(0, -10, 0-3, -10+6);
		line(0, 0+10, 0+3, 0+10-6);
		line(0, 0+10, 0-3, 0+10-6);
		ellipse(0, 0, 4, 4);
		fill(0);
		textAlign(CENTER, TOP);
		textFont(printFont);
		fill(TextCol[ccolors]);
		text(pw[0], 0, 0);
		popMatrix();
		popStyle();
		fill(0);
		textAlign(CENTER);
		textFont(f50, 13);
		text("Premi [q]/[w] per incrementare/decrementare il numero delle alci da stampare", width/4, 10+6);
		textAlign(CENTER);
		textFont(f50, 25);
		text("Alci da stampare = " + alx, width/4, 50+20);
		textFont(f15);
		textAlign(LEFT);
		textFont(f25, 19);
		text("Alfabeti ammessi", 10, 100);
		textFont(f25);
		text("Minuscole", 50, 100+35);
		text("Maiuscole", 50, 100+70);
		text("Numeri (1-9)", 50, 100+105);
		text("Vocali con dieresi (inclusa ß)", 50, 100+140);
		text("Caratteri speciali (! , ? , § , ...)", 50, 100+175);
		text("N°caratteri ([+]/[-])", 10, 100+210);
		fill(0xFFEAFFF9);
		rect(25, 320, 40, 32);
		if(mouseX>69 && mouseX<89 && mouseY>320 && mouseY<335){
			fill(0xFF32CB9C);
		}
		else{
			fill(0xFFEAFFF9);
		}
		rect(69, 320, 20, 15);
		if(mouseX>69 && mouseX<89 && mouseY>320+17 && mouseY<335+17){
			fill(0xFF32CB9C);
		}
		else{
			fill(0xFFEAFFF9);
		}
		rect(69, 337, 20, 15);
		fill(0);
		triangle(69+10, 320+2, 69+18, 320+13, 69+2, 320+13);
		triangle(69+10, 337+13, 69+18, 337+2, 69+2, 337+2);
		textAlign(RIGHT);
		text(pwlength, 55, 345);
		text("Colore Stampa", 10+xcar+100, 310);
		fill(0xFFEAFFF9);
		rect(0+5+xcar, 320, 60, 32);
		if(mouseX>69+xcar && mouseX<89+xcar && mouseY>320 && mouseY<335){
			fill(0xFF32CB9C);
		}
		else{
			fill(0xFFEAFFF9);
		}
		rect(69+xcar, 320, 20, 15);
		if(mouseX>69+xcar && mouseX<89+xcar && mouseY>320+17 && mouseY<335+17){
			fill(0xFF32CB9C);
		}
		else{
			fill(0xFFEAFFF9);
		}
		rect(69+xcar, 337, 20, 15);
		fill(0);
		triangle(69+10+xcar, 320+2, 69+18+xcar, 320+13, 69+2+xcar, 320+13);
		triangle(69+10+xcar, 337+13, 69+18+xcar, 337+2, 69+2+xcar, 337+2);
		textAlign(RIGHT);
		fill(TextCol[ccolors]);
		text(colors[ccolors], 55+xcar, 345);
		fill(0);
		textAlign(LEFT);
		text("Genera Anteprime", 10, 380);
		if(mouseX> 250-textWidth("Genera Anteprime")/2-10 && mouseX<250+textWidth("Genera Anteprime")/2+10 && mouseY>390 && mouseY<422){
			fill(0xFF32CB9C);
		}
		else{
			fill(0xFFEAFFF9);
		}
		rect(250-textWidth("Scorri fra le possibili alci")/2-10, 395, textWidth("Scorri fra le possibili alci")+10+10, 28);
		fill(0);
		textAlign(CENTER);
		text("Scorri fra le possibili alci", 250, 395+20);
		textAlign(LEFT);
		text("Anteprima Testuale:", 10, 470-10);
		textAlign(CENTER);
		text(pw[0], 250, 485);
		textAlign(LEFT);
		text("Esporta nella cartella dell'applicazione:", 10, 515);
		if(mouseX> 150-textWidth("Esporta in txt")/2-10 && mouseX<150+textWidth("Esporta in txt")/2+10 && mouseY>530 && mouseY<562){
			fill(0xFF32CB9C);
		}
		else{
			fill(0xFFEAFFF9);
		}
		rect(150-textWidth("Esporta in txt")/2-10, 530, textWidth("Esporta in txt")+10+10, 32);
		//Button BLINK
		if(mouseX> 350-textWidth("Esporta in txt")/2-10 && mouseX<350+textWidth("Esporta in txt")/2+10 && mouseY>530 && mouseY<562){
			fill(0xFF32CB9C);
		}
		else{
			// pulse grows by 0.06 per frame up to 200 while the PDF button is not hovered, so the
			// fill alpha (sin*127.5+127)*0.5+10 swings between about 10 and 137.
			if(pulse<200)pulse += 0.06f;
			fill(0xFF32CB9C,(sin(pulse)*255/2+127)*0.5f+10);
		}
		rect(350-textWidth("Esporta in Pdf")/2-10, 530, textWidth("Esporta in Pdf")+10+10, 32);
		fill(0);
		textAlign(CENTER);
		text("Esporta in txt", 150, 530+25);
		text("Esporta in Pdf", 350, 530+25);
		textAlign(LEFT);
		noFill();
		rect(25, 100+20, 15, 15);
		rect(25, 100+55, 15, 15);
		rect(25, 100+90, 15, 15);
		rect(25, 100+125, 15, 15);
		rect(25, 100+160, 15, 15);
		if(smasel)tick(130);
		if(bigsel)tick(165);
		if(numsel)tick(200);
		if(gersel)tick(235);
		if(symsel)tick(270);
		fill(0);
		textAlign(CENTER);
		translate(width*3/4, 0);
		// t grows by 0.01 per frame, so the check at the end of draw exits the sketch after
		// roughly 10,000 frames.
		t=t+0.01f;
		int i = 10;
		textFont(f50, 13);
		text("Premi [a]/[s] per passare alla pagina precedente/successiva", 0, 10+6);
		text("Pagina "+(page+1),0, 10+6+29);
		// Each page lists ten fonts from index page*10, one row every 30 px starting at y 70; the
		// 'c' key swaps the font names for the first password drawn in each font.
		for (int i1 = page*10; i1 < page*10+10; i1++) {
			pushStyle();
			i = i + 30;
			if (i1<numfonts){
				String s1 = fontList[i1];
				myFont=createFont(s1 , 20);
				if(i1==fontchoose)fill(180,0,0);
				else fill(0);
				textFont(myFont);
				if (fontorprew)text((i1+1)+") "+s1, 0, 30+i);
				else text((i1+1)+") "+pw[0], 0, 30+i);
			}
				popStyle();
		}
		if(t>100)exit();
		MPressed = false;
	}
	
	public void mousePressed(){
		pushMatrix();
		x1 = 3*width/4+10-148-1+148;
		y1 = 13*height/16-105+7+zPos;
		translate(x1 ,y1);
		// A click within 10 px sideways and 30 px vertically of the arrow widget moves zPos by
		// half the vertical offset, for example a click 20 px below adds 10.
		if(mouseX > x1-10 && mouseX < x1+10 && mouseY < y1+30 && mouseY > y1-30){
			zPos = zPos + (mouseY-y1)/2;
		}
		popMatrix();
		MPressed = true;
		if(mouseX>25 && mouseX<40 && mouseY>100+20 && mouseY<100+35){
			smasel=!smasel;
			createPW();
		}
		if(mouseX>25 && mouseX<40 && mouseY>100+55 && mouseY<100+70){
			bigsel=!bigsel;
			createPW();
		}
		if(mouseX>25 && mouseX<40 && mouseY>100+90){
		}
		if(mouseX>25 && mouseX<40 && mouseY>100+125 && mouseY<100+140){
			gersel=!gersel;
			createPW();
		}
		if(mouseX>25 && mouseX<40 && mouseY>100+160 && mouseY<100+175){
			symsel=!symsel;
			createPW();
		}
		
		if(mouseX>69 && mouseX<89 && mouseY>320 && mouseY<335 && pwlength < 50){
			pwlength++;
			createPW();
		}
		if(mouseX>69 && mouseX<89 && mouseY>320+17 && mouseY<335+17  && pwlength > 1){
			pwlength--;
			createPW();
		}
		if(mouseX>69+xcar && mouseX<89+xcar && mouseY>320 && mouseY<335 && ccolors < colors.length-1){
			ccolors++;
		}
		if(mouseX>69+xcar && mouseX<89+xcar && mouseY>320+17 && mouseY<320+32  && ccolors > 0){
			ccolors--;
		}
		if(mouseX>250-textWidth("Genera Almeno una anteprima")/2-10 && mouseX<250+textWidth("Genera Almeno una anteprima")/2+10 && mouseY>390 && mouseY<422){
			createPW();
		}
		// Saves every entry of pw, not just alx of them, one password per line.
		if(mouseX> 150-textWidth("Esporta in txt")/2-10 && mouseX<150+textWidth("Esporta in txt")/2+10 && mouseY>530 && mouseY<562 && !online){
			saveStrings("Alci.txt", pw);
		}
		if(mouseX> 350-textWidth("Esporta in txt")/2-10 && mouseX<350+textWidth("Esporta in txt")/2+10 && mouseY>530 && mouseY<562 && !online){
			// Integer arithmetic: at size 110 this gives (594-440)/2 + 20*(110/150) = 77 + 0 = 77.
			pdfTextX=(594-(printfontSize*4))/2+20*(printfontSize/150);
			new PFrame();
		}
	}
	
	public void keyPressed(){
		if(key == 'c'){
			fontorprew = !fontorprew;
		}
		if(key == 'q' && alx > 0){
			alx--;
		}
		if(key == 'w' && alx < pw.length){
			alx++;
		}
		// page and increaser move together, so increaser stays equal to page*10, the first font
		// index on the shown page.
		if(key == 'a' && page > 0){
			page--;
			increaser= increaser -10;
		}
		if(key == 's' && page < 100){
			page++;
			increaser= increaser +10;
		}
		if(key == '+' && pwlength < 50){
			pwlength++;
			createPW();
		}
		if(key == '-' && pwlength > 1){
			pwlength--;
			createPW();
		}
	}
	
	/**
	 * Draws a filled check mark whose shape spans from 22 px above to 2 px below the given y, used
	 * for the selected set boxes.
	 */
	public void tick(int i) {
		fill(0xFF3ACC9F, 200);
		beginShape();
		vertex(33-1, i+2);
		vertex(23, i-7);
		vertex(23, i-12+1);
		vertex(32, i-4+1);
		vertex(45, i-22);
		vertex(45, i-15+1);
		endShape();
	}
	/**
	 * A separate 594 by 842 window hosting the PDF writer; building it starts that applet at once.
	 */
	public class PFrame extends Frame {
		public PFrame() {
			setBounds(0, 0, 594, 842);
			s = new secondApplet();
			add(s);
			s.init();
			show();
		}
	}

	public class secondApplet extends PApplet {
		/**
		 * Copied when the export starts, so passwords regenerated afterwards do not change the
		 * pages being written.
		 */
		String[] pages = pw.clone();
		public void setup() {
			size(594, 842 );
			// Records everything this applet draws into the PDF file, and nextPage in draw starts
			// a new page for each following frame.
			pdf = (PGraphicsPDF) beginRecord(PDF ,"\\Alci.pdf");
			beginRecord(pdf);
			smooth();
			textAlign(CENTER,TOP);
			// The PDF reuses the main sketch's chosen font and colour at twice the preview size.
			textFont(printFont, printfontSize*2);
			fill(TextCol[ccolors]);
		}
		public void draw() {
			background(255);
			// frameCount starts at 1, so each frame writes pages[frameCount-1], the passwords as they
			// were when the export began, on its own PDF page. Recording stops once alx pages (at
			// least one) are written.
			text(pages[s.frameCount-1], 297, zPos*2);
			if (s.frameCount>=alx) {
				endRecord();
				exit();
			}
			else {
				pdf.nextPage();
			}
		}
	}

	public void createPW(){
		for (int i = 0; i < pw.length; i++) {
			pwchars = new char[0];
			pwcharsN = new char[0];
			// Only the digits go to pwcharsN; all other selected sets are merged into one pool,
			// and an empty pool yields the marker "_9_" instead of a password.
			if(smasel)pwchars = concat(pwchars,sma);
			if(bigsel)pwchars = concat(pwchars,big);
			if(numsel)pwcharsN = concat(pwcharsN,num);
			if(gersel)pwchars = concat(pwchars,ger);
			if(symsel)pwchars = concat(pwchars,sym);
			if (pwchars.length!=0) {
				pw[i]="";
				// posizioni dispari: cifre; posizioni pari: alfabeti scelti
				for (int i1 = 0; i1 < pwlength; i1++) {
					// random over -0.5 to length-0.51, rounded, picks each index with about equal
					// odds, for example 0 to 9 for the ten digits.
					if (i1%2 == 1)pw[i] = pw[i] +pwcharsN[round(random(-0.5f,pwcharsN.length+0.49f-1))];
					else pw[i] = pw[i] + pwchars[round(random(-0.5f,pwchars.length+0.49f-1))];
				}
			}
					else pw[i] = "_9_";
		}
	}
	
	int increaser = 0;
	boolean stopFont = false;
	int resett = -20;
	int pagesNum = 3;
	PFont fontA;
	PImage img;
	PFont defFont;
	static public void main(String[] passedArgs) {
		String[] appletArgs = new String[] { "--bgcolor=#F0F0F0", "Alci_2_0" };
		PApplet.main(appletArgs);
	}
}
