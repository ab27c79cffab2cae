/*
 * Shows the fields of a GameState as text and keeps that state across runs in a record store. The
 * constructor starts stage 1, then, if record 1 exists, parses its comma-separated numbers into
 * the state. The Exit command writes the state back, stops the repaint loop in run and exits the
 * midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameCanvas extends Canvas implements Runnable, CommandListener
{
	private static final String STORE = "hyakki";

	public GameState state = new GameState();
	final Command exitCommand = new Command("Exit", Command.EXIT, 1);
	private hyakki midlet;
	/**
	 * Volatile so the loop in run, on its own thread, sees the false that commandAction writes.
	 */
	private volatile boolean running = true;

	public GameCanvas(hyakki midlet)
	{
		this.midlet = midlet;
		// The reset comes first, so a missing store still leaves a complete stage-1 game.
		this.state.reset(1);
		try
		{
			// A store that does not exist yet throws here and leaves the new game.
			RecordStore rs = RecordStore.openRecordStore(STORE, false);
			String s = new String(rs.getRecord(1));
			rs.closeRecordStore();
			this.state.restore(parse(s));
		}
		catch (RecordStoreException e)
		{
		}
		this.addCommand(this.exitCommand);
		this.setCommandListener(this);
	}

	// Turns the comma-separated numbers of GameState.save() into an int[]; CLDC has no String.split.
	static int[] parse(String s)
	{
		// There is one more field than commas: "3,-1,7" has two commas, so it gives three ints, 3,
		// -1 and 7.
		int n = 1;
		for (int i = 0; i < s.length(); ++i)
		{
			if (s.charAt(i) == ',')
			{
				++n;
			}
		}
		int[] d = new int[n];
		int start = 0;
		for (int i = 0; i < n; ++i)
		{
			int end = s.indexOf(',', start);
			if (end < 0)
			{
				end = s.length();
			}
			d[i] = Integer.parseInt(s.substring(start, end));
			start = end + 1;
		}
		return d;
	}

	public final void run()
	{
		while (this.running)
		{
			this.repaint();
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	protected final void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0x000000);
		String[] lines = {
			"Stage " + this.state.stage, "Level " + this.state.level, "HP " + this.state.hp,
			"Lives " + this.state.lives, "Time " + this.state.timeLimit, "Rows " + this.state.activeCount
		};
		// Rows are one font height apart below a 2-pixel margin; with height 16 they start at y 2,
		// 18 and 34.
		int h = g.getFont().getHeight();
		for (int i = 0; i < lines.length; ++i)
		{
			g.drawString(lines[i], 2, 2 + i * h, Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == this.exitCommand)
		{
			try
			{
				RecordStore rs = RecordStore.openRecordStore(STORE, true);
				byte[] b = this.state.save().getBytes();
				// A new store has no records, so addRecord creates the record with ID 1 that the
				// constructor reads; later saves overwrite it.
				if (rs.getNumRecords() == 0)
				{
					rs.addRecord(b, 0, b.length);
				}
				else
				{
					rs.setRecord(1, b, 0, b.length);
				}
				rs.closeRecordStore();
			}
			catch (RecordStoreException e)
			{
				// A failed save must not keep the player from leaving.
			}
			this.running = false;
			this.midlet.exit();
		}
	}
}
