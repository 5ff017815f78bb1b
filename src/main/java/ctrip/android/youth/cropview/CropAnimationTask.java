/*
 * Slides the crop view's image rectangle until its center matches the crop window's center,
 * keeping its size. doInBackground runs runAnimation off the UI thread, stepping each axis 15 px
 * toward the target every 5 ms and publishing center, width and height. onProgressUpdate passes
 * each step to applyProgress on the UI thread, which rebuilds cropRect around that center and
 * redraws. Start it only after CropImageView has laid out windowRect and cropRect, since both are
 * read once at the start.
 */
package ctrip.android.youth.cropview;

import android.os.AsyncTask;

import ctrip.android.youth.util.LogUtil2;

class CropAnimationTask extends AsyncTask<Integer, Integer, Integer> {
	final CropImageView cropView;

	CropAnimationTask(CropImageView view) {
		cropView = view;
	}


	 /**
	  * Axes move independently: with dx = 40 the X center goes +15, +30, then +45 clamped to +40,
	  * while Y may finish earlier or later. The loop ends only when both match, after that final
	  * position has been published.
	  */
	 protected Integer runAnimation(Integer[] ints) {
		int desCenterX = cropView.windowRect.centerX();
		int desCenterY = cropView.windowRect.centerY();

		int centerX = cropView.cropRect.centerX();
		int centerY = cropView.cropRect.centerY();
		int dx = desCenterX - centerX;
		int dy = desCenterY - centerY;

		// Step per frame in pixels; an axis with zero distance gets zero speed and never moves.
		int speed = 15;
		int vx = 0;
		int vy = 0;
		if (dx > 0) {
			vx = speed;
		} else if (dx < 0) {
			vx = -speed;
		}

		if (dy > 0) {
			vy = speed;
		} else if (dy < 0) {
			vy = -speed;
		}

		int width = cropView.cropRect.width();
		int height = cropView.cropRect.height();

		LogUtil2.logDebug("doInBackground::width:" + width + " height:" + height);
		LogUtil2.logDebug("doInBackground::centerX - desCenterX:" + (centerX - desCenterX) + "centerY - desCenterY:" + (centerY - desCenterY));
		while (true) {
			if (vx != 0) {
				centerX += vx;
				if (vx > 0) {
					// Clamp instead of overshooting, so the equality test below can end the loop.
					centerX = (centerX >= desCenterX) ? desCenterX : centerX;
				} else if (vx < 0) {
					centerX = (centerX <= desCenterX) ? desCenterX : centerX;
				}
			}

			if (vy != 0) {
				centerY += vy;
				if (vy > 0) {
					centerY = (centerY >= desCenterY) ? desCenterY : centerY;
				} else if (vy < 0) {
					centerY = (centerY <= desCenterY) ? desCenterY : centerY;
				}
			}
			LogUtil2.logDebug("doInBackground::publishProgress:" + centerX + " centerX: centerY:" + centerY + " width:" + width + " height:" + height);
			publishProgress(centerX, centerY, width, height);
			if (centerX == desCenterX && centerY == desCenterY) {
				break;
			}

			// About 5 ms between frames; an interrupt only cuts one pause short.
			try {
				Thread.sleep(5L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// There is no result value; onPostExecute passes this null on.
		return null;
	}

	protected void onAnimationFinished(Integer result) {
	}

	protected void applyProgress(Integer[] progress) {
		int progresssCenterX = progress[0];
		int progresssCenterY = progress[1];
		int progresssWdith = progress[2];
		int progresssHeight = progress[3];
		// Progress order is centerX, centerY, width, height, matching the publishProgress call.
		cropView.cropRect.set(progresssCenterX - progresssWdith / 2,
				progresssCenterY - progresssHeight / 2, progresssCenterX + progresssWdith / 2,
				progresssCenterY + progresssHeight / 2);
		cropView.invalidate();
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Integer... ints) {
		return runAnimation(ints);
	}



	@Override
	protected void onProgressUpdate(Integer[] progress) {
		applyProgress(progress);
	}

	@Override
	protected void onPostExecute(Integer integer) {
		onAnimationFinished(integer);
	}
}
