package unnamed;

/**
 * The player's character: life, hp, position and skills.
 */
public final class Player {
	public int life;
	public int maxLife = 1000;
	public int hp;
	public int maxHp = 100;
	public int state;
	public int x;
	public int y;
	public int top;
	public int frame;
	public int skillPoints;
	public boolean rage;
	public int animation;
	public int[] skillLevels = new int[11];
	public int[] skillValues = new int[32];
	/** Each skill's value at levels 1 to 5. */
	public int[][] skillTable = new int[][]{
		{10, 20, 30, 40, 50},
		{5, 10, 15, 20, 25},
		{2, 4, 6, 8, 10},
		{20, 40, 60, 80, 100},
		{1, 2, 3, 4, 5},
		{15, 30, 45, 60, 75},
		{3, 6, 9, 12, 15},
		{25, 50, 75, 100, 125},
		{4, 8, 12, 16, 20},
		{30, 60, 90, 120, 150},
		{6, 12, 18, 24, 30}};

	public Player() {
		this.reset();
	}

	/** Back to the start of a level: full life and hp, no rage, at the world's spawn point. */
	public void reset() {
		this.life = this.maxLife;
		this.hp = this.maxHp;
		this.state = 0;
		this.rage = false;
		this.x = GameRegistry.GameState.world.spawnX;
		this.y = GameRegistry.GameState.world.spawnY;
		this.frame = GameRegistry.GameState.world.spawnFrame;
		this.top = GameRegistry.GameState.world.spawnTop;
	}

	public void setAnimation(int animation) {
		this.animation = animation;
	}
}
