/*
 * Base libGDX screen that builds the shared sound-pad interface: a 4x4 grid of pads,
 * screen-switch, transport, record and file buttons, two three-character text fields for the
 * selected pad and the BPM, and a master volume slider. User actions become named float, bang and
 * symbol messages sent through PDManager, and screen changes go through Director using string
 * screen names compared with Director.CURRENT. The constructor sets sizes, fonts, the stage with
 * its back-key quit dialog, and the recording time-limit dialog. initUI must run before
 * initListener, show or set, because those look up the widgets that initUI stores in _buttons,
 * _textFields and _slider. The flags _isPlaying, _isRecording and _isFreeRecording are shared by
 * the listeners, play/stop and recordStart/recordStop. recordStart arms a timer that ends the
 * recording after REC_MAX_SECONDS.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PadScreen implements Screen {

    /**
     * The one Stage that holds every actor of this screen; its keyDown override handles the
     * Android back key, and all dialogs are shown on it.
     */
    protected Stage _stage = null;
    /**
     * The fonts are static, so each new PadScreen replaces them for every caller of the static
     * getters, and dispose on any instance releases the fonts those getters return.
     */
    protected static BitmapFont _bitmapFont;
    protected static BitmapFont _textFieldFont;
    protected static BitmapFont _textFieldMain;
    /**
     * _padding holds the size-dependent padding after M.getScaled, while _sliderPadding and
     * _dialogPadding keep the raw values chosen in the constructor.
     */
    protected static float _padding;
    protected static float _sliderPadding;
    protected static float _dialogPadding;
    /**
     * Set by play and cleared by stop; the screen-switch listeners read it to halt the sequencer
     * before leaving.
     */
    protected boolean _isPlaying = false;
    /**
     * Either recording flag makes recordStop act; recordStart sets only _isFreeRecording, and
     * recordStop clears both.
     */
    protected boolean _isRecording = false;
    protected boolean _isFreeRecording = false;
    protected float _width;
    protected float _height;
    /**
     * Pads are indexed 0..15, from left to right and from the bottom row to the top row, as laid
     * out in initUI.
     */
    protected Button[] _pads;
    /**
     * Per-pad looping flags; stopLoopingSounds sends a bang for each pad whose flag is true.
     */
    protected boolean[] _isLooping;
    /**
     * Widgets are stored under fixed string keys, such as "play", "stop" and "rec", that the
     * listeners and recordStop look up again.
     */
    protected HashMap<String, Button> _buttons;
    protected HashMap<String, TextField> _textFields;
    protected Slider _slider;
    /**
     * A new Timer is made for each recording in recordStart, and it is cleared and stopped in
     * recordStop.
     */
    protected Timer _timer = null;
    /**
     * Holds a path relative to the GameSoundFX folder, built from the temp file's name when a
     * recording starts.
     */
    protected String _savedFilePath;
    protected Dialog _timeLimitDialog;
    /**
     * Used both as the timer delay in seconds and, after integer division by 60, as the minute
     * count in the limit message: 120 / 60 = 2.
     */
    public static final int REC_MAX_SECONDS = 120;


    /**
     * The defaults 8, 38 and 5 apply when Director.SIZE matches none of the three names.
     * "regular", "large" and "xlarge" use two, three and four times those values, e.g. "large"
     * gives 24, 114 and 15.
     */
    public PadScreen() {

        float padding = 8f;
        float sliderPadding = 38f;
        float dialogPadding = 5f;

        if( Director.SIZE == "regular" ) {
            padding = 16f;
            sliderPadding = 76f;
            dialogPadding = 10f;
        } else if( Director.SIZE == "large" ) {
            padding = 24f;
            sliderPadding = 114f;
            dialogPadding = 15f;
        } else if( Director.SIZE == "xlarge" ) {
            padding = 32f;
            sliderPadding = 152f;
            dialogPadding = 20f;
        }

        // These are the window dimensions at construction; resize updates them later.
        _width = Gdx.graphics.getWidth();
        _height = Gdx.graphics.getHeight();
        _padding = M.getScaled( padding );
        _sliderPadding = sliderPadding;
        _dialogPadding = dialogPadding;

        // Both fonts are read from a temp folder in local storage, so those .fnt files must exist
        // there before the screen is constructed.
        _bitmapFont = new BitmapFont( Gdx.files.local( "temp" + File.separator + "font.fnt") );
        _textFieldMain = new BitmapFont( Gdx.files.local( "temp" + File.separator + "textFieldFontMain.fnt" ) );

        // A Stage subclass, so the back key is caught no matter which actor has focus. A fresh
        // quit dialog is built on each press, and returning false leaves the key event unhandled
        // for any other processor.
        _stage = new Stage() {
            @Override
            public boolean keyDown(int keyCode) {

                if (keyCode == Input.Keys.BACK) {

                    Skin dialogSkin = new Skin();

                    Label.LabelStyle labelStyle = new Label.LabelStyle();
                    labelStyle.font = _bitmapFont;

                    dialogSkin.add("window", AssetHelper.getInstance().getTexture( "window.png" ) );
                    dialogSkin.add("button", AssetHelper.getInstance().getTexture( "button.png" ) );

                    Window.WindowStyle wStyle = new Window.WindowStyle();
                    Drawable btn = dialogSkin.getDrawable( "button" );
                    TextButton.TextButtonStyle bStyle = new TextButton.TextButtonStyle( btn, btn, btn, _bitmapFont );

                    Label confirmLabel = new Label( "Quit app?", labelStyle );

                    wStyle.titleFont = _bitmapFont;
                    wStyle.background = dialogSkin.getDrawable( "window" );

                    // Dialog passes the object given to button() into result, so "y" comes from
                    // Yes and "n" from No. Only "y" exits the app; otherwise the dialog just
                    // closes.
                    Dialog dialog = new Dialog( "", wStyle ) {

                        @Override
                        protected void result( Object object ) {

                            if( object.toString() == "y" ) {
                                Gdx.app.exit();
                            }
                        }
                    };

                    dialog.text( confirmLabel );
                    dialog.button( "Yes", "y", bStyle );
                    dialog.button( "No", "n", bStyle );
                    // The bottom padding of the button row is three times the dialog padding, e.g.
                    // 3 × 10 = 30 for "regular".
                    dialog.getButtonTable().padBottom( _dialogPadding * 3 );
                    dialog.show( _stage );
                }
                return false;
            }
        };

        _pads = new Button[ 16 ];
        _isLooping = new boolean[ 16 ];
        _buttons = new HashMap<String, Button>();
        _textFields = new HashMap<String, TextField>();

        Arrays.fill( _isLooping, false );

        // Built here, after _bitmapFont is loaded because its label and buttons use that font, so
        // recordStop can show it without building it first.
        initDialog();
    }

    /**
     * The off-white clear colour set here is reused by every later glClear in render. The stored
     * amplifier value goes through M.clamp before it reaches the slider, whose range initUI sets
     * from 0 to 1.
     */
    public void show() {

        Gdx.gl.glClearColor( .96f, .96f, .941f, 1 );
        Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );

        float vol = PDManager.getInstance().getData( "amplifier" );
        _slider.setValue( M.clamp( 0,1,vol ) );
    }

    /**
     * hide delegates here, so each time the screen is hidden its fonts and stage are released.
     */
    public void dispose() {

        if( _bitmapFont != null ) {
            _bitmapFont.dispose();
        }
        if( _textFieldFont != null ) {
            _textFieldFont.dispose();
        }
        if( _textFieldMain != null ) {
            _textFieldMain.dispose();
        }
        _stage.dispose();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * The stage is cleared, advanced by deltaTime so actions and listeners update, and then drawn,
     * in that order each frame.
     */
    public  void render( float deltaTime ) {

        Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
        _stage.act(deltaTime);
        _stage.draw();
    }

    /**
     * Only the GL viewport and the stored width and height change here; actor positions computed
     * in initUI stay as they were.
     */
    public void  resize( int width, int height ) {

        _width = width; _height = height;
        Gdx.gl.glViewport( 0, 0, width, height );
    }

    public void hide() {
        dispose();
    }

    public static BitmapFont getBitmapFont() {
        return _bitmapFont;
    }
    public static BitmapFont getTextFieldFontMain() {
        return _textFieldMain;
    }

    public static float getPadding() {
        return _padding;
    }

    public static float getDialogPadding() {
        return _dialogPadding;
    }

    /**
     * Applies a master volume and tempo together, each stored with setData and also sent to the
     * patch. The slider receives the M.clamp result while PDManager gets the raw volume. The BPM
     * field shows the value truncated by the int cast while the float goes out unchanged, e.g.
     * 120.7 shows "120" and sends 120.7. Requires initUI to have created the slider and the "bpm"
     * field.
     */
    public void set( float masterVol, float bpm ) {

        final PDManager pdManager = PDManager.getInstance();

        pdManager.setData( "amplifier", masterVol );
        pdManager.sendFloat( "amplifier", masterVol  );
        _slider.setValue( M.clamp(0, 1, masterVol) );
        _textFields.get( "bpm" ).setText( String.valueOf( (int)bpm ) );
        pdManager.setData( "bpm", bpm );
        pdManager.sendFloat( "bpm", bpm );
    }

    /**
     * Only builds the time-limit dialog; recordStop shows it when a recording hits
     * REC_MAX_SECONDS.
     */
    protected void initDialog() {

        Skin dialogSkin = new Skin();

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = _bitmapFont;

        dialogSkin.add("window", AssetHelper.getInstance().getTexture( "window.png" ) );
        dialogSkin.add("button", AssetHelper.getInstance().getTexture("button.png"));

        Window.WindowStyle wStyle = new Window.WindowStyle();
        Drawable btn = dialogSkin.getDrawable( "button" );
        TextButton.TextButtonStyle bStyle = new TextButton.TextButtonStyle( btn, btn, btn, _bitmapFont );

        Label confirmLabel = new Label( String.valueOf( REC_MAX_SECONDS/60 ) + " minutes of \nrecording time limit \nhas exceeded.", labelStyle );

        wStyle.titleFont = _bitmapFont;
        wStyle.background = dialogSkin.getDrawable( "window" );

        _timeLimitDialog = new Dialog( "", wStyle ) {

            @Override
            protected void result( Object object ) {

                // Pressing OK moves straight on to the saved-path dialog, so a recording ended by
                // the limit also tells the user where the file went.
                if( object.toString() == "y" ) {
                    showSavedFilePathDialog();
                }
            }
        };

        _timeLimitDialog.text( confirmLabel );
        _timeLimitDialog.button( "OK", "y", bStyle );
        _timeLimitDialog.getContentTable().padLeft( _dialogPadding );
        _timeLimitDialog.getContentTable().padRight( _dialogPadding );
        _timeLimitDialog.getButtonTable().padBottom( _dialogPadding * 3 );
    }

    /**
     * Widget sizes are measured from the textures through M.getScaled, so the layout follows the
     * chosen asset sizes rather than fixed pixel values.
     */
    protected void initUI() {

        Vector2 winSize = Director.getInstance().getWinSize();
        AssetHelper ah = AssetHelper.getInstance();

        float tWidth = M.getScaled( ah.getTexture( "textFieldMain.png" ).getWidth() );
        float tHeight = M.getScaled( ah.getTexture( "textFieldMain.png" ).getHeight() );
        float pWidth = M.getScaled( ah.getTexture( "pad.png" ).getWidth() );
        float pHeight = M.getScaled( ah.getTexture( "pad.png" ).getHeight() );
        float bWidth = M.getScaled( ah.getTexture( "buttonAssign.png" ).getWidth() );
        float bHeight = M.getScaled( ah.getTexture( "buttonAssign.png" ).getHeight() );
        float aWidth = M.getScaled( ah.getTexture( "leftArrow.png" ).getWidth() );
        float aHeight = M.getScaled( ah.getTexture( "leftArrow.png" ).getHeight() );
        float lWidth = M.getScaled( ah.getTexture( "labelPad.png" ).getWidth() );
        float lHeight = M.getScaled( ah.getTexture( "labelPad.png" ).getHeight() );

        for( int i = 0; i < 16; i++ ) {
            // The third image passed for each pad is used for its checked state, which the
            // sequencer arrows and the stop button set from the pad data.
            _pads[ i ] = UI.ButtonFactory.getButton( "pad.png", "pad.pressed.png", "pad.sequenced.png" );
        }

        Button buttonAssign = UI.ButtonFactory.getButton( "buttonAssign.png", "buttonAssign.pressed.png", "buttonAssign.pressed.png" );
        Button buttonPad = UI.ButtonFactory.getButton( "buttonPad.png", "buttonPad.pressed.png", "buttonPad.pressed.png" );
        Button buttonSeq = UI.ButtonFactory.getButton( "buttonSeq.png", "buttonSeq.pressed.png", "buttonSeq.pressed.png" );

        Button leftArrowPad = UI.ButtonFactory.getButton( "leftArrow.png", "leftArrow.pressed.png", "leftArrow.pressed.png" );
        Image labelPad = ah.getImage( "labelPad.png" );
        Button rightArrowPad = UI.ButtonFactory.getButton( "rightArrow.png", "rightArrow.pressed.png", "rightArrow.pressed.png" );

        Button leftArrowBPM = UI.ButtonFactory.getButton( "leftArrow.png", "leftArrow.pressed.png", "leftArrow.pressed.png" );
        Image labelBPM = ah.getImage( "labelBPM.png" );
        Button rightArrowBPM = UI.ButtonFactory.getButton( "rightArrow.png", "rightArrow.pressed.png", "rightArrow.pressed.png" );

        Button buttonPlay = UI.ButtonFactory.getButton( "buttonPlay.png", "buttonPlay.pressed.png", "buttonPlay.pressed.png" );
        Button buttonStop = UI.ButtonFactory.getButton( "buttonStop.png", "buttonStop.pressed.png", "buttonStop.pressed.png" );
        Button buttonRec = UI.ButtonFactory.getButton( "buttonRec.png", "buttonRec.pressed.png", "buttonRec.pressed.png" );
        Button buttonRecStop = UI.ButtonFactory.getButton( "buttonRecStop.png", "buttonRecStop.pressed.png", "buttonRecStop.pressed.png" );

        Button buttonVol = UI.ButtonFactory.getButton( "buttonVol.png", "buttonVol.pressed.png", "buttonVol.pressed.png" );
        Button buttonSave = UI.ButtonFactory.getButton( "buttonSave.png", "buttonSave.pressed.png", "buttonSave.pressed.png" );
        Button buttonFX = UI.ButtonFactory.getButton( "buttonFX.png", "buttonFX.pressed.png", "buttonFX.pressed.png" );
        Image labelMaster = ah.getImage( "labelMaster.png" );
        Image masterBackground = ah.getImage( "backgroundMaster.png" );

        Button buttonLoad = UI.ButtonFactory.getButton( "buttonLoad.png", "buttonLoad.pressed.png", "buttonLoad.pressed.png" );

        _buttons.put( "assign", buttonAssign );
        _buttons.put( "pad", buttonPad );
        _buttons.put( "seq", buttonSeq );
        _buttons.put( "leftArrowPad", leftArrowPad );
        _buttons.put( "rightArrowPad", rightArrowPad );
        _buttons.put( "leftArrowBPM", leftArrowBPM );
        _buttons.put( "rightArrowBPM", rightArrowBPM );
        _buttons.put( "play", buttonPlay );
        _buttons.put( "stop", buttonStop );
        _buttons.put( "rec", buttonRec );
        _buttons.put( "recStop", buttonRecStop );
        _buttons.put( "vol", buttonVol );
        _buttons.put( "save", buttonSave );
        _buttons.put( "fx", buttonFX );
        _buttons.put( "load", buttonLoad );

        // Every registered button starts disabled, which blocks its checked-state toggling on
        // click but does not stop the touch listeners added in initListener.
        for( Map.Entry<String,Button> btn : _buttons.entrySet() ) {
            btn.getValue().setDisabled( true );
        }

        // The pad field starts at "1" and the BPM field at "120"; the arrow listeners later parse
        // these strings with Integer.parseInt.
        TextField textPad = UI.TextFactory.getTextField( _textFieldMain, "textFieldMain.png", "1" );
        TextField textBPM = UI.TextFactory.getTextField( _textFieldMain, "textFieldMain.png", "120" );

        _textFields.put( "pad", textPad );
        _textFields.put( "bpm", textBPM );

        for( Map.Entry<String,TextField> text : _textFields.entrySet() ) {
            // Fields are disabled so they cannot be typed into. The three-character limit fits the
            // pad range 1..16 and BPM values up to 999.
            text.getValue().setDisabled( true );
            text.getValue().setWidth( tWidth );
            text.getValue().setMaxLength( 3 );
            text.getValue().setAlignment( Align.center );
        }

        _slider = UI.SliderFactory.getSlider( 0, 1.0f, 0.001f, false, "slider.bar.png", "slider.knob.png" );
        // Starts at full volume until show or set replaces the value with the stored amplifier
        // value.
        _slider.setValue( 1.0f );

        // xs[i] = padding + i × (pWidth + padding). ys[0] puts the bottom row low enough that four
        // rows, each with its padding, end one padding below the top. With winSize.y 800, pHeight
        // 100 and padding 16, ys[0] = 800 − 464 = 336, then 452, 568 and 684, and the top row ends
        // at 784.
        float betweenX = pWidth + _padding;
        float betweenY = pHeight + _padding;
        float[] xs = new float[ 4 ];
        float[] ys = new float[ 4 ];

        for( int i = 0; i < 4; i++ ) {
            if( i == 0 ) xs[ 0 ] = _padding;
            else xs[ i ] = xs[ 0 ] + ( i * betweenX );
            if( i == 0 ) ys[ 0 ] = winSize.y - ( pHeight * 4 + _padding * 4 );
            else ys[ i ] = ys[ 0 ] + ( i * betweenY );
        }

        for( int i = 0; i < 16; i++ ) {

            // The three threshold checks give yIndex = i / 4, so pads 0–3 form the bottom row and
            // pads 12–15 the top row; the column is i % 4.
            int xIndex = i % 4;
            int yIndex = 0;

            if( 4 <= i ) yIndex += 1;
            if( 8 <= i ) yIndex += 1;
            if( 12 <= i ) yIndex += 1;

            _pads[ i ].setPosition( xs[ xIndex ], ys[ yIndex ] );
            _pads[ i ].setDisabled( true );
            _stage.addActor( _pads[ i ] );
        }

        // Screen-switch buttons run leftward from the top-right corner in the order seq, pad,
        // assign, each one button width plus padding apart.
        float seqX = winSize.x - _padding - bWidth;
        float seqY = winSize.y - _padding - bHeight;
        float padX = seqX - _padding - bWidth;
        float padY = seqY;
        float assignX = padX - _padding- bWidth;
        float assignY = seqY;
        float rightArrowPadX = winSize.x - _padding - aWidth;
        // The pad selector row sits on top of pad 8's row, and the BPM row starts at pad 8's y. In
        // each row the label and text field are centred vertically on the arrow: y = arrowY +
        // aHeight/2 − height/2.
        float rightArrowPadY = _pads[ 8 ].getY() + pHeight;
        float textFieldPadX = rightArrowPadX - _padding - tWidth;
        float textFieldPadY = ( aHeight * .5f ) + rightArrowPadY - tHeight * .5f;
        float labelPadX = textFieldPadX - _padding - lWidth;
        float labelPadY = ( aHeight * .5f ) + rightArrowPadY - lHeight * .5f;
        float leftArrowPadX = labelPadX - _padding - aWidth;
        float leftArrowPadY = rightArrowPadY;
        float rightArrowBPMX = rightArrowPadX;
        float rightArrowBPMY = _pads[ 8 ].getY();
        float textFieldBPMX = textFieldPadX;
        float textFieldBPMY = ( aHeight * .5f ) + rightArrowBPMY - tHeight * .5f;
        float labelBPMX = labelPadX;
        float labelBPMY = ( aHeight * .5f ) + rightArrowBPMY - lHeight * .5f;
        float leftArrowBPMX = leftArrowPadX;
        float leftArrowBPMY = rightArrowBPMY;

        float recStopX = winSize.x - _padding - bWidth;
        // Transport buttons are centred vertically on pad 4's row: recStopY = pad4.y + pHeight/2 −
        // bHeight/2. play, rec and recStop then run leftward from the right edge.
        float recStopY = _pads[ 4 ].getY() + ( pHeight * .5f ) - ( bHeight * .5f );
        float recX = recStopX - _padding - bWidth;
        float recY = recStopY;
        float playX = recX - _padding - bWidth;
        float playY = recStopY;
        float fxX = recStopX;
        // The vol, save and fx buttons share a row whose top lines up with the top of the bottom
        // pad row (pads 0–3).
        float fxY = _pads[ 0 ].getY() + pHeight - bHeight;
        float saveX = fxX - _padding - bWidth;
        float saveY = fxY;
        float volX = saveX - _padding - bWidth;
        float volY = fxY;
        float labelMasterX = fxX + ( bWidth * .5f ) - M.getScaledHalf( labelMaster.getWidth() );
        float labelMasterY = fxY + bHeight;
        float masterBackgroundX = volX;
        float masterBackgroundY = fxY + bHeight + _padding - M.getScaled( ah.getTexture( "backgroundMaster.png" ).getHeight() );
        // The slider's right edge lines up with the FX button's right edge. Its bar is centred in
        // a band _sliderPadding high that starts at the bottom of the master background; the bar
        // texture sizes are used here without M.getScaled.
        float sliderX = fxX + ( bWidth ) - ah.getTexture( "slider.bar.png" ).getWidth();
        float sliderY = ( _sliderPadding * .5f ) + masterBackgroundY - ( ah.getTexture( "slider.bar.png" ).getHeight() * .5f );

        // Stop takes play's position but is not added to the stage yet; the play and stop
        // listeners swap the two on touchUp.
        buttonStop.setPosition( playX, playY );

        StageUtils.add( _stage, buttonAssign, assignX, assignY );
        StageUtils.add( _stage, buttonPad, padX, padY );
        StageUtils.add( _stage, buttonSeq, seqX, seqY );

        StageUtils.add( _stage, leftArrowPad, leftArrowPadX, leftArrowPadY );
        StageUtils.add( _stage, labelPad, labelPadX, labelPadY );
        StageUtils.add( _stage, textPad, textFieldPadX, textFieldPadY );
        StageUtils.add( _stage, rightArrowPad, rightArrowPadX, rightArrowPadY );

        StageUtils.add( _stage, leftArrowBPM, leftArrowBPMX, leftArrowBPMY );
        StageUtils.add( _stage, labelBPM, labelBPMX, labelBPMY );
        StageUtils.add( _stage, textBPM, textFieldBPMX, textFieldBPMY );
        StageUtils.add( _stage, rightArrowBPM, rightArrowBPMX, rightArrowBPMY );

        StageUtils.add( _stage, buttonPlay, playX, playY );
        StageUtils.add( _stage, buttonRec, recX, recY );
        StageUtils.add( _stage, buttonRecStop, recStopX, recStopY );

        StageUtils.add( _stage, masterBackground, masterBackgroundX, masterBackgroundY );
        StageUtils.add( _stage, labelMaster, labelMasterX, labelMasterY );
        StageUtils.add( _stage, buttonVol, volX, volY );
        StageUtils.add( _stage, buttonSave, saveX, saveY );
        StageUtils.add( _stage, buttonFX, fxX, fxY );
        StageUtils.add( _stage, _slider, sliderX, sliderY );

        // Load is positioned at the play spot and disabled but is not added to the stage here.
        buttonLoad.setPosition( playX, playY );
        buttonLoad.setDisabled( true );
    }

    /**
     * Each navigation listener follows the same order: halt the sequencer, end any recording with
     * recordStop(false), which shows the saved-path dialog, silence looping pads where the code
     * does so, then change screen. Returning false from touchDown means the ClickListener does not
     * get touchUp or clicked for that press.
     */
    protected void initListener() {

        _buttons.get( "assign" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT != "Assign" ) {

                    if( _isPlaying ) stop();

                    if( _isRecording || _isFreeRecording ) {
                        recordStop( false );
                    }

                    if( Director.CURRENT == "Pad" ) {
                        stopLoopingSounds();
                    }
                    Director.getInstance().changeScreen( "Assign" );
                }
                return false;
            }
        });

        // Going to the pad screen does not stop looping sounds, since those pads keep playing
        // there.
        _buttons.get( "pad" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT != "Pad" ) {

                    if( _isPlaying ) stop();

                    if( _isRecording || _isFreeRecording ) {
                        recordStop( false );
                    }

                    Director.getInstance().changeScreen( "Pad" );
                }
                return false;
            }
        });

        _buttons.get( "seq" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT != "Sequencer" ) {

                    if( _isPlaying ) stop();

                    if( _isRecording || _isFreeRecording ) {
                        recordStop( false );
                    }

                    if( Director.CURRENT == "Pad" ) {
                        stopLoopingSounds();
                    }

                    Director.getInstance().changeScreen( "Sequencer" );
                }
                return false;
            }
        });

        // Works only in the sequencer. It decrements the selected pad, with 1 as the lowest, then
        // reloads the grid's checked states from that pad's 0-based row. For example, moving from
        // 3 to 2 reads getPadData(1, i) for steps 0..15.
        _buttons.get( "leftArrowPad" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT == "Sequencer" ) {

                    int _pad = Integer.parseInt( _textFields.get( "pad" ).getText() );

                    if( 1 < _pad ) {
                        _pad -= 1;
                        _textFields.get( "pad" ).setText( String.valueOf( _pad ) );

                        for( int i = 0; i < 16; i++ ) {
                            if( PDManager.getInstance().getPadData( _pad - 1, i ) == 1 ) {
                                _pads[ i ].setChecked( true );
                            } else {
                                _pads[ i ].setChecked( false );
                            }
                        }
                    }
                }
                return false;
            }
        });

        // The mirror of the left arrow, with 16 as the highest pad: moving from 15 to 16 reads row
        // 15.
        _buttons.get( "rightArrowPad" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT == "Sequencer" ) {

                    int _pad = Integer.parseInt( _textFields.get( "pad" ).getText() );

                    if( _pad < 16 ) {
                        _pad += 1;
                        _textFields.get( "pad" ).setText( String.valueOf( _pad ) );

                        for( int i = 0; i < 16; i++ ) {
                            if( PDManager.getInstance().getPadData( _pad - 1, i ) == 1 ) {
                                _pads[ i ].setChecked( true );
                            } else {
                                _pads[ i ].setChecked( false );
                            }
                        }
                    }
                }
                return false;
            }
        });

        // The value is checked before it is decremented, so 10 becomes 9 and 9 no longer changes.
        // Each step is both stored and sent to the patch.
        _buttons.get( "leftArrowBPM" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT == "Sequencer" ) {

                    int _bpm = Integer.parseInt( _textFields.get( "bpm" ).getText() );

                    if( 10 <= _bpm ) {
                        _bpm -= 1;
                        _textFields.get( "bpm" ).setText( String.valueOf( _bpm ) );
                        PDManager.getInstance().setData( "bpm", _bpm );
                        PDManager.getInstance().sendFloat( "bpm", _bpm );
                    }
                }
                return false;
            }
        });

        // The check comes before the increment, so 200 becomes 201 and 201 no longer changes.
        _buttons.get( "rightArrowBPM" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT == "Sequencer" ) {

                    int _bpm = Integer.parseInt( _textFields.get( "bpm" ).getText() );

                    if( _bpm <= 200 ) {
                        _bpm += 1;
                        _textFields.get( "bpm" ).setText( String.valueOf( _bpm ) );
                        PDManager.getInstance().setData( "bpm", _bpm );
                        PDManager.getInstance().sendFloat( "bpm", _bpm );
                    }
                }
                return false;
            }
        });

        if( _buttons.containsKey("play") ) {
            _buttons.get( "play" ).addListener( new ClickListener() {

                @Override
                public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {

                    if( Director.CURRENT == "Sequencer" && ! _isRecording ) {
                        play();
                    }
                    // Returning true makes the ClickListener deliver touchUp for this press, which
                    // is where play is swapped for stop.
                    return true;
                }

                @Override
                public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {

                    if( Director.CURRENT == "Sequencer" ) {
                        // The stop button is added before play is removed, so the transport spot
                        // is never empty.
                        _stage.addActor(_buttons.get("stop"));
                        _buttons.get("play").remove();
                    }
                }
            });
        }

        _buttons.get( "stop" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT == "Sequencer" ) {

                    // After stop, the grid is refreshed from the currently selected pad's data.
                    // For example, with "pad" reading 5, each step i is checked when getPadData(4,
                    // i) equals 1.
                    stop();

                    int _pad = Integer.parseInt( _textFields.get( "pad" ).getText() );

                    for( int i = 0; i < 16; i++ ) {
                        if( PDManager.getInstance().getPadData( _pad - 1, i ) == 1 ) {
                            _pads[ i ].setChecked( true );
                        } else {
                            _pads[ i ].setChecked( false );
                        }
                    }
                }
                return true;
            }

            @Override
            public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {

                if( Director.CURRENT == "Sequencer" ) {
                    _stage.addActor(_buttons.get("play"));
                    _buttons.get("stop").remove();
                }
            }
        });

        if( _buttons.containsKey("rec") ) {
            _buttons.get("rec").addListener( new ClickListener() {

                @Override
                public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {

                    // Recording starts only from the pad screen, even though the outer check also
                    // accepts the sequencer.
                    if( Director.CURRENT == "Pad" || Director.CURRENT == "Sequencer" ) {

                        if( Director.CURRENT == "Pad" ) {
                            recordStart();
                        }
                    }
                    return false;
                }
            });
        }

        if( _buttons.containsKey("recStop") ) {
            _buttons.get("recStop").addListener( new ClickListener() {

                @Override
                public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {

                    if( Director.CURRENT == "Sequencer" || Director.CURRENT == "Pad" ) {
                        // recordStop(false) does nothing unless a recording flag is set; otherwise
                        // it ends the recording and shows the saved-path dialog.
                        recordStop( false );
                    }
                    return false;
                }
            });
        }

        _buttons.get( "vol" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT != "Vol" ) {

                    if( _isPlaying ) stop();

                    if( _isRecording || _isFreeRecording ) {
                        recordStop( false );
                    }

                    if( Director.CURRENT == "Pad" ) {
                        stopLoopingSounds();
                    }
                    Director.getInstance().changeScreen( "Vol" );
                }
                return false;
            }
        });

        _buttons.get( "save" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if( Director.CURRENT != "Save" ) {

                    if( _isPlaying ) stop();

                    if( _isRecording || _isFreeRecording ) {
                        recordStop( false );
                    }

                    // Unlike the other navigation buttons, save silences looping pads from any
                    // screen. PREV records where to return after the save screen.
                    stopLoopingSounds();
                    Director.PREV = Director.CURRENT;
                    Director.getInstance().changeScreen( "Save" );
                }
                return false;
            }
        });

        _buttons.get( "fx" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Any of the three effect screens counts as already being there. Leaving for
                // effects always opens Filter and stores the screen to return to in PREV.
                if( Director.CURRENT != "Effect" && Director.CURRENT != "Filter" && Director.CURRENT != "EQ" ) {

                    if( _isPlaying ) stop();

                    if( _isRecording || _isFreeRecording ) {
                        recordStop( false );
                    }

                    if( Director.CURRENT == "Pad" ) {
                        stopLoopingSounds();
                    }
                    Director.PREV = Director.CURRENT;
                    Director.getInstance().changeScreen( "Filter" );
                }
                return false;
            }
        });

        _buttons.get( "load" ).addListener( new ClickListener() {

            @Override
            public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {

                // Load ends only a free recording and does not stop sequencer playback before
                // switching screens.
                if( _isFreeRecording ) {
                    recordStop( false );
                }
                Director.PREV = Director.CURRENT;
                Director.getInstance().changeScreen( "LoadProject" );
                return false;
            }
        });

        _slider.addListener( new ChangeListener() {

            @Override
            public void changed( ChangeListener.ChangeEvent event, Actor actor ) {
                // Each slider move is stored and sent at once, so the stored amplifier value that
                // show reads matches the last slider position.
                float value = _slider.getValue();
                PDManager.getInstance().setData( "amplifier", value );
                PDManager.getInstance().sendFloat( "amplifier", value );
            }
        });
    }

    protected void play() {
        _isPlaying = true;
        // Playback runs through the patch's switch_bpm control: 1 starts it and stop sends 0.
        PDManager.getInstance().sendFloat( "switch_bpm", 1f );
    }

    protected void stop() {
        _isPlaying = false;
        PDManager.getInstance().sendFloat( "switch_bpm", 0f );
        // After switching playback off, the counter_reset bang returns the patch's step counter to
        // its start.
        PDManager.getInstance().sendBang( "counter_reset" );
    }

    protected void recordStart() {

        // Calls made during a free recording are ignored. If createTempFile returns null, no flag,
        // button or message changes.
        if( ! _isFreeRecording ) {

            File saveFile = FileManager.getInstance().createTempFile();

            if( saveFile != null ) {

                FileHandle savedFile = new FileHandle( saveFile );

                _isFreeRecording = true;
                if (_buttons.containsKey("rec")) {
                    _buttons.get("rec").setChecked(true);
                }

                _savedFilePath = "GameSoundFX" + File.separator + savedFile.name();
                // The file path is sent before record_start, so the patch has its target file when
                // recording begins.
                PDManager.getInstance().sendSymbol( "save_file", saveFile.getAbsolutePath() );
                PDManager.getInstance().sendBang( "record_start" );

                // stops the recording once the time limit is reached
                _timer = new Timer();
                // The task runs after REC_MAX_SECONDS and checks _isFreeRecording again, so it
                // does nothing if the recording already ended. Passing true makes recordStop show
                // the time-limit dialog.
                _timer.scheduleTask(new Timer.Task() {

                    @Override
                    public void run() {
                        if( _isFreeRecording ) {
                            recordStop( true );
                        }
                    }
                }, REC_MAX_SECONDS, 0, 1);
            }
        }
    }

    /**
     * Does nothing unless a recording flag is set. It sends record_stop first, stops the sequencer
     * when the current screen is the sequencer, clears each set flag and unchecks the matching
     * button if that key exists in _buttons. Both branches at the end lead to the saved-path
     * dialog, directly or through the limit dialog's OK.
     */
    protected void recordStop( boolean isExceeded ) {

        if( _isRecording || _isFreeRecording ) {

            PDManager.getInstance().sendBang( "record_stop" );

            if( Director.CURRENT == "Sequencer" ) {
                stop();
            }

            if( _isRecording ) {
                _isRecording = false;
                if (_buttons.containsKey("recPlay")) {
                    _buttons.get("recPlay").setChecked(false);
                }
            }
            if (_isFreeRecording) {
                _isFreeRecording = false;
                if (_buttons.containsKey("rec")) {
                    _buttons.get("rec").setChecked(false);
                }
            }

            // Drops the pending time-limit task, so a manual stop does not trigger the limit
            // dialog later, and releases the timer; the next recording makes a new one.
            _timer.clear();
            _timer.stop();

            if( isExceeded ) {
                _timeLimitDialog.show( _stage );
            } else {
                showSavedFilePathDialog();
            }
        }
    }

    /**
     * Pad i maps to a 1-based message name, so pad 2 sends "keydown_3". The _isLooping flags are
     * left unchanged here.
     */
    protected void stopLoopingSounds() {
        for( int i = 0; i < 16; i++ ) {
            boolean isLooping = _isLooping[ i ];
            if( isLooping ) {
                int index = i + 1;
                PDManager.getInstance().sendBang( "keydown_" + String.valueOf(index) );
            }
        }
    }

    /**
     * A new dialog is built on each call. Its label names only the GameSoundFX folder, not
     * _savedFilePath, and OK just closes it.
     */
    protected void showSavedFilePathDialog() {

        Skin dialogSkin = new Skin();

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = _bitmapFont;

        dialogSkin.add("window", AssetHelper.getInstance().getTexture( "window.png" ) );
        dialogSkin.add("button", AssetHelper.getInstance().getTexture("button.png"));

        Window.WindowStyle wStyle = new Window.WindowStyle();
        Drawable btn = dialogSkin.getDrawable( "button" );
        TextButton.TextButtonStyle bStyle = new TextButton.TextButtonStyle( btn, btn, btn, _bitmapFont );

        Label confirmLabel = new Label( "Saved at \nGameSoundFX" + File.separator, labelStyle );

        wStyle.titleFont = _bitmapFont;
        wStyle.background = dialogSkin.getDrawable( "window" );

        Dialog dialog = new Dialog( "", wStyle ) {

            @Override
            protected void result( Object object ) {

                if( object.toString() == "y" ) {

                }
            }
        };

        dialog.text( confirmLabel );
        dialog.button( "OK", "y", bStyle );
        dialog.getContentTable().padLeft( _dialogPadding );
        dialog.getContentTable().padRight( _dialogPadding );
        dialog.getButtonTable().padBottom( _dialogPadding * 3 );
        dialog.show( _stage );
    }
}
