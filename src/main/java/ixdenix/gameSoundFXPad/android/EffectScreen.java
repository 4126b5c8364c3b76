/*
 * Builds a three-page effect editor and keeps it in step with PDManager. The pages hold rotating
 * knob images, read-only text fields and on/off buttons for distortion, chorus, flanger,
 * harmonizer, delay, reverb and compressor. Each change is recorded with setData and sent with
 * sendFloat under a fixed string key. init (called by getScreen) first fills the _knobs, _buttons
 * and _textFields maps while laying out the pages, and only then attaches listeners that look
 * those entries up by key. A knob's rotation carries its value: 290 degrees is a parameter's
 * minimum and 0 its maximum, and the set methods and both drag handlers all convert through that
 * same linear map.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on members it does not declare itself, namely _buttons, _textFields, _stage, _touchPos,
 * _denominator, _textFieldFont, TEXT_LENGTH and initUI, so they come from SoundScreen or its
 * ancestors.
 */
public class EffectScreen extends SoundScreen{

	public static String id = "MddAmNBKhG1DDv-";

	/**
	 * Holds the three page groups in the order initPage1, initPage2 and initPage3 append them. It
	 * is created in init before any page method runs.
	 */
	private PagedScrollPane _scroll;
	/**
	 * Table that wraps _scroll. Only initPage1 sizes it and adds it to the stage.
	 */
	private Table _container;
	/**
	 * Maps a control key to the knob image drawn over its dial. The keys match those in
	 * _textFields, so one key lets a listener rotate the knob and rewrite its text. The rotation
	 * set on these images is the value each listener reads back on release.
	 */
	private HashMap<String, Image> _knobs;

	// UI
	private static final float OFF = 0.0f;	// エフェクトがOFF状態
	/**
	 * Values sent for a switch. A button is shown checked only when the incoming switch value
	 * equals ON exactly.
	 */
	private static final float ON = 1.0f;	// エフェクトがON状態
	/**
	 * Rotation at a parameter's maximum; KNOB_MIN (290) is the rotation at its minimum. So the
	 * value fraction is (290 - rotation) / 290: rotation 145 gives 0.5, and rotation 290 gives 0.
	 */
	private static final float KNOB_MAX = 0.0f;
	private static final float KNOB_MIN = 290.0f;
	// エディタ
	private static final String DISTORTION = "distortion";
	/**
	 * Distortion is the only range with a non-zero minimum (1 to 30). It is therefore the only
	 * mapping that subtracts or adds a MIN term; every other mapping divides by MAX alone.
	 */
	public static final float DISTORTION_MAX = 30.f;
	public static final float DISTORTION_MIN = 1.0f;
	private static final String DISTORTION_SWITCH = "switch_distortion";
	private static final String CHORUS_FREQ = "freq_chorus";
	public static final float CHORUS_FREQ_MAX = 20.0f;
	public static final float CHORUS_FREQ_MIN = 0.0f;
	private static final String CHORUS_DEPTH = "depth_chorus";
	public static final float CHORUS_DEPTH_MAX = 20.0f;
	public static final float CHORUS_DEPTH_MIN = 0.0f;
	private static final String CHORUS_SWITCH = "switch_chorus";
	private static final String FLANGER_FREQ = "freq_flanger";
	public static final float FLANGER_FREQ_MAX = 100.0f;
	public static final float FLANGER_FREQ_MIN = 0.0f;
	private static final String FLANGER_DEPTH = "depth_flanger";
	public static final float FLANGER_DEPTH_MAX = 10.0f;
	public static final float FLANGER_DEPTH_MIN = 0.0f;
	private static final String FLANGER_FEEDBACK = "feedback_flanger";
	/**
	 * Flanger feedback and delay feedback both top out at 0.9, so a knob turned fully to rotation
	 * 0 sends 0.9, not 1.
	 */
	public static final float FLANGER_FEEDBACK_MAX = 0.9f;
	public static final float FLANGER_FEEDBACK_MIN = 0.0f;
	private static final String FLANGER_SWITCH = "switch_flanger";
	private static final String HARM_INTERVAL = "interval_harm";
	public static final float INTERVAL_MAX = 24.0f;
	public static final float INTERVAL_MIN = 0.0f;
	private static final String HARM_SWITCH = "switch_harm";
	/**
	 * The delay's single mix knob is stored under this key. It uses the "wet" knob and text field,
	 * with WET_MAX as its range.
	 */
	private static final String DELAY_WET = "dry_wet_delay";
	/**
	 * The 0-to-1 ranges are shared by the delay mix knob and the reverb dry and wet knobs.
	 */
	public static final float WET_MAX = 1.0f;
	public static final float WET_MIN = 0.0f;
	public static final float DRY_MAX = 1.0f;
	public static final float DRY_MIN = 0.0f;
	private static final String DELAY_TIME = "time_delay";
	public static final float TIME_MAX = 14.0f;
	public static final float TIME_MIN = 0.0f;
	private static final String DELAY_FEEDBACK = "feedback_delay";
	public static final float FEEDBACK_MAX = 0.9f;
	public static final float FEEDBACK_MIN = 0.0f;
	private static final String DELAY_SWITCH = "switch_delay";
	private static final String REVERB_ROOM_SIZE = "room_size_reverb";
	/**
	 * The same knob fraction is scaled two ways. ROOM_MAX (95) gives the value sent; ROOM_SIZE_MAX
	 * (100) gives the value shown. For example, fraction 0.5 sends 47.5 but displays 50.0.
	 */
	public static final float ROOM_MAX = 95.f;	// 音で使う最大値
	public static final float ROOM_SIZE_MAX = 100.f;	// 表示上の最大値
	public static final float ROOM_SIZE_MIN = 0.0f;
	private static final String REVERB_DRY_LEVEL = "dry_level_reverb";
	private static final String REVERB_WET_LEVEL = "wet_level_reverb";
	private static final String REVERB_SWITCH = "switch_reverb";
	private static final String COMP_LEVEL = "level_comp";
	/**
	 * The level range is 0 to 50. The level drag and release handlers also force any result below
	 * 1 to 0.
	 */
	public static final float LEVEL_MAX = 50.0f;
	public static final float LEVEL_MIN = 0.0f;
	private static final String COMP_THRESHOLD = "threshold_comp";
	public static final float THRESHOLD_MAX = 100.0f;
	public static final float THRESHOLD_MIN = 0.0f;
	private static final String COMP_ATTACK = "attack_comp";
	public static final float ATTACK_MAX = 50.0f;
	public static final float ATTACK_MIN = 0.0f;
	private static final String COMP_RELEASE = "release_comp";
	public static final float RELEASE_MAX = 50.0f;
	public static final float RELEASE_MIN = 0.0f;
	private static final String COMP_SWITCH = "switch_comp";

	/**
	 * Does nothing, so the maps, pane and container stay null until init runs. Build instances
	 * through getScreen, or call init before use.
	 */
	public EffectScreen(){
	}

	/**
	 * Factory that constructs the screen and runs init, so the caller receives a screen with all
	 * pages and listeners in place.
	 */
	public static EffectScreen getScreen() {
		EffectScreen screen = new EffectScreen();
		screen.init();
		return screen;
	}

	/**
	 * Call order matters here: initUI, then the containers, then the three layouts, then the three
	 * listener sets. Each step reads what the earlier one created.
	 */
	public void init() {
		// Must come first: the _buttons and _textFields maps and the stage used below come from
		// it, and the "effect" entry looked up next must already exist.
		super.initUI();
		_buttons.get("effect").setChecked(true);
		// The container, pane and knob map must exist before the page methods, because those
		// methods add into them.
		_container = new Table();
		_scroll = new PagedScrollPane();
		_knobs = new HashMap<String, Image>();
		// Pages are appended to _scroll in call order, so this order is the page order. initPage1
		// also sizes and places the container. initPage3 must stay last because it disables every
		// button already in _buttons.
		initPage1();
		initPage2();
		initPage3();
		// Listeners are attached only after all three layouts. HashMap.get returns null for a key
		// not yet put, and calling addListener on that null would throw.
		initListenerPage1();
		initListenerPage2();
		initListenerPage3();
	}

	/**
	 * Runs each time the screen becomes current. It clears to the screen's background colour,
	 * sends input to _stage, catches the Android back key and asks for the banner if it is hidden.
	 */
	@Override
	public void show(){
		Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.input.setInputProcessor(_stage);
		// With catching on, libgdx keeps the back key from the system, so the app receives it
		// instead of the activity closing.
		Gdx.input.setCatchBackKey(true);
		// The banner is shown only while the flag reports it hidden. The call is posted with
		// runOnUiThread because libgdx callbacks run on the render thread, while Android views
		// must be changed on the UI thread.
		if (!AndroidLauncher.isBannerVisible) {
			Runnable adRun = new Runnable() {
				@Override
				public void run(){
					AndroidLauncher.showBanner();
				}
			};
			Director.getActivity().runOnUiThread(adRun);
		}
	}

	/**
	 * Applies a full preset in one call, one setter per effect in a fixed order. Each setter
	 * rewrites texts and knob rotations and sends every value, including the switches, to
	 * PDManager. Values are not clamped here, so out-of-range input rotates knobs past 0 or 290.
	 */
	public void set(float distortion, float switch_distortion,
					float freq_chorus, float depth_chorus, float switch_chorus,
					float freq_flanger, float depth_flanger, float feedback_flanger, float switch_flanger,
					float interval_harm, float switch_harm,
					float dry_delay, float time_delay, float feedback_delay, float switch_delay,
					float room_size_reverb, float dry_reverb, float wet_reverb, float switch_reverb,
					float level_comp, float threshold_comp, float attack_comp, float release_comp, float switch_comp){
		setDistortion(distortion, switch_distortion);
		setChorus(freq_chorus, depth_chorus, switch_chorus);
		setFlanger(freq_flanger, depth_flanger, feedback_flanger, switch_flanger);
		setHarm(interval_harm, switch_harm);
		// dry_delay is passed as setDelay's wet argument. It ends up on the "wet" knob and under
		// the "dry_wet_delay" key.
		setDelay(dry_delay, time_delay, feedback_delay, switch_delay);
		setReverb(room_size_reverb, dry_reverb, wet_reverb, switch_reverb);
		setComp(level_comp, threshold_comp, attack_comp, release_comp, switch_comp);
	}

	/**
	 * Shows, stores and sends a distortion gain and its switch. For gain 3.0: value = (3 - 1) / 29
	 * ≈ 0.069 and rotate = 290 - 0.069 × 290 = 270, which equals the start-up rotation given in
	 * initPage1.
	 */
	protected void setDistortion(float gain, float switch_distortion){
		String text = String.valueOf(gain);
		PDManager pd = PDManager.getInstance();
		// Subtracting the minimum first maps gain 1 to fraction 0 and gain 30 to fraction 1.
		float value = (gain - DISTORTION_MIN) / (DISTORTION_MAX - DISTORTION_MIN);
		float rotate = KNOB_MIN - value * KNOB_MIN;
		// Cuts the text to at most TEXT_LENGTH characters. It cuts rather than rounds, and
		// Math.min keeps substring from throwing when the string, such as "3.0", is already
		// shorter.
		_textFields.get("distortion").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("distortion").setRotation(rotate);
		// Each parameter is passed to setData and then to sendFloat under the same key. Every
		// setter in this class follows that pattern.
		pd.setData("distortion", gain);
		pd.sendFloat("distortion", gain);
		// Exact float comparison: only 1.0 checks the button. Any other value unchecks it but is
		// still sent unchanged.
		_buttons.get("distortionOn").setChecked(switch_distortion == ON);
		pd.setData("switch_distortion", switch_distortion);
		pd.sendFloat("switch_distortion", switch_distortion);
	}

	/**
	 * Updates chorus frequency, depth and switch. For freq 2.0: 2 / 20 = 0.1 and rotate = 290 - 29
	 * = 261; depth 2.0 gives the same 261.
	 */
	protected void setChorus(float freq, float depth, float switch_chorus){
		// freq
		String text = String.valueOf(freq);
		PDManager pd = PDManager.getInstance();
		// The chorus minimum is 0, so dividing by the maximum alone gives the fraction.
		float value = freq / CHORUS_FREQ_MAX;
		float rotate = KNOB_MIN - value * KNOB_MIN;
		_textFields.get("chorusFreq").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("chorusFreq").setRotation(rotate);
		pd.setData("freq_chorus", freq);
		pd.sendFloat("freq_chorus", freq);
		// depth
		text = String.valueOf(depth);
		// Same mapping written inline: depth 10 gives 290 - 0.5 × 290 = 145.
		rotate = KNOB_MIN - depth / CHORUS_DEPTH_MAX * KNOB_MIN;
		_textFields.get("chorusDepth").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("chorusDepth").setRotation(rotate);
		pd.setData("depth_chorus", depth);
		pd.sendFloat("depth_chorus", depth);
		// switch
		_buttons.get("chorusOn").setChecked(switch_chorus == ON);
		pd.setData("switch_chorus", switch_chorus);
		pd.sendFloat("switch_chorus", switch_chorus);
	}

	/**
	 * Updates the three flanger knobs and the switch. freq 5 gives 290 - 0.05 × 290 = 275.5, depth
	 * 2 gives 232, and feedback 0.9 gives 0, the fully turned end.
	 */
	protected void setFlanger(float freq, float depth, float feedback, float switch_flanger){
		// freq
		String text = String.valueOf(freq);
		PDManager pd = PDManager.getInstance();
		float value = freq / FLANGER_FREQ_MAX;
		float rotate = KNOB_MIN - value * KNOB_MIN;
		_textFields.get("flangerFreq").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("flangerFreq").setRotation(rotate);
		pd.setData("freq_flanger", freq);
		pd.sendFloat("freq_flanger", freq);
		// depth
		text = String.valueOf(depth);
		// Depth divides by 10, so each unit of depth is 29 degrees of knob travel.
		rotate = KNOB_MIN - depth / FLANGER_DEPTH_MAX * KNOB_MIN;
		_textFields.get("flangerDepth").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("flangerDepth").setRotation(rotate);
		pd.setData("depth_flanger", depth);
		pd.sendFloat("depth_flanger", depth);
		// feedback
		text = String.valueOf(feedback);
		// Feedback divides by 0.9, so 0.45 lands at the midpoint, rotation 145.
		rotate = KNOB_MIN - feedback / FLANGER_FEEDBACK_MAX * KNOB_MIN;
		_textFields.get("flangerFeedback").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("flangerFeedback").setRotation(rotate);
		pd.setData("feedback_flanger", feedback);
		pd.sendFloat("feedback_flanger", feedback);
		// switch
		_buttons.get("flangerOn").setChecked(switch_flanger == ON);
		pd.setData("switch_flanger", switch_flanger);
		pd.sendFloat("switch_flanger", switch_flanger);
	}

	/**
	 * Updates the harmonizer interval and switch. Interval 7 gives 7 / 24 ≈ 0.2917 and rotate ≈
	 * 205.41667, the start-up rotation used in initPage2.
	 */
	protected void setHarm(float interval, float switch_harm){
		// interval
		String text = String.valueOf(interval);
		PDManager pd = PDManager.getInstance();
		float value = interval / INTERVAL_MAX;
		float rotate = KNOB_MIN - value * KNOB_MIN;
		_textFields.get("interval").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("interval").setRotation(rotate);
		pd.setData("interval_harm", interval);
		pd.sendFloat("interval_harm", interval);
		// switch
		_buttons.get("harmonizerOn").setChecked(switch_harm == ON);
		pd.setData("switch_harm", switch_harm);
		pd.sendFloat("switch_harm", switch_harm);
	}

	/**
	 * Updates the delay mix, time, feedback and switch. Mix 0.5 gives rotation 145.
	 */
	protected void setDelay(float wet, float time, float feedback, float switch_delay){
		// dry/wet
		String text = String.valueOf(wet);
		PDManager pd = PDManager.getInstance();
		float value = wet / WET_MAX;
		float rotate = KNOB_MIN - value * KNOB_MIN;
		_textFields.get("wet").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("wet").setRotation(rotate);
		pd.setData("dry_wet_delay", wet);
		pd.sendFloat("dry_wet_delay", wet);
		// time
		text = String.valueOf(time);
		// Time 1 gives 1 / 14 ≈ 0.0714 and rotate ≈ 269.2857.
		rotate = KNOB_MIN - time / TIME_MAX * KNOB_MIN;
		_textFields.get("time").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("time").setRotation(rotate);
		pd.setData("time_delay", time);
		pd.sendFloat("time_delay", time);
		// feedback
		text = String.valueOf(feedback);
		// Feedback 0.5 gives 0.5 / 0.9 ≈ 0.556 and rotate ≈ 128.889.
		rotate = KNOB_MIN - feedback / FEEDBACK_MAX * KNOB_MIN;
		_textFields.get("feedback").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("feedback").setRotation(rotate);
		pd.setData("feedback_delay", feedback);
		pd.sendFloat("feedback_delay", feedback);
		// switch
		_buttons.get("delayOn").setChecked(switch_delay == ON);
		pd.setData("switch_delay", switch_delay);
		pd.sendFloat("switch_delay", switch_delay);
	}

	/**
	 * Updates reverb room size, dry level, wet level and the switch. Room size arrives in the sent
	 * scale of 0 to 95.
	 */
	protected void setReverb(float roomSize, float dry, float wet, float switch_reverb){
		// room size (表示は100を最大とする)
		String text = String.valueOf(roomSize / ROOM_MAX * ROOM_SIZE_MAX);
		PDManager pd = PDManager.getInstance();
		// Rotation uses the sent scale, so room size 60 gives 290 - 0.6316 × 290 ≈ 106.842.
		float value = roomSize / ROOM_MAX;
		float rotate = KNOB_MIN - value * KNOB_MIN;
		_textFields.get("roomSize").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("roomSize").setRotation(rotate);
		// The unscaled room size is what is stored and sent, not the 0-to-100 display value.
		pd.setData("room_size_reverb", roomSize);
		pd.sendFloat("room_size_reverb", roomSize);
		// dry
		text = String.valueOf(dry);
		// Dry level 1.0 gives rotation 0; dry level 0 gives 290.
		rotate = KNOB_MIN - dry / DRY_MAX * KNOB_MIN;
		_textFields.get("dry").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("dry").setRotation(rotate);
		pd.setData("dry_level_reverb", dry);
		pd.sendFloat("dry_level_reverb", dry);
		// wet
		text = String.valueOf(wet);
		rotate = KNOB_MIN - wet / WET_MAX * KNOB_MIN;
		// The reverb wet control uses the "wet2" key so it does not collide with the delay's "wet"
		// knob and text field.
		_textFields.get("wet2").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("wet2").setRotation(rotate);
		pd.setData("wet_level_reverb", wet);
		pd.sendFloat("wet_level_reverb", wet);
		// switch
		_buttons.get("reverbOn").setChecked(switch_reverb == ON);
		pd.setData("switch_reverb", switch_reverb);
		pd.sendFloat("switch_reverb", switch_reverb);
	}

	/**
	 * Updates the four compressor knobs and the switch. Level 10 gives 10 / 50 = 0.2 and rotate
	 * 232, matching the initPage3 start-up value.
	 */
	protected void setComp(float level, float threshold, float attack, float release, float switch_comp){
		// level
		String text = String.valueOf(level);
		float rotate;
		PDManager pd = PDManager.getInstance();
		// Unlike the level drag and release handlers, this path does not zero values below 1. A
		// level of 0.5 is shown and sent as 0.5.
		float value = level / LEVEL_MAX;
		rotate = KNOB_MIN - value * KNOB_MIN;
		_textFields.get("level").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("level").setRotation(rotate);
		pd.setData("level_comp", level);
		pd.sendFloat("level_comp", level);
		// threshold
		text = String.valueOf(threshold);
		// Threshold 70 gives 290 - 0.7 × 290 = 87.
		rotate = KNOB_MIN - threshold / THRESHOLD_MAX * KNOB_MIN;
		_textFields.get("threshold").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("threshold").setRotation(rotate);
		pd.setData("threshold_comp", threshold);
		pd.sendFloat("threshold_comp", threshold);
		// attack
		text = String.valueOf(attack);
		// Attack 5 and release 5 both give 290 - 0.1 × 290 = 261.
		rotate = KNOB_MIN - attack / ATTACK_MAX * KNOB_MIN;
		_textFields.get("attack").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("attack").setRotation(rotate);
		pd.setData("attack_comp", attack);
		pd.sendFloat("attack_comp", attack);
		// release
		text = String.valueOf(release);
		rotate = KNOB_MIN - release / RELEASE_MAX * KNOB_MIN;
		_textFields.get("release").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH)));
		_knobs.get("release").setRotation(rotate);
		pd.setData("release_comp", release);
		pd.sendFloat("release_comp", release);
		// switch
		_buttons.get("compressorOn").setChecked(switch_comp == ON);
		pd.setData("switch_comp", switch_comp);
		pd.sendFloat("switch_comp", switch_comp);
	}

	// 1ページ目
	protected void initPage1(){

		// Centre and window size are taken fresh in each page method, and all the coordinates
		// below derive from them.
		Vector2 center = Director.getInstance().getCenter();
		Vector2 winSize = Director.getInstance().getWinSize();
		Group page1 = new Group();
		AssetHelper ah = AssetHelper.getInstance();
		// Sizes are read from the source images and passed through the scaling helper, so the
		// layout follows the scaled textures rather than fixed pixels.
		float tWidth = M.getScaled(ah.getTexture("textField.png").getWidth());
		float tHeight = M.getScaled(ah.getTexture("textField.png").getHeight());
		float bgWidth = M.getScaled(ah.getImage("backgroundDistortion.png").getWidth());
		float bgHeight = M.getScaled(ah.getImage("backgroundDistortion.png").getHeight());
		float aWidth = M.getScaled(ah.getImage("rightArrow.png").getWidth());
		float aHeight = M.getScaled(ah.getImage("rightArrow.png").getHeight());
		float waveHeight = M.getScaled(ah.getTexture("waveMenu.png").getHeight());

		// 準備
		// distortion
		Image distortion = ah.getImage("knobOneThirty.png");
		// Each control is built from three images: a fixed dial face, a knob image that rotates
		// over it, and a label. All come from AssetHelper.
		Image distortionKnob = ah.getImage("knob.png");
		Image distortionLabel = ah.getImage("labelGain.png");
		// Each effect gets its own on button built from an up image and a pressed image; the
		// pressed image is passed for two of the three states.
		Button onButton1 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

		// chorus freq
		Image chorusFreq = ah.getImage("knobZeroTwenty.png");
		Image chorusFreqKnob = ah.getImage("knob.png");
		Image chorusFreqLabel = ah.getImage("labelFreq.png");
		// chorus depth
		Image chorusDepth = ah.getImage("knobZeroTwenty.png");
		Image chorusDepthKnob = ah.getImage("knob.png");
		Image chorusDepthLabel = ah.getImage("labelDepth.png");
		// onButton
		Button onButton2 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

		// flanger freq
		Image flangerFreq = ah.getImage("knobZeroHundred.png");
		Image flangerFreqKnob = ah.getImage("knob.png");
		Image flangerFreqLabel = ah.getImage("labelFreq.png");
		// flanger depth
		Image flangerDepth = ah.getImage("knobZeroTen.png");
		Image flangerDepthKnob = ah.getImage("knob.png");
		Image flangerDepthLabel = ah.getImage("labelDepth.png");
		// flanger feedback
		Image flangerFeedback = ah.getImage("knobZeroPointNine.png");
		Image flangerFeedbackKnob = ah.getImage("knob.png");
		Image flangerFeedbackLabel = ah.getImage("labelFeedback.png");
		// onButton
		Button onButton3 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

		// 名前付け
		// knob
		_knobs.put("distortion", distortionKnob);
		// These keys are the ones setChorus, setFlanger and the page-one listeners look up; a key
		// mismatch makes get return null.
		_knobs.put("chorusFreq", chorusFreqKnob);
		_knobs.put("chorusDepth", chorusDepthKnob);
		_knobs.put("flangerFreq", flangerFreqKnob);
		_knobs.put("flangerDepth", flangerDepthKnob);
		_knobs.put("flangerFeedback", flangerFeedbackKnob);

		// button
		_buttons.put("distortionOn", onButton1);
		_buttons.put("chorusOn", onButton2);
		_buttons.put("flangerOn", onButton3);

		// text
		TextField textDistortion = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "3.0");
		// The initial texts must match the start-up knob rotations below. For example, "2.0" for
		// chorus frequency pairs with rotateBy(261).
		TextField textChorusFreq = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "2.0");
		TextField textChorusDepth = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "2.0");
		TextField textFlangerFreq = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "5.0");
		TextField textFlangerDepth = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "2.0");
		TextField textFlangerFeedback = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "0.9");
		_textFields.put("distortion", textDistortion);
		_textFields.put("chorusFreq", textChorusFreq);
		_textFields.put("chorusDepth", textChorusDepth);
		_textFields.put("flangerFreq", textFlangerFreq);
		_textFields.put("flangerDepth", textFlangerDepth);
		_textFields.put("flangerFeedback", textFlangerFeedback);
		// Iterates the whole map, so it also reapplies these settings to any fields the superclass
		// added. Later pages repeat the loop, which reapplies them to page one's fields too.
		for (Map.Entry<String, TextField> text: _textFields.entrySet()) {
			text.getValue().setDisabled(true); // キーボードは出さない
			text.getValue().setWidth(tWidth); // 幅の設定
			text.getValue().setMaxLength(TEXT_LENGTH); //文字数
			text.getValue().setAlignment(Align.center); // 中央寄せ
		}

		// -------- 座標 --------
		// 背景用の基準点
		float bg2X = center.x - 0.5f * bgWidth;
		// Page-local coordinates: the three backgrounds sit on the group's bottom edge, with the
		// middle one centred on center.x.
		float bg2Y = 0;
		// The backgrounds are tiled side by side, one bgWidth to the left and one to the right of
		// the middle one.
		float bg1X = bg2X - bgWidth;
		float bg1Y = bg2Y;
		float bg3X = bg2X + bgWidth;
		float bg3Y = bg2Y;

		// buttonOnの座標
		float onButton2X = bg2X + 0.5f * bgWidth - M.getScaledHalf(onButton2.getWidth());
		// The on buttons sit at three quarters of the background height, each centred horizontally
		// in its background.
		float onButton2Y = bg2Y + 0.75f * bgHeight;
		float onButton1X = onButton2X - bgWidth;
		float onButton1Y = onButton2Y;
		float onButton3X = onButton2X + bgWidth;
		float onButton3Y = onButton2Y;

		// Arrowの座標
		float arrowX = bg3X + bgWidth + 0.5f*bg1X - 0.5f*aWidth;
		// bg1X is the gap to the left of the first background. Adding half of it past the right
		// edge of bg3 centres the arrow in an equally wide gap on the right, and it is also
		// centred vertically.
		float arrowY = bg3Y + 0.5f*bgHeight - 0.5f*aHeight;

		// chorusの座標
		float chorusFreqX = bg2X + 0.5f*bgWidth - M.getScaledHalf(chorusFreq.getWidth());
		// Chorus frequency sits at 60% of the height below the on button, and chorus depth at 10%,
		// stacking two dials in the middle panel.
		float chorusFreqY = bg2Y + 0.6f*(onButton2Y - bg2Y);
		// Each label is centred over its dial and aligned with the dial's top edge: dial Y plus
		// dial height minus label height.
		float chorusFreqLabelX = chorusFreqX + M.getScaledHalf(chorusFreq.getWidth()) - M.getScaledHalf(chorusFreqLabel.getWidth());
		float chorusFreqLabelY = chorusFreqY + M.getScaled(chorusFreq.getHeight()) - M.getScaled(chorusFreqLabel.getHeight());
		float chorusDepthX = chorusFreqX;
		float chorusDepthY = bg2Y + 0.1f*(onButton2Y - bg2Y);
		float chorusDepthLabelX = chorusDepthX + M.getScaledHalf(chorusDepth.getWidth()) - M.getScaledHalf(chorusDepthLabel.getWidth());
		float chorusDepthLabelY = chorusDepthY + M.getScaled(chorusDepth.getHeight()) - M.getScaled(chorusDepthLabel.getHeight());

		// gainの座標 (chorusを基準に)
		float gainX = chorusFreqX - bgWidth;
		// The single distortion dial sits at 50% of the height under its button, halfway between
		// the two chorus rows.
		float gainY = bg1Y + 0.5f*(onButton1Y - bg1Y);
		float gainLabelX = gainX + M.getScaledHalf(distortion.getWidth()) - M.getScaledHalf(distortionLabel.getWidth());
		float gainLabelY = gainY + M.getScaled(distortion.getHeight()) - M.getScaled(distortionLabel.getHeight());

		// flangerの座標
		float flangerFreqX = bg3X + 0.25f*bgWidth - M.getScaledHalf(flangerFreq.getWidth());
		// The flanger panel holds two columns: frequency at a quarter of the panel width and depth
		// half a panel further right. Feedback sits under frequency, at the chorus depth row.
		float flangerFreqY = chorusFreqY;
		float flangerFreqLabelX = flangerFreqX + M.getScaledHalf(flangerFreq.getWidth()) - M.getScaledHalf(flangerFreqLabel.getWidth());
		float flangerFreqLabelY = flangerFreqY + M.getScaled(flangerFreq.getHeight()) - M.getScaled(flangerFreqLabel.getHeight());
		float flangerDepthX = flangerFreqX + 0.5f*bgWidth;
		float flangerDepthY = flangerFreqY;
		float flangerDepthLabelX = flangerDepthX + M.getScaledHalf(flangerDepth.getWidth()) - M.getScaledHalf(flangerDepthLabel.getWidth());
		float flangerDepthLabelY = flangerDepthY + M.getScaled(flangerDepth.getHeight()) - M.getScaled(flangerDepthLabel.getHeight());
		float flangerFeedbackX = flangerFreqX;
		float flangerFeedbackY = chorusDepthY;
		float flangerFeedbackLabelX = flangerFeedbackX + M.getScaledHalf(flangerFeedback.getWidth()) - M.getScaledHalf(flangerFeedbackLabel.getWidth());
		float flangerFeedbackLabelY = flangerFeedbackY + M.getScaled(flangerFeedback.getHeight()) - M.getScaled(flangerFeedbackLabel.getHeight());

		// テキストの座標
		float textDistortionX = gainX + M.getScaledHalf(distortion.getWidth()) - 0.5f * tWidth;
		// Each text field is centred on its dial. Its Y is a quarter of the field height below the
		// dial's bottom, so the field straddles the dial's lower edge.
		float textDistortionY = gainY - 0.25f * tHeight;
		// The gain dial is one background width left of the chorus dials, so the chorus texts
		// reuse the gain text X shifted by bgWidth.
		float textChorusFreqX = textDistortionX + bgWidth;
		float textChorusFreqY = chorusFreqY - 0.25f * tHeight;
		float textChorusDepthX = textChorusFreqX;
		float textChorusDepthY = chorusDepthY - 0.25f * tHeight;
		float textFlangerFreqX = flangerFreqX + M.getScaledHalf(flangerFreq.getWidth()) - 0.5f * tWidth;
		float textFlangerFreqY = textChorusFreqY;
		float textFlangerDepthX = flangerDepthX + M.getScaledHalf(flangerDepth.getWidth()) - 0.5f * tWidth;
		float textFlangerDepthY = textFlangerFreqY;
		float textFlangerFeedbackX = textFlangerFreqX;
		float textFlangerFeedbackY = flangerFeedbackY - 0.25f * tHeight;

		// ノブの回転
		distortionKnob.rotateBy(270.0f);
		// The start-up angles equal 290 - fraction × 290 for the initial texts: gain 3 → 270,
		// chorus 2 → 261, flanger freq 5 → 275.5, depth 2 → 232.
		chorusFreqKnob.rotateBy(261.0f);
		chorusDepthKnob.rotateBy(261.0f);
		flangerFreqKnob.rotateBy(275.5f);
		flangerDepthKnob.rotateBy(232.0f);
		// Feedback starts at 0.9, the maximum, which is rotation 0, so the knob is left unturned.
		flangerFeedbackKnob.rotateBy(0);

		// グループに乗っける
		page1.setSize(winSize.x, bgHeight);
		// Children draw in the order added, so the backgrounds go first and the buttons, arrow,
		// dials and texts land on top of them.
		StageUtils.addPage(page1, ah.getImage("backgroundDistortion.png"), bg1X, bg1Y);
		StageUtils.addPage(page1, ah.getImage("backgroundChorus.png"), bg2X, bg2Y);
		StageUtils.addPage(page1, ah.getImage("backgroundFlanger.png"), bg3X, bg3Y);
		StageUtils.addPage(page1, onButton1, onButton1X, onButton1Y);
		StageUtils.addPage(page1, onButton2, onButton2X, onButton2Y);
		StageUtils.addPage(page1, onButton3, onButton3X, onButton3Y);
		StageUtils.addPage(page1, ah.getImage("rightArrow.png"), arrowX, arrowY);

		// Dial face and knob share one position and the knob is added second, so it draws over the
		// face it turns on.
		StageUtils.addPage(page1, distortion, gainX, gainY);
		StageUtils.addPage(page1, distortionKnob, gainX, gainY);
		StageUtils.addPage(page1, distortionLabel, gainLabelX, gainLabelY);
		StageUtils.addPage(page1, textDistortion, textDistortionX, textDistortionY);

		StageUtils.addPage(page1, chorusFreq, chorusFreqX, chorusFreqY);
		StageUtils.addPage(page1, chorusFreqKnob, chorusFreqX, chorusFreqY);
		StageUtils.addPage(page1, chorusFreqLabel, chorusFreqLabelX, chorusFreqLabelY);
		StageUtils.addPage(page1, textChorusFreq, textChorusFreqX, textChorusFreqY);
		StageUtils.addPage(page1, chorusDepth, chorusDepthX, chorusDepthY);
		StageUtils.addPage(page1, chorusDepthKnob, chorusDepthX, chorusDepthY);
		StageUtils.addPage(page1, chorusDepthLabel, chorusDepthLabelX, chorusDepthLabelY);
		StageUtils.addPage(page1, textChorusDepth, textChorusDepthX, textChorusDepthY);

		StageUtils.addPage(page1, flangerFreq, flangerFreqX, flangerFreqY);
		StageUtils.addPage(page1, flangerFreqKnob, flangerFreqX, flangerFreqY);
		StageUtils.addPage(page1, flangerFreqLabel, flangerFreqLabelX, flangerFreqLabelY);
		StageUtils.addPage(page1, textFlangerFreq, textFlangerFreqX, textFlangerFreqY);
		StageUtils.addPage(page1, flangerDepth, flangerDepthX, flangerDepthY);
		StageUtils.addPage(page1, flangerDepthKnob, flangerDepthX, flangerDepthY);
		StageUtils.addPage(page1, flangerDepthLabel, flangerDepthLabelX, flangerDepthLabelY);
		StageUtils.addPage(page1, textFlangerDepth, textFlangerDepthX, textFlangerDepthY);
		StageUtils.addPage(page1, flangerFeedback, flangerFeedbackX, flangerFeedbackY);
		StageUtils.addPage(page1, flangerFeedbackKnob, flangerFeedbackX, flangerFeedbackY);
		StageUtils.addPage(page1, flangerFeedbackLabel, flangerFeedbackLabelX, flangerFeedbackLabelY);
		StageUtils.addPage(page1, textFlangerFeedback, textFlangerFeedbackX, textFlangerFeedbackY);

		// スクロールにページを乗っける
		_scroll.addPage(page1);
		// The pane is sized to the window width and page one's background height.
		_scroll.setSize(winSize.x, bgHeight);

		_container.add(_scroll);
		_container.setSize(winSize.x, bgHeight);
		// Only page one places the container: at the left edge, bgHeight plus one and a half times
		// the wave image height below the top. Pages two and three rely on this same pane and
		// size.
		StageUtils.add(_stage, _container, 0, winSize.y - 1.5f*waveHeight - bgHeight);
	}

	// 2ページ目
	protected void initPage2(){
		// Laid out on the same three-panel grid as page one, using the harmonizer background's
		// size for all three panels.
		Vector2 center = Director.getInstance().getCenter();
		Vector2 winSize = Director.getInstance().getWinSize();
		Group page2 = new Group();
		AssetHelper ah = AssetHelper.getInstance();
		float tWidth = M.getScaled(ah.getTexture("textField.png").getWidth());
		float tHeight = M.getScaled(ah.getTexture("textField.png").getHeight());
		float bgWidth = M.getScaled(ah.getImage("backgroundHarmonizer.png").getWidth());
		float bgHeight = M.getScaled(ah.getImage("backgroundHarmonizer.png").getHeight());
		// 準備
		// 1段目
		// interval
		Image interval = ah.getImage("knobZeroTwentyFour.png");
		// The interval uses a 0-to-24 dial face, matching INTERVAL_MAX.
		Image intervalKnob = ah.getImage("knob.png");
		Image intervalLabel = ah.getImage("labelInterval.png");
		// button
		Button onButton1 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");
		// 2段目
		// wet
		Image wet = ah.getImage("knobZeroOne.png");
		// The delay mix and both reverb level knobs share the 0-to-1 dial face.
		Image wetKnob = ah.getImage("knob.png");
		Image wetLabel = ah.getImage("labelWet.png");
		// time
		Image time = ah.getImage("knobZeroFourteen.png");
		Image timeKnob = ah.getImage("knob.png");
		Image timeLabel = ah.getImage("labelTime.png");
		// feedback
		Image feedback = ah.getImage("knobZeroPointNine.png");
		Image feedbackKnob = ah.getImage("knob.png");
		Image feedbackLabel = ah.getImage("labelFeedback.png");
		// button
		Button onButton2 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");
		// 3段目
		// roomSize
		Image roomSize = ah.getImage("knobZeroHundred.png");
		Image roomSizeKnob = ah.getImage("knob.png");
		Image roomSizeLabel = ah.getImage("labelRoomSize.png");
		// dry
		Image dry = ah.getImage("knobZeroOne.png");
		Image dryKnob = ah.getImage("knob.png");
		Image dryLabel = ah.getImage("labelDry.png");
		// wet
		Image wet2 = ah.getImage("knobZeroOne.png");
		Image wetKnob2 = ah.getImage("knob.png");
		Image wetLabel2 = ah.getImage("labelWet.png");
		// button
		Button onButton3 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

		// The arrow size is taken from the left arrow image and also used for the right arrow.
		float aWidth = M.getScaled(ah.getImage("leftArrow.png").getWidth());
		float aHeight = M.getScaled(ah.getImage("leftArrow.png").getHeight());

		// 名前付け
		// knob
		_knobs.put("interval", intervalKnob);
		// Delay uses "wet" and reverb uses "wet2", keeping their knob and text lookups apart.
		_knobs.put("wet", wetKnob);
		_knobs.put("time", timeKnob);
		_knobs.put("feedback", feedbackKnob);
		_knobs.put("roomSize", roomSizeKnob);
		_knobs.put("dry", dryKnob);
		_knobs.put("wet2", wetKnob2);
		// button
		_buttons.put("harmonizerOn", onButton1);
		_buttons.put("delayOn", onButton2);
		_buttons.put("reverbOn", onButton3);
		// text
		TextField textInterval = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "7.0");
		// Start-up texts. "63.1" for room size is the display scale of the sent value 60, and it
		// pairs with rotateBy(106.84212).
		TextField textWet = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "0.5");
		TextField textTime = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "1.0");
		TextField textFeedback = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "0.5");
		TextField textRoomSize = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "63.1");
		TextField textDry = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "1.0");
		TextField textWet2 = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "1.0");
		_textFields.put("interval", textInterval);
		_textFields.put("wet", textWet);
		_textFields.put("time", textTime);
		_textFields.put("feedback", textFeedback);
		_textFields.put("roomSize", textRoomSize);
		_textFields.put("dry", textDry);
		_textFields.put("wet2", textWet2);
		// Runs over every field again, including page one's, so the settings stay the same
		// whichever page added a field.
		for (Map.Entry<String, TextField> text: _textFields.entrySet()) {
			text.getValue().setDisabled(true); // キーボードは出さない
			text.getValue().setWidth(tWidth); // 幅の設定
			text.getValue().setMaxLength(TEXT_LENGTH); //文字数
			text.getValue().setAlignment(Align.center);
		}

		// 座標の計算
		// 背景用の基準点
		float bg2X = center.x - 0.5f * bgWidth;
		// Same panel grid as page one: the middle panel is centred, with the others one width
		// either side.
		float bg2Y = 0;
		float bg1X = bg2X - bgWidth;
		float bg1Y = bg2Y;
		float bg3X = bg2X + bgWidth;
		float bg3Y = bg2Y;

		// buttonOnの座標
		float onButton2X = bg2X + 0.5f * bgWidth - M.getScaledHalf(onButton2.getWidth());
		// The three on buttons share page one's row height and horizontal centring.
		float onButton2Y = bg2Y + 0.75f * bgHeight;
		float onButton1X = onButton2X - bgWidth;
		float onButton1Y = onButton2Y;
		float onButton3X = onButton2X + bgWidth;
		float onButton3Y = onButton2Y;

		// Arrowの座標
		float arrowX = 0.5f*bg1X - 0.5f * aWidth;
		// The left arrow is centred in the gap left of the first panel; arrow2 repeats page one's
		// right-gap formula.
		float arrowY = bg3Y + 0.5f * bgHeight - 0.5f * aHeight;
		float arrow2X = bg3X + bgWidth + 0.5f*bg1X - 0.5f*aWidth;
		float arrow2Y = bg3Y + 0.5f*bgHeight - 0.5f*aHeight;

		// intervalの座標 (中央の基準)
		float intervalX = bg1X + 0.5f*bgWidth - M.getScaledHalf(interval.getWidth());
		// The harmonizer has one knob, placed at the panel's horizontal centre and halfway up
		// under its button.
		float intervalY = bg1Y + 0.5f * (onButton1Y - bg1Y);
		float intervalLabelX = intervalX + M.getScaledHalf(interval.getWidth()) - M.getScaledHalf(intervalLabel.getWidth());
		float intervalLabelY = intervalY + M.getScaled(interval.getHeight()) - M.getScaled(intervalLabel.getHeight());

		// delayの座標
		float wetX = bg2X + 0.25f*bgWidth - M.getScaledHalf(wet.getWidth());
		// Reads bg3Y and onButton3Y, which equal the bg2 values here, so the mix knob lines up
		// with the time knob's row.
		float wetY = bg3Y + 0.6f*(onButton3Y - bg3Y);
		float wetLabelX = wetX + M.getScaledHalf(wet.getWidth()) - M.getScaledHalf(wetLabel.getWidth());
		float wetLabelY = wetY + M.getScaled(wet.getHeight()) - M.getScaled(wetLabel.getHeight());
		// Time sits in the right quarter of the delay panel and feedback under the mix knob,
		// giving two columns.
		float timeX = bg2X + 0.75f*bgWidth - M.getScaledHalf(time.getWidth());
		float timeY = bg2Y + 0.6f*(onButton2Y- bg2Y);
		float timeLabelX = timeX + M.getScaledHalf(time.getWidth()) - M.getScaledHalf(timeLabel.getWidth());
		float timeLabelY = timeY + M.getScaled(time.getHeight()) - M.getScaled(timeLabel.getHeight());
		float feedbackX = bg2X + 0.25f*bgWidth - M.getScaledHalf(feedback.getWidth());
		float feedbackY = bg2Y + 0.1f*(onButton2Y - bg2Y);
		float feedbackLabelX = feedbackX + M.getScaledHalf(feedback.getWidth()) - M.getScaledHalf(feedbackLabel.getWidth());
		float feedbackLabelY = feedbackY + M.getScaled(feedback.getHeight()) - M.getScaled(feedbackLabel.getHeight());

		// reverbの座標
		float roomSizeX = bg3X + 0.25f*bgWidth - M.getScaledHalf(roomSize.getWidth());
		// Room size uses the same 60% row as delay; dry uses the 10% row, with reverb wet beside
		// it in the right column.
		float roomSizeY = bg3Y + 0.6f*(onButton3Y - bg3Y);
		float roomSizeLabelX = roomSizeX + M.getScaledHalf(roomSize.getWidth()) - M.getScaledHalf(roomSizeLabel.getWidth());
		float roomSizeLabelY = roomSizeY + M.getScaled(roomSize.getHeight()) - M.getScaled(roomSizeLabel.getHeight());
		float dryX = bg3X + 0.25f*bgWidth - M.getScaledHalf(dry.getWidth());
		float dryY = bg3Y + 0.1f*(onButton3Y - bg3Y);
		float dryLabelX = dryX + M.getScaledHalf(dry.getWidth()) - M.getScaledHalf(dryLabel.getWidth());
		float dryLabelY = dryY + M.getScaled(dry.getHeight()) - M.getScaled(dryLabel.getHeight());
		float wet2X = bg3X + 0.75f*bgWidth - M.getScaledHalf(wet2.getWidth());
		float wet2Y = dryY;
		float wetLabel2X = wet2X + M.getScaledHalf(wet2.getWidth()) - M.getScaledHalf(wetLabel2.getWidth());
		float wetLabel2Y = wet2Y + M.getScaled(wet2.getHeight()) - M.getScaled(wetLabel2.getHeight());

		// テキストの座標
		float textIntervalX = intervalX + M.getScaledHalf(interval.getWidth()) - 0.5f * tWidth;
		float textIntervalY = intervalY - 0.25f * tHeight;
		// The mix and time texts centre by the field's own width through the scaling helper; the
		// others use tWidth.
		float textWetX = wetX + M.getScaledHalf(wet.getWidth()) - M.getScaledHalf(textWet.getWidth());
		float textWetY = wetY - 0.25f * tHeight;
		float textTimeX = timeX + M.getScaledHalf(time.getWidth()) - M.getScaledHalf(textTime.getWidth());
		float textTimeY = timeY - 0.25f * tHeight;
		float textFeedbackX = feedbackX + M.getScaledHalf(feedback.getWidth()) - 0.5f * tWidth;
		float textFeedbackY = feedbackY - 0.25f * tHeight;
		float textRoomSizeX = roomSizeX + M.getScaledHalf(roomSize.getWidth()) - 0.5f * tWidth;
		float textRoomSizeY = roomSizeY - 0.25f * tHeight;
		float textDryX = dryX + M.getScaledHalf(dry.getWidth()) - 0.5f * tWidth;
		float textDryY = dryY - 0.25f * tHeight;
		float textWet2X = wet2X + M.getScaledHalf(wet2.getWidth()) - 0.5f * tWidth;
		float textWet2Y = wet2Y - 0.25f * tHeight;

		// ノブの回転
		intervalKnob.rotateBy(205.41667f);
		// Delay mix 0.5 → 145, time 1 → 269.2857, feedback 0.5 → 128.889, room size 60 → 106.842.
		// Dry and wet2 are not rotated, so they stay at 0, the 1.0 end, matching their "1.0"
		// texts.
		wetKnob.rotateBy(145.0f);
		timeKnob.rotateBy(269.2857f);
		feedbackKnob.rotateBy(128.88889f);
		roomSizeKnob.rotateBy(106.84212f);


		// グループに乗っける
		page2.setSize(winSize.x, bgHeight);
		// Page two's backgrounds in order: harmonizer left, delay middle, reverb right.
		StageUtils.addPage(page2, ah.getImage("backgroundHarmonizer.png"), bg1X, bg1Y);
		StageUtils.addPage(page2, ah.getImage("backgroundDelay.png"), bg2X, bg2Y);
		StageUtils.addPage(page2, ah.getImage("backgroundReverb.png"), bg3X, bg3Y);
		StageUtils.addPage(page2, onButton1, onButton1X, onButton1Y);
		StageUtils.addPage(page2, onButton2, onButton2X, onButton2Y);
		StageUtils.addPage(page2, onButton3, onButton3X, onButton3Y);
		// The middle page carries both arrows; page one has only the right arrow and page three
		// only the left.
		StageUtils.addPage(page2, ah.getImage("leftArrow.png"), arrowX, arrowY);
		StageUtils.addPage(page2, ah.getImage("rightArrow.png"), arrow2X, arrow2Y);

		StageUtils.addPage(page2, interval, intervalX, intervalY);
		StageUtils.addPage(page2, intervalKnob, intervalX, intervalY);
		StageUtils.addPage(page2, intervalLabel, intervalLabelX, intervalLabelY);
		StageUtils.addPage(page2, textInterval, textIntervalX, textIntervalY);

		StageUtils.addPage(page2, wet, wetX, wetY);
		StageUtils.addPage(page2, wetKnob, wetX, wetY);
		StageUtils.addPage(page2, wetLabel, wetLabelX, wetLabelY);
		StageUtils.addPage(page2, textWet, textWetX, textWetY);

		StageUtils.addPage(page2, time, timeX, timeY);
		StageUtils.addPage(page2, timeKnob, timeX, timeY);
		StageUtils.addPage(page2, timeLabel, timeLabelX, timeLabelY);
		StageUtils.addPage(page2, textTime, textTimeX, textTimeY);
		StageUtils.addPage(page2, feedback, feedbackX, feedbackY);
		StageUtils.addPage(page2, feedbackKnob, feedbackX, feedbackY);
		StageUtils.addPage(page2, feedbackLabel, feedbackLabelX, feedbackLabelY);
		StageUtils.addPage(page2, textFeedback, textFeedbackX, textFeedbackY);

		StageUtils.addPage(page2, roomSize, roomSizeX, roomSizeY);
		StageUtils.addPage(page2, roomSizeKnob, roomSizeX, roomSizeY);
		StageUtils.addPage(page2, roomSizeLabel, roomSizeLabelX, roomSizeLabelY);
		StageUtils.addPage(page2, textRoomSize, textRoomSizeX, textRoomSizeY);
		StageUtils.addPage(page2, dry, dryX, dryY);
		StageUtils.addPage(page2, dryKnob, dryX, dryY);
		StageUtils.addPage(page2, dryLabel, dryLabelX, dryLabelY);
		StageUtils.addPage(page2, textDry, textDryX, textDryY);
		StageUtils.addPage(page2, wet2, wet2X, wet2Y);
		StageUtils.addPage(page2, wetKnob2, wet2X, wet2Y);
		StageUtils.addPage(page2, wetLabel2, wetLabel2X, wetLabel2Y);
		StageUtils.addPage(page2, textWet2, textWet2X, textWet2Y);

		// スクロールに乗っける
		_scroll.addPage(page2);
	}

	// 3ページ目
	protected void initPage3(){
		// Lays out the compressor in the left panel and fills the other two panels with empty
		// backgrounds.
		Vector2 center = Director.getInstance().getCenter();
		Vector2 winSize = Director.getInstance().getWinSize();
		Group page3 = new Group();
		AssetHelper ah = AssetHelper.getInstance();
		float tWidth = M.getScaled(ah.getTexture("textField.png").getWidth());
		float tHeight = M.getScaled(ah.getTexture("textField.png").getHeight());
		// The compressor background's size drives the whole page grid.
		float bgWidth = M.getScaled(ah.getImage("backgroundCompressor.png").getWidth());
		float bgHeight = M.getScaled(ah.getImage("backgroundCompressor.png").getHeight());

		// 準備
		// levelの生成
		Image level = ah.getImage("knobZeroFifty.png");
		// Level, attack and release share a 0-to-50 dial face; threshold uses the 0-to-100 face.
		Image levelKnob = ah.getImage("knob.png");
		Image levelLabel = ah.getImage("labelLevel.png");
		// thresholdの生成
		Image threshold = ah.getImage("knobZeroHundred.png");
		Image thresholdKnob = ah.getImage("knob.png");
		Image thresholdLabel = ah.getImage("labelThreshold.png");
		// attackの生成
		Image attack = ah.getImage("knobZeroFifty.png");
		Image attackKnob = ah.getImage("knob.png");
		Image attackLabel = ah.getImage("labelAttack.png");
		// releaseの生成
		Image release = ah.getImage("knobZeroFifty.png");
		Image releaseKnob = ah.getImage("knob.png");
		Image releaseLabel = ah.getImage("labelRelease.png");


		// onButtonの生成
		Button onButton1 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

		// The arrow size comes from the left arrow image, the only arrow on this page.
		float aWidth = M.getScaled(ah.getImage("leftArrow.png").getWidth());
		float aHeight = M.getScaled(ah.getImage("leftArrow.png").getHeight());

		// 名前付け
		// knob
		_knobs.put("level", levelKnob);
		// These are the last knobs added, so _knobs now holds every key the listeners expect.
		_knobs.put("threshold", thresholdKnob);
		_knobs.put("attack", attackKnob);
		_knobs.put("release", releaseKnob);
		// button
		_buttons.put("compressorOn", onButton1);
		// Runs after all three pages have added their on buttons, so every button in _buttons at
		// this point is disabled, including any from initUI. A disabled scene2d Button does not
		// toggle itself on click, which leaves toggling to the listeners.
		for (Map.Entry<String, Button> button : _buttons.entrySet()) {
			button.getValue().setDisabled(true); // 全ボタンを無効状態にする
		}
		// text
		TextField textLevel = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "10.0");
		// Start-up texts for level 10, threshold 70, attack 5 and release 5, matching the
		// rotations below.
		TextField textThreshold = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "70.0");
		TextField textAttack = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "5.0");
		TextField textRelease = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "5.0");
		_textFields.put("level", textLevel);
		_textFields.put("threshold", textThreshold);
		_textFields.put("attack", textAttack);
		_textFields.put("release", textRelease);
		// The final pass over all fields, covering page three's fields too.
		for (Map.Entry<String, TextField> text: _textFields.entrySet()) {
			text.getValue().setDisabled(true); // キーボードは出さない
			text.getValue().setWidth(tWidth); // 幅の設定
			text.getValue().setMaxLength(TEXT_LENGTH); //文字数
			text.getValue().setAlignment(Align.center); // 中央寄せ
		}

		// 座標の計算
		// 背景用の基準点
		float bg2X = center.x - 0.5f * bgWidth;
		// Same three-panel grid, but only the left panel holds controls.
		float bg2Y = 0;
		float bg1X = bg2X - bgWidth;
		float bg1Y = bg2Y;
		float bg3X = bg2X + bgWidth;
		float bg3Y = bg2Y;

		// buttonOnの座標
		float onButton1X = bg2X + 0.5f * bgWidth - M.getScaledHalf(onButton1.getWidth()) - bgWidth;
		// Computes the middle-centred button X and then subtracts bgWidth, centring the compressor
		// button in the left panel.
		float onButton1Y = bg2Y + 0.75f * bgHeight;

		// Arrowの座標
		float arrowX = 0.5f*bg1X - 0.5f * aWidth;
		// Centres the left arrow in the gap left of the first panel, as on page two.
		float arrowY = bg3Y + 0.5f * bgHeight - 0.5f * aHeight;

		// levelの座標
		float levelX = bg1X + 0.25f*bgWidth - M.getScaledHalf(level.getWidth());
		// Level and threshold form the upper row at 60% of the height under the button; attack and
		// release form the lower row at 10%.
		float levelY = bg1Y + 0.6f * (onButton1Y - bg1Y);
		float levelLabelX = levelX + M.getScaledHalf(level.getWidth()) - M.getScaledHalf(levelLabel.getWidth());
		float levelLabelY = levelY + M.getScaled(level.getHeight()) - M.getScaled(levelLabel.getHeight());
		// thresholdの座標
		float thresholdX = bg1X + 0.75f*bgWidth - M.getScaledHalf(threshold.getWidth());
		// Threshold sits at three quarters of the panel width and shares level's row, forming the
		// right column.
		float thresholdY = levelY;
		float thresholdLabelX = thresholdX + M.getScaledHalf(threshold.getWidth()) - M.getScaledHalf(thresholdLabel.getWidth());
		float thresholdLabelY = thresholdY + M.getScaled(threshold.getHeight()) - M.getScaled(thresholdLabel.getHeight());
		// attackの座標
		float attackX = levelX;
		float attackY = bg1Y + 0.1f * (onButton1Y - bg1Y);
		float attackLabelX = attackX + M.getScaledHalf(attack.getWidth()) - M.getScaledHalf(attackLabel.getWidth());
		float attackLabelY = attackY + M.getScaled(attack.getHeight()) - M.getScaled(attackLabel.getHeight());
		// releaseの座標
		float releaseX = thresholdX;
		float releaseY = attackY;
		float releaseLabelX = releaseX + M.getScaledHalf(release.getWidth()) - M.getScaledHalf(releaseLabel.getWidth());
		float releaseLabelY = releaseY + M.getScaled(release.getHeight()) - M.getScaled(releaseLabel.getHeight());

		// テキストの座標
		float textLevelX = levelX + M.getScaledHalf(level.getWidth()) - M.getScaledHalf(textLevel.getWidth());
		// Level's text centres by the field's own scaled width; the other three use tWidth.
		float textLevelY = levelY - 0.25f * tHeight;
		float textThresholdX = thresholdX + M.getScaledHalf(threshold.getWidth()) - 0.5f * tWidth;
		float textThresholdY = thresholdY - 0.25f * tHeight;
		float textAttackX = attackX + M.getScaledHalf(attack.getWidth()) - 0.5f * tWidth;
		float textAttackY = attackY - 0.25f * tHeight;
		float textReleaseX = releaseX + M.getScaledHalf(release.getWidth()) - 0.5f * tWidth;
		float textReleaseY = releaseY - 0.25f * tHeight;

		// ノブの回転
		levelKnob.rotateBy(232.0f);
		// Level 10 → 232, threshold 70 → 87, attack 5 → 261, release 5 → 261.
		thresholdKnob.rotateBy(87.0f);
		attackKnob.rotateBy(261.0f);
		releaseKnob.rotateBy(261.0f);

		// グループに乗っける
		page3.setSize(winSize.x, bgHeight);
		// The compressor fills the left panel; the middle and right panels get the empty
		// background images.
		StageUtils.addPage(page3, ah.getImage("backgroundCompressor.png"), bg1X, bg1Y);
		StageUtils.addPage(page3, ah.getImage("backgroundEffectEmptyMiddle.png"), bg2X, bg2Y);
		StageUtils.addPage(page3, ah.getImage("backgroundEffectEmptyRight.png"), bg3X, bg3Y);
		StageUtils.addPage(page3, onButton1, onButton1X, onButton1Y);
		// The last page gets only a left arrow.
		StageUtils.addPage(page3, ah.getImage("leftArrow.png"), arrowX, arrowY);

		StageUtils.addPage(page3, level, levelX, levelY);
		StageUtils.addPage(page3, levelKnob, levelX, levelY);
		StageUtils.addPage(page3, levelLabel, levelLabelX, levelLabelY);
		StageUtils.addPage(page3, textLevel, textLevelX, textLevelY);

		StageUtils.addPage(page3, threshold, thresholdX, thresholdY);
		StageUtils.addPage(page3, thresholdKnob, thresholdX, thresholdY);
		StageUtils.addPage(page3, thresholdLabel, thresholdLabelX, thresholdLabelY);
		StageUtils.addPage(page3, textThreshold, textThresholdX, textThresholdY);

		StageUtils.addPage(page3, attack, attackX, attackY);
		StageUtils.addPage(page3, attackKnob, attackX, attackY);
		StageUtils.addPage(page3, attackLabel, attackLabelX, attackLabelY);
		StageUtils.addPage(page3, textAttack, textAttackX, textAttackY);

		StageUtils.addPage(page3, release, releaseX, releaseY);
		StageUtils.addPage(page3, releaseKnob, releaseX, releaseY);
		StageUtils.addPage(page3, releaseLabel, releaseLabelX, releaseLabelY);
		StageUtils.addPage(page3, textRelease, textReleaseX, textReleaseY);

		// スクロールに乗っける
		_scroll.addPage(page3);
	}

	// 1ページ目用のリスナー登録
	protected void initListenerPage1(){
		// -------- distortion --------
		// ノブ
		_knobs.get("distortion").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Stops the event from propagating to the knob's ancestor actors. The press point
				// is then stored in the single shared _touchPos, which every knob resets on its
				// own touchDown.
				event.stop();	// イベントを消費
				// Raw Gdx.input coordinates are screen pixels with Y growing downward. Unlike the
				// listener's local x and y, they do not turn with the rotated knob.
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				// Returning true makes this listener receive the touchDragged and touchUp events
				// of the same touch.
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Starts from the knob's current rotation, which is where the value is kept
				// between events.
				float rotation = _knobs.get("distortion").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				// The movement since the previous event; _touchPos is updated right after, so each
				// drag event adds only its own step.
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				// Whichever axis moved more drives the knob. Down adds rotation (lower value) and
				// right subtracts it (higher value). If _denominator were 2, a 20 px upward move
				// takes 10 degrees off, raising gain by 10 / 290 × 29 = 1.0.
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
				// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				// Keeps rotation inside 0 to 290 while dragging, so the live text stays inside the
				// parameter's range.
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("distortion").setRotation(rotate); // 回転させる
				// Reverses the set mapping, adding the minimum back: rotation 270 gives 20 / 290 ×
				// 29 + 1 = 3.0, and rotation 0 gives 30.
				String text = String.valueOf((KNOB_MIN - rotate) / KNOB_MIN * (DISTORTION_MAX-DISTORTION_MIN) + DISTORTION_MIN); // 一旦文字列にする
				_textFields.get("distortion").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("distortion").getRotation();
				// Clamping covers rotations that setDistortion placed outside 0 to 290 and that
				// were released without a drag.
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (DISTORTION_MAX-DISTORTION_MIN) + DISTORTION_MIN, DISTORTION_MIN, DISTORTION_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("distortion").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				// The value reaches PDManager only on release; dragging only updates the knob and
				// the text.
				PDManager.getInstance().setData(DISTORTION, value);
				PDManager.getInstance().sendFloat(DISTORTION, value);
			}
		});
		// ボタン
		_buttons.get("distortionOn").addListener(new ClickListener() {
			// Because the button is disabled, this listener flips its checked state itself and
			// sends the matching switch value.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();	// イベントを消費
				// Reads the state before changing it: checked sends OFF and unchecks, unchecked
				// sends ON and checks.
				boolean isChecked = _buttons.get("distortionOn").isChecked();
				PDManager pd = PDManager.getInstance();
				if (isChecked) {
					_buttons.get("distortionOn").setChecked(false);
					pd.setData(DISTORTION_SWITCH, OFF);
					pd.sendFloat(DISTORTION_SWITCH, OFF);
				}else{
					_buttons.get("distortionOn").setChecked(true);
					pd.setData(DISTORTION_SWITCH, ON);
					pd.sendFloat(DISTORTION_SWITCH, ON);
				}
				// Returning false means this listener does not take the rest of the touch, so no
				// touchUp reaches it; the toggle has already happened on press.
				return false;
			}
		});

		// -------- chorus freq --------
		// ノブ
		_knobs.get("chorusFreq").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Same press handling as the distortion knob: stop propagation, then reset the
				// shared start point.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Same dominant-axis drag and 0-to-290 clamp as distortion, applied to the chorus
				// frequency knob.
				float rotation = _knobs.get("chorusFreq").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("chorusFreq").setRotation(rotate); // 回転させる
				// No minimum offset, since the chorus minimum is 0: rotation 145 gives 145 / 290 ×
				// 20 = 10.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (CHORUS_FREQ_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("chorusFreq").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("chorusFreq").getRotation();
				// Clamped to 0 to 20 before storing and sending under "freq_chorus".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (CHORUS_FREQ_MAX), CHORUS_FREQ_MIN, CHORUS_FREQ_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("chorusFreq").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(CHORUS_FREQ, value);
				PDManager.getInstance().sendFloat(CHORUS_FREQ, value);
			}
		});

		// -------- chorus depth --------
		// ノブ
		_knobs.get("chorusDepth").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for chorus depth, resetting _touchPos so the first drag step is
				// measured from here.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("chorusDepth").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("chorusDepth").setRotation(rotate); // 回転させる
				// Rotation 232 gives 58 / 290 × 20 = 4.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (CHORUS_DEPTH_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("chorusDepth").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("chorusDepth").getRotation();
				// Sends the clamped depth under "depth_chorus" only when the finger lifts.
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (CHORUS_DEPTH_MAX), CHORUS_DEPTH_MIN, CHORUS_DEPTH_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("chorusDepth").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(CHORUS_DEPTH, value);
				PDManager.getInstance().sendFloat(CHORUS_DEPTH, value);
			}
		});

		// -------- chorusOn --------
		_buttons.get("chorusOn").addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();	// イベントを消費
				// Toggles the chorus switch by hand: checked sends OFF, otherwise ON, always
				// before returning false.
				boolean isChecked = _buttons.get("chorusOn").isChecked();
				PDManager pd = PDManager.getInstance();
				if (isChecked) {
					_buttons.get("chorusOn").setChecked(false);
					pd.setData(CHORUS_SWITCH, OFF);
					pd.sendFloat(CHORUS_SWITCH, OFF);
				}else{
					_buttons.get("chorusOn").setChecked(true);
					pd.setData(CHORUS_SWITCH, ON);
					pd.sendFloat(CHORUS_SWITCH, ON);
				}
				return false;
			}
		});

		// -------- flanger freq --------
		// ノブ
		_knobs.get("flangerFreq").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for flanger frequency.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("flangerFreq").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("flangerFreq").setRotation(rotate); // 回転させる
				// Rotation 203 gives 87 / 290 × 100 = 30.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (FLANGER_FREQ_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("flangerFreq").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("flangerFreq").getRotation();
				// Clamped to 0 to 100 and sent under "freq_flanger".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (FLANGER_FREQ_MAX), FLANGER_FREQ_MIN, FLANGER_FREQ_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("flangerFreq").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(FLANGER_FREQ, value);
				PDManager.getInstance().sendFloat(FLANGER_FREQ, value);
			}
		});

		// -------- flanger depth --------
		// ノブ
		_knobs.get("flangerDepth").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for flanger depth.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("flangerDepth").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("flangerDepth").setRotation(rotate); // 回転させる
				// Rotation 145 gives 0.5 × 10 = 5.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (FLANGER_DEPTH_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("flangerDepth").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("flangerDepth").getRotation();
				// Clamped to 0 to 10 and sent under "depth_flanger".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (FLANGER_DEPTH_MAX), FLANGER_DEPTH_MIN, FLANGER_DEPTH_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("flangerDepth").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(FLANGER_DEPTH, value);
				PDManager.getInstance().sendFloat(FLANGER_DEPTH, value);
			}
		});

		// -------- flanger feedback --------
		// ノブ
		_knobs.get("flangerFeedback").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for flanger feedback.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("flangerFeedback").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("flangerFeedback").setRotation(rotate); // 回転させる
				// Rotation 0 gives 0.9 and rotation 290 gives 0; the 0.9 cap is reached at the
				// knob's fully turned end.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (FLANGER_FEEDBACK_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("flangerFeedback").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("flangerFeedback").getRotation();
				// Clamped to 0 to 0.9 and sent under "feedback_flanger".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (FLANGER_FEEDBACK_MAX), FLANGER_FEEDBACK_MIN, FLANGER_FEEDBACK_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("flangerFeedback").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(FLANGER_FEEDBACK, value);
				PDManager.getInstance().sendFloat(FLANGER_FEEDBACK, value);
			}
		});

		// -------- flangerOn --------
		_buttons.get("flangerOn").addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();	// イベントを消費
				// The flanger switch follows the same manual toggle; the checked state and the
				// sent value change together on press.
				boolean isChecked = _buttons.get("flangerOn").isChecked();
				PDManager pd = PDManager.getInstance();
				if (isChecked) {
					_buttons.get("flangerOn").setChecked(false);
					pd.setData(FLANGER_SWITCH, OFF);
					pd.sendFloat(FLANGER_SWITCH, OFF);
				}else{
					_buttons.get("flangerOn").setChecked(true);
					pd.setData(FLANGER_SWITCH, ON);
					pd.sendFloat(FLANGER_SWITCH, ON);
				}
				return false;
			}
		});
	}

	// 2ページ目用のリスナー登録
	protected void initListenerPage2(){
		// -------- interval ---------
		_knobs.get("interval").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for the harmonizer interval.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("interval").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("interval").setRotation(rotate); // 回転させる
				// Rotation 145 gives 0.5 × 24 = 12.0. The value is continuous; nothing here rounds
				// it to whole steps.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (INTERVAL_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("interval").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("interval").getRotation();
				// Clamped to 0 to 24 on release.
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (INTERVAL_MAX), INTERVAL_MIN, INTERVAL_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("interval").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				// Stored and sent under "interval_harm", the key setHarm also uses.
				PDManager.getInstance().setData(HARM_INTERVAL, value);
				PDManager.getInstance().sendFloat(HARM_INTERVAL, value);
			}
		});

		// ---------- harmOn ---------------
		_buttons.get("harmonizerOn").addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();	// イベントを消費
				// The harmonizer switch toggles by hand like the other switches.
				boolean isChecked = _buttons.get("harmonizerOn").isChecked();
				PDManager pd = PDManager.getInstance();
				if (isChecked) {
					_buttons.get("harmonizerOn").setChecked(false);
					pd.setData(HARM_SWITCH, OFF);
					pd.sendFloat(HARM_SWITCH, OFF);
				}else{
					_buttons.get("harmonizerOn").setChecked(true);
					pd.setData(HARM_SWITCH, ON);
					pd.sendFloat(HARM_SWITCH, ON);
				}
				return false;
			}
		});

		// -------- wet --------
		_knobs.get("wet").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for the delay mix knob.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("wet").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("wet").setRotation(rotate); // 回転させる
				// Rotation 232 gives 58 / 290 × 1 = 0.2.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (WET_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("wet").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("wet").getRotation();
				// Clamped to 0 to 1.
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (WET_MAX), WET_MIN, WET_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("wet").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				// Stored and sent under "dry_wet_delay", the same key setDelay writes.
				PDManager.getInstance().setData(DELAY_WET, value);
				PDManager.getInstance().sendFloat(DELAY_WET, value);
			}
		});

		// -------- time --------
		_knobs.get("time").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for delay time.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("time").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("time").setRotation(rotate); // 回転させる
				// Rotation 145 gives 0.5 × 14 = 7.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (TIME_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("time").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("time").getRotation();
				// Clamped to 0 to 14 and sent under "time_delay".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (TIME_MAX), TIME_MIN, TIME_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("time").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(DELAY_TIME, value);
				PDManager.getInstance().sendFloat(DELAY_TIME, value);
			}
		});

		// -------- feedback --------
		_knobs.get("feedback").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for delay feedback.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("feedback").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("feedback").setRotation(rotate); // 回転させる
				// Rotation 0 gives the 0.9 maximum; rotation 145 gives 0.45.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (FEEDBACK_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("feedback").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("feedback").getRotation();
				// Clamped to 0 to 0.9 and sent under "feedback_delay".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (FEEDBACK_MAX), FEEDBACK_MIN, FEEDBACK_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("feedback").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(DELAY_FEEDBACK, value);
				PDManager.getInstance().sendFloat(DELAY_FEEDBACK, value);
			}
		});

		// ---------- delayOn ---------
		_buttons.get("delayOn").addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();	// イベントを消費
				// The delay switch toggles by hand, sending ON or OFF under "switch_delay".
				boolean isChecked = _buttons.get("delayOn").isChecked();
				PDManager pd = PDManager.getInstance();
				if (isChecked) {
					_buttons.get("delayOn").setChecked(false);
					pd.setData(DELAY_SWITCH, OFF);
					pd.sendFloat(DELAY_SWITCH, OFF);
				}else{
					_buttons.get("delayOn").setChecked(true);
					pd.setData(DELAY_SWITCH, ON);
					pd.sendFloat(DELAY_SWITCH, ON);
				}
				return false;
			}
		});

		// -------- roomSize --------
		_knobs.get("roomSize").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for reverb room size.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("roomSize").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("roomSize").setRotation(rotate); // 回転させる
				// While dragging, the text uses the 0-to-100 display scale: rotation 145 shows
				// 50.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (ROOM_SIZE_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("roomSize").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("roomSize").getRotation();
				// Turns the rotation into distance from the minimum end, so both the sent and the
				// shown value below scale from it.
				rotate = KNOB_MIN - rotate;
				// 音で使うやつ
				float value = MathUtils.clamp(rotate / KNOB_MIN * (ROOM_MAX), ROOM_SIZE_MIN, ROOM_MAX);
				// 表示用
				String text = String.valueOf(rotate / KNOB_MIN * (ROOM_SIZE_MAX)); // Stringに
				// Both values come from one fraction. For example, rotation 145 leaves 145, which
				// sends 145 / 290 × 95 = 47.5 and shows 145 / 290 × 100 = 50.0.
				_textFields.get("roomSize").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				// The 0-to-95 value is what is stored and sent, matching the scale setReverb
				// expects.
				PDManager.getInstance().setData(REVERB_ROOM_SIZE, value);
				PDManager.getInstance().sendFloat(REVERB_ROOM_SIZE, value);
			}
		});

		// -------- dry --------
		_knobs.get("dry").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for reverb dry level.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("dry").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("dry").setRotation(rotate); // 回転させる
				// Rotation 87 gives 203 / 290 = 0.7.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (DRY_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("dry").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("dry").getRotation();
				// Clamped to 0 to 1 and sent under "dry_level_reverb".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (DRY_MAX), DRY_MIN, DRY_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("dry").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(REVERB_DRY_LEVEL, value);
				PDManager.getInstance().sendFloat(REVERB_DRY_LEVEL, value);
			}
		});

		// -------- wet --------
		_knobs.get("wet2").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for the reverb wet knob, keyed "wet2".
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("wet2").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("wet2").setRotation(rotate); // 回転させる
				// The same 0-to-1 mapping as the delay mix, read from the "wet2" knob: rotation
				// 290 gives 0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (WET_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("wet2").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("wet2").getRotation();
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (WET_MAX), WET_MIN, WET_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("wet2").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				// Sent under "wet_level_reverb", kept apart from the delay mix key.
				PDManager.getInstance().setData(REVERB_WET_LEVEL, value);
				PDManager.getInstance().sendFloat(REVERB_WET_LEVEL, value);
			}
		});

		// ---------- reverbOn ---------
		_buttons.get("reverbOn").addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();	// イベントを消費
				// The reverb switch toggles by hand under "switch_reverb".
				boolean isChecked = _buttons.get("reverbOn").isChecked();
				PDManager pd = PDManager.getInstance();
				if (isChecked) {
					_buttons.get("reverbOn").setChecked(false);
					pd.setData(REVERB_SWITCH, OFF);
					pd.sendFloat(REVERB_SWITCH, OFF);
				}else{
					_buttons.get("reverbOn").setChecked(true);
					pd.setData(REVERB_SWITCH, ON);
					pd.sendFloat(REVERB_SWITCH, ON);
				}
				return false;
			}
		});
	}

	// 3ページ目用のリスナー登録
	protected void initListenerPage3(){
		// -------- level --------
		_knobs.get("level").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for compressor level.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("level").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("level").setRotation(rotate); // 回転させる
				// Rotation 232 gives 58 / 290 × 50 = 10.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (LEVEL_MAX);
				// Anything below 1 shows as 0. That is any rotation above 284.2, since (290 -
				// 284.2) / 290 × 50 = 1; rotation 285 would otherwise show about 0.86.
				if (value < 1.0f) {
					value = OFF;
				}
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("level").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("level").getRotation();
				// Clamped to 0 to 50 first, then the same below-1 cutoff, so the stored and sent
				// level is 0 or at least 1.
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (LEVEL_MAX), LEVEL_MIN, LEVEL_MAX);
				if (value < 1.0f) {
					value = OFF;
				}
				String text = String.valueOf(value); // Stringに
				_textFields.get("level").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				// The level goes out under "level_comp" only on release.
				PDManager.getInstance().setData(COMP_LEVEL, value);
				PDManager.getInstance().sendFloat(COMP_LEVEL, value);
			}
		});

		// -------- threshold --------
		_knobs.get("threshold").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for the compressor threshold.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("threshold").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("threshold").setRotation(rotate); // 回転させる
				// Rotation 87 gives 203 / 290 × 100 = 70.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (THRESHOLD_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("threshold").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("threshold").getRotation();
				// Clamped to 0 to 100 and sent under "threshold_comp".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (THRESHOLD_MAX), THRESHOLD_MIN, THRESHOLD_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("threshold").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(COMP_THRESHOLD, value);
				PDManager.getInstance().sendFloat(COMP_THRESHOLD, value);
			}
		});

		// -------- attack --------
		_knobs.get("attack").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for compressor attack.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("attack").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("attack").setRotation(rotate); // 回転させる
				// Rotation 261 gives 29 / 290 × 50 = 5.0.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (ATTACK_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("attack").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("attack").getRotation();
				// Clamped to 0 to 50 and sent under "attack_comp".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (ATTACK_MAX), ATTACK_MIN, ATTACK_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("attack").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(COMP_ATTACK, value);
				PDManager.getInstance().sendFloat(COMP_ATTACK, value);
			}
		});

		// -------- release --------
		_knobs.get("release").addListener(new ClickListener() {
			// 押したとき
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Press handling for compressor release.
				event.stop();	// イベントを消費
				_touchPos.x = Gdx.input.getX();
				_touchPos.y = Gdx.input.getY();
				return true;
			}
			// ドラッグしたとき
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float rotation = _knobs.get("release").getRotation();
				float _x = Gdx.input.getX();
				float _y = Gdx.input.getY();
				float horizontalDist = _x - _touchPos.x;
				float verticalDist = _y - _touchPos.y;
				_touchPos.x = _x;
				_touchPos.y = _y;
				float rotate;
				if (Math.abs(verticalDist) > Math.abs(horizontalDist)) {	// 縦向きの移動が大きい場合
					// 移動距離をノブの回転角に加算し、上下に引っ張る動きを検出する
					rotate = rotation + verticalDist / _denominator;
				} else {	// 横方向の移動が大きい場合
					rotate = rotation - horizontalDist / _denominator;
				}
				if (rotate > KNOB_MIN) {
					rotate = KNOB_MIN;
				} else if (KNOB_MAX > rotate) {
					rotate = KNOB_MAX;
				}
				_knobs.get("release").setRotation(rotate); // 回転させる
				// Rotation 0 gives the 50 maximum.
				float value = (KNOB_MIN - rotate) / KNOB_MIN * (RELEASE_MAX);
				String text = String.valueOf(value); // 一旦文字列にする
				_textFields.get("release").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックスを書き換える
			}

			// 離したとき
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Knobの回転角
				float rotate = _knobs.get("release").getRotation();
				// Clamped to 0 to 50 and sent under "release_comp".
				float value = MathUtils.clamp((KNOB_MIN - rotate) / KNOB_MIN * (RELEASE_MAX), RELEASE_MIN, RELEASE_MAX);
				String text = String.valueOf(value); // Stringに
				_textFields.get("release").setText(text.substring(0, Math.min(text.length(), TEXT_LENGTH))); // テキストボックス
				PDManager.getInstance().setData(COMP_RELEASE, value);
				PDManager.getInstance().sendFloat(COMP_RELEASE, value);
			}
		});

		// ---------- compOn -------------
		_buttons.get("compressorOn").addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();	// イベントを消費
				// The compressor switch toggles by hand like the rest, the only switch on page
				// three.
				boolean isChecked = _buttons.get("compressorOn").isChecked();
				PDManager pd = PDManager.getInstance();
				if (isChecked) {
					_buttons.get("compressorOn").setChecked(false);
					pd.setData(COMP_SWITCH, OFF);
					pd.sendFloat(COMP_SWITCH, OFF);
				}else{
					_buttons.get("compressorOn").setChecked(true);
					pd.setData(COMP_SWITCH, ON);
					pd.sendFloat(COMP_SWITCH, ON);
				}
				// Returns false like the other switch handlers, so the press alone flips the
				// state.
				return false;
			}
		});
	}
}
