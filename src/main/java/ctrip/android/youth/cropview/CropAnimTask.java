/*
 * Animates the crop rectangle of a CropImageView toward the floating window's centre while growing
 * it to a size set by the image's aspect ratio. Frames are computed on the AsyncTask background
 * thread in animate(). publishProgress hands each frame's centre and size to applyProgress on the
 * UI thread, which rewrites cropView.cropRect and redraws. The task reads the view's fields once
 * at the start, so it needs floatWindowRect, cropRect and the size fields set before execute().
 */
package ctrip.android.youth.cropview;

import android.os.AsyncTask;

import ctrip.android.youth.util.LogUtil2;

/**
 * 自动放到截取框动画效果AsyncTask
 */
class CropAnimTask extends AsyncTask<Integer, Integer, Integer> {

    /**
     * The shared view: its floatWindowRect, imageAspectRatio, screenWidth and cropHeight set the
     * target, and its cropRect is both the start frame and the rectangle rewritten on every
     * progress step.
     */
    final CropImageView cropView;

    CropAnimTask(CropImageView cropView) {
        this.cropView = cropView;
    }

    protected Integer animate(Integer... params) {

        int floatWindowCenterX = cropView.floatWindowRect.centerX();
        int floatWindowCenterY = cropView.floatWindowRect.centerY();

        int desWeight;
        int desHeight;
        int step = 15;
        // Wide or square images fill screenWidth and take height from the ratio, e.g. 1080 at
        // ratio 1.5 gives 1080x720. Tall images keep cropHeight and take width from it, e.g. 900
        // at ratio 0.5 gives 450x900.
        if (cropView.imageAspectRatio >= 1) {
            desWeight = cropView.screenWidth;
            desHeight = (int) (desWeight / cropView.imageAspectRatio);
        } else {
            desHeight = cropView.cropHeight;
            desWeight = (int) (desHeight * cropView.imageAspectRatio);
        }


        LogUtil2.logDebug("doInBackground::desWidth:" + desWeight + " desHieght:" + desHeight);

        int centerX = cropView.cropRect.centerX();
        int centerY = cropView.cropRect.centerY();

        int dx = floatWindowCenterX - centerX;
        int dy = floatWindowCenterY - centerY;
        // Each axis gets a signed step of 15 toward the target, or 0 if already aligned, so an
        // aligned axis is never touched in the loop.
        int sx = 0, sy = 0;
        if (dx > 0) {
            sx = step;
        } else if (dx < 0) {
            sx = -step;
        }
        if (dy > 0) {
            sy = step;
        } else if (dy < 0) {
            sy = -step;
        }

        int currentWidth = cropView.cropRect.width();
        int currentHeight = cropView.cropRect.height();

        LogUtil2.logDebug("doInBackground::width:" + currentWidth + " height:" + currentHeight);
        LogUtil2.logDebug("doInBackground::centerX - desCenterX:" + (centerX - floatWindowCenterX) + "centerY - desCenterY:" + (centerY - floatWindowCenterY));


        // Each pass moves the centre one step and clamps it onto the target instead of
        // overshooting. That clamping is what lets the exact-equality exit test below ever
        // succeed.
        while (true) {

            if (sx != 0) {
                centerX += sx;
                if (sx > 0) {
                    if (centerX >= floatWindowCenterX) {
                        centerX = floatWindowCenterX;
                    }
                } else if (sx < 0) {
                    if (centerX <= floatWindowCenterX) {
                        centerX = floatWindowCenterX;
                    }
                }
            }
            if (sy != 0) {
                centerY += sy;
                if (sy > 0) {
                    if (centerY >= floatWindowCenterY) {
                        centerY = floatWindowCenterY;
                    }
                } else if (sy < 0) {
                    if (centerY <= floatWindowCenterY) {
                        centerY = floatWindowCenterY;
                    }

                }
            }

            // Size only steps upward and then clamps, so a rect already larger than the target
            // snaps to it on the first pass, e.g. width 1200 with target 1080 becomes 1215 and
            // then 1080.
            currentWidth += step;
            if (currentWidth >= desWeight) {
                currentWidth = desWeight;
            }
            currentHeight += step;
            if (currentHeight >= desHeight) {
                currentHeight = desHeight;
            }
            LogUtil2.logDebug("doInBackground::publishProgress:" + centerX + " centerX: centerY:" + centerY + " width:" + currentWidth + " height:" + currentHeight);
            publishProgress(centerX, centerY, currentWidth,
                    currentHeight);
            // The frame is published before this check, so the final exact-target frame is also
            // applied; the method always returns null.
            if (centerX == floatWindowCenterX && centerY == floatWindowCenterY && currentWidth == desWeight && currentHeight == desHeight) {
                return null;
            }

            try {
                // The 5 ms pause paces the frames; an interrupt is only printed and the loop keeps
                // running.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs on the UI thread after the last frame; it receives the null from animate and does
     * nothing.
     */
    protected void onAnimationDone(Integer result) {
    }

    protected void applyProgress(Integer... progress) {
        int centerX = progress[0];
        int centerY = progress[1];
        int width = progress[2];
        int height = progress[3];

        // Halving uses integer division, so odd sizes lose a pixel, e.g. width 101 at centre 500
        // spans 450 to 550.
        cropView.cropRect.set(centerX - width / 2, centerY
                        - height / 2, centerX + width / 2,
                centerY + height / 2);
        cropView.invalidate();
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        return animate(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onAnimationDone(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        applyProgress(values);
    }
}
