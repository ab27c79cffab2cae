/*
 * Checks how GameState.reset sets rows for each stage, and that save, GameCanvas.parse and restore
 * round-trip a state.
 */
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
		// Stage 2 cleared the rows, so returning to stage 1 leaves 0 active rows and switch 13
		// off.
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
		int[] d = GameCanvas.parse(saved);
		// save writes 1168 numbers, and restore needs all of them, as the short-array test shows.
		assertEquals(1168, d.length);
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
