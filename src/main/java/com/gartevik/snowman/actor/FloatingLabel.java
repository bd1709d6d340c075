/*
 * Pooled text label that appears at a point, rises while fading out over one second, then returns
 * itself to the pool. initPool must run before acquire, since the pool is null until then.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.manager.FontManager;

public class FloatingLabel extends Label{
	
	static Pool<FloatingLabel> pool;
	
	FloatingLabel() {
		super("", createLabelStyle());
	}
	
	private static LabelStyle createLabelStyle(){
		final LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = FontManager.getInstance().loadFont("aldoapache");
		labelStyle.font.setScale(0.8f * ScreenScaler.assetScale);
		return labelStyle;
	}
	
	public void showAt(final float x, final float y, final String txt){
		// A recycled label ends fully faded, so alpha goes back to 1 before reuse.
		setColor(this.getColor().r, this.getColor().g, this.getColor().b, 1);
		setX(x);
		setY(y);
		this.setText(txt);
		
		final AlphaAction fadeOut = Actions.fadeOut(1f);
		
		// The fade and this rise run side by side as separate actions; the recycler runs after the
		// rise, when the one-second fade has also ended.
		final SequenceAction seqAction = Actions.sequence(Actions.moveBy(0, 70 * ScreenScaler.scaleY, 1f), 
				Actions.run(new FloatingLabelRecycler(this)));
		
		this.addAction(fadeOut);
		
		this.addAction(seqAction);
		
	}
	
	public static FloatingLabel acquire() {
		return pool.obtain();
	}
	
	public static void initPool() {
		pool = new FloatingLabelPool(15, 15);
	}
}
