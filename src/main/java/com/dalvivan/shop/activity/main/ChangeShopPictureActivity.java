/*
 * Shows the shop's banner pictures in a three-column grid, lets the user add gallery images up to
 * six in total, and saves the result. initData sets up the grid and then calls APPGetShopBanner,
 * which adds each stored banner to selectList as a LocalMedia with a full URL. selectList is the
 * list the adapter displays, and gallery picks from onActivityResult are appended to it. On
 * confirm, remote entries are matched back to their stored paths in mRows and local entries are
 * uploaded first. The comma-separated path string then goes to updatebanner, which closes the
 * screen on success.
 */
package com.dalvivan.shop.activity.main;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.GridImageAdapter;
import com.dalvivan.shop.bean.ShopBannerBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChangeShopPictureActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.shop_rlv)
    RecyclerView mShopRlv;
    /**
     * Created once in initData; selectList is taken from adapter.getList(), and every later change
     * to selectList is followed by adapter.notifyDataSetChanged(), so the code relies on both
     * referring to the same list.
     */
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList;
    /**
     * Banner rows from the last APPGetShopBanner reply, holding the stored img paths as the server
     * sent them; null until that reply arrives, and read on confirm to turn remote URLs back into
     * stored paths.
     */
    private List<ShopBannerBean.RowsBean> mRows;
    /**
     * Progress dialog shown while saving; every error path dismisses it and makes the confirm
     * button clickable again.
     */
    private KProgressHUD mHud;

    @Override
    protected void initView() {
        mTitleTv.setText(getString(R.string.changepicture));
        mTitleRight.setText(getString(R.string.ok_s));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_changepicture;
    }

    @Override
    protected void initData() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mShopRlv.setLayoutManager(manager);
        // The null check keeps an existing adapter and its list if initData runs again.
        if (adapter == null){
            adapter = new GridImageAdapter(this, onAddPicClickListener);
            selectList = adapter.getList();
        }
        // Six is also the total that the gallery picker's maxSelectNum is computed against.
        adapter.setSelectMax(6);
        mShopRlv.setAdapter(adapter);
        // Tapping a tile opens a full-screen preview of selectList starting at that position, but
        // only when the entry's mime type maps to an image.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                int pictureType = PictureMimeType.pictureToVideo(selectList.get(position).getPictureType());
                if (pictureType == PictureConfig.TYPE_IMAGE) {
                    PictureSelector.create(ChangeShopPictureActivity.this).themeStyle(R.style.picture_QQ_style).openExternalPreview(position, selectList);
                }
            }
        });
        // Runs after the adapter is attached, so the notifyDataSetChanged in its callback redraws
        // this grid.
        APPGetShopBanner();
    }

    /**
     * Only the free slots can be picked: with 2 pictures already shown, up to 4 more are allowed.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener =
            () -> PictureSelector.create(ChangeShopPictureActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_QQ_style)
                    .maxSelectNum(6 - selectList.size() > 6 ? 0 : 6 - selectList.size())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .isGif(false)
                    .previewEggs(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker comes back without an Intent, for example when closed with nothing
        // chosen, the list is left unchanged.
        if (data == null){
            return;
        }
        // New picks go after the pictures already shown, so existing banners stay first in the
        // grid.
        if (requestCode == PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }
    @OnClick({R.id.title_right, R.id.title_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.title_right:
                // Saving an empty set is refused with a toast before any dialog or network call.
                if (selectList.size() == 0) {
                    showToast(getString(R.string.changepicture_toast));
                    return;
                }
                mHud = KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f);
                mHud.show();
                // The confirm button stays unclickable until a request fails or the screen
                // finishes, so repeated taps cannot start a second save.
                mTitleRight.setClickable(false);
                StringBuilder banners = new StringBuilder();
                List<LocalMedia> newPictures = new ArrayList<>();
                // Remote images keep their stored path, local ones still need uploading
                for (LocalMedia picture: selectList) {
                    if (!picture.getPath().contains("http")){
                        newPictures.add(picture);
                    }else {
                        // Remote paths were built in APPGetShopBanner by prefixing relative img
                        // values with the host, so contains matches a full URL to its row: host +
                        // "/a.png" matches row "/a.png" and "/a.png," is appended.
                        for (ShopBannerBean.RowsBean rowsBean: mRows){
                            if (picture.getPath().contains(rowsBean.getImg())){
                                banners.append(rowsBean.getImg()+",");
                            }
                        }
                    }
                }
                // Uploaded paths are appended after all kept remote paths, so the saved order puts
                // existing banners before new ones whatever their grid order.
                if (newPictures.size() > 0){
                    new MainBill().UploadServlet(this, newPictures, new AcctionEx<List<String>, String>() {
                        @Override
                        public void ok(List<String> strings) {
                            // Joins returned paths with commas but no trailing one; with kept
                            // "/a.png," and returned ["/b.png", "/c.png"] the result is
                            // "/a.png,/b.png,/c.png".
                            for (int i=0; i<strings.size(); i++){
                                if (i < strings.size()-1){
                                    banners.append(strings.get(i)+",");
                                } else {
                                    banners.append(strings.get(i));
                                }
                            }
                            updatebanner(banners.toString());
                        }

                        @Override
                        public void err(String s) {
                            mHud.dismiss();
                            mTitleRight.setClickable(true);
                            showToast(s);
                        }
                    });
                }else {
                    // Only kept remote paths remain, each followed by a comma, so the last
                    // character is dropped: "/a.png,/b.png," becomes "/a.png,/b.png".
                    String s = banners.toString();
                    s = s.substring(0, s.length()-1);
                    updatebanner(s);
                }
                break;
        }
    }


    /**
     * Sends the comma-separated path list; success dismisses the dialog, shows a toast and closes
     * the screen, failure dismisses the dialog, re-enables confirm and shows the server message.
     */
    private void updatebanner(String s) {
        new MainBill().updatebanner(this, s, new AcctionEx<String, String>() {
            @Override
            public void ok(String s) {
                mHud.dismiss();
                showToast(getString(R.string.change_success));
                finish();
            }

            @Override
            public void err(String s) {
                mHud.dismiss();
                mTitleRight.setClickable(true);
                showToast(s);
            }
        });
    }

    private void APPGetShopBanner() {
        new MainBill().APPGetShopBanner(this, new AcctionEx<ShopBannerBean, String>() {
            @Override
            public void ok(ShopBannerBean shopBannerBean) {
                mRows = shopBannerBean.getRows();
                if (mRows != null && mRows.size() > 0){
                    for (ShopBannerBean.RowsBean rowsBean: mRows){
                        LocalMedia localMedia = new LocalMedia();
                        // Relative img values get the host string prefixed so they can be loaded;
                        // values already containing "http" are kept as they are.
                        localMedia.setPath(rowsBean.getImg().contains("http") ? rowsBean.getImg() : getString(R.string.host).concat(rowsBean.getImg()));
                        selectList.add(localMedia);
                    }
                }
                // Redraws even when no rows came back.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void err(String s) {
                showToast(s);
            }
        });
    }
}
