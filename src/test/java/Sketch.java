import java.security.Permission;
import java.util.function.BooleanSupplier;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/** Starts the real sketch and drives it with Processing events, as a user's clicks and keys. */
public class Sketch {
	static {
		// The sketch ends itself with exit(); refuse that System.exit so the test JVM goes on.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					if (e.getClassName().equals(PApplet.class.getName())) {
						throw new SecurityException("sketch exit refused in tests");
					}
				}
			}
		});
	}

	static Alci_2_0 start() throws InterruptedException {
		Alci_2_0 sketch = new Alci_2_0();
		PApplet.runSketch(new String[] { "Alci_2_0" }, sketch);
		frames(sketch, 2);
		return sketch;
	}

	static void stop(Alci_2_0 sketch) {
		sketch.dispose();
		sketch.frame.dispose();
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean() && i < 1000; i++) {
			Thread.sleep(20);
		}
	}

	/** Waits until the sketch has drawn n more frames, so that posted events are handled. */
	static void frames(PApplet sketch, int n) throws InterruptedException {
		int end = sketch.frameCount + n;
		waitUntil(() -> sketch.frameCount >= end);
	}

	static void click(Alci_2_0 sketch, int x, int y) throws InterruptedException {
		sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), MouseEvent.PRESS, 0, x, y, PApplet.LEFT, 1));
		frames(sketch, 3);
	}

	static void key(Alci_2_0 sketch, char key, int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			sketch.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.PRESS, 0, key, 0));
		}
		frames(sketch, 3);
	}
}
