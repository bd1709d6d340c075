/*
 * Horizontal progress bar made of three stacked images: a background, a bar that slides sideways,
 * and a front panel drawn over both. setProgress needs the named constructor, as the no-argument
 * one leaves the images null.
 */
package com.gartevik.snowman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.manager.AtlasManager;

public class ImageProgressBar extends Group {

	private Image frontImage, backImage, barImage;
	
	public ImageProgressBar() {}
	
	public ImageProgressBar(final String name) {
		
		frontImage = new Image(AtlasManager.instance.progressPanel);
		backImage = new Image(AtlasManager.instance.miniBg);
		barImage = new Image(AtlasManager.instance.progress);
		
		frontImage.setX(0);
		frontImage.setY(0);
		
		if(ScreenScaler.currentSize[0] == 320) {
			barImage.setY(4);
		} else {
			barImage.setY(4 * 1.4f * ScreenScaler.scaleY);
		}
		
		barImage.setX(-barImage.getWidth());
		this.addActor(backImage);
		this.addActor(barImage);
		this.addActor(frontImage);
	}
	
	public void setProgress(final float percent) {
		
		// The bar's x runs from -width at 0 to 0 at 100; with a 200-wide bar, 25 gives 50 - 200 =
		// -150.
		barImage.setX(barImage.getWidth() * (percent) / 100 - barImage.getWidth());
	}
}
