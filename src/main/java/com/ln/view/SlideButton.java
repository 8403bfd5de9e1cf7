package com.ln.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.ln.slidetounlock.SlideButtonListener;

/**
 * The lock screen's slider. Its thumb is dragged from the start; let go before the end, it springs
 * back, and reaching the end tells the listener to unlock.
 */
public class SlideButton extends SeekBar implements SeekBar.OnSeekBarChangeListener {
	SlideButtonListener listener;

	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnSeekBarChangeListener(this);
	}

	public void setSlideButtonListener(SlideButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		listener.onSlide();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && progress == getMax()) {
			listener.onUnlock();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (getProgress() < getMax()) {
			setProgress(0);
			listener.onRelease();
		}
	}
}
