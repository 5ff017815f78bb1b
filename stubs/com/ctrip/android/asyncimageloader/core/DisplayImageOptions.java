// Stand-in for the maker's image loader (a Universal Image Loader fork): display options, built on UIL's.
package com.ctrip.android.asyncimageloader.core;

import android.graphics.Bitmap;

import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.process.BitmapProcessor;

public final class DisplayImageOptions {
    final com.nostra13.universalimageloader.core.DisplayImageOptions uil;

    private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions uil) {
        this.uil = uil;
    }

    public static class Builder {
        private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

        public Builder showImageOnLoading(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        public Builder showImageForEmptyUri(android.graphics.drawable.Drawable drawable) {
            builder.showImageForEmptyUri(drawable);
            return this;
        }

        public Builder showImageOnFail(android.graphics.drawable.Drawable drawable) {
            builder.showImageOnFail(drawable);
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public Builder cacheOnDisc(boolean cacheOnDisc) {
            builder.cacheOnDisk(cacheOnDisc);
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            builder.bitmapConfig(bitmapConfig);
            return this;
        }

        public Builder imageScaleType(ImageScaleType imageScaleType) {
            builder.imageScaleType(imageScaleType.toUil());
            return this;
        }

        public Builder postProcessor(final BitmapProcessor postProcessor) {
            builder.postProcessor(new com.nostra13.universalimageloader.core.process.BitmapProcessor() {
                @Override
                public Bitmap process(Bitmap bitmap) {
                    return postProcessor.process(bitmap);
                }
            });
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(builder.build());
        }
    }
}
