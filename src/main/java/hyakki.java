/*
 * A MIDlet whose constructor creates the game canvas, shows it and runs it on its own thread. The
 * lifecycle callbacks do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public final class hyakki extends MIDlet {
	private GameCanvas canvas;

	public hyakki() {
		this.canvas = new GameCanvas(this);
		Display.getDisplay(this).setCurrent(this.canvas);
		new Thread(this.canvas).start();
	}

	public final void startApp() {
	}

	public final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}

	public final void pauseApp() {
	}

	/**
	 * notifyDestroyed ends the MIDlet without calling destroyApp.
	 */
	final void exit() {
		System.gc();
		this.notifyDestroyed();
	}
}
