/*
 * Runs the hyakki MIDlet in a headless emulator and checks the fresh stage-1 canvas. It then
 * checks that each Exit save is read back by a newly built canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameCanvasTest
{
	@Test
	public void startsNewGameThenExitSavesAndNextStartResumes() throws Exception
	{
		Headless.main(new String[] {"--appclassloader", "system", "hyakki"});
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Display display = Display.getDisplay(midlet);
		// Waits up to 100 polls of 50 ms, about five seconds, for the MIDlet to show its canvas.
		for (int i = 0; i < 100 && display.getCurrent() == null; ++i)
		{
			Thread.sleep(50);
		}
		assertTrue(display.getCurrent() instanceof GameCanvas);
		GameCanvas canvas = (GameCanvas) display.getCurrent();
		assertEquals(1, canvas.state.stage);
		assertEquals(40, canvas.state.activeCount);

		canvas.state.hp = 7;
		canvas.commandAction(canvas.exitCommand, canvas);
		GameCanvas resumed = new GameCanvas((hyakki) midlet);
		assertEquals(7, resumed.state.hp);

		// This second save finds the record already there, so it goes through setRecord instead of
		// addRecord.
		resumed.state.hp = 8;
		resumed.commandAction(resumed.exitCommand, resumed);
		assertEquals(8, new GameCanvas((hyakki) midlet).state.hp);
	}
}
