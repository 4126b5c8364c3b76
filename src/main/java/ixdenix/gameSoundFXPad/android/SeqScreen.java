/*
 * Sequencer screen on top of PadScreen. A 16-track by 16-step pattern is kept in PDManager and
 * mirrored into the Pd patch through receivers named "seq<step>_<track>". The sixteen pads show
 * the steps of the track whose number is in the "pad" text field. Step floats on "bpm_counter"
 * move a playhead highlight across the pads during playback or recording. The record button is
 * replaced by recPlay, which records playback into a temp file.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.io.File;

import org.puredata.core.PdBase;
import org.puredata.core.PdListener;
import org.puredata.core.utils.PdDispatcher;

public class SeqScreen extends PadScreen {
	
	public static SeqScreen getScreen() {
		SeqScreen screen = new SeqScreen();
		screen.init();
		return screen;
	}

	public void init(){
		initMain();
		initListener();
	}
	
	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(_stage);
		Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * Each array is one track, indexed by step, and must hold at least 16 values. Example: track
	 * index 2 and step 5 go out as "seq5_3", because tracks are 1-based in the receiver name.
	 */
	public void setSeq(
			float[] pad1, float[] pad2, float[] pad3, float[] pad4, float[] pad5, float[] pad6, float[] pad7, float[] pad8,
			float[] pad9, float[] pad10, float[] pad11, float[] pad12, float[] pad13, float[] pad14, float[] pad15, float[] pad16
			){
		float[][] array = {
				pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8,
				pad9, pad10, pad11, pad12, pad13, pad14, pad15, pad16
		};
		
		for(int i=0;i<16;i++){
			for(int j=0;j<16;j++){
				float num = array[i][j];
				
				PDManager.getInstance().setPadData(i, j, num);
				PDManager.getInstance().sendFloat("seq"+String.valueOf(j)+"_"+String.valueOf(i+1), num);
			}
		}
		
		// Afterwards the pads are refreshed for the shown track: field text "3" gives index 2. A
		// value counts as on only if it casts to int 1, so 0.9 shows off. Non-numeric field text
		// throws NumberFormatException.
		int index = Integer.parseInt(_textFields.get("pad").getText())-1;
		for(int i=0;i<16;i++){
			int padNum = (int)PDManager.getInstance().getPadData(index, i);
			if(padNum==1){
				_pads[i].setChecked(true);
			}else{
				_pads[i].setChecked(false);
			}
		}
	}
	
	protected void initMain() {
		super.initUI();
		_buttons.get("seq").setChecked(true);
		Button buttonRecord = _buttons.get("rec");
		float buttonRecX = buttonRecord.getX();
		float buttonRecY = buttonRecord.getY();
		// The record button is removed from both the stage and _buttons, so the key "rec" no
		// longer resolves on this screen.
		buttonRecord.remove();
		_buttons.remove("rec");
		
		Button buttonRecordPlay = UI.ButtonFactory.getButton("buttonRecPlay.png", "buttonRecPlay.pressed.png", "buttonRecPlay.pressed.png");
		buttonRecordPlay.setDisabled(true);
		_buttons.put("recPlay", buttonRecordPlay);
		buttonRecordPlay.setPosition(buttonRecX, buttonRecY);
		_stage.addActor(buttonRecordPlay);
	}
	
	@Override
	protected void initListener(){
		// The parent's listeners are added first, then the sequencer ones.
		super.initListener();
		PdDispatcher dispatch = new PdDispatcher() {
            @Override public void print(String s) {}
        };

        PdListener listener = new PdListener() {
            @Override public void receiveBang(String source) {
            }

            // x is the current step, 0 to 15. The previous step wraps, so step 0 clears step 15.
            // It is unchecked only if that step is off in the shown track, which keeps programmed
            // steps lit while the highlight moves on.
            @Override public void receiveFloat(String source, float x) {
            	if(_isPlaying||_isRecording){
            		int seqNum = (int)x;
            		int seqNumPrev = seqNum-1;
            		if(seqNumPrev == -1){
            			seqNumPrev = 15;
            		}
            		int index = Integer.parseInt(_textFields.get("pad").getText())-1;
            		if(PDManager.getInstance().getPadData(index, seqNumPrev)!=1){
            			_pads[seqNumPrev].setChecked(false);
            		}
                	_pads[seqNum].setChecked(true);
            	}
            }

            @Override public void receiveSymbol(String source, String symbol) {}

            @Override public void receiveList(String source, Object... args) {}

            @Override public void receiveMessage(String source, String symbol, Object... args) {}
        };

        // PdBase keeps a single receiver, so setting this dispatcher replaces any receiver set
        // before it.
        PdBase.setReceiver(dispatch);
        dispatch.addListener("bpm_counter", listener);
		for(int i = 0; i<16; i++){
			final int j = i;
			final String num = String.valueOf(j);
			_pads[j].addListener(new ClickListener(){
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					PDManager pdManager = PDManager.getInstance();
					// Pads can be edited only while neither playing nor recording. A tap flips the
					// pad's checked state and writes the same value to PDManager and to the patch.
					if(!_isRecording&&!_isPlaying){
						int trackNum = Integer.parseInt(_textFields.get("pad").getText());
						boolean on = false;
						if(!_pads[j].isChecked()){
							on = true;
						}
						if(on){
							pdManager.setPadData(trackNum-1, j, 1);
							pdManager.sendFloat("seq"+num+"_"+String.valueOf(trackNum), 1);
							_pads[j].setChecked(true);
						}else{
							pdManager.setPadData(trackNum-1, j, 0);
							pdManager.sendFloat("seq"+num+"_"+String.valueOf(trackNum), 0);
							_pads[j].setChecked(false);
						}
						
					}
					return false;
				}
			});
		}
		
		_buttons.get("recPlay").addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			    if(!_isRecording&&!_isPlaying){
			    	// A null temp file means nothing starts and no state changes.
			    	final File saveFile = FileManager.getInstance().createTempFile();
			    	if(saveFile!=null){
			    		FileHandle fh = new FileHandle(saveFile);
			    		_isRecording = true;
			    		// The stored path is relative, GameSoundFX plus the temp file's name.
			    		_savedFilePath = "GameSoundFX"+File.separator+fh.name();
			    		_buttons.get("recPlay").setChecked(true);
			    		// The save path is sent before the bang, so the patch already knows where
			    		// to write when playback and recording begin.
			    		PDManager.getInstance().sendSymbol("save_file", saveFile.getAbsolutePath());
			    		PDManager.getInstance().sendBang("play_and_record");
			    		_timer = new Timer();
			    		// The first run comes after REC_MAX_SECONDS. It stops only while still
			    		// recording, so it does nothing after an earlier stop.
			    		_timer.scheduleTask(new Timer.Task(){
							@Override
							public void run() {
								if(_isRecording){
									recordStop(true);
								}
								return;
							}
			    		}, REC_MAX_SECONDS, 0.0f, 1);
			    	}
			    }
				return false;
			}
		});
	}
}
