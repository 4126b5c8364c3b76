/*
 * A lazily created singleton that keeps the app's screens in a map keyed by scene name and
 * forwards render, pause and resume to the screen named by the static CURRENT. Resize goes to
 * every stored screen. CURRENT starts as LOADING, so loadLoadingScreen must run before the first
 * render; loadScreens adds the rest, and changeScreen switches between them. The class also holds
 * the one shared Stage, the launcher activity and a stored window size, and has a red debug font
 * that draws through the stage's batch.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 画面遷移クラス
 */
public class Director implements Disposable{
/*** 定数 ***/
	public static final String LOADING = "Loading";
	/**
	 * These names are the map keys used by loadScreens and changeScreen; a name with no stored
	 * screen makes the forwarding methods fail.
	 */
	public static final String ASSIGN = "Assign";
	public static final String LOAD = "Load";
	public static final String LOADPROJECT = "LoadProject";
	public static final String PAD = "Pad";
	public static final String SEQ = "Sequencer";
	public static final String FILTER = "Filter";
	public static final String EFFECT = "Effect";
	public static final String EQ = "EQ";
	public static final String VOL = "Vol";
	public static final String SAVE = "Save";
	public static final String MYLICENSE = "MyLicense";
	public static final String LICENSE = "Licenses";

/*** 変数 ***/
	/** 現在シーン名 */
	public static String CURRENT = LOADING;
	/** ひとつ前のシーン名 */
	public static String PREV = "";
	/** シングルトンのインスタンス */
	protected static Director _instance = null;
	/** HashMapで保持するScreen群 */
	protected static HashMap<String,Screen> _screens;
	/** プログラム内でのStageを１つにするためのアクセサ */
	protected static Stage _stage;
	/** デバッグ情報表示用font */
	protected static BitmapFont _font;

	/**
	 * SIZE is mutable and starts with the same value as REGULAR; the other four are fixed.
	 */
	public static String SIZE = "regular";
	public static final String LARGE = "large";
	public static final String REGULAR = "regular";
	public static final String SMALL = "small";
	public static final String XLARGE = "xlarge";
	/**
	 * These stay 0 until setWinSize is called, so getWinSize and getCenter return zero vectors
	 * before that.
	 */
	protected float _width = 0;
	protected float _height = 0;
	/**
	 * Static, so it is shared by every Director; other classes fetch it to post work to the UI
	 * thread (EQScreen does this for the banner).
	 */
	protected static AndroidLauncher _activity;
	
	/*** デバッグモード ***/
	public static final int DEBUG = 0;
	/*** リリースモード ***/
	public static final int RELEASE = 1;
	/*** コンパイルモード ***/
	public static final int MODE = DEBUG;


/*** 関数 ***/
	/**
	 * コンストラクタ
	 */
	protected Director() {
		// デバッグ情報描画用のインスタンスを作成する
		_font = new BitmapFont();
		// Screen保持用のHashMapを作成する
		_screens = new HashMap<String,Screen>();
		
		// 文字色を赤に設定する
		_font.setColor(Color.RED);
	}
	
	/**
	 * 終了処理
	 */
	@Override
	public void dispose() {
		// デバッグ情報表示用インスタンスを破棄する
		_font.dispose();
		// Each screen is hidden before the map is cleared; the screens themselves are not disposed
		// here.
		for ( Map.Entry<String , Screen> entry : _screens.entrySet() ) {
			entry.getValue().hide();
		}
		_screens.clear();
		
		// Clearing the singleton makes the next getInstance build a new Director, with a new font
		// and a new, empty screen map.
		_instance = null;
	}

	public static void setActivity(AndroidLauncher act)
	{
		_activity = act;		
	}
	
	public static AndroidLauncher getActivity()
	{
		return _activity;
	}


	/**
	 * ローディング画面のロード
	 */
	public void loadLoadingScreen() {
		// This must run before render, pause or resume, because CURRENT defaults to LOADING and
		// those methods look that key up.
		_screens.put(LOADING, LoadingScreen.getScreen());
	}
	
	/**
	 * 各SceneにScreenインスタンスを格納する
	 */
	public void loadScreens() {
		// Entries are stored with put, so calling this again replaces each screen with whatever
		// its getScreen returns.
		_screens.put(ASSIGN, AssignScreen.getScreen());
		_screens.put(LOAD, LoadScreen.getScreen());
		_screens.put(PAD, PadPlayScreen.getScreen());
		_screens.put(SEQ, SeqScreen.getScreen());
		_screens.put(FILTER, FilterScreen.getScreen());
		_screens.put(EFFECT, EffectScreen.getScreen());
		_screens.put(EQ, EQScreen.getScreen());
		_screens.put(SAVE, SaveScreen.getScreen());
		_screens.put(MYLICENSE, MyLicenseScreen.getScreen());
		_screens.put(LICENSE, LicenseScreen.getScreen());
		_screens.put(LOADPROJECT, LoadProjectScreen.getScreen());
		_screens.put(VOL, VolScreen.getScreen());
	}
	
	/**
	 * ポーズ処理
	 */
	public void pause() {
		// CURRENT must name a stored screen; otherwise get returns null and this call throws a
		// NullPointerException. The same holds for resume and render.
		_screens.get(CURRENT).pause();
	}
	
	/**
	 * レジューム処理
	 */
	public void resume() {
		_screens.get(CURRENT).resume();
	}

	/**
	 * 描画処理
	 */
	public void render() {
		// 現在のScreenを描画する
		_screens.get(CURRENT).render(Gdx.graphics.getDeltaTime());
	}
	
	/**
	 * サイズ変更処理
	 * 
	 * @param width 横幅
	 * @param height 縦幅
	 */
	public void resize(int width, int height) {
		
		// Every stored screen is resized, not only the current one, so hidden screens already have
		// the new size when shown.
		for ( Map.Entry<String , Screen> entry : _screens.entrySet() ) {
			entry.getValue().resize( width , height );
		}
	}
	
	/**
	 * Directorのインスタンスを取得する
	 * 
	 * @return インスタンス
	 */
	public static Director getInstance() {
		// The constructor reassigns the static font and map, so each new instance starts with no
		// screens.
		if (_instance == null){
			_instance = new Director();
		}
		
		return _instance;
	}
	
	/**
	 * ステージを設定する
	 * 
	 * @param stg ステージ
	 */
	public void setStage(Stage stg) {
		// The stage is static, so it is shared by every Director instance and every caller.
		_stage = stg;
	}
	
	/**
	 * ステージを取得する
	 * 
	 * @return ステージ
	 */
	public Stage getStage() {
		return _stage;
	}
	
	/**
	 * デバッグ情報描画処理
	 */
	public void drawDebugInfo() {
		// The batch is begun and ended here, so this must not be called while the same batch is
		// already drawing. With a height of 800, lines land at y 795, 780 and 750.
		Batch batch = _stage.getBatch();
		float x = 5.0f;
		float y = Gdx.graphics.getHeight()-5.0f;
		
		// Batch描画の設定を行う
		batch.begin();
		
		// フォントでの描画を行う
		_font.draw(batch, "Debug Info:", x, y);
		_font.draw(batch, "FPS: "+Gdx.graphics.getFramesPerSecond(), x, y-15);
		_font.draw(batch, "Width: " + _width + ", Height: " + _height, x, y-45);
		
		// Batch描画の設定を終了する
		batch.end();
	}
	
	/**
	 * デバッグコンソール描画処理
	 * 
	 * @param str 描画内容
	 */
	public void drawDebugString(String str) {
		// The string is drawn at the same top-left spot as the "Debug Info:" header, so using both
		// in one frame overlaps them.
		Batch batch = _stage.getBatch();
		float x = 5.0f;
		float y = Gdx.graphics.getHeight()-5.0f;
		
		// Batch描画の設定を行う
		batch.begin();
		
		// フォントでの描画を行う
		_font.draw(batch, str, x, y);
		
		// Batch描画の設定を終了する
		batch.end();
	}
	
	/**
	 * 画面の切り替えを行う
	 * 
	 * @param name Scene名
	 */
	public void changeScreen(String name) {
		// CURRENT is set before show, so the next render goes to the new screen; PREV is not
		// updated here.
		CURRENT = name;
		_screens.get(CURRENT).show();
	}
	
	/**
	 * Screenのリストを取得する
	 * 
	 * @return Screenリスト
	 */
	public HashMap<String,Screen> getScreens() {
		// This returns the live map rather than a copy, so changes to it affect which screens the
		// Director drives.
		return _screens;
	}
	
	/**
	 * 縦横情報を設定する
	 * 
	 * @param width 横幅
	 * @param height 縦幅
	 */
	public void setWinSize(float width, float height) {
		// These values are what getWinSize and getCenter report; they do not change the size of
		// the stage or screens.
		this._width = width;
		this._height = height;
	}
	
	/**
	 * 縦横情報を取得する
	 * 
	 * @return 縦横情報が格納されたベクター
	 */
	public Vector2 getWinSize() {
		// A new vector is built on each call, so callers such as getCenter can scale it in place
		// without changing the stored size.
		return new Vector2(_width, _height);
	}
	
	/**
	 * ウィンドウの中心座標を取得する
	 * 
	 * @return 座標ベクター
	 */
	public Vector2 getCenter() {
		// Halving the size gives the midpoint, for example 1280 by 720 gives (640, 360).
		return getWinSize().scl(0.5f);
	}
}
