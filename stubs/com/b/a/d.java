/*
 * Stand-in for the particle system of the particle library behind the lock screen's fireflies,
 * which is not served here. It keeps the settings it is given; emitting puts that many particle
 * images, up to the maximum, at random places over the emitter view. Nothing moves: there is no
 * physics engine.
 */
package com.b.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class d {
	final Activity activity;
	final int maxParticles, drawableId;
	final long timeToLive;
	final List<List<Object>> settings = new ArrayList<List<Object>>();

	public d(Activity activity, int maxParticles, int drawableId, long timeToLive) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableId = drawableId;
		this.timeToLive = timeToLive;
	}

	d keep(Object... values) {
		settings.add(Arrays.asList(values));
		return this;
	}

	public d a(float min, float max, int minAngle, int maxAngle) {
		return keep(min, max, minAngle, maxAngle);
	}

	public d a(float value, int angle) {
		return keep(value, angle);
	}

	public d a(int min, int max) {
		return keep(min, max);
	}

	public d a(int millis) {
		return keep(millis);
	}

	public d b(int value) {
		return keep(value);
	}

	public d a(com.b.a.b.b modifier) {
		return keep(modifier);
	}

	public d a(final View emitter, final int count) {
		// Placed once the emitter has its size.
		emitter.post(new Runnable() {
			@Override
			public void run() {
				ViewGroup parent = (ViewGroup) emitter.getParent();
				Random random = new Random();
				for (int i = 0; i < Math.min(count, maxParticles); i++) {
					ImageView particle = new ImageView(activity);
					particle.setImageResource(drawableId);
					parent.addView(particle, parent.indexOfChild(emitter) + 1,
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					particle.setTranslationX(emitter.getLeft() + random.nextInt(emitter.getWidth() + 1));
					particle.setTranslationY(emitter.getTop() + random.nextInt(emitter.getHeight() + 1));
				}
			}
		});
		return this;
	}
}
