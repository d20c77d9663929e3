package unnamed;

import J2ME.GameScreen;
import J2ME.MyMIDlet;

/**
 * Starts the game and holds its running state, which every file reaches through GameState.
 */
public final class GameRegistry {
	/** The id of the shop screen. */
	public static final int SHOP_SCREEN = 1;
	public static GameRegistry GameState;
	public GameScreen gameView;
	public boolean musicEnabled;
	public MusicPlayer musicPlayer;
	public Progress progress;
	public World world;
	public GameRecordStore recordStore;
	public int screenId;
	private UnlockShopScreen shop;

	public GameRegistry(MyMIDlet midlet) {
		GameState = this;
		this.recordStore = new GameRecordStore();
		this.world = new World();
		this.progress = new Progress(this.recordStore.read(3));
		this.gameView = new GameScreen();
		this.shop = new UnlockShopScreen();
		this.gotoScreen(SHOP_SCREEN);
		midlet.m_display.setCurrent(this.gameView);
		new Thread(this.gameView).start();
		this.musicEnabled = true;
		this.musicPlayer = MusicPlayer.create();
		this.musicPlayer.play(this.musicPlayer.trackId);
	}

	/**
	 * Screens 3 and 7, the level and play screens, are not in this project: for them gameView
	 * shows no scene.
	 */
	public void gotoScreen(int id) {
		this.screenId = id;
		this.gameView.setScene(id == SHOP_SCREEN ? this.shop : null);
	}
}
