/*
 * JUnit tests that start the real Alci_2_0 sketch before each test and drive it through the Sketch
 * helper with mouse presses and key presses at fixed screen points. Each test then reads the
 * sketch's public fields to check password lists, bounds, colours, font choice, print size,
 * preview position and exported files. Every helper call waits a few frames, so the fields are
 * read only after the sketch has handled the events.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

public class Alci_2_0Test {
	/**
	 * A new sketch per test, so no test sees the state another one left behind.
	 */
	Alci_2_0 sketch;

	@Before
	public void start() throws Exception {
		sketch = Sketch.start();
	}

	@After
	public void stop() {
		// Disposes both the sketch and its window, so each test's window is closed before the next
		// one opens.
		Sketch.stop(sketch);
	}

	@Test
	public void startLoadsDataAndDrawsPlaceholders() throws Exception {
		assertEquals(1000, sketch.img.width);
		assertEquals(600, sketch.img.height);
		assertEquals(48, sketch.fontA.getSize());
		assertTrue(sketch.frame.isShowing());
		int drawn = sketch.frameCount;
		// Waiting for five more frames shows the draw loop keeps running after setup.
		Sketch.frames(sketch, 5);
		assertTrue(sketch.frameCount >= drawn + 5);
		assertTrue(Arrays.stream(sketch.pw).allMatch("W9W"::equals));
	}

	@Test
	public void alphabetsRebuildPasswordsAndNoneGivesPlaceholder() throws Exception {
		Sketch.click(sketch, 30, 127); // Minuscole on
		Sketch.click(sketch, 30, 162); // Maiuscole off
		assertTrue(Arrays.stream(sketch.pw).allMatch(p -> p.matches("[a-z][0-9][a-z]")));
		Sketch.click(sketch, 30, 232); // Vocali con dieresi on
		assertTrue(Arrays.stream(sketch.pw).allMatch(p -> p.matches("[a-zäöüÄÖÜß][0-9][a-zäöüÄÖÜß]")));
		assertTrue(Arrays.stream(sketch.pw).anyMatch(p -> p.matches(".*[äöüÄÖÜß].*")));
		Sketch.click(sketch, 30, 127);
		Sketch.click(sketch, 30, 232);
		// With neither alphabet on, each letter slot shows "_" around the digit.
		assertTrue(Arrays.stream(sketch.pw).allMatch("_9_"::equals));
	}

	@Test
	public void lengthArrowsAndKeysRebuildPasswords() throws Exception {
		Sketch.click(sketch, 79, 327);
		assertEquals(4, sketch.pwlength);
		assertTrue(Arrays.stream(sketch.pw).allMatch(p -> p.matches("[A-Z][0-9][A-Z][0-9]")));
		// Two '-' presses take the length from 4 to 2, and the down arrow then takes it to 1.
		Sketch.key(sketch, '-', 2);
		Sketch.click(sketch, 79, 344);
		assertEquals(1, sketch.pw[0].length());
	}

	@Test
	public void colourArrowsStepThroughTheList() throws Exception {
		Sketch.click(sketch, 229, 327);
		Sketch.click(sketch, 229, 327);
		assertEquals("LGrey", sketch.colors[sketch.ccolors]);
		Sketch.click(sketch, 229, 344);
		assertEquals("DGrey", sketch.colors[sketch.ccolors]);
	}

	@Test
	public void boundsRefuseAStepPastTheEnd() throws Exception {
		// The length starts at 3, as "W9W" shows, so 48 '+' presses would reach 51, but it stops
		// at 50.
		Sketch.key(sketch, '+', 48);
		assertEquals(50, sketch.pwlength);
		Sketch.key(sketch, '-', 50);
		Sketch.click(sketch, 79, 344);
		assertEquals(1, sketch.pwlength);
		// 71 'q' presses from 70 stop at 0, and then 701 'w' presses stop at 700.
		Sketch.key(sketch, 'q', 71);
		assertEquals(0, sketch.alx);
		Sketch.key(sketch, 'w', 701);
		assertEquals(700, sketch.alx);
		Sketch.click(sketch, 229, 344);
		assertEquals(0, sketch.ccolors);
		// Six up clicks from index 0 end on "Green", whether or not the list runs out first.
		for (int i = 0; i < 6; i++) {
			Sketch.click(sketch, 229, 327);
		}
		assertEquals("Green", sketch.colors[sketch.ccolors]);
	}

	@Test
	public void buttonGivesFreshPasswords() throws Exception {
		Sketch.click(sketch, 250, 405);
		String[] first = sketch.pw.clone();
		assertFalse(first[0].equals("W9W"));
		Sketch.click(sketch, 250, 405);
		assertFalse(Arrays.equals(first, sketch.pw));
	}

	@Test
	public void keysChangeNumberOfSheets() throws Exception {
		assertEquals(70, sketch.alx);
		Sketch.key(sketch, 'q', 1);
		assertEquals(69, sketch.alx);
		Sketch.key(sketch, 'w', 2);
		assertEquals(71, sketch.alx);
	}

	@Test
	public void keysBrowseTheFontList() throws Exception {
		Sketch.key(sketch, 's', 2);
		Sketch.key(sketch, 'a', 1);
		assertEquals(1, sketch.page);
		Sketch.key(sketch, 'c', 1);
		assertFalse(sketch.fontorprew);
	}

	@Test
	public void clickOnRowChoosesPrintFontOfThatPage() throws Exception {
		Sketch.key(sketch, 's', 1);
		Sketch.click(sketch, 560, 130);
		assertEquals(12, sketch.fontchoose);
		assertEquals(sketch.fontList[12], sketch.printFont.getName());
		// From page 1, this many 's' presses pass the last page, so the click hits no font and
		// fontchoose keeps 12.
		Sketch.key(sketch, 's', sketch.numfonts / 10); // a page past the end of the list
		Sketch.click(sketch, 560, 60);
		assertEquals(12, sketch.fontchoose);
		int drawn = sketch.frameCount;
		Sketch.frames(sketch, 3);
		assertTrue(sketch.frameCount >= drawn + 3);
	}

	@Test
	public void dotsChangePrintSize() throws Exception {
		Sketch.click(sketch, 600, 400);
		assertEquals(115, sketch.printfontSize);
		// Two down clicks from 115 give 105, so each dot step is 5.
		Sketch.click(sketch, 600, 420);
		Sketch.click(sketch, 600, 420);
		assertEquals(105, sketch.printfontSize);
	}

	@Test
	public void handleMovesPreviewByHalfTheOffset() throws Exception {
		Sketch.click(sketch, 759, 403);
		assertEquals(4, sketch.zPos);
		Sketch.click(sketch, 759, 373);
		assertEquals(-6, sketch.zPos);
	}

	@Test
	public void exportTxtWritesEveryPassword() throws Exception {
		Sketch.click(sketch, 30, 127);
		Sketch.click(sketch, 150, 545);
		assertEquals(Arrays.asList(sketch.pw), Files.readAllLines(new File("Alci.txt").toPath()));
		// The array holds 700 entries even though only 70 sheets are set.
		assertEquals(700, sketch.pw.length);
	}

	@Test
	public void exportPdfWritesOnePagePerSheet() throws Exception {
		File pdf = new File("\\Alci.pdf");
		pdf.delete();
		// 70 minus 67 leaves 3 sheets, hence the three pages checked below.
		Sketch.key(sketch, 'q', 67);
		Sketch.click(sketch, 250, 405);
		String[] shown = sketch.pw.clone();
		Sketch.click(sketch, 350, 545);
		// The export runs apart from the frames, so this polls its finished flag, for at most 1000
		// tries of 20 ms.
		Sketch.waitUntil(() -> sketch.s.finished);
		assertEquals(3, new PdfReader(pdf.getPath()).getNumberOfPages());
		// Exporting must not regenerate the passwords shown on screen.
		assertArrayEquals(shown, sketch.pw);
		Sketch.key(sketch, 'q', 3); // no sheets: the export still ends, with the one page a PDF needs
		Sketch.click(sketch, 350, 545);
		Sketch.waitUntil(() -> sketch.s.finished);
		assertEquals(1, new PdfReader(pdf.getPath()).getNumberOfPages());
	}
}
