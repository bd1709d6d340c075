/*
 * Keeps one texture region per font name, so repeated loadFont calls for the same font share a
 * single texture while each call gets its own BitmapFont. dispose frees those textures and clears
 * the singleton, so the next getInstance starts with an empty cache.
 */
package com.gartevik.snowman.manager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class FontManager {


    private static FontManager instance;
	private HashMap<String, TextureRegion> fontRegions = new HashMap<String, TextureRegion>(11);

	private FontManager() {
		
	}
	
	public static synchronized FontManager getInstance() {
		if (instance == null) { 
			instance = new FontManager(); 
		}
		return instance;

	}	
	
	public BitmapFont loadFont(String font) {
		BitmapFont bitmapFont;
		if (fontRegions.get(font) != null) {
			bitmapFont = new BitmapFont(Gdx.files.getFileHandle("fonts/"+font+".fnt", FileType.Internal), fontRegions.get(font),false);
		} else {
			Texture fontTexture = new Texture("fonts/"+font+".png");
			fontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// Reads only the top-left 512x512 area of the font image, so glyphs outside it are not
			// available.
			TextureRegion region = new TextureRegion(fontTexture,0,0,512,512);
			bitmapFont = new BitmapFont(Gdx.files.getFileHandle("fonts/"+font+".fnt", FileType.Internal), region,false);
			fontRegions.put(font, region);
		}
		return bitmapFont;
	}
	
	/**
	 * Fonts already returned still point at these regions, so they must not be drawn after this
	 * call.
	 */
	public void dispose() {
		for (String key : fontRegions.keySet()) {
			fontRegions.get(key).getTexture().dispose();
		}
		fontRegions.clear();
		fontRegions = null;
		instance = null;			
	}	
}
