package unnamed;

/**
 * The level the player is in: its spawn point on the 320x240 screen.
 */
public final class World {
	public int spawnX = 40;
	public int spawnY = 200;
	public int spawnFrame = 0;
	public int spawnTop = 160;
}
