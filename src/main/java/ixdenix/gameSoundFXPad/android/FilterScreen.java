/*
 * Builds and runs a filter screen with three side-by-side panels (high-pass, low-pass and
 * band-pass), each with an on button, rotating knobs and read-only text fields that show the
 * values. getScreen creates the screen and runs init, which lays out the widgets in initMain and
 * then attaches the touch handlers in initListener, so the knob, button and text-field maps are
 * filled before any handler looks them up. Knob rotation maps linearly to a value, with 290
 * degrees at a range's minimum and 0 at its maximum. Values go to PDManager through setData and
 * sendFloat, either in bulk through set or one at a time when a knob is released or an on button
 * is pressed.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

public class FilterScreen extends SoundScreen {

    public static String id = "b1xyYKPo4iYFHK-";

    /**
     * Value ranges for the knobs. The band center range equals the cutoff range, so setCutoff can
     * map the center with CUTOFF_MIN and CUTOFF_MAX and get the same result as CENTER_MIN and
     * CENTER_MAX.
     */
    public static final float CUTOFF_MAX = 20000f;
    public static final float CUTOFF_MIN = 20f;
    public static final float Q_MAX = 200f;
    public static final float Q_MIN = 0f;
    public static final float CENTER_MAX = 20000f;
    public static final float CENTER_MIN = 20f;

    /**
     * Knob rotation in degrees at the minimum and at the maximum of a range. The scale runs
     * backwards: a smaller rotation means a larger value.
     */
    private static final float KNOB_MIN = 290f;
    private static final float KNOB_MAX = 0f;

    /**
     * Float values stored and sent for a filter switch. The on buttons send exactly these two
     * values.
     */
    private static final float ON = 1f;
    private static final float OFF = 0f;

    /**
     * Keys for the stored and sent values. Each value goes to setData and sendFloat under the same
     * key.
     */
    private static final String HIGH_PASS_CUTOFF = "high_cutoff";
    private static final String LOW_PASS_CUTOFF = "low_cutoff";
    private static final String FILTER_Q = "q_filter";
    private static final String BAND_PASS_FREQ = "band_center";

    private static final String SWITCH_HIGH_FILTER = "switch_high_filter";
    private static final String SWITCH_LOW_FILTER = "switch_low_filter";
    private static final String SWITCH_BAND_FILTER = "switch_band_filter";

    /**
     * Rotating knob images under the keys cutoff1, cutoff2, center and q. _textFields uses the
     * same keys, so each knob pairs with the text field that shows its value.
     */
    private HashMap<String, Image> _knobs;

    /**
     * Creates the screen and runs init before handing it out, because set and the handlers need
     * the widget maps that init fills.
     */
    public static FilterScreen getScreen(){
        FilterScreen screen = new FilterScreen();
        screen.init();
        return screen;
    }

    public void init(){
        // initUI runs before anything reads _buttons, because the filter button looked up next
        // must already be in that map.
        super.initUI();

        _buttons.get("filter").setChecked(true);

        // Created before initMain, which puts the four knobs into it.
        _knobs = new HashMap<String, Image>();

        // Must be set before initMain, which uses it as every text field's max length. The setters
        // and handlers also cut displayed numbers to this many characters.
        TEXT_LENGTH = 6;

        // Widgets must exist before initListener, which attaches handlers to the knobs and on
        // buttons it fetches from the maps.
        initMain();
        initListener();
    }

    @Override
    public void show() {

        Gdx.gl.glClearColor(0.96f, 0.96f, 0.941f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The stage now gets touch input, and the back key is caught by the app instead of being
        // left to the system.
        Gdx.input.setInputProcessor(_stage);
        Gdx.input.setCatchBackKey(true);

        // The banner is shown on the Android UI thread, because show is called from the libGDX
        // render thread.
        if(!AndroidLauncher.isBannerVisible) {
            Runnable adRun = new Runnable() {
                @Override
                public void run() {
                    AndroidLauncher.showBanner();
                }
            };
            Director.getActivity().runOnUiThread(adRun);
        }
    }

    /**
     * Applies a full set of filter values: switches first, then the three frequencies, then Q.
     * Each step updates the widgets and also stores and sends its values.
     */
    public void set(float switch_high_filter, float high_cutoff, float switch_low_filter,
                    float low_cutoff, float switch_band_filter, float band_center, float q_filter){
        setSwitch(switch_high_filter, switch_low_filter, switch_band_filter);
        setCutoff(high_cutoff, low_cutoff, band_center);
        setQ(q_filter);
    }

    protected void setSwitch(float switch_high_filter, float switch_low_filter, float switch_band_filter){

        // A button is checked only when its value is exactly ON. Any other value unchecks it, but
        // the raw value is still stored and sent below.
        _buttons.get("on1").setChecked(switch_high_filter == ON);
        _buttons.get("on2").setChecked(switch_low_filter == ON);
        _buttons.get("on3").setChecked(switch_band_filter == ON);

        PDManager p = PDManager.getInstance();
        p.setData(SWITCH_HIGH_FILTER, switch_high_filter);
        p.sendFloat(SWITCH_HIGH_FILTER, switch_high_filter);

        p.setData(SWITCH_LOW_FILTER, switch_low_filter);
        p.sendFloat(SWITCH_LOW_FILTER, switch_low_filter);

        p.setData(SWITCH_BAND_FILTER, switch_band_filter);
        p.sendFloat(SWITCH_BAND_FILTER, switch_band_filter);

    }

    protected void setCutoff(float high, float low, float center){

        // Like setSwitch and setQ, this stores and sends the three values.
        PDManager p = PDManager.getInstance();
        p.setData(HIGH_PASS_CUTOFF, high);
        p.sendFloat(HIGH_PASS_CUTOFF, high);
        p.setData(LOW_PASS_CUTOFF, low);
        p.sendFloat(LOW_PASS_CUTOFF, low);
        p.setData(BAND_PASS_FREQ, center);
        p.sendFloat(BAND_PASS_FREQ, center);

        String str;
        float rotate;

        str = String.valueOf(high);
        // Maps a frequency to a rotation with no clamping. For example, 10010 gives (10010 - 20) /
        // 19980 = 0.5, so 290 - 0.5 * 290 = 145 degrees. A value below 20 gives a rotation
        // slightly above 290.
        rotate = KNOB_MIN - (high - CUTOFF_MIN) / (CUTOFF_MAX - CUTOFF_MIN) * (KNOB_MIN - KNOB_MAX);
        // The number's text is cut to TEXT_LENGTH characters, so 1234.5678 shows as "1234.5" while
        // "20.0" fits whole.
        _textFields.get("cutoff1").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));
        _knobs.get("cutoff1").setRotation(rotate);

        str = String.valueOf(low);
        rotate = KNOB_MIN - (low - CUTOFF_MIN) / (CUTOFF_MAX - CUTOFF_MIN) * (KNOB_MIN - KNOB_MAX);
        _textFields.get("cutoff2").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));
        _knobs.get("cutoff2").setRotation(rotate);

        str = String.valueOf(center);
        // The center is mapped with the cutoff range, which has the same bounds as the center
        // range.
        rotate = KNOB_MIN - (center - CUTOFF_MIN) / (CUTOFF_MAX - CUTOFF_MIN) * (KNOB_MIN - KNOB_MAX);
        _textFields.get("center").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));
        _knobs.get("center").setRotation(rotate);

    }

    protected void setQ(float q_filter){

        String str = String.valueOf(q_filter);
        // Same mapping as the cutoffs over 0 to 200. For example, Q = 100 gives 290 - 0.5 * 290 =
        // 145 degrees, and Q = 0 gives 290.
        float rotate = KNOB_MIN - (q_filter - Q_MIN) / (Q_MAX - Q_MIN) * (KNOB_MIN - KNOB_MAX);
        _textFields.get("q").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));
        _knobs.get("q").setRotation(rotate);

        PDManager.getInstance().setData(FILTER_Q, q_filter);
        PDManager.getInstance().sendFloat(FILTER_Q, q_filter);

    }

    /**
     * Returns the screen's own button map, so changes to it affect this screen.
     */
    public HashMap<String, Button> getButtons(){ return _buttons; }

    /**
     * Creates the widgets for the three panels, registers them in the maps, computes their
     * positions from scaled texture sizes and the window size, and adds them to the stage.
     */
    protected void initMain(){

        Vector2 center = Director.getInstance().getCenter();
        Vector2 winSize = Director.getInstance().getWinSize();

        AssetHelper ah = AssetHelper.getInstance();

        // Layout sizes come from the raw texture sizes passed through M.getScaled.
        float tWidth = M.getScaled(ah.getTexture("textField.png").getWidth());
        float tHeight = M.getScaled(ah.getTexture("textField.png").getHeight());
        float bgWidth = M.getScaled(ah.getImage("backgroundHighPass.png").getWidth());
        float bgHeight = M.getScaled(ah.getImage("backgroundHighPass.png").getHeight());
        float menuHeight = M.getScaled(ah.getTexture("waveMenu.png").getHeight());

        // Each dial has two images: a static scale and a separate knob image that rotates on top
        // of it at the same position.
        Image cutoff1 = ah.getImage("knobTwentyK.png"); Image cutoffKnob1 = ah.getImage("knobBig.png");
        Image cutoffLabel1 = ah.getImage("labelCutoff.png");
        Button onButton1 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

        Image cutoff2 = ah.getImage("knobTwentyK.png"); Image cutoffKnob2 = ah.getImage("knobBig.png");
        Image cutoffLabel2 = ah.getImage("labelCutoff.png");
        Button onButton2 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

        Image center1 = ah.getImage("knobTwentyK.png"); Image centerKnob1 = ah.getImage("knobBig.png");
        Image centerLabel = ah.getImage("labelCenter.png");
        Image q = ah.getImage("knobZeroTwoHundred.png");  Image qKnob = ah.getImage("knob.png");
        Image qLabel = ah.getImage("labelQ.png");
        Button onButton3 = UI.ButtonFactory.getButton("buttonOn.png", "buttonOn.pressed.png", "buttonOn.pressed.png");

        _knobs.put("cutoff1", cutoffKnob1); _knobs.put("cutoff2", cutoffKnob2);
        _knobs.put("center", centerKnob1); _knobs.put("q", qKnob);

        // Every button in _buttons is disabled, including any added before this point. A disabled
        // scene2d Button does not toggle itself on click, so the on buttons change state only
        // through the listeners in initListener.
        _buttons.put("on1", onButton1); _buttons.put("on2", onButton2); _buttons.put("on3", onButton3);
        for(Map.Entry<String, Button> button : _buttons.entrySet()){
            button.getValue().setDisabled(true);
        }

        // The starting texts match the knobs' starting rotation of KNOB_MIN: 20.0 for the
        // frequency knobs and 0.0 for Q.
        TextField textCutoff1 = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "20.0");
        TextField textCutoff2 = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "20.0");
        TextField textCenter = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "20.0");
        TextField textQ = UI.TextFactory.getTextField(_textFieldFont, "textField.png", "0.0");

        _textFields.put("cutoff1", textCutoff1); _textFields.put("cutoff2", textCutoff2);
        _textFields.put("center", textCenter); _textFields.put("q", textQ);
        // Text fields are disabled so they only show values and cannot be edited. All of them get
        // the texture's width and centered text.
        for(Map.Entry<String, TextField> text : _textFields.entrySet()){
            text.getValue().setDisabled(true);
            text.getValue().setWidth(tWidth);
            text.getValue().setMaxLength(TEXT_LENGTH);
            text.getValue().setAlignment(Align.center);
        }

        // The low-pass panel is centered horizontally, with the other two panels one panel width
        // to its left and right. All three sit 1.5 menu heights plus one panel height below the
        // top of the window.
        float bg2X = center.x - 0.5f * bgWidth, bg2Y = winSize.y - 1.5f * menuHeight - bgHeight;
        float bg1X = bg2X - bgWidth, bg1Y = bg2Y;
        float bg3X = bg2X + bgWidth, bg3Y = bg2Y;

        float onButton2X = center.x - M.getScaledHalf(onButton2.getWidth());
        // The on buttons sit 72% of the panel height above the panel's bottom edge.
        float onButton2Y = bg2Y + 0.72f * bgHeight;
        float onButton1X = onButton2X - bgWidth, onButton1Y = onButton2Y;
        float onButton3X = onButton2X + bgWidth, onButton3Y = onButton2Y;

        float cutoff2X = center.x - M.getScaledHalf(cutoff2.getWidth());
        // Because onButton2Y - bg1Y is 0.72 * bgHeight, this works out to bg2Y + 0.335 * bgHeight.
        // The dial sits about a third of the way up the panel.
        float cutoff2Y = bg2Y + (onButton2Y - (0.05f * bgHeight + bg1Y)) * 0.5f;
        float cutoffLabel2X = cutoff2X + M.getScaledHalf(cutoff2.getWidth()) - M.getScaledHalf(cutoffLabel2.getWidth());
        float cutoffLabel2Y = cutoff2Y + M.getScaled(cutoff2.getHeight()) - M.getScaled(cutoffLabel2.getHeight());
        float cutoff1X = cutoff2X - bgWidth, cutoff1Y = cutoff2Y;
        float cutoffLabel1X = cutoff1X + M.getScaledHalf(cutoff1.getWidth()) - M.getScaledHalf(cutoffLabel1.getWidth());
        float cutoffLabel1Y = cutoffLabel2Y;

        // Inside the band-pass panel, the center dial is centered at a quarter of the panel width
        // and the Q dial at three quarters, so both fit side by side.
        float centerX = bg3X + 0.5f * bgWidth - 0.25f * bgWidth - M.getScaledHalf(center1.getWidth());
        float centerY = cutoff2Y;
        float centerLabelX = centerX + M.getScaledHalf(center1.getWidth()) - M.getScaledHalf(centerLabel.getWidth());
        float centerLabelY = centerY + M.getScaled(center1.getHeight()) - M.getScaled(centerLabel.getHeight());

        float qX = bg3X + 0.5f * bgWidth + 0.25f * bgWidth - M.getScaledHalf(q.getWidth());
        // Uses the same expression as cutoff2Y, so all four dials share one baseline.
        float qY = bg2Y + (onButton2Y - (0.05f * bgHeight + bg1Y)) * 0.5f;
        float qLabelX = qX + M.getScaledHalf(q.getWidth()) - M.getScaledHalf(qLabel.getWidth());
        float qLabelY = qY + M.getScaled(q.getHeight()) - M.getScaled(qLabel.getHeight());

        float textCutoff1X = cutoff1X + M.getScaledHalf(cutoff1.getWidth()) - M.getScaledHalf(textCutoff1.getWidth());
        // Each text field is centered under its dial and starts a quarter of its height below the
        // dial's bottom edge.
        float textCutoff1Y = cutoff1Y - 0.25f * tHeight;
        float textCutoff2X = textCutoff1X + bgWidth;
        float textCutoff2Y = textCutoff1Y;
        float textCenterX = centerX + M.getScaledHalf(center1.getWidth()) - M.getScaledHalf(textCenter.getWidth());
        float textCenterY = centerY - 0.25f * tHeight;
        float textQX = qX + M.getScaledHalf(q.getWidth()) - M.getScaledHalf(textQ.getWidth());
        float textQY = qY - 0.25f * tHeight;

        // Every knob starts at KNOB_MIN, which is the minimum of its range and matches the default
        // texts.
        cutoffKnob1.rotateBy(KNOB_MIN);
        cutoffKnob2.rotateBy(KNOB_MIN);
        centerKnob1.rotateBy(KNOB_MIN);
        qKnob.rotateBy(KNOB_MIN);

        // Actors are drawn in the order they are added. Backgrounds come first, and each knob is
        // added after its dial so it draws on top.
        StageUtils.add(_stage, ah.getImage("backgroundHighPass.png"), bg1X, bg1Y);
        StageUtils.add(_stage, ah.getImage("backgroundLowPass.png"), bg2X, bg2Y);
        StageUtils.add(_stage, ah.getImage("backgroundBandPass.png"), bg3X, bg3Y);

        StageUtils.add(_stage, onButton1, onButton1X, onButton1Y);
        StageUtils.add(_stage, onButton2, onButton2X, onButton2Y);
        StageUtils.add(_stage, onButton3, onButton3X, onButton3Y);

        StageUtils.add(_stage, cutoff1, cutoff1X, cutoff1Y);
        StageUtils.add(_stage, cutoffKnob1, cutoff1X, cutoff1Y);
        StageUtils.add(_stage, cutoffLabel1, cutoffLabel1X, cutoffLabel1Y);
        StageUtils.add(_stage, textCutoff1, textCutoff1X, textCutoff1Y);

        StageUtils.add(_stage, cutoff2, cutoff2X, cutoff2Y);
        StageUtils.add(_stage, cutoffKnob2, cutoff2X, cutoff2Y);
        StageUtils.add(_stage, cutoffLabel2, cutoffLabel2X, cutoffLabel2Y);
        StageUtils.add(_stage, textCutoff2, textCutoff2X, textCutoff2Y);

        StageUtils.add(_stage, center1, centerX, centerY);
        StageUtils.add(_stage, centerKnob1, centerX, centerY);
        StageUtils.add(_stage, centerLabel, centerLabelX, centerLabelY);
        StageUtils.add(_stage, textCenter, textCenterX, textCenterY);

        StageUtils.add(_stage, q, qX, qY);
        StageUtils.add(_stage, qKnob, qX, qY);
        StageUtils.add(_stage, qLabel, qLabelX, qLabelY);
        StageUtils.add(_stage, textQ, textQX, textQY);
    }

    protected void initListener(){

        // Returning true from touchDown keeps this listener receiving touchDragged and touchUp for
        // the same touch.
        _knobs.get("cutoff1").addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                // Screen coordinates from Gdx.input are used, so the drag deltas do not depend on
                // the knob's rotated local frame.
                _touchPos.x = Gdx.input.getX();
                _touchPos.y = Gdx.input.getY();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){

                float rotation = _knobs.get("cutoff1").getRotation();
                float _x = Gdx.input.getX(), _y = Gdx.input.getY();
                float dist_x = _x - _touchPos.x, dist_y = _y - _touchPos.y;
                // The stored position moves to the current touch, so each drag event applies only
                // the movement since the previous event.
                _touchPos.x = _x; _touchPos.y = _y;

                float rotate;
                // Only the larger axis of movement counts. Screen y grows downward, so dragging
                // down or left raises the rotation and lowers the value. For example, dist_y = 10
                // and dist_x = 3 gives rotation + 10 / _denominator.
                if(Math.abs(dist_y) > Math.abs(dist_x)){
                    rotate = rotation + dist_y / _denominator;
                }else{
                    rotate = rotation - dist_x / _denominator;
                }

                // Keeps the rotation within 0 to 290 degrees during a drag.
                if(rotate > KNOB_MIN){
                    rotate = KNOB_MIN;
                }else if(KNOB_MAX > rotate){
                    rotate = KNOB_MAX;
                }

                _knobs.get("cutoff1").setRotation(rotate);

                // The inverse of the mapping in setCutoff. A rotation of 145 gives 0.5 * 19980 +
                // 20 = 10010. While dragging, only the text is updated; nothing is stored or sent.
                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (CUTOFF_MAX - CUTOFF_MIN) + CUTOFF_MIN;
                String str = String.valueOf(value);
                _textFields.get("cutoff1").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){

                // The value is worked out again from the knob's final rotation when the finger
                // lifts.
                float rotate = _knobs.get("cutoff1").getRotation();

                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (CUTOFF_MAX - CUTOFF_MIN) + CUTOFF_MIN;
                // Clamping keeps the value in range even if the rotation was set outside 0 to 290
                // by setCutoff with an out-of-range value and then released without a drag.
                value = MathUtils.clamp(value, CUTOFF_MIN, CUTOFF_MAX);
                String str = String.valueOf(value);
                _textFields.get("cutoff1").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

                PDManager p = PDManager.getInstance();
                // The high-pass cutoff is stored and sent only here, on release, so the sound
                // changes once per gesture.
                p.setData(HIGH_PASS_CUTOFF, value);
                p.sendFloat(HIGH_PASS_CUTOFF, value);

            }

        });

        // Toggles the high-pass switch on each press. The button is disabled, so this listener
        // alone flips its checked state and sends the matching ON or OFF.
        _buttons.get("on1").addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){

                boolean isChecked = _buttons.get("on1").isChecked();
                PDManager p = PDManager.getInstance();

                if(isChecked){
                    _buttons.get("on1").setChecked(false);
                    p.setData(SWITCH_HIGH_FILTER, OFF);
                    p.sendFloat(SWITCH_HIGH_FILTER, OFF);
                }else{
                    _buttons.get("on1").setChecked(true);
                    p.setData(SWITCH_HIGH_FILTER, ON);
                    p.sendFloat(SWITCH_HIGH_FILTER, ON);
                }

                // Returning false leaves this listener out of the rest of the touch, so each press
                // toggles only once.
                return false;

            }

        });

        // Same drag handling as cutoff1, but it drives the low-pass cutoff and its text field.
        _knobs.get("cutoff2").addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                _touchPos.x = Gdx.input.getX();
                _touchPos.y = Gdx.input.getY();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){

                float rotation = _knobs.get("cutoff2").getRotation();
                float _x = Gdx.input.getX(), _y = Gdx.input.getY();
                float dist_x = _x - _touchPos.x, dist_y = _y - _touchPos.y;
                _touchPos.x = _x; _touchPos.y = _y;

                float rotate;
                if(Math.abs(dist_y) > Math.abs(dist_x)){
                    rotate = rotation + dist_y / _denominator;
                }else{
                    rotate = rotation - dist_x / _denominator;
                }

                if(rotate > KNOB_MIN){
                    rotate = KNOB_MIN;
                }else if(KNOB_MAX > rotate){
                    rotate = KNOB_MAX;
                }
                _knobs.get("cutoff2").setRotation(rotate);

                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (CUTOFF_MAX - CUTOFF_MIN) + CUTOFF_MIN;
                String str = String.valueOf(value);
                _textFields.get("cutoff2").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){

                float rotate = _knobs.get("cutoff2").getRotation();

                // Clamped to the cutoff range and then sent under the low-pass key.
                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (CUTOFF_MAX - CUTOFF_MIN) + CUTOFF_MIN;
                value = MathUtils.clamp(value, CUTOFF_MIN, CUTOFF_MAX);
                String str = String.valueOf(value);
                _textFields.get("cutoff2").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

                PDManager p = PDManager.getInstance();
                p.setData(LOW_PASS_CUTOFF, value);
                p.sendFloat(LOW_PASS_CUTOFF, value);

            }

        });

        // Toggles the low-pass switch the same way the first on button toggles the high-pass
        // switch.
        _buttons.get("on2").addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){

                boolean isChecked = _buttons.get("on2").isChecked();
                PDManager p = PDManager.getInstance();

                if(isChecked){
                    _buttons.get("on2").setChecked(false);
                    p.setData(SWITCH_LOW_FILTER, OFF);
                    p.sendFloat(SWITCH_LOW_FILTER, OFF);
                }else{
                    _buttons.get("on2").setChecked(true);
                    p.setData(SWITCH_LOW_FILTER, ON);
                    p.sendFloat(SWITCH_LOW_FILTER, ON);
                }

                return false;

            }

        });

        // Same drag handling, but it drives the band-pass center frequency.
        _knobs.get("center").addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                _touchPos.x = Gdx.input.getX();
                _touchPos.y = Gdx.input.getY();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){

                float rotation = _knobs.get("center").getRotation();
                float _x = Gdx.input.getX(), _y = Gdx.input.getY();
                float dist_x = _x - _touchPos.x, dist_y = _y - _touchPos.y;
                _touchPos.x = _x; _touchPos.y = _y;

                float rotate;
                if(Math.abs(dist_y) > Math.abs(dist_x)){
                    rotate = rotation + dist_y / _denominator;
                }else{
                    rotate = rotation - dist_x / _denominator;
                }

                if(rotate > KNOB_MIN){
                    rotate = KNOB_MIN;
                }else if(KNOB_MAX > rotate){
                    rotate = KNOB_MAX;
                }

                _knobs.get("center").setRotation(rotate);

                // Maps with the center range. A rotation of 0 gives 20000, and 290 gives 20.
                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (CENTER_MAX - CENTER_MIN) + CENTER_MIN;
                String str = String.valueOf(value);
                _textFields.get("center").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){

                float rotate = _knobs.get("center").getRotation();

                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (CENTER_MAX - CENTER_MIN) + CENTER_MIN;
                value = MathUtils.clamp(value, CENTER_MIN, CENTER_MAX);
                String str = String.valueOf(value);
                _textFields.get("center").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

                PDManager p = PDManager.getInstance();
                // The band center is stored and sent only when the knob is released.
                p.setData(BAND_PASS_FREQ, value);
                p.sendFloat(BAND_PASS_FREQ, value);

            }

        });

        // Same drag handling, but it drives Q over the range 0 to 200.
        _knobs.get("q").addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                _touchPos.x = Gdx.input.getX();
                _touchPos.y = Gdx.input.getY();

                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){

                float rotation = _knobs.get("q").getRotation();
                float _x = Gdx.input.getX(), _y = Gdx.input.getY();
                float dist_x = _x - _touchPos.x, dist_y = _y - _touchPos.y;
                _touchPos.x = _x; _touchPos.y = _y;

                float rotate;
                if(Math.abs(dist_y) > Math.abs(dist_x)){
                    rotate = rotation + dist_y / _denominator;
                }else{
                    rotate = rotation - dist_x / _denominator;
                }

                if(rotate > KNOB_MIN){
                    rotate = KNOB_MIN;
                }else if(KNOB_MAX > rotate){
                    rotate = KNOB_MAX;
                }

                _knobs.get("q").setRotation(rotate);

                // A rotation of 145 gives 0.5 * 200 + 0 = 100. A rotation of 290 gives 0.
                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (Q_MAX - Q_MIN) + Q_MIN;
                String str = String.valueOf(value);
                _textFields.get("q").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){

                float rotate = _knobs.get("q").getRotation();

                float value = (KNOB_MIN - rotate) / (KNOB_MIN - KNOB_MAX) * (Q_MAX - Q_MIN) + Q_MIN;
                // Clamped to 0 to 200 before it is shown, stored and sent.
                value = MathUtils.clamp(value, Q_MIN, Q_MAX);
                String str = String.valueOf(value);
                _textFields.get("q").setText(str.substring(0, Math.min(str.length(), TEXT_LENGTH)));

                PDManager p = PDManager.getInstance();
                p.setData(FILTER_Q, value);
                p.sendFloat(FILTER_Q, value);

            }

        });

        // Toggles the band-pass switch the same way the other two on buttons toggle theirs.
        _buttons.get("on3").addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){

                boolean isChecked = _buttons.get("on3").isChecked();
                PDManager p = PDManager.getInstance();

                if(isChecked){
                    _buttons.get("on3").setChecked(false);
                    p.setData(SWITCH_BAND_FILTER, OFF);
                    p.sendFloat(SWITCH_BAND_FILTER, OFF);
                }else{
                    _buttons.get("on3").setChecked(true);
                    p.setData(SWITCH_BAND_FILTER, ON);
                    p.sendFloat(SWITCH_BAND_FILTER, ON);
                }

                return false;

            }

        });

    }

}
