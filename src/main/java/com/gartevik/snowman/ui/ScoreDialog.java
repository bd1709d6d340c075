/*
 * Builds the end-of-round score panel as a group sized to its dialog background, with a centred
 * heading and four labels stacked beneath it. GameStage fills the labels through the setters after
 * a round and slides the group in. Each setter replaces a label's whole text with a fixed caption
 * followed by the given value.
 */
package com.gartevik.snowman.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.manager.AtlasManager;
import com.gartevik.snowman.manager.FontManager;

/**
 * 
 * Score dialog
 *
 */
public class ScoreDialog extends Group {

	public Label candyLabel;
	public Label powerBoostsLabel;
	public Label distanceLabel;
	public Label totalScoreLabel;

	public ScoreDialog() {

		buildLayout();
	}
	
	/**
	 * Loads the named font and applies the scale to it before building the style.
	 */
	public LabelStyle createStyle(String font, float scale) {
		LabelStyle style = new LabelStyle();
		style.font = FontManager.getInstance().loadFont(font);
		style.font.setScale(scale);
		return style;		
	} 

	private void buildLayout() {

		Image dialogBg;
	        
    	// The background region is 333x222 on the 320 layout and 501x333 otherwise, and the group
    	// takes that size so the centring below works.
    	if (ScreenScaler.currentSize[0]==320){
    		dialogBg = new Image(new TextureRegion(AtlasManager.instance.getBackgroundTexture("dialog.png"),0,0,333,222));
    	}else{
    		dialogBg = new Image(new TextureRegion(AtlasManager.instance.getBackgroundTexture("dialog.png"),0,0,501,333));    	
    	}
	    
    	this.setWidth(dialogBg.getWidth());
        this.setHeight(dialogBg.getHeight());
	    
        // head title
        float headScale =0.8f*ScreenScaler.assetScale;        
        final Label headingLabel = new Label("YOUR SCORE", createStyle("aldoapache",headScale));
        headingLabel.setX((this.getWidth() - headingLabel.getWidth()) / 2);
        // The heading is centred horizontally, with a 10*uiScale margin below the top.
        headingLabel.setY(this.getHeight() - headingLabel.getHeight() - 10*ScreenScaler.uiScale);
        
        
        // candy collected score
        float scoreScale = 0.6f*ScreenScaler.assetScale;
        this.candyLabel = new Label("CANDY COLLECTED:", createStyle("aldoapache",scoreScale));
        // Each label sits 20*uiScale below the bottom of the one above it.
        this.candyLabel.setY(headingLabel.getY() - headingLabel.getTextBounds().height - 20*ScreenScaler.uiScale);
        if (ScreenScaler.currentSize[0]==320){
        	// Labels are right-aligned to a point 25 right of centre, or 25*2*assetScale (75 at
        	// scale 1.5) on larger layouts. The width is measured with the caption alone, so the
        	// longer text set later extends further right.
        	this.candyLabel.setX(this.getWidth() / 2 + 25 - this.candyLabel.getTextBounds().width);        	
        }else{
        	 this.candyLabel.setX(this.getWidth() / 2 + 25*2*ScreenScaler.assetScale - this.candyLabel.getTextBounds().width);
        }
        
        // power boosts
        this.powerBoostsLabel = new Label("POWER BOOSTS:", createStyle("aldoapache",scoreScale));
        // This Y is overwritten below by a position under the candy label.
        this.powerBoostsLabel.setY(headingLabel.getY() - headingLabel.getTextBounds().height - 20*ScreenScaler.uiScale);
        if (ScreenScaler.currentSize[0]==320){
        	this.powerBoostsLabel.setX(this.getWidth() / 2 + 25 - this.powerBoostsLabel.getTextBounds().width);        	
        }else{
        	this.powerBoostsLabel.setX(this.getWidth() / 2 + 25*2*ScreenScaler.assetScale - this.powerBoostsLabel.getTextBounds().width);
        }
        this.powerBoostsLabel.setY(this.candyLabel.getY() - this.candyLabel.getTextBounds().height - 20*ScreenScaler.uiScale);
       
        // distance
        this.distanceLabel = new Label("DISTANCE TRAVELED:", createStyle("aldoapache",scoreScale));
        // This Y is likewise replaced below by a position under the power boosts label.
        this.distanceLabel.setY(headingLabel.getY() - headingLabel.getTextBounds().height - 20*ScreenScaler.uiScale);
        if (ScreenScaler.currentSize[0]==320){
        	this.distanceLabel.setX(this.getWidth() / 2 + 25 - this.distanceLabel.getTextBounds().width);        	
        }else{
        	this.distanceLabel.setX(this.getWidth() / 2 + 25*2*ScreenScaler.assetScale - this.distanceLabel.getTextBounds().width);
        }
        this.distanceLabel.setY(this.powerBoostsLabel.getY() - this.powerBoostsLabel.getTextBounds().height - 20*ScreenScaler.uiScale);
       
        
        // total score
        this.totalScoreLabel = new Label("0", createStyle("aldoapache",scoreScale));
        // Only Y is set here; X depends on the final text width and is set in setTotalScore.
        this.totalScoreLabel.setY(this.distanceLabel.getY() - this.distanceLabel.getTextBounds().height - 20*ScreenScaler.uiScale);
       

         
        // add elements
        this.addActor(dialogBg);
        // The background was added just before, so the labels draw on top of it.
        this.addActor(headingLabel);
        this.addActor(candyLabel);
        this.addActor(powerBoostsLabel);
        this.addActor(distanceLabel);
        this.addActor(totalScoreLabel);
	}

	public void setCandyCollected(String text) {
		// The X set in buildLayout is not recomputed, so the value runs to the right of the
		// aligned point.
		this.candyLabel.setText("CANDY COLLECTED:        " + text);

	}

	public void setPowerBoosts(String text) {
		this.powerBoostsLabel.setText("POWER BOOSTS:        " + text);
	}

	public void setDistanceTraveled(String text) {
		this.distanceLabel.setText("DISTANCE TRAVELED:        " + text);

	}

	public void setTotalScore(String text) {
		this.totalScoreLabel.setText("TOTAL SCORE:  " + text);
		// The label is centred on the width of its new text, so every call re-centres it.
		this.totalScoreLabel.setX((getWidth() - this.totalScoreLabel.getTextBounds().width) / 2);

	}
}
