// Stand-in for the PinGuo image filter SDK: a rendered image as ARGB pixels.
package us.pinguo.androidsdk;

public class PGColorBuffer {
    private final int[] colorBuffer;
    private final int width;
    private final int height;

    PGColorBuffer(int[] colorBuffer, int width, int height) {
        this.colorBuffer = colorBuffer;
        this.width = width;
        this.height = height;
    }

    public int[] getColorBuffer() {
        return colorBuffer;
    }

    public int getImageWidth() {
        return width;
    }

    public int getImageHeight() {
        return height;
    }
}
