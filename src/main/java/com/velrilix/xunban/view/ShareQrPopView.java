/*
 * Shows a centred popup with two QR-code cards in a swipeable pager and saves the card being
 * shown. onCreate builds one QR code from the share URL plus the current user's id. It merges that
 * code onto a white and a black background and hands both bitmaps to the adapter. A page-change
 * callback keeps currentPage and the indicator in step with the pager. The save button reads
 * currentPage to pick which bitmap to store, then dismisses the popup.
 */
package com.velrilix.xunban.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.QrAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.utils.CacheCleaner;
import com.velrilix.xunban.utils.ImageUtils2;
import com.velrilix.xunban.utils.QrCodeUtils;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareQrPopView extends CenterPopupView {
    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Directory under the external storage root; saveQrImage creates it, with any missing parents,
     * when it does not exist yet.
     */
    private static final String savePicPath = externalStoragePath+"/liaoba/savePic/";

    /**
     * Raw list of Bitmap objects, so reads need a cast; index 0 is the white card and index 1 the
     * black card.
     */
    private List qrBitmaps;
    private ViewPager2 viewPager;
    private TextView saveButton;
    private QrAdapter qrAdapter;
    /**
     * Selected pager index, written only by the page-change callback; its start value of 0 matches
     * the pager's first page.
     */
    private int currentPage=0;

    private IndicatorView indicatorView;


    public ShareQrPopView(@NonNull Context context) {
        super(context);
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_qr;

    }

    /**
     * Runs only when write permission is already granted; otherwise it does nothing and the popup
     * stays open. When granted, it stores the bitmap for the current page through CacheCleaner and
     * dismisses.
     */
    private void saveQrImage(View view) {
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = new File(savePicPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // currentPage comes from pager positions over this same two-item list, so the index is
            // 0 or 1.
            Bitmap qrBitmap = (Bitmap) qrBitmaps.get(currentPage);
            CacheCleaner.saveBitmap(getContext(), qrBitmap);
            dismiss();
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        viewPager=findViewById(R.id.ViewPager2);
        indicatorView=findViewById(R.id.indicator_view);
        saveButton=findViewById(R.id.tv_save);

        qrBitmaps=new ArrayList();

        Bitmap ruleBitmap= BitmapFactory.decodeResource(getResources(),R.drawable.image_qr_bg);
        // The QR payload is the share URL with a userId query added, e.g. ShareUrl + "?userId=42"
        // for user id 42.
        Bitmap bgBitmap=QrCodeUtils.createQrCode(DoMainManager.get().h5.ShareUrl+"?userId="+UserManager.get().getId(),null);

        Bitmap bg_iv_white=BitmapFactory.decodeResource(getResources(),R.drawable.bg_iv_white);
        Bitmap bg_iv_black=BitmapFactory.decodeResource(getResources(),R.drawable.bg_iv_black);

        // The one QR bitmap is merged onto both backgrounds, and the list order below sets the
        // page order.
        Bitmap mergedBitmap = ImageUtils2.mergeQrBitmap(bg_iv_white, bgBitmap);
        Bitmap mergedBitmap2 = ImageUtils2.mergeQrBitmap(bg_iv_black, bgBitmap);

        qrBitmaps.add(mergedBitmap);
        qrBitmaps.add(mergedBitmap2);

        qrAdapter = new QrAdapter();
        qrAdapter.setList(qrBitmaps);
        viewPager.setAdapter(qrAdapter);
        // Recording the position here is how saveQrImage knows which card the user is looking at.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage=position;
                indicatorView.setSelect(position);
            }
        });
        // Starts the indicator on the first dot, matching currentPage's initial value.
        indicatorView.setSelect(0);
        indicatorView.setIndicatorTransformer(new IndicatorView.OffsetTransformer());
        saveButton.setOnClickListener(v -> saveQrImage(v));



    }


}
