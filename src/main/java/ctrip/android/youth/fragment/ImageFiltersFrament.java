/*
 * A screen that shows a decoded photo, lets the user pick one of 13 PGImageSDK effects, previews
 * the result and then saves what the preview shows as a JPEG with a location. The constructor
 * decodes the source file and loads the thumbnails. onCreateView builds 13 filter items whose
 * index tags tie them to filterNames, sampleDrawables and effectNames. A tap stores the effect
 * string in currentEffect and runs rendererMethod through sdk, which posts its outcome to handler.
 * onResume creates sdk from an asset and the key, onPause destroys it on the single-thread
 * executor, and "next step" writes the shown image on a new thread and reports message 4 with the
 * path or message 8.
 */
package ctrip.android.youth.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.StoragePaths;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.foundation.util.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import us.pinguo.androidsdk.PGColorBuffer;
import us.pinguo.androidsdk.PGImageSDK;
import us.pinguo.androidsdk.PGRendererMethod;

public class ImageFiltersFrament extends YouthBaseFragment {
    /**
     * 通过Filter库创建滤镜效果
     * 具体步骤为：
     * 1.创建一个PGImageSDK实例
     * 2.创建一个PGRendererMethod实例，实现相关方法。
     **/

    public Context context;

    /**
     * Holds only the most recently shown progress dialog, because showProgressDialog overwrites it
     * and dismissProgressDialog dismisses only what it holds.
     */
    CtripBaseDialogFragmentV2 dialogFragment = null;
    /**
     * Set by setListener and told the saved path in finishWithResult; if it is null, the result is
     * dropped.
     */
    private BitmapSaveCallback listener;
    /**
     * Points at sourceBitmap once the view is built, and is cleared on pause.
     */
    Bitmap previewBitmap;
    Bitmap sourceBitmap;
    /**
     * Passed to ImageUtils.readExifLocation when saving, to get the Location stored with the
     * output file.
     */
    String locationKey;

    ImageView imageView;

    // 主入口类
    PGImageSDK sdk;
    /**
     * Passed together with the asset bytes to the PGImageSDK constructor in onResume.
     */
    private String sdkKey = "4F521E8A6AAB77CF386A10579F976115FAB1EBC3BB3A0E513D29F9BF65D87100225F7C8E717A1EF27ADF4EAC85E0544EBDCBE9A54B16C33D8858A204E76A6301E3393354FB58B9BB8CE028FABDAB13B9DF95179B463F5CC3C6EDB3BFC4D9E350BBA456FB6DC3CFE6D5750FE2120F7159E66143A3F8A1FB1DD89FB34407BE4125B460CCC79B84548FF3BB76EC23A4BFAF623B821DB2AE95BABC71CE55F39671AAE1D7440D2584280F906BCF0277755231154502B3D870A4DDFB30F06D1F316F983699A4796BB55488405879875B9B0933BABB396A02ADB7C152224410F1B96D55E9360EB499226F70424A1DFA98A4854A8B5F87BC43BA4516C9EF5E55F0979F2B7463186E74B9B3D8DA12CD78FEA943CE272CDEA66DBDD433087A3D2C980EA1A913A30C48653153F75D50ADC1DFC16E3D93E63FA8820959AE8882C8EFA889492C7AB7F8E9141DCE96314CF0D8EA56612F88C480D2D63785987E0E7164A475AB2EF3A1D8ED93909CFE53B27481DEA242BCA1E423D42E6BDC71D783ACA34CC8E776BCEC4223204AC33008C372CB7BD7204F466389E1F76BF92D54344F8E9013DADDF9AFD9FDF782FCC9EC595A5E2CA36344AF3B87C04BF1AEDEF0D152669800C706B58DE401C3F19CB57E0E7164A475AB2E330B5EE66A42C57706ADEB22808F14221E784D4356DE3E9B88C480D2D63785988AF34F7BE6603D9766DF5A3442E3A41906AC9A3A65D654A0AC7C74D084E5EB1E772E18DDD49BD106610C7DB1F7ED0F43179235D5A900828D93B3C825D965356755219D8F755AC97FEB5754A5225E633135F2366FF59666BF4CA52CAB4138997C912CFB43698223AF2B2458D58E5308FD7AB9881F15D7DA469E93C87B24CDB74355219D8F755AC97FB807B724F8A9B084794A7C5010D30C76CD4ACBC9769A148AC448AD3C59F6056B44D44B47D4F1200CDA89F023A8F72B7ECBA943D854139594AC6B3E25F2A0B31455219D8F755AC97F5CA5AB02BD7BCAF19FE56FB1E7EAA9BE3B8E2D604ECA17C02F6E48F9E156F84E559A24D8E09B46979E1D4344B630F999F87859DFD71A23F469E19BD169BD13CBE8F9D3A2324950C87287F1AFF184EC9CECA6A2F66693E2C75A74ED6D745324CFE889A2DAC321DBB879DA32A87C41CAB95CD39C840D16AB93F0D152669800C70627BC63FB1E54FE88002863F9B0CA0C3423655D10C05139FF47017E1CCB45910B93E63FA8820959AE568352A9E960A8D2BB1B7A8740EBC352E8BB36FB6E9F11096520AFB56BE383771EC8B3140C5C10B31D6122035DD30B39544E391B6F16DCF1CFF34D45C8A2A97C70CEE92160E5322A55219D8F755AC97F5CA5AB02BD7BCAF1D489A54A680CF053C62B92F61076F5CBA47D26F2030A719A8D52B473CF94E4A746DCF2F90D73404EEC896EBA0A1D4A116520AFB56BE383771EC8B3140C5C10B31D6122035DD30B3946D764AF4013B9DCD4256A29F5533606A42CBCA67C809C0670CEE92160E5322A55219D8F755AC97F5CA5AB02BD7BCAF19FE56FB1E7EAA9BE5C97D899F993474BBCE0FEB54C9FBF3B70CEE92160E5322A55219D8F755AC97F5CA5AB02BD7BCAF173B3037F0543C48128387CC94F63F6A65C73C0CAC359C7BC559A24D8E09B46979E1D4344B630F999F87859DFD71A23F46A32902DACB7B0BEFF719A81D9E49374A47D26F2030A719AA8373A82FD32FD5FFF7AC065A797E1E88858A204E76A630164B6C26C2DC4A006";

    /*滤镜控件*/
    private ArrayList<LinearLayout> filterItems = new ArrayList<LinearLayout>();
    private LinearLayout filterNone;
    private LinearLayout filterHudson;
    private LinearLayout filterXproll;
    private LinearLayout filterValencia;
    private LinearLayout filterLnkewll;
    private LinearLayout filterAmaro;
    private LinearLayout filterEarlybird;
    private LinearLayout filterEarlybird1;
    private LinearLayout filterEarlybird2;
    private LinearLayout filterEarlybird3;
    private LinearLayout filterEarlybird4;
    private LinearLayout filterEarlybird5;
    private LinearLayout filterEarlybird6;

    // 用于显示滤镜缩略图
    private Drawable[] sampleDrawables = new Drawable[13];

    /**
     * Display labels, indexed like the filter items and effectNames. For example, index 3 shows
     * "复古" and uses "C360_Retro_Blue".
     */
    private String[] filterNames = new String[]{"原图", "阳光", "人像", "复古", "甜美", "清凉", "果冻", "温暖", "时尚",
            "回忆", "冷焰", "泛黄", "黑白"};

    /**
     * Thirteen resource ids, matching the 13 slots of sampleDrawables; the order sets which
     * thumbnail each item shows.
     */
    private int[] sampleIconIds = new int[]{R.drawable.youth_sample_filter_icon1,
            R.drawable.youth_sample_filter_icon5, R.drawable.youth_sample_filter_icon2,
            R.drawable.youth_sample_filter_icon11, R.drawable.youth_sample_filter_icon3,
            R.drawable.youth_sample_filter_icon4, R.drawable.youth_sample_filter_icon6,
            R.drawable.youth_sample_filter_icon7, R.drawable.youth_sample_filter_icon8,
            R.drawable.youth_sample_filter_icon9, R.drawable.youth_sample_filter_icon10,
            R.drawable.youth_sample_filter_icon12, R.drawable.youth_sample_filter_icon13};

    /**
     * Created in onCreateView, so onPause and onDestroy rely on the view having been built. Being
     * single-threaded, it runs SDK teardown tasks one after another.
     */
    private ExecutorService executor;

    /**
     * Decodes the image file once and keeps it as the render input, then loads every thumbnail. A
     * context with resources is needed before the fragment is attached.
     */
    public ImageFiltersFrament(Context context, String imagepath, String locationKey) {
        super();
        this.context = context;
        sourceBitmap = ImageUtils.decodeBitmapFile(imagepath);
        this.locationKey = locationKey;
        Resources r = context.getResources();
        for (int i = 0; i < sampleIconIds.length; i++) {
            sampleDrawables[i] = r.getDrawable(sampleIconIds[i]);
        }
    }

    /**
     * Walks every bound item, coloring the label at the given index green and showing its
     * highlight image, while all other items get a white label and an invisible highlight. An
     * index outside 0..size-1 leaves none highlighted.
     */
    private void highlightItem(int index) {
        int size = filterItems.size();
        LinearLayout child = null;
        TextView filterName = null;
        ImageView filterHagilight = null;
        for (int i = 0; i < size; i++) {
            child = filterItems.get(i);
            filterName = (TextView) child.findViewById(R.id.child_filter_name);
            filterHagilight = (ImageView) child.findViewById(R.id.child_filter_highlight);
            if (index == i) {
                filterName.setTextColor(Color.parseColor("#72e723"));
                filterHagilight.setVisibility(View.VISIBLE);
            } else {
                filterName.setTextColor(Color.parseColor("#ffffff"));
                filterHagilight.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 将Bitmap转换成Argb的 int 数组
     */
    public static int[] toPixelArray(Bitmap bitmap) {
        // Returns null for a null bitmap; otherwise one ARGB int per pixel in row order, with a
        // stride equal to the width. A 640x480 bitmap gives 307200 ints, and pixel (x, y) sits at
        // y*640+x.
        int[] result = null;
        if (bitmap != null) {
            result = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(result, 0, bitmap.getWidth(), 0, 0,
                    bitmap.getWidth(), bitmap.getHeight());
        }
        return result;
    }

    /**
     * Must run after filterItems is filled, since it uses each item's list position as its index
     * into filterNames, sampleDrawables and, on tap, effectNames.
     */
    private void bindFilterItems() {
        int size = filterItems.size();
        LinearLayout item = null;
        for (int i = 0; i < size; i++) {
            item = filterItems.get(i);
            // The tag is the only link from a clicked view back to its filter index.
            item.setTag(Integer.valueOf(i));
            ((TextView) item.findViewById(R.id.child_filter_name))
                    .setText(filterNames[i]);
            ((ImageView) item.findViewById(R.id.child_filter_sample))
                    .setImageDrawable(sampleDrawables[i]);
            // A tap is ignored if it comes too soon after the last one. Otherwise it logs the
            // action, records the effect, moves the highlight and asks sdk to run rendererMethod.
            // Before onResume has created sdk, only the highlight and the effect string change.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickUtil.isFastDoubleClick()){
                        ActionLogUtil.logAction("c_filter_select");
                        // Builds the "Effect=<name>" string that setEffect receives. Tag 3, for
                        // example, gives "Effect=C360_Retro_Blue".
                        currentEffect = "Effect=" + effectNames[(((Integer) v.getTag()).intValue())].toString();
                        highlightItem((Integer) v.getTag());
                        if (sdk != null) {
                            sdk.renderAction(rendererMethod);
                        }
                    }
                }
            });
        }
        // Starts with item 0, the unfiltered "Normal" effect, highlighted, which matches the
        // initial currentEffect.
        highlightItem(0);
    }

    /**
     * SDK effect names, indexed like filterItems. Entry 0, "Normal", corresponds to the
     * original-image item.
     */
    CharSequence[] effectNames = new CharSequence[]{
            "Normal",
            "C360_LightColor_Lighting1",
            "C360_Skin_DepthWhitening",
            "C360_Retro_Blue",
            "C360_LightColor_SweetRed",
            "C360_LightColor_ColorBlue",
            "C360_LightColor_Cyan",
            "C360_LightColor_NatureWarm",
            "C360_LOMO_Fashion",
            "C360_LOMO_Recall", "C360_LOMO_Cold",
            "C360_Retro_Yellow", // 泛黄
            "C360_BW_Normal" // 黑白
    };
    /**
     * Read by rendererAction on every render, so it must be set before sdk.renderAction is called.
     */
    String currentEffect = "Effect=Normal";
    /**
     * 生成图片的handler
     */
    ImageFiltersHandler handler = new ImageFiltersHandler(this);

    /**
     * 渲染的实例对象
     */
    PGRendererMethod rendererMethod = new PGRendererMethod() {
        @Override
        public void rendererAction() {
            // Shows the progress dialog before rendering; dismissing it is left to whatever
            // handles messages 9 and 10.
            showProgressDialog();
            // Each render starts again from sourceBitmap's pixels, so effects replace one another
            // instead of stacking.
            renderType(PGRendererMethod.EM_MAKE_TYPE.RENDER_NORMAL);
            // Fails straight to message 10 if the source bitmap is missing, for example after
            // onDestroy has recycled it and set it to null, or if the SDK rejects the pixel data.
            if (sourceBitmap != null && setImageFromARGB(0, toPixelArray(sourceBitmap),
                    sourceBitmap.getWidth(), sourceBitmap.getHeight())) {
                if (setEffect(currentEffect) && make()) {
                    PGColorBuffer buffer = getMakedImage2Buffer();
                    if (buffer != null) {
                        Bitmap result = Bitmap.createBitmap(buffer.getColorBuffer(), buffer.getImageWidth(),
                                buffer.getImageHeight(), Bitmap.Config.ARGB_8888);
                        // Message 9 carries the rendered bitmap; message 10 is sent when rendering
                        // produces no output.
                        handler.obtainMessage(9, result)
                                .sendToTarget();
                    } else {
                        // error
                        handler.sendEmptyMessage(10);
                    }
                } else {
                    handler.sendEmptyMessage(10);
                }
            } else {
                handler.sendEmptyMessage(10);
            }
        }
    };

    /**
     * Builds the name as "YOUTH_IMG_" plus the current time formatted with DateUtil style 1 plus
     * ".jpg".
     */
    final String createOutputFileName() {
        return "YOUTH_IMG_" + DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 1) + ".jpg";
    }

    /**
     * Clearing the field after dismissing means a second call does nothing.
     */
    public void dismissProgressDialog() {
        if (dialogFragment != null) {
            dialogFragment.dismissSelf();
        }
        dialogFragment = null;
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    public void setListener(BitmapSaveCallback listener) {
        this.listener = listener;
    }

    /**
     * Closes the progress dialog first, then hands the saved path and the flag to the listener
     * with a null bitmap, so the receiver must work from the path.
     */
    public void finishWithResult(String imagePath, boolean hasReflink) {
        dismissProgressDialog();
        if (listener != null) {
            listener.onBitmapSaved(null, imagePath, hasReflink);
        }
    }

    /**
     * Shows a progress dialog with no title that neither the back key nor business cancel can
     * close. It stays until dismissProgressDialog runs.
     */
    public void showProgressDialog() {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS,
                "");
        builder.setHasTitle(false).setDialogContext("处理中").setBackable(false)
                .setBussinessCancleable(false);
        dialogFragment = showDialogFragment(builder
                .creat());
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    ;

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        ActionLogUtil.logAction("c_filter_on_view");
        // Inflates without a parent, so the layout's root parameters are not applied from a
        // container.
        View view = inflater.inflate(R.layout.youth_imagefilter_layout, null);
        imageView = (ImageView) view.findViewById(R.id.filter_image_src1);
        LogUtil2.logDebug("imageSrcBt::" + sourceBitmap);
        // A file that failed to decode leaves the image view empty, and every later render reports
        // message 10.
        if (sourceBitmap != null) {
            previewBitmap = sourceBitmap;
            imageView.setImageBitmap(sourceBitmap);
        }
        // Makes the preview a square as wide as the screen, so the captured drawing cache later
        // has that size too.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth();
        lp.height = ScreenUtil.getScreenWidth();
        imageView.setLayoutParams(lp);

        filterNone = (LinearLayout) view.findViewById(R.id.filter_none);
        filterHudson = (LinearLayout) view.findViewById(R.id.filter_hudson);
        filterXproll = (LinearLayout) view.findViewById(R.id.filter_xproll);
        filterValencia = (LinearLayout) view.findViewById(R.id.filter_valencia);
        filterLnkewll = (LinearLayout) view.findViewById(R.id.filter_lnkewll);
        filterAmaro = (LinearLayout) view.findViewById(R.id.filter_amaro);
        filterEarlybird = (LinearLayout) view.findViewById(R.id.filter_earlybird);
        filterEarlybird1 = (LinearLayout) view.findViewById(R.id.filter_earlybird1);
        filterEarlybird2 = (LinearLayout) view.findViewById(R.id.filter_earlybird2);
        filterEarlybird3 = (LinearLayout) view.findViewById(R.id.filter_earlybird3);
        filterEarlybird4 = (LinearLayout) view.findViewById(R.id.filter_earlybird4);
        filterEarlybird5 = (LinearLayout) view.findViewById(R.id.filter_earlybird5);
        filterEarlybird6 = (LinearLayout) view.findViewById(R.id.filter_earlybird6);

        // The order of these adds must match filterNames, sampleIconIds and effectNames, because
        // the list position becomes the filter index.
        filterItems.add(filterNone);
        filterItems.add(filterHudson);
        filterItems.add(filterXproll);
        filterItems.add(filterValencia);
        filterItems.add(filterLnkewll);
        filterItems.add(filterAmaro);
        filterItems.add(filterEarlybird);
        filterItems.add(filterEarlybird1);
        filterItems.add(filterEarlybird2);
        filterItems.add(filterEarlybird3);
        filterItems.add(filterEarlybird4);
        filterItems.add(filterEarlybird5);
        filterItems.add(filterEarlybird6);

        bindFilterItems();

        // next step click: save the filtered image in the background
        view.findViewById(R.id.filter_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastDoubleClick()){
                    ActionLogUtil.logAction("c_filter_next");
                    showProgressDialog();
                    // The view is read on the UI thread before the worker starts. What gets saved
                    // is the displayed preview at view size, not sourceBitmap.
                    Bitmap captured = null;
                    try {
                        imageView.setDrawingCacheEnabled(true);
                        imageView.buildDrawingCache();
                        captured = imageView.getDrawingCache();
                    } catch (Exception e) {
                        captured = null;
                    }
                    final Bitmap result = captured;
                    // A fresh thread per tap does the file I/O and always ends with exactly one
                    // message: 4 with the path, or 8.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String resultPath = null;
                            Message m = new Message();

                            if (result != null) {
                                try {
                                    String resultDirPath = StoragePaths.cameraDir;
                                    File resultDir = new File(resultDirPath);
                                    if (!resultDir.exists()) {
                                        resultDir.mkdirs();
                                    }
                                    // The directory and file name are joined with no separator, so
                                    // StoragePaths.cameraDir must already end with one.
                                    resultPath = resultDirPath + createOutputFileName();
                                    File resultPathFlie = new File(resultPath);
                                    Location l = ImageUtils.readExifLocation(locationKey);
                                    ImageUtils.saveImageWithLocation(result, resultPathFlie, l);
                                    // Message 4 carries the absolute output path as a String in
                                    // obj.
                                    m.what = 4;
                                    m.obj = resultPath;
                                } catch (IOException e) {
                                    // Only an IOException is turned into message 8; other
                                    // exceptions are not caught here.
                                    m.what = 8;
                                }
                            } else {
                                m.what = 8;
                            }
                            handler.sendMessage(m);
                        }
                    });
                    thread.start();
                }
            }
        });

        view.findViewById(R.id.back_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastDoubleClick()){
                    ActionLogUtil.logAction("c_filter_back");
                    // Going back is handed to the handler as message 16 rather than done directly.
                    handler.sendEmptyMessage(16);
                }
            }
        });

        // Plain threads with no extra setup, used only to destroy the SDK off the UI thread.
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r);
            }
        });

        return view;
    }

    ;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any save results still waiting in the queue, so none are handled after
        // destruction; a worker that finishes later can still send one.
        handler.removeMessages(4);
        handler.removeMessages(8);

        // The source is recycled and set to null, so any render triggered afterwards fails its
        // null check and sends message 10.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        filterItems.clear();
        dismissProgressDialog();
        // Lets queued SDK teardown tasks finish, but accepts no new ones.
        executor.shutdown();
    }

    ;

    @Override
    public void onPause() {
        super.onPause();
        previewBitmap = null;
        // Captures the current instance so the queued task destroys this SDK even if onResume has
        // already assigned a new one to sdk.
        final PGImageSDK pausedSdk = sdk;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pausedSdk != null) {
                    pausedSdk.destroySDK();
                }
            }
        });
    }

    ;

    @Override
    public void onResume() {
        super.onResume();
        // 初始化操作
        AssetManager asset = getActivity().getAssets();
        // Loads load_background.jpg entirely into memory, because PGImageSDK takes the asset as a
        // byte array along with the key.
        InputStream is = null;
        try {
            is = asset.open("load_background.jpg");
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffers = new byte[1024 * 4];
            int length = 0;
            // Copies in 4 KB chunks until read returns -1. An empty asset yields a zero-length
            // array.
            while ((length = is.read(buffers)) != -1) {
                os.write(buffers, 0, length);
            }
            // Runs on every resume, so each pause/resume cycle destroys one SDK and creates a new
            // one.
            sdk = new PGImageSDK(getActivity().getApplicationContext(), this.sdkKey,
                    os.toByteArray());
        } catch (IOException e1) {
            // On a read failure the error is only printed and sdk is not reassigned.
            e1.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
