/*
 * Loads the game's texture atlas from a folder picked by screen size, keeps its named regions in
 * public fields and a gem map, and builds fresh textures for the snowman, the power-up and the
 * backgrounds on request. The constructor stores itself in the static instance and runs loadAtlas
 * before filling the background paths, because those paths are built from the basePath that
 * loadAtlas sets. dispose frees the gem textures and drops the region and atlas references.
 */
package com.gartevik.snowman.manager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.gartevik.snowman.ScreenScaler;

import java.util.HashMap;

public class AtlasManager {

	
	public static AtlasManager instance;
	/**
	 * Stays empty until loadAtlas runs, so any path built before that would start with "/".
	 */
	public String basePath="";
	public AtlasRegion progress ;
	public AtlasRegion water ;
	public AtlasRegion snow ;
	

    public AtlasRegion miniBg ;
    public AtlasRegion spareRegion1 ;
    public AtlasRegion spareRegion2 ;
    public AtlasRegion refreshBtn ;
    public AtlasRegion menuBtn ;
	/**
	 * Holds the keys "gem1" and "gem2", mapped to the atlas regions "tree" and "candy".
	 */
	public HashMap<String, AtlasRegion> gemRegions = new HashMap<String, AtlasRegion>(20);
	public HashMap<String, String> backgroundPaths = new HashMap<String, String>(10);
    public AtlasRegion boost ;
	public AtlasRegion fbBtn ;
	public AtlasRegion twBtn ;
	public AtlasRegion playBtn ;
	public AtlasRegion soundOnBtn ;
	public AtlasRegion soundOffBtn ;
    public AtlasRegion progressPanel ;

    public TextureAtlas atlas;
	public AtlasManager() {
		instance = this;
		// Must run before the puts below; with an empty basePath every path would begin
		// "/backgrounds/...".
		loadAtlas();
        backgroundPaths.put("bg1.png",basePath+"/backgrounds/bg1.png");
        backgroundPaths.put("dialog.png",basePath+"/backgrounds/dialog.png");
        backgroundPaths.put("groundBack.png",basePath+"/backgrounds/groundBack.png");
        backgroundPaths.put("groundGame.png",basePath+"/backgrounds/groundGame.png");
        backgroundPaths.put("nature.png",basePath+"/backgrounds/nature.png");
    }

	
	public void loadAtlas() {		
		// Height comes before width: with currentSize {800, 480} the folder is "480_800".
		basePath = ScreenScaler.currentSize[1]+"_"+ScreenScaler.currentSize[0];
		atlas = new TextureAtlas(Gdx.files.getFileHandle(basePath+"/textures/pack", FileType.Internal));
		playBtn = atlas.findRegion("playBtn");
	    soundOnBtn = atlas.findRegion("soundOn");
	    soundOffBtn = atlas.findRegion("soundOff");
		boost = atlas.findRegion("boost");
		progressPanel = atlas.findRegion("prgPanel");
		miniBg = atlas.findRegion("miniBg");
		water = atlas.findRegion("water");
		snow = atlas.findRegion("snow");
		progress = atlas.findRegion("progress");
		fbBtn = atlas.findRegion("fb");
		twBtn = atlas.findRegion("tw");

		gemRegions.put("gem1",atlas.findRegion("tree"));
		gemRegions.put("gem2",atlas.findRegion("candy"));
		refreshBtn = atlas.findRegion("refreshBtn");
		menuBtn = atlas.findRegion("menuBtn");
	}
	
	/**
	 * Each call loads a new Texture, so the caller owns it and must dispose it.
	 */
	public Texture getSnowmanTexture() {
		return new Texture(Gdx.files.internal(basePath+"/atlas/snowman.png"));
	}	
	
	public Texture getPowerupTexture() {
		return new Texture(Gdx.files.internal(basePath+"/atlas/powerup.png"));
	}		

	/**
	 * name must be one of the five keys put in the constructor. Any other name has no path.
	 */
	public Texture getBackgroundTexture(String name) {
		return new Texture(Gdx.files.internal(backgroundPaths.get(name)));
	}
	
	public void dispose() {
		refreshBtn = null;
		spareRegion1 = null;
		menuBtn = null;
        spareRegion2 = null;
		// Frees the texture behind each gem region before the map is cleared.
		for (String key : gemRegions.keySet()) {
            gemRegions.get(key).getTexture().dispose();
		}
        gemRegions.clear();
		fbBtn = null;
		twBtn = null;
		playBtn = null;
		soundOnBtn = null;
		soundOffBtn = null;
		atlas = null;
	}
}
