/*
 * Sets an actor's position and adds it to either a stage or a page group, so placement and
 * insertion happen in a single call.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class StageUtils
{
	public static void add(
		Stage stage, 
		Actor actor, 
		float x, float y)
	{
		actor.setPosition(x, y);
		stage.addActor(actor);
	}
	public static void addPage(
			Group page, 
			Actor actor, 
			float x, float y)
	{
		actor.setPosition(x, y);
		page.addActor(actor);
	}
}
