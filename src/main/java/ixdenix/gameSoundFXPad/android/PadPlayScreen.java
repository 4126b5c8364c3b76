/*
 * Turns the shared pad screen into the play view, where touching a pad plays its sound or, in loop
 * mode, toggles whether that pad loops. init fills _padLoops with one marker per pad, then
 * initMain adjusts the UI from PadScreen.initUI and initListener adds the pad and loop-button
 * handlers. Loop state lives in PDManager and goes to Pure Data as "loop_n" floats, and a pad's
 * marker sits on the stage only while that pad loops.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PadPlayScreen extends PadScreen
{
	protected Image _padLoops[];
	
	public static PadPlayScreen getScreen()
	{
		PadPlayScreen screen = new PadPlayScreen();
		screen.init();

		return screen;
	}
	
	public PadPlayScreen()
	{		
	}
	
	public void init()
	{
		_padLoops = new Image[16];
		
		initMain();
		initListener();
	}
	
	@Override
	public void show()
	{
		super.show();
		Gdx.input.setInputProcessor(_stage);
		Gdx.input.setCatchBackKey(true);
	}
				
	public void setLooping(boolean loop1, boolean loop2, boolean loop3, boolean loop4,
						   boolean loop5, boolean loop6, boolean loop7, boolean loop8,
						   boolean loop9, boolean loop10, boolean loop11, boolean loop12, 
						   boolean loop13, boolean loop14, boolean loop15, boolean loop16)
	{
		// Argument n maps to pad index n-1, so loop3 drives _padLoops[2] and "loop_3".
		boolean padLoops[] = { loop1, loop2, loop3, loop4, 
				loop5, loop6, loop7, loop8, 
				loop9, loop10, loop11, loop12, 
				loop13, loop14, loop15, loop16 };
		
		for (int i = 0; i < 16; i++)
		{
			float onOrOff = (padLoops[i]) ? (1.0f) : (0.0f); 
			String index = String.valueOf(i + 1);
			
			if (padLoops[i])
			{
				// addActor on an actor already on the stage first removes it from its parent, so
				// no duplicate is added.
				_stage.addActor(_padLoops[i]);
			}
			else
			{
				_padLoops[i].remove();
			}
			
			PDManager.getInstance().setLoopingData(i, padLoops[i]);
			PDManager.getInstance().sendFloat("loop_" + index, onOrOff);
		}
	}
	
	protected void initMain()
	{
		super.initUI();
		
		_buttons.get("pad").setChecked(true);
		_textFields.get("pad").setText("0");
		_textFields.get("bpm").setText("0");

		Button buttonPlay = _buttons.get("play");
		buttonPlay.remove();
		// Removed from both the stage and the map, so later _buttons.get("play") returns null.
		_buttons.remove("play");
		
		Button buttonLoop = UI.ButtonFactory.getButton("buttonLoop.png",
				"buttonLoop.pressed.png", "buttonLoop.pressed.png");
		float bWidth = M
				.getScaled(AssetHelper.getInstance()
						.getTexture("buttonLoop.png").getWidth());
		float bHeight = M
				.getScaled(AssetHelper.getInstance()
						.getTexture("buttonLoop.png").getHeight());
		float pWidth = M.getScaled(AssetHelper.getInstance()
				.getTexture("pad.png").getWidth());
		float pHeight = M.getScaled(AssetHelper.getInstance()
				.getTexture("pad.png").getHeight());
		// Disabled so a click does not toggle the button by itself; the touchDown listener in
		// initListener toggles it instead.
		buttonLoop.setDisabled(true);
		_buttons.put("loop", buttonLoop);

		for (int i = 0; i < 16; i++)
		{
			_padLoops[i] = new Image(
					AssetHelper.getInstance().getTexture("padLoop.png"));

			// Sets each marker inside the pad's top-right corner: pad x 100, scaled pad width 200,
			// padding 20 and loop width 40 give 100 + 200 - (10 + 40) = 250.
			float x = (_pads[i].getX() + pWidth) - (_padding * 0.5f + bWidth);
			float y = (_pads[i].getY() + pHeight)
					- (_padding * 0.5f + bHeight);

			_padLoops[i].setPosition(x, y);
		}

		// LoopButtonを値パネルと同じ高さに設定,x座標
		float x = _buttons.get("assign").getX();
		float y = _buttons.get("leftArrowBPM").getY();
		// y1 adds half of the scaled min height of the arrow to its y, and y2 lowers that by half
		// the loop button height.
		float y1 = M.getScaledHalf(_buttons.get("leftArrowBPM")
				.getMinHeight()) + y;
		float y2 = y1 - (bHeight * 0.5f);
		buttonLoop.setPosition(x, y2);

		_stage.addActor(buttonLoop);
		_stage.addActor(_buttons.get("load"));
	}
	
	@Override
	protected void initListener()
	{
		super.initListener();
		
		for (int i = 0; i < 16; i++)
		{
			final int index = i;
			final String padNum = String.valueOf(i + 1);

			_pads[index].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button)
				{
					PDManager p = PDManager.getInstance();

					// With loop mode off, the pad sends "keydown_n" and, if it loops, flips
					// _isLooping. With loop mode on, it only toggles the pad's looping flag, its
					// marker and "loop_n".
					if (!_buttons.get("loop").isChecked())
					{
						p.sendBang("keydown_" + padNum);
						
						if (p.getLoopingData(index))
						{
							_isLooping[index] = !_isLooping[index];
						}
					}
					else
					{
						boolean onOrOff = p.getLoopingData(index);

						if (onOrOff)
						{
							_padLoops[index].remove();
							p.setLoopingData(index, false);
							p.sendFloat("loop_" + padNum, 0f);
						}
						else
						{
							_stage.addActor(_padLoops[index]);
							p.setLoopingData(index, true);
							p.sendFloat("loop_" + padNum, 1f);
						}
					}

					// Returning true claims the touch, so touchUp below fires for it.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x,
						float y, int pointer, int button)
				{
					// Sent in both modes, even after a loop toggle.
					PDManager.getInstance().sendBang("keyup_" + padNum);
				}
			});
		}

		_buttons.get("loop").addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				boolean isChecked = _buttons.get("loop").isChecked();

				if (isChecked)
				{
					_buttons.get("loop").setChecked(false);
				}
				else
				{
					_buttons.get("loop").setChecked(true);
				}

				return true;
			}
		});
	}
}
