// Stand-in for the PinGuo image filter SDK: one render job. The stand-in has no filter engine:
// black-and-white effects ("..._BW_...") turn the image grey, every other effect keeps it as it is.
package us.pinguo.androidsdk;

public abstract class PGRendererMethod {
    public enum EM_MAKE_TYPE {
        RENDER_NORMAL
    }

    private int[] pixels;
    private int width;
    private int height;
    private String effect;
    private PGColorBuffer made;

    public abstract void rendererAction();

    public void renderType(EM_MAKE_TYPE type) {
    }

    public boolean setImageFromARGB(int index, int[] argb, int width, int height) {
        if (argb == null || argb.length < width * height) {
            return false;
        }
        this.pixels = argb;
        this.width = width;
        this.height = height;
        return true;
    }

    public boolean setEffect(String effect) {
        this.effect = effect;
        return effect != null && effect.startsWith("Effect=");
    }

    public boolean make() {
        if (pixels == null) {
            return false;
        }
        int[] out = pixels.clone();
        if (effect.contains("_BW_")) {
            for (int i = 0; i < out.length; i++) {
                int c = out[i];
                int grey = (((c >> 16) & 0xff) * 30 + ((c >> 8) & 0xff) * 59 + (c & 0xff) * 11) / 100;
                out[i] = (c & 0xff000000) | (grey << 16) | (grey << 8) | grey;
            }
        }
        made = new PGColorBuffer(out, width, height);
        return true;
    }

    public PGColorBuffer getMakedImage2Buffer() {
        return made;
    }
}
