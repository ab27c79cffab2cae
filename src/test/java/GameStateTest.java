import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameStateTest
{
	@Test
	public void stageOneUsesEveryRowOtherStagesNoneAndStageOneKeepsUnusedRows()
	{
		GameState s = new GameState();
		s.reset(1);
		assertEquals(40, s.activeCount);
		assertTrue(s.switches[13]);
		s.reset(2);
		assertEquals(0, s.activeCount);
		assertEquals(-1, s.board.cells[0][12]);
		s.reset(1);
		assertEquals(0, s.activeCount);
		assertEquals(false, s.switches[13]);
	}

	@Test
	public void restoreReadsBackWhatSaveWrote()
	{
		GameState s = new GameState();
		s.reset(1);
		s.hp = 12;
		s.board.cells[39][22] = 5;
		String saved = s.save();
		int[] d = new int[1168];
		int start = 0;
		for (int i = 0; i < 1167; ++i)
		{
			int end = saved.indexOf(',', start);
			d[i] = Integer.parseInt(saved.substring(start, end));
			start = end + 1;
		}
		d[1167] = Integer.parseInt(saved.substring(start));
		GameState t = new GameState();
		t.restore(d);
		assertEquals(saved, t.save());
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void restoreOfTooShortArrayThrows()
	{
		new GameState().restore(new int[1167]);
	}
}
