package com.gartevik.snowman.timer;

/**
 * Counts seconds of update time once started and calls its listener when they run out.
 */
public class Timer implements Tickable {

	private float duration;
	private float time = 0;
	private boolean repeat;
	private boolean running;
	private Runnable listener;

	public Timer(float duration, boolean repeat, boolean running, Runnable listener) {
		this.duration = duration;
		this.repeat = repeat;
		this.running = running;
		this.listener = listener;
	}

	public void reset() {
		time = 0;
	}

	public void start() {
		running = true;
	}

	@Override
	public void stop() {
		running = false;
	}

	/**
	 * A running timer runs out at once; a stopped one is left alone.
	 */
	public void finish() {
		if (running) {
			time = duration;
			update(0);
		}
	}

	@Override
	public void update(float delta) {
		if (running) {
			time += delta;
			if (time >= duration) {
				time = 0;
				running = repeat;
				listener.run();
			}
		}
	}
}
