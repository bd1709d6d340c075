/*
 * Runs one endless-runner round on a scene2d stage. buildLevel lays out a nature backdrop, two
 * pairs of scrolling ground strips, the player, snow and a HUD in three groups, and act advances
 * it every frame. Each frame scrolls the ground and items left, applies jump gravity, resolves
 * overlaps with the player (stump hit, coin or power-up), raises speed and moves a chaser value
 * toward the player's distance. When the chaser passes the distance, endGame shows the score
 * dialog and stores the best total, and restart resets the round in place. Timers in updatables
 * are ticked from act.
 */
package com.gartevik.snowman.screen;

import android.app.Activity;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.snowman.ScreenScaler;
import com.gartevik.snowman.actor.PowerUpAnimation;
import com.gartevik.snowman.actor.FloatingLabel;
import com.gartevik.snowman.actor.PlayerAnimation;
import com.gartevik.snowman.actor.OpaqueImage;
import com.gartevik.snowman.actor.ImageProgressBar;
import com.gartevik.snowman.actor.Snowflake;
import com.gartevik.snowman.actor.TaggedImage;
import com.gartevik.snowman.ui.ScoreDialog;
import com.gartevik.snowman.manager.FontManager;
import com.gartevik.snowman.manager.MusicManager;
import com.gartevik.snowman.manager.SoundManager;
import com.gartevik.snowman.timer.Tickable;
import com.gartevik.snowman.timer.Timer;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 
 * Game stage
 *
 */
public class GameStage extends Stage implements InputProcessor {

	/**
	 * Set by each constructor to the newest stage.
	 */
	public static GameStage instance;

	public final float scaleFactor = 0.8f;
	/**
	 * Draw order follows the order the groups are added in buildLevel: background, then world,
	 * then HUD on top.
	 */
	private Group backgroundGroup;
	private Group worldGroup;
	private Group hudGroup;

	public ArrayList<TaggedImage> items = new ArrayList<TaggedImage>(1);
	public ArrayList<Image> floatingImages = new ArrayList<Image>(1);

	/**
	 * Timers ticked at the end of every act call, whether or not the round has ended.
	 */
	private ArrayList<Tickable> updatables = new ArrayList<Tickable>();

	public Image menuButton;
	private ImageProgressBar chaserBar;
	private Label distanceLabel;
	private OpaqueImage natureBackground;
	private Texture natureTexture;
	private Texture groundBackTexture;
	private Texture groundGameTexture;
	private OpaqueImage groundBack;
	private OpaqueImage groundFront;
	private OpaqueImage groundBackTile;
	private OpaqueImage groundFrontTile;
	/**
	 * Base scroll speed: raised over time and by coins, cut by stumps, and clamped to 5..70 every
	 * frame.
	 */
	private float speed = 10.0f;
	private PlayerAnimation player;
	private PowerUpAnimation powerIcon;
	/**
	 * Starts true and is cleared at the end of buildLevel; while it is true, act skips all game
	 * logic and touchUp may restart.
	 */
	private boolean gameEnded = true;
	private Texture powerTexture;
	private OpaqueImage endBanner;
	private ScoreDialog scoreDialog;
	private float startTime;
	private Timer powerUpTimer;
	private boolean powerUpActive = false;
	/**
	 * Player progress in stage units; the HUD and the score show distance/10 as metres.
	 */
	private float distance;
	private int coinCount;
	/**
	 * The player's starting lead over the chaser: 700*scaleX on the first build and 500*scaleX
	 * after restart.
	 */
	private float courseLength;
	private int powerUpCount;
	private boolean hurryShown = false;
	/**
	 * Drives how fast chaserDistance grows; it rises a little every frame.
	 */
	private float accelerationRate;
	private float chaserDistance;
	private Label messageLabel;
	private Texture snowmanTexture;
	private Timer restartDelayTimer;
	private ArrayList<TaggedImage> obstacles = new ArrayList<TaggedImage>(1);
	
	/**
	 * Cleared by restart; touchUp restarts only while this flag and gameEnded are both true.
	 */
	boolean canRestart = false;
	/**
	 * Zero means the player is on the ground; touchDown only starts a jump from zero.
	 */
	private float verticalVelocity = 0.0f;

	/**
	 * Construction takes over input and relies on GameScreen.instance and its atlas manager, which
	 * buildLevel reads.
	 */
	public GameStage(float width, float height, boolean keepAspectRatio) {
		super(new StretchViewport(width, height));

		instance = this;
		// The stage becomes the input processor, so touchDown and touchUp below receive every tap.
		Gdx.input.setInputProcessor(this);
		startTime = 0;
		buildLevel();
	}

	/**
	 * Creates every actor, places it in a group and sets the starting round values; it is called
	 * only from the constructor.
	 */
	private void buildLevel() {

		
		Image refreshBtn = new Image(GameScreen.instance.game.atlasManager.refreshBtn);
		this.menuButton = new Image(GameScreen.instance.game.atlasManager.menuBtn);
		LabelStyle distanceLabelStyle = new Label.LabelStyle();
		distanceLabelStyle.font = FontManager.getInstance().loadFont("aldoapache");
		distanceLabelStyle.font.setScale(0.70f * ScreenScaler.scaleX);
		this.distanceLabel = new Label("0", distanceLabelStyle);

		LabelStyle messageLabelStyle = new Label.LabelStyle();
		messageLabelStyle.font = FontManager.getInstance().loadFont("aldoapache");
		messageLabelStyle.font.setScale(0.70f * ScreenScaler.scaleX);
		this.messageLabel = new Label("0", messageLabelStyle);

		refreshBtn.setX(10 * ScreenScaler.scaleX);
		// Y grows upward, so height minus button height minus a margin places the button in the
		// top-left corner.
		refreshBtn.setY(getHeight() - refreshBtn.getHeight() - 10 * ScreenScaler.scaleY);
		refreshBtn.addListener(new RestartListener(this));
		this.menuButton.setX(getWidth() - this.menuButton.getWidth() - 10 * ScreenScaler.scaleX);
		this.menuButton.setY(getHeight() - this.menuButton.getHeight() - 10 * ScreenScaler.scaleY);
		this.menuButton.addListener(new MenuListener(this));

		this.chaserBar = new ImageProgressBar("boboBar");

		this.distanceLabel.setX(getWidth() - this.menuButton.getWidth() - 13 * ScreenScaler.scaleX);
		this.distanceLabel.setY(10 * ScreenScaler.scaleY);
		
		this.natureTexture = GameScreen.instance.game.atlasManager.getBackgroundTexture("nature.png");
		if ( ScreenScaler.currentSize[0] == 320) {
			this.natureBackground = new OpaqueImage(new TextureRegion(this.natureTexture,0,0,ScreenScaler.currentSize[1],202));			
		}else{
			this.natureBackground = new OpaqueImage(new TextureRegion(this.natureTexture,0,0,ScreenScaler.currentSize[1],295));
		}
		this.natureBackground.setX(0);
		// Aligned so its top edge meets the top of the stage.
		this.natureBackground.setY(getHeight() - this.natureBackground.getHeight());
		
		this.groundBackTexture = GameScreen.instance.game.atlasManager.getBackgroundTexture("groundBack.png");
		this.groundGameTexture = GameScreen.instance.game.atlasManager.getBackgroundTexture("groundGame.png");
		
		if ( ScreenScaler.currentSize[0] == 320) {
			// Each ground layer has a base at x 0 and a tile one stage width to its right, so the
			// scroll in act can wrap the pair without a gap.
			this.groundBack = new OpaqueImage(new TextureRegion(groundBackTexture,0,0,ScreenScaler.currentSize[1],108));
			this.groundBackTile = new OpaqueImage(new TextureRegion(groundBackTexture,0,0,ScreenScaler.currentSize[1],108));
		}else{
			this.groundBack = new OpaqueImage(new TextureRegion(groundBackTexture,0,0,ScreenScaler.currentSize[1],145));
			this.groundBackTile = new OpaqueImage(new TextureRegion(groundBackTexture,0,0,ScreenScaler.currentSize[1],145));
		}
		this.groundBack.markTranslucent();
		this.groundBack.setX(0);
		this.groundBack.setY(70*ScreenScaler.scaleY);
		this.groundBackTile.markTranslucent();
		this.groundBackTile.setX(getWidth());
		this.groundBackTile.setY(70*ScreenScaler.scaleY);
		
		if ( ScreenScaler.currentSize[0] == 320) {
		this.groundFront = new OpaqueImage(new TextureRegion(groundGameTexture,0,0,ScreenScaler.currentSize[1],106));
		this.groundFrontTile = new OpaqueImage(new TextureRegion(groundGameTexture,0,0,ScreenScaler.currentSize[1],106));
		}else{
			this.groundFront = new OpaqueImage(new TextureRegion(groundGameTexture,0,0,ScreenScaler.currentSize[1],157));
			this.groundFrontTile = new OpaqueImage(new TextureRegion(groundGameTexture,0,0,ScreenScaler.currentSize[1],157));
		}
		this.groundFront.markTranslucent();
		this.groundFront.setX(0);
		this.groundFront.setY(30 * ScreenScaler.scaleY);
		this.groundFrontTile.markTranslucent();
		this.groundFrontTile.setX(getWidth());
		this.groundFrontTile.setY(30 * ScreenScaler.scaleY);

		this.endBanner = new OpaqueImage(GameScreen.instance.game.atlasManager.water);
		// Parked one width off the left edge until endGame slides it in.
		this.endBanner.setX(-getWidth());
		this.endBanner.setY(60 * ScreenScaler.scaleY);
		this.endBanner.markTranslucent();

		this.snowmanTexture = GameScreen.instance.game.atlasManager.getSnowmanTexture();
		this.player = new PlayerAnimation("lilworm",snowmanTexture);
		this.player.restart();
		this.player.setX(60 * ScreenScaler.scaleX);
		this.player.setY(60 * ScreenScaler.scaleY);

		this.powerTexture = GameScreen.instance.game.atlasManager.getPowerupTexture();
		this.powerIcon = new PowerUpAnimation("powerXuy",powerTexture);
		this.powerIcon.setX(50 * ScreenScaler.scaleX);
		// The icon is positioned here but only added to the world group when a boost is picked up.
		this.powerIcon.setY(getHeight() / 2);
		worldGroup = new Group();

		backgroundGroup = new Group();
		hudGroup = new Group();

		addActor(backgroundGroup);
		backgroundGroup.addActor(this.natureBackground);
		addActor(worldGroup);
		worldGroup.addActor(this.groundBack);
		worldGroup.addActor(this.groundBackTile);
		worldGroup.addActor(this.groundFront);
		worldGroup.addActor(this.groundFrontTile);
		worldGroup.addActor(this.player);
		addActor(hudGroup);
		hudGroup.addActor(refreshBtn);
		hudGroup.addActor(this.menuButton);
		hudGroup.addActor(this.chaserBar);
		hudGroup.addActor(this.distanceLabel);

		// Start-of-round values; restart sets the same fields again, with a shorter course and a
		// faster chaser.
		this.speed = 10 * ScreenScaler.scaleX;
		this.powerUpActive = false;

		this.coinCount = 0;
		this.powerUpCount = 0;
		this.hurryShown = false;
		this.distance = 0;
		this.courseLength = 700 * ScreenScaler.scaleX;
		this.accelerationRate = 85 * ScreenScaler.scaleX;
		// chaserDistance starts one course length behind distance, and the game ends when distance -
		// chaserDistance drops below 0.
		this.chaserDistance = -this.courseLength;

		// This guard keeps a second power-up timer from being added to updatables.
		if (powerUpTimer == null) {
			powerUpTimer = new Timer(5f, false, false, new PowerUpEndListener(this));
			updatables.add(powerUpTimer);
		}

		// A new restart timer is made on every build; endGame is what starts it.
		restartDelayTimer = new Timer(3f, false, false, new AllowRestartListener(this));
		updatables.add(restartDelayTimer);
		this.scoreDialog = new ScoreDialog();
		if (this.gameEnded) {
			this.gameEnded = false;
		}

		FloatingLabel.initPool();
		Snowflake.initPool();
		spawnObstacles();

		showMessage("TAP TO JUMP OVER TREE STUMPS ON YOUR WAY!");

		// Music is unpaused for the new round; act pauses it again while the chaser is far behind.
		MusicManager.getInstance().setPaused(Boolean.valueOf(false));
		if (GameScreen.instance.game.adManager != null) {
		    GameScreen.instance.game.adManager.setVisible(false);
		}

		//Create snow and spawn
		for (int i = 0; i < 75; i++) {
			// 75 flakes are spawned at the start; acquire can return null, and those slots are
			// skipped.
			Snowflake flake=Snowflake.acquire();
			if(flake!=null){
				// Placed before groundFront so the flakes draw behind the front ground strip.
				worldGroup.addActorBefore(this.groundFront,flake);
				flake.spawn(true);
			}
			
		}
	}

	/**
	 * Adds one item per call just past the right edge. random(0, 45) gives a 1-in-46 chance of a
	 * boost (tag 5); otherwise tag 1..3 is drawn, where 1 gives a gem1 stump and both 2 and 3 give
	 * a gem2 coin with tag 2.
	 */
	public void spawnObstacles() {

		for (int i = 0; i < 1; i++) {
			int tag;
			if (MathUtils.random(0, 45) == 0) {
				tag = 5;
			} else {
				tag = MathUtils.random(1, 3);
			}

			TaggedImage item = null;
			if (tag < 5) {
				if (tag == 1) {
					item = new TaggedImage("gem", GameScreen.instance.game.atlasManager.gemRegions.get("gem1"));
					item.tag=tag;
				} else {
					item = new TaggedImage("gem", GameScreen.instance.game.atlasManager.gemRegions.get("gem2"));
					item.tag=2;
				}
			} else if (tag == 5) {
				item = new TaggedImage("gem", GameScreen.instance.game.atlasManager.boost);
				item.tag=tag;
			}
			

			// Inserted before the player so items draw behind it.
			worldGroup.addActorBefore(this.player, item);
			// X is random between the right edge and 120*scaleX past it.
			item.setX(MathUtils.random(getWidth(), getWidth() + 120 * ScreenScaler.scaleX));
			item.setY(70 * ScreenScaler.scaleY);
			obstacles.add(item);

		}

	}

	@SuppressWarnings("null")
	@Override
	public void act(float delta) {
		// One new flake is requested per frame, and none is added when acquire yields null.
		Snowflake flake=Snowflake.acquire();
		if(flake!=null){
			worldGroup.addActorBefore(this.groundFront,flake);
			flake.spawn(false);
		}
	
		 // The music fade runs every frame, even after the round has ended.
		 MusicManager.getInstance().fade(delta);	 
		if (!gameEnded) {

			float powerBoost;
			// A power-up adds 80*scaleX to the speed and keeps the icon level with the player.
			if (powerUpActive) {
				this.powerIcon.setY(this.player.getY());
				powerBoost = 80f * ScreenScaler.scaleX;
			}else{
				powerBoost=0f;
			}

			float realSpeed = powerBoost + this.speed;

			// Jumping.
			if (verticalVelocity != 0) {

				// Gravity of 1200 units/s² is taken from the velocity each frame; starting from
				// 550, the jump rises for about 550/1200 ≈ 0.46 s.
				verticalVelocity -= 1200 * delta;
				player.setY(player.getY() + verticalVelocity * delta * ScreenScaler.scaleY);
			}

			// Make sure we don't go below the floor.
			float floor = 60 * ScreenScaler.scaleY;
			// Landing resets the velocity to 0, which is what lets touchDown start the next jump.
			if (player.getY() < floor) {
				verticalVelocity = 0;
				player.setY(floor);
			}

			// The back strip moves at half the front's rate for parallax; realSpeed 10, delta 1/60
			// and scaleX 1 give back 0.5 and front 1.0 per frame.
			float back = realSpeed * delta * 3 * ScreenScaler.scaleX;
			float front = realSpeed * delta * 6 * ScreenScaler.scaleX;

			// Distance gains one twentieth of the front scroll, so a front step of 1.0 adds 0.05.
			distance += front / 20;

			// chaserDistance gains 6*accelerationRate/20 per second, and the rate grows by 0.004 every
			// frame.
			chaserDistance += 6 * delta * this.accelerationRate / 20;

			this.accelerationRate += 0.004f;

			// chaserProximity is 100 when chaserDistance reaches distance and falls 1 per 1.2% of courseLength of lead.
			// For example, course 700 with a lead of 700 gives 100 - 700/8.4 ≈ 16.7.
			float chaserProximity = (float) (100 - (this.distance - this.chaserDistance) / (this.courseLength * 1.2 / 100));

			// The bar is updated only while proximity is under 100, so it keeps its last value
			// once the chaser draws level.
			if (chaserProximity < 100) {
				this.chaserBar.setProgress(chaserProximity);
			}

			// Above 66 the warning shows once per round (hurryShown is reset by buildLevel and
			// restart); at 66 or below the music is paused.
			if (chaserProximity > 66) {
				if (!hurryShown) {
					hurryShown = true;
					showMessage("Hurry! it's getting closer!");
				}
			} else {
				MusicManager.getInstance().setPaused(Boolean.valueOf(true));
			}

			// The cast binds before the division, so a distance of 1234.9 becomes 1234 and shows
			// as 123.
			distanceLabel.setText(String.format("Distance: %d M", (int) distance / 10));
			// Right-aligned with a 5-unit margin, measured from the current text width.
			distanceLabel.setX(getWidth() - this.distanceLabel.getTextBounds().width - 5);
			// Background.
			groundBack.setX(groundBack.getX() - back);
			// The tile sits one width minus one unit to the right of its base, so the pair
			// overlaps by one unit.
			groundBackTile.setX(groundBack.getX() + getWidth() - 1);
			//Ground 
			groundFront.setX(groundFront.getX() - front);
			groundFrontTile.setX(groundFront.getX() + getWidth() - 1);

			// moving obstacles;

			for (int i = 0; i < obstacles.size(); i++) {
				
				TaggedImage item = obstacles.get(i);
				// Items at or past the left edge are taken off the stage.
				if (item.getX() <= 0) {
					item.remove();
				} else {
					// Items move at the front ground's rate, so they appear fixed to the ground.
					item.setX(item.getX() - front);
					// collided marks an item already hit or collected, so it triggers only once.
					if (!item.collided) {
						// remove is set only by pickups; a stump stays in the list after a hit.
						boolean remove = false;

						// POWER UP
						if ((item.getX() > this.player.getX()) && (item.getX() + item.getWidth()) < (this.player.getX() + this.player.getWidth())) {
							// All three checks below share one hit test: the item lies
							// horizontally inside the player's span, and the player's bottom is
							// below the item's top, so a high enough jump clears it.
							if (((this.player.getY()) < (item.getY() + item.getHeight()))) {
								// A boost is ignored while a power-up is running, so it stays on
								// the track.
								if (item.tag == 5  && !powerUpActive) {
								
									this.powerUpCount++;									
									this.worldGroup.addActorAfter(this.player, this.powerIcon);
									this.powerIcon.playIdle();									
									if (ScreenScaler.currentSize[0]==320){
										this.powerIcon.setX(this.player.getX() + this.player.getWidth()	- this.powerIcon.getWidth()+55);										
									}else{
										this.powerIcon.setX(this.player.getX() + this.player.getWidth()	- this.powerIcon.getWidth()+5);
									}
									this.powerIcon.setY(this.player.getY());
									showFloatingText("POWER UP!", item.getX(), item.getY());
									powerUpActive = true;
									if(ScreenScaler.soundEnabled){
										SoundManager.getInstance().powerupSound.play();
									}
									remove = true;
									item.collided=true;
									// The five-second timer built in buildLevel is reset and
									// started for this pickup.
									powerUpTimer.reset();
									powerUpTimer.start();
								}
							}
						}
						// OBSTACLES
						if ((item.getX() > this.player.getX())
								&& (item.getX() + item.getWidth()) < (this.player.getX() + this.player.getWidth())) {
							if (((this.player.getY()) < (item.getY() + item.getHeight()))) {
								// A stump hurts only when no power-up is active.
								if (item.tag==1 && !powerUpActive) {
									showFloatingText("OUCH!!!",item.getX(), item.getY());
									// For example, a speed of 20 drops to -35, and the clamp below
									// lifts it back to 5 in the same frame.
									this.speed -= 55;
									if(ScreenScaler.soundEnabled){
										SoundManager.getInstance().hitSound.play();
									}
									item.collided=true;
								}
							}
						}
						// ITEMS

						if ((item.getX() > this.player.getX())
								&& (item.getX() + item.getWidth()) < (this.player.getX() + this.player.getWidth())) {
							if (((this.player.getY()) < (item.getY() + item.getHeight()))) {
								// Coins count even during a power-up; each adds 5 to speed and 1
								// to coinCount.
								if (item.tag==2 ) {
									this.speed += 5;
									this.coinCount++;
									showFloatingText("+1", item.getX(), item.getY());
									if(ScreenScaler.soundEnabled){
									  SoundManager.getInstance().eatSound.play(0.2f);	
									}
									item.collided=true;
									remove = true;
								}
							}
						}

						if (remove) {
							obstacles.remove(i);
							item.remove();
							// Decrementing i makes the next pass read the item that shifted into
							// slot i after the removal.
							i--;
						}

					}

				}

			}

			// After a full width of scroll, the base strip jumps back to 0, and the tile is
			// repositioned from it on the next frame.
			if (groundBack.getX() <= (-getWidth())) {
				groundBack.setX(0);
			}

			if (groundFront.getX() <= (-getWidth())) {
				groundFront.setX(0);
				// A new item spawns each time the front strip wraps, so about one per stage width
				// of travel.
				spawnObstacles();
			}

			// Speed grows by 3 per second unless player.frame is 1 with no power-up active.
			if ((player.frame != 1) || powerUpActive) {
				speed += 3f * delta;
			}
			if (speed > 70) {
				speed = 70;
			}
			if (speed < 5) {
				speed = 5;
			}

			// The run ends when chaserDistance catches distance; the gameEnded flag skips this block from
			// the next frame on.
			if (this.distance - this.chaserDistance < 0) {

				this.gameEnded = true;

				this.worldGroup.addActorAfter(this.player, this.endBanner);
				// The banner slides from one width off-screen to x -10 in half a second.
				this.endBanner.addAction(Actions.moveTo(-10, this.endBanner.getY(), 0.5f));
				if(ScreenScaler.soundEnabled){
					SoundManager.getInstance().waterSound.play();
				}
				this.endGame();

			}

		}

		// Timers keep ticking after the round ends, so the restart delay can run out.
		for (Tickable tickable : updatables) {
			tickable.update(delta);
		}
		// super.act runs the actors' actions, such as the fades, slides and floating labels.
		super.act(delta);
	}

	/**
	 * The pooled label is added at stage level, above all three groups, at the item's position.
	 */
	private void showFloatingText(String text, float x, float y) {
		FloatingLabel label = FloatingLabel.acquire();
		addActor(label);
		label.showAt(x, y, text);
	}

	/**
	 * Ends the power-up: the speed boost stops on the next frame and the icon leaves the world
	 * group.
	 */
	final void resetPowerUp() {
		powerUpActive = false;
		this.worldGroup.removeActor(this.powerIcon);
	}

	private void endGame() {
		
		
	
		// Starts the three-second restart timer and ends any running power-up timer.
		this.restartDelayTimer.reset();
		this.restartDelayTimer.start();
		this.powerUpTimer.finish();

		this.addActor(this.scoreDialog);

		// The score is metres plus one per coin plus 50 per power-up; a distance of 1234.9 with 3
		// coins and 1 power-up gives 123 + 3 + 50 = 176.
		int total = (int) this.distance / 10; 
		total = total + this.coinCount + this.powerUpCount * 50;

		this.scoreDialog.setCandyCollected("" + this.coinCount);
		this.scoreDialog.setPowerBoosts("" + this.powerUpCount);
		this.scoreDialog.setDistanceTraveled("" + (int) this.distance / 10);

		this.scoreDialog.setTotalScore("" + total);
		// The best total is kept as a string in private preferences and is replaced only by a
		// higher total; this is skipped when no activity is set.
		if(GameScreen.instance.game.activity!=null){
			    SharedPreferences pref = GameScreen.instance.game.activity.getSharedPreferences("SNOWMAN",Activity.MODE_PRIVATE);
			    if(Integer.parseInt(pref.getString("survivalMaxScore", "0"))<total){
				pref.edit().putString("survivalMaxScore", Integer.toString(total)).commit();
			    }

		}
		
		// The dialog starts one and a half widths from the origin, overshoots to 30 left of centre
		// in 0.2 s, then settles at centre in 0.1 s.
		this.scoreDialog.setX(getWidth() + getWidth() / 2);
		this.scoreDialog.setY((getHeight() - this.scoreDialog.getHeight()) / 2);

		addActor(this.scoreDialog);
		this.scoreDialog.addAction(Actions.sequence(
				Actions.moveTo((getWidth() - this.scoreDialog.getWidth()) / 2 - 30, this.scoreDialog.getY(), 0.2f),
				Actions.moveTo((getWidth() - this.scoreDialog.getWidth()) / 2, this.scoreDialog.getY(), 0.1f)));

	}

	private void showMessage(String text) {
		// Alpha is set to 0 first so the fade-in starts from invisible.
		this.messageLabel.getColor().a = 0;

		messageLabel.setText(text);
		this.messageLabel.setX((getWidth() - this.messageLabel.getTextBounds().width) / 2);
		this.messageLabel
				.setY(getHeight() - this.messageLabel.getTextBounds().height - 130 * ScreenScaler.scaleY);

		addActor(this.messageLabel);
		this.messageLabel.addAction(Actions.fadeIn(0.4f));
		// The fade-in and the delayed fade-out run side by side, so the text is fully shown after
		// 0.4 s and starts fading at 5 s.
		fadeMessageOut();
	}

	private void fadeMessageOut() {
		this.messageLabel.addAction(Actions.sequence(Actions.delay(5), Actions.fadeOut(0.4f)));

	}

	/**
	 * Returns the round to its starting state without rebuilding actors. It differs from
	 * buildLevel in course length (500 vs 700) and acceleration (110 vs 85, both times scaleX), so
	 * later rounds begin with a shorter lead and a faster chaser.
	 */
	public void restart() {
		
		// Items are detached from the stage before the list is cleared.
		ListIterator<TaggedImage> iterator = this.obstacles.listIterator();
		while (iterator.hasNext()) {
			iterator.next().remove();
		};

		this.obstacles.clear();

		// Background.
		this.groundBack.setX(0);
		this.groundBack.setY(70 * ScreenScaler.scaleY);
		this.groundBackTile.setX(getWidth());
		this.groundBackTile.setY(70 * ScreenScaler.scaleY);

		// Ground.
		if (ScreenScaler.currentSize[0]==320){
			// On the 320 layout scaleY is 320/320 = 1, so the unscaled 30 matches the position set
			// in buildLevel.
			this.groundFront.setY(30);
		}else{
			this.groundFront.setY(30*ScreenScaler.scaleY);
		}
		if (ScreenScaler.currentSize[0]==320){
			this.groundFrontTile.setY(30);
		}else{
			this.groundFrontTile.setY(30 * ScreenScaler.scaleY);
		}
		this.groundFront.setX(0);
		this.groundFrontTile.setX(getWidth());

		// Both timers are stopped, and the dialog, banner and power icon are taken off the stage.
		this.powerUpTimer.finish();
		this.restartDelayTimer.stop();
		this.scoreDialog.remove();
		this.endBanner.remove();
		this.worldGroup.removeActor(this.powerIcon);
		this.endBanner.setX(-getWidth());
		this.endBanner.setY(60 * ScreenScaler.scaleY);

		this.speed = 10 * ScreenScaler.scaleX;
		this.powerUpActive = false;
		coinCount = 0;
		powerUpCount = 0;
		hurryShown = false;
		distance = 0;
		this.courseLength = 500 * ScreenScaler.scaleX;
		accelerationRate = 110 * ScreenScaler.scaleX;
		chaserDistance = -this.courseLength;
		gameEnded = false;

		spawnObstacles();

		showMessage("TAP TO JUMP OVER THINGS ON YOUR WAY!");
		MusicManager.getInstance().setPaused(Boolean.valueOf(false));
		 
		// Cleared last, so another tap cannot restart until the flag is set again.
		canRestart = false;
	}

	/**
	 * Handle jump
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// A jump starts only from the ground; every tap, including taps on HUD buttons, can start
		// one.
		if (verticalVelocity == 0.0f) {
			verticalVelocity = 550;
			
		}

		// The event still goes to super, so the HUD buttons' click listeners fire.
		return super.touchDown(x, y, pointer, button);
	}

	/**
	 * Retry
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		// After the end, a tap anywhere restarts once canRestart has been set.
		if (this.gameEnded && canRestart) {
			restart();
		}

		return super.touchUp(x, y, pointer, button);
	}
	

	@Override
	public void dispose() {

		// Obstacles.
		for (int i = 0; i < obstacles.size(); i++) {
			obstacles.get(i).remove();
		}
		
		obstacles.clear();
		// The textures fetched from the atlas manager in buildLevel are disposed here along with
		// the stage.
		groundBackTexture.dispose();
		groundGameTexture.dispose();
		natureTexture.dispose();
		powerTexture.dispose();
		snowmanTexture.dispose();
		
		// Timers are stopped before the list is cleared.
		for (Tickable tickable : updatables) {
			tickable.stop();
		}

		updatables.clear();
		powerUpTimer = null;
		// Removes every actor before the base stage is disposed.
		clear();
		super.dispose();
	}

}
