/**
 * Holds the game's mutable state in fixed-size public arrays plus a Board grid, and converts it to
 * and from a flat list of integers. reset fills defaults after clearing the board, save writes
 * every field in one fixed order, and restore reads that order back. Any change to an array size
 * or field order has to be made in both save and restore. The stage field is not serialized, so
 * restore leaves it unchanged.
 */
public final class GameState
{
	public int mode, phase, stage, level, hp, timeLimit, activeCount;
	public int lives; 

	public int[] flags    = new int[104];
	public int[] slotsA   = new int[8];
	public int[] slotsB   = new int[8];
	public int[] counters = new int[66];
	public int[] values   = new int[40];
	public boolean[] switches = new boolean[16];
	public Board board = new Board();

	/**
	 * The board is reset before rows are counted because activeCount counts rows whose column 12
	 * is non-negative afterwards. For a stage other than 1, every row mark becomes -1, so the
	 * count is 0.
	 */
	public final void reset(int stage)
	{
		this.mode = 0;
		this.stage = stage;
		this.level = 1;
		this.hp = 30;
		this.timeLimit = 300;
		this.lives = 30;
		this.activeCount = 0;
		this.board.reset(this.stage);
		for (int i = 0; i < 40; ++i)
		{
			this.values[i] = -1;
			if (this.board.cells[i][12] >= 0)
			{
				++this.activeCount;
			}
		}
		if (this.activeCount > 40)
		{
			this.activeCount = 40;
		}
		for (int i = 0; i < 104; ++i)
		{
			this.flags[i] = 0;
		}
		for (int i = 0; i < 66; ++i)
		{
			this.counters[i] = -1;
		}
		for (int i = 0; i < 8; ++i)
		{
			this.slotsA[i] = -1;
			this.slotsB[i] = -1;
		}
		for (int i = 0; i < 16; ++i)
		{
			// Switch 13 is on only when all 40 rows are in use. For example, this happens at stage
			// 1 when every row mark was non-negative before the reset.
			this.switches[i] = ((i == 13) && (this.activeCount == 40));
		}

		this.slotsA[0] = 0;
		this.slotsA[1] = 0;
		this.slotsA[2] = 0;
		this.slotsB[0] = 0;
		this.slotsB[1] = 0;
		this.slotsB[2] = 0;
		this.flags[52] = this.flags[51] = this.flags[1] = this.flags[0] = 1;
	}

	// Serializes the whole state as a comma-separated list of integers.
	public final String save()
	{
		// The output holds 104+8+8+66+40+16+40*23+6 = 1168 values, and only the last one has no
		// trailing comma.
		String str = "";
		for (int i = 0; i < 104; ++i)
		{
			str = str + this.flags[i] + ",";
		}
		for (int i = 0; i < 8; ++i)
		{
			str = str + this.slotsA[i] + ",";
		}
		for (int i = 0; i < 8; ++i)
		{
			str = str + this.slotsB[i] + ",";
		}
		for (int i = 0; i < 66; ++i)
		{
			str = str + this.counters[i] + ",";
		}
		for (int i = 0; i < 40; ++i)
		{
			str = str + this.values[i] + ",";
		}
		for (int i = 0; i < 16; ++i)
		{
			str += (this.switches[i] ? "1," : "0,");
		}
		for (int i = 0; i < 40; ++i)
		{
			for (int j = 0; j < 23; ++j)
			{
				str = str + this.board.cells[i][j] + ",";
			}
		}
		str = str + this.mode + ",";
		str = str + this.level + ",";
		str = str + this.hp + ",";
		str = str + this.timeLimit + ",";
		str = str + this.lives + ",";
		str += this.activeCount;
		return str;
	}

	// Reads back the values in the order written by save().
	public final void restore(int[] d)
	{
		// d must hold at least 1168 values in save's order. A shorter array throws
		// ArrayIndexOutOfBoundsException partway through, leaving the fields assigned so far
		// overwritten.
		int i = 0;

		for (int n = 0; n < 104; ++n) this.flags[n] = d[i++];
		for (int n = 0; n < 8;   ++n) this.slotsA[n] = d[i++];
		for (int n = 0; n < 8;   ++n) this.slotsB[n] = d[i++];
		for (int n = 0; n < 66;  ++n) this.counters[n] = d[i++];
		for (int n = 0; n < 40;  ++n) this.values[n] = d[i++];
		// Only a stored 1 gives true, matching the "1," and "0," that save writes.
		for (int n = 0; n < 16;  ++n) this.switches[n] = (d[i++] == 1);
		for (int row = 0; row < 40; ++row)
		{
			for (int col = 0; col < 23; ++col)
			{
				this.board.cells[row][col] = d[i++];
			}
		}
		this.mode        = d[i++];
		this.level       = d[i++];
		this.hp          = d[i++];
		this.timeLimit   = d[i++];
		this.lives       = d[i++];
		this.activeCount = d[i];
	}

}
