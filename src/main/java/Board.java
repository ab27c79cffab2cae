public final class Board
{
	public int[][] cells = new int[40][23];

	public final void reset(int stage)
	{
		for (int r = 0; r < 40; ++r)
		{
			for (int col = 0; col < 23; ++col)
			{
				if (col != 12)
				{
					this.cells[r][col] = 0;
				}
			}
			// Column 12 marks whether the row is in use (>= 0) or not (-1).
			if (stage == 1)
			{
				// On stage 1, unused rows stay -1 and the rest become 0. Other stages mark every
				// row unused.
				this.cells[r][12] = ((this.cells[r][12] < 0) ? -1 : 0);
			}
			else
			{
				this.cells[r][12] = -1;
			}
		}
	}
}
